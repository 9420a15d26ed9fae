/*
 * Carries a text content and the profile of the user it concerns, nested as ControlMsg, DataBean
 * and UserInfoBean. FollowMsg, GiftMsg and KickingMsg extend this class without adding members.
 * Any field added, removed or retyped here therefore changes the shape of all three. All profile
 * values are Strings, kept exactly as set.
 */
package com.evvivex.tv.entity.response.socket;

public class ControlMsg {
    /**
     * Inherited by the three subclasses. A subclass instance's getData() still returns
     * ControlMsg.DataBean, so callers work with this nested type whatever the subclass.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private UserInfoBean user_info;
        private String content;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Has the same fields as LightMsg's user bean, and ChatMsg's apart from medal, yet it is a
         * distinct class. Values move between these beans only by copying each field.
         */
        public static class UserInfoBean {
            private String avatar;
            private String control_status;
            private String guard_status;
            private String level;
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
