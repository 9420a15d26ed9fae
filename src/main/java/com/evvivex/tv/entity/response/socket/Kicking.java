/*
 * Carries only a user id inside a DataBean. KickingMsg, by contrast, has ControlMsg's shape with a
 * full user profile and content text.
 */
package com.evvivex.tv.entity.response.socket;

public class Kicking {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String user_id;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
