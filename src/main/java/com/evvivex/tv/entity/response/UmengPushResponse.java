/*
 * Outer bean that holds a BodyBean. Its custom field is kept as a plain String, so any structure
 * inside it must be parsed by the caller. The nested Custom type carries a single url.
 */
package com.evvivex.tv.entity.response;

public class UmengPushResponse {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class Custom {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class BodyBean {
        /**
         * Raw text, left null when no custom value was set.
         */
        private String custom;

        public String getCustom() {
            return custom;
        }

        public void setCustom(String custom) {
            this.custom = custom;
        }
    }
}
