/*
 * Wraps a broadcast message: one DataBean holding a single UserInfoBean that carries both user
 * display fields and the message text. Getters return stored values unchanged, and nothing is
 * filled in by default, so every String is null until set.
 */
package com.evvivex.tv.entity.response.socket;

public class BroadCast {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The qualified nested name refers to the same class as the plain UserInfoBean below; the
         * qualification changes nothing.
         */
        private BroadCast.DataBean.UserInfoBean user_info;

        public BroadCast.DataBean.UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(BroadCast.DataBean.UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public static class UserInfoBean {
            private String avatar;
            /**
             * The message body lives in the user bean rather than in DataBean. Readers must go
             * through getUser_info() and check it for null before reading the text.
             */
            private String bc_msg;
            private String nice_name;
            private String to_nickname;
            private String user_id;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getBc_msg() {
                return bc_msg;
            }

            public void setBc_msg(String bc_msg) {
                this.bc_msg = bc_msg;
            }

            public String getNice_name() {
                return nice_name;
            }

            public void setNice_name(String nice_name) {
                this.nice_name = nice_name;
            }

            public String getTo_nickname() {
                return to_nickname;
            }

            public void setTo_nickname(String to_nickname) {
                this.to_nickname = to_nickname;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }
    }
}
