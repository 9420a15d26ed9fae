/*
 * Models a list of entries, each holding a url and a nested image whose only value is the string
 * common. Every level is a plain mutable bean with a default constructor, so a reflective mapper
 * can build the tree from the top down. Until set, contents, image, url and common are all null.
 */
package com.evvivex.tv.entity.response;

import java.util.List;

public class ChooseMusicBannerResponse {
    private List<ChooseMusicBannerResponse.ContentsBean> contents;

    public List<ChooseMusicBannerResponse.ContentsBean> getContents() {
        return contents;
    }

    public void setContents(List<ChooseMusicBannerResponse.ContentsBean> contents) {
        this.contents = contents;
    }

    public static class ContentsBean {
        /**
         * The full name pins this field to the nested ImageBean rather than the gallery ImageBean
         * of this package.
         */
        private ChooseMusicBannerResponse.ContentsBean.ImageBean image;
        private String url;

        public ChooseMusicBannerResponse.ContentsBean.ImageBean getImage() {
            return image;
        }

        public void setImage(ChooseMusicBannerResponse.ContentsBean.ImageBean image) {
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
