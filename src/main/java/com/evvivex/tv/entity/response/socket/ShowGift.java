/*
 * Holds a frame with a user's profile, gift details with nested show parameters, and an anchor
 * income value, all inside one DataBean. Most values are Strings stored as given, so income, level
 * and duration need parsing before arithmetic. The user bean here keeps vip_status as an int,
 * where the other user beans keep it as a String.
 */
package com.evvivex.tv.entity.response.socket;

public class ShowGift {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private UserInfoBean user_info;
        private GiftInfoBean gift_info;
        /**
         * Stored as text. Any running total built from it must parse each value and decide what to
         * do with null or non-numeric input.
         */
        private String anchor_income;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public GiftInfoBean getGift_info() {
            return gift_info;
        }

        public void setGift_info(GiftInfoBean gift_info) {
            this.gift_info = gift_info;
        }

        public String getAnchor_income() {
            return anchor_income;
        }

        public void setAnchor_income(String anchor_income) {
            this.anchor_income = anchor_income;
        }

        public static class GiftInfoBean {
            private String icon;
            private String id;
            private String name;
            private ShowParamsBean show_params;
            private String type;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public ShowParamsBean getShow_params() {
                return show_params;
            }

            public void setShow_params(ShowParamsBean show_params) {
                this.show_params = show_params;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Nested inside GiftInfoBean, so the duration is reached by
             * getData().getGift_info().getShow_params().getDuration(). Each of those getters can
             * return null.
             */
            public static class ShowParamsBean {
                /**
                 * A String, so a caller using it as a length must parse it; this class fixes no
                 * unit.
                 */
                private String duration;

                public String getDuration() {
                    return duration;
                }

                public void setDuration(String duration) {
                    this.duration = duration;
                }
            }
        }

        public static class UserInfoBean {
            private String avatar;
            private String level;
            private String nice_name;
            private String user_id;
            /**
             * An int defaulting to 0, unlike the String vip_status of the ChatMsg, ControlMsg,
             * EnterMsg and LightMsg user beans. Code shared across those beans needs a conversion
             * here.
             */
            private int vip_status;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getNice_name() {
                return nice_name;
            }

            public void setNice_name(String nice_name) {
                this.nice_name = nice_name;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public int getVip_status() {
                return vip_status;
            }

            public void setVip_status(int vip_status) {
                this.vip_status = vip_status;
            }
        }
    }
}
