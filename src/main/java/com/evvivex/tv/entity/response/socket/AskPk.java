/*
 * Holds the fields of a PK request between two users as a plain bean tree. An outer holder wraps
 * one DataBean, which carries the requesting side's profile, the target's identity and the PK
 * settings. Nothing here checks or converts values: each getter returns exactly what the matching
 * setter stored, and unset references stay null. getData(), getActive_info() and getTarget_info()
 * can each return null, so callers reading nested data must check every level.
 */
package com.evvivex.tv.entity.response.socket;

public class AskPk {
    /**
     * Null until setData is called, so getData().getX() throws NullPointerException on an instance
     * that was never filled.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ActiveInfoBean active_info;
        /**
         * Kept as a String like the other PK settings. Any numeric use of the duration needs
         * parsing by the caller, which must also handle null or non-numeric text.
         */
        private String pk_duration;
        private String pk_topic;
        private String ac_topic;
        private TargetInfoBean target_info;
        private String pk_type;

        public ActiveInfoBean getActive_info() {
            return active_info;
        }

        public void setActive_info(ActiveInfoBean active_info) {
            this.active_info = active_info;
        }

        public String getPk_duration() {
            return pk_duration;
        }

        public void setPk_duration(String pk_duration) {
            this.pk_duration = pk_duration;
        }

        public String getPk_topic() {
            return pk_topic;
        }

        public void setPk_topic(String pk_topic) {
            this.pk_topic = pk_topic;
        }

        public String getAc_topic() {
            return ac_topic;
        }

        public void setAc_topic(String ac_topic) {
            this.ac_topic = ac_topic;
        }

        public TargetInfoBean getTarget_info() {
            return target_info;
        }

        public void setTarget_info(TargetInfoBean target_info) {
            this.target_info = target_info;
        }

        public String getPk_type() {
            return pk_type;
        }

        public void setPk_type(String pk_type) {
            this.pk_type = pk_type;
        }

        /**
         * Unlike the user beans of ChatMsg or ControlMsg, this one stores level as an int. The two
         * cannot share a type without converting that field.
         */
        public static class ActiveInfoBean {
            private String avatar;
            private String gender;
            /**
             * Defaults to 0 when never set, which cannot be told apart from an explicit level of
             * 0.
             */
            private int level;
            private String nickname;
            private String user_id;
            private String vip_status;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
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

        /**
         * Carries only the target's user_id; no other details of the target are part of this
         * message.
         */
        public static class TargetInfoBean {
            private String user_id;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }
    }
}
