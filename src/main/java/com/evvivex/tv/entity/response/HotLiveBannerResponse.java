/*
 * Combines an ad block with a list of articles. The ad holds contents, each with a url and an
 * image whose only value is common; each article has an image, a subtitle and a title as strings.
 * An article's image is a plain String while an ad entry's image is a nested object, so the two
 * cannot be read the same way.
 */
package com.evvivex.tv.entity.response;

import java.util.List;

public class HotLiveBannerResponse {
    /**
     * Resolves to the nested AdBean declared in this class; it is null until setAd runs, so
     * reading the ad contents needs a null check first.
     */
    private AdBean ad;
    private List<HotLiveBannerResponse.ArticleListBean> articleList;

    public AdBean getAd() {
        return ad;
    }

    public void setAd(AdBean ad) {
        this.ad = ad;
    }

    public List<HotLiveBannerResponse.ArticleListBean> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<HotLiveBannerResponse.ArticleListBean> articleList) {
        this.articleList = articleList;
    }

    public static class ArticleListBean {
        private String image;
        private String subtitle;
        private String title;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class AdBean {
        private List<HotLiveBannerResponse.AdBean.ContentsBean> contents;

        public List<HotLiveBannerResponse.AdBean.ContentsBean> getContents() {
            return contents;
        }

        public void setContents(List<HotLiveBannerResponse.AdBean.ContentsBean> contents) {
            this.contents = contents;
        }

        public static class ContentsBean {
            /**
             * The simple name binds to the nested ContentsBean.ImageBean, which shadows the
             * package's gallery ImageBean of the same name; removing the nested class would rebind
             * this field to that one.
             */
            private ImageBean image;
            private String url;

            public ImageBean getImage() {
                return image;
            }

            public void setImage(ImageBean image) {
                this.image = image;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public static class ImageBean {
                private String common;

                public String getCommon() {
                    return common;
                }

                public void setCommon(String common) {
                    this.common = common;
                }
            }
        }
    }
}
