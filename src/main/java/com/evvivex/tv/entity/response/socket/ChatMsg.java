/*
 * Represents a chat frame: one DataBean with a message type, its text, a connection id, a pull URL
 * and the speaking user's profile. Every value is a String stored as given, so reading type, level
 * or the status fields as numbers or flags is left to the caller. The user bean here is its own
 * class, with a medal field that the otherwise matching user beans of ControlMsg and LightMsg
 * lack.
 */
package com.evvivex.tv.entity.response.socket;

public class ChatMsg {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A String here, while EnterMsg's type is an int. Code that switches on type cannot serve
         * both messages without converting one of them.
         */
        private String type;
        private String content;
        private UserInfoBean user_info;
        /**
         * connection_id and pull_url sit on DataBean next to the chat text. They are null in any
         * frame where they were never set, so callers must check before using them.
         */
        private String connection_id;
        private String pull_url;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public String getConnection_id() {
            return connection_id;
        }

        public void setConnection_id(String connection_id) {
            this.connection_id = connection_id;
        }

        public String getPull_url() {
            return pull_url;
        }

        public void setPull_url(String pull_url) {
            this.pull_url = pull_url;
        }

        public static class UserInfoBean {
            private String avatar;
            private String control_status;
            private String guard_status;
            /**
             * Stored as text here, unlike AskPk's int level, so comparing levels needs parsing
             * plus handling of null or non-numeric values.
             */
            private String level;
            /**
             * The one field this user bean has beyond ControlMsg's; copying into a ControlMsg user
             * bean drops it.
             */
            private String medal;
            private String nice_name;
            private String user_id;
            private String vip_status;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getControl_status() {
                return control_status;
            }

            public void setControl_status(String control_status) {
                this.control_status = control_status;
            }

            public String getGuard_status() {
                return guard_status;
            }

            public void setGuard_status(String guard_status) {
                this.guard_status = guard_status;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getMedal() {
                return medal;
            }

            public void setMedal(String medal) {
                this.medal = medal;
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

            public String getVip_status() {
                return vip_status;
            }

            public void setVip_status(String vip_status) {
                this.vip_status = vip_status;
            }
        }
    }
}
