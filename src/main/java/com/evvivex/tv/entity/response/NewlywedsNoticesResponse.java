/*
 * Describes a notice with an id, a target url, an allow_close marker and an image given twice:
 * image.common holds a String and image_info.common holds its height and width. The nested beans
 * mirror each other under the key common.
 */
package com.evvivex.tv.entity.response;

public class NewlywedsNoticesResponse {
    /**
     * allow_close is a String, not a boolean, so checks on it compare text.
     */
    private String allow_close;
    private String id;
    private ImageBean image;
    private ImageInfoBean image_info;
    private String url;

    public String getAllow_close() {
        return allow_close;
    }

    public void setAllow_close(String allow_close) {
        this.allow_close = allow_close;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public ImageInfoBean getImage_info() {
        return image_info;
    }

    public void setImage_info(ImageInfoBean image_info) {
        this.image_info = image_info;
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

    /**
     * Reading a size needs getImage_info().getCommon() before getWidth(), and either step may
     * return null when that part was never set.
     */
    public static class ImageInfoBean {
        private CommonBean common;

        public CommonBean getCommon() {
            return common;
        }

        public void setCommon(CommonBean common) {
            this.common = common;
        }

        public static class CommonBean {
            /**
             * Height and width are ints that read 0 when unset, so any ratio built from them must
             * guard against zero; an int division by a height of 0 throws.
             */
            private int height;
            private int width;

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }
    }
}
