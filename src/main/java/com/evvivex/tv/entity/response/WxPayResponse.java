/*
 * Wraps a single ThirdDataBean of seven string values under third_data. There is no logic: every
 * value, timestamp included, is kept as the text it was set to, with no parsing or checking.
 */
package com.evvivex.tv.entity.response;

public class WxPayResponse {
    /**
     * Null until set, so callers must check it before reading the nested values.
     */
    private WxPayResponse.ThirdDataBean third_data;

    public WxPayResponse.ThirdDataBean getThird_data() {
        return third_data;
    }

    public void setThird_data(WxPayResponse.ThirdDataBean third_data) {
        this.third_data = third_data;
    }

    /**
     * Seven independent string fields with plain accessors; sign is stored as given, and nothing
     * here computes it or checks it against the other fields.
     */
    public static class ThirdDataBean {
        private String appid;
        private String noncestr;
        private String packageX;
        private String partnerid;
        private String prepayid;
        private String sign;
        private String timestamp;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        /**
         * Kept as a String rather than a number, so no unit or range is enforced.
         */
        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
}
