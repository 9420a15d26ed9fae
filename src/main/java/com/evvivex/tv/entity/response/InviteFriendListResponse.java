/*
 * Holds a creation time string and a user record that reuses every field of
 * LiveUserPopBean.UserBean; neither has logic, and both stay null until set.
 */
package com.evvivex.tv.entity.response;

import android.os.Parcel;
import com.evvivex.tv.entity.response.bean.LiveUserPopBean;

public class InviteFriendListResponse {
    private String create_time;
    private InviteFriendListResponse.UserBean user;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public InviteFriendListResponse.UserBean getUser() {
        return user;
    }

    public void setUser(InviteFriendListResponse.UserBean user) {
        this.user = user;
    }

    public static class UserBean extends LiveUserPopBean.UserBean {

        /**
         * The sole constructor is protected and passes the Parcel up to the parent, which reads
         * the fields from it.
         */
        protected UserBean(Parcel in) {
            super(in);
        }
    }
}
