/*
 * Models a catalogue screen: a banner whose contents each wrap an image with one common string,
 * and a list of entries. Each entry has a name, icon, describe, price_desc and seo_desc, plus a
 * list of priced options. Each option (ItemBean) carries discount, item_id, price and unit, all as
 * strings, so any price math needs parsing. The tree is built only from mutable beans with default
 * constructors, and lists are stored and returned by reference.
 */
package com.evvivex.tv.entity.response;

import java.util.List;

public class HonorableCarBean {
    /**
     * The unqualified name BannerBean resolves to the nested class declared below, because member
     * types of the enclosing class are found before any type of the package.
     */
    private BannerBean banner;
    private List<HonorableCarBean.ListBean> list;

    public BannerBean getBanner() {
        return banner;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    public List<HonorableCarBean.ListBean> getList() {
        return list;
    }

    public void setList(List<HonorableCarBean.ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String describe;
        private String icon;
        /**
         * Each entry has one list of purchase options, which is null, not empty, until setItem
         * runs.
         */
        private List<HonorableCarBean.ListBean.ItemBean> item;
        private String name;
        private String price_desc;
        private String seo_desc;

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public List<HonorableCarBean.ListBean.ItemBean> getItem() {
            return item;
        }

        public void setItem(List<HonorableCarBean.ListBean.ItemBean> item) {
            this.item = item;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice_desc() {
            return price_desc;
        }

        public void setPrice_desc(String price_desc) {
            this.price_desc = price_desc;
        }

        public String getSeo_desc() {
            return seo_desc;
        }

        public void setSeo_desc(String seo_desc) {
            this.seo_desc = seo_desc;
        }

        public static class ItemBean {
            private String discount;
            private String item_id;
            /**
             * Price, discount and unit stay separate strings; nothing here combines them into a
             * final amount.
             */
            private String price;
            private String unit;

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getItem_id() {
                return item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }
    }

    public static class BannerBean {
        private List<HonorableCarBean.BannerBean.ContentsBean> contents;

        public List<HonorableCarBean.BannerBean.ContentsBean> getContents() {
            return contents;
        }

        public void setContents(List<HonorableCarBean.BannerBean.ContentsBean> contents) {
            this.contents = contents;
        }

        public static class ContentsBean {
            /**
             * Inside ContentsBean the simple name ImageBean means the nested
             * ContentsBean.ImageBean, not this package's gallery ImageBean. Moving or renaming the
             * nested class would silently rebind this field to the package class.
             */
            private ImageBean image;

            public ImageBean getImage() {
                return image;
            }

            public void setImage(ImageBean image) {
                this.image = image;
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
