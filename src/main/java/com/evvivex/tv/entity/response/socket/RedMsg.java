/*
 * Wraps a user id two levels deep, in DataBean and then UserInfoBean. Reading it takes
 * getData().getUser_info().getUser_id(), with a null check at each step. Its UserInfoBean holds
 * only that id, unlike the fuller user beans of other messages.
 */
package com.evvivex.tv.entity.response.socket;

public class RedMsg {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private UserInfoBean user_info;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public static class UserInfoBean {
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
