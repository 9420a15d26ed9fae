/*
 * Holds two lists of FriendBean, contact and follows, with getters and setters. Either list is
 * null until it is set, and each getter returns the stored list itself.
 */
package com.evvivex.tv.entity.response.bean;

import java.util.List;

public class FriendsBean {
    private List<FriendBean> contact;
    private List<FriendBean>  follows;

    public List<FriendBean> getContact() {
        return contact;
    }

    public void setContact(List<FriendBean> contact) {
        this.contact = contact;
    }

    public List<FriendBean> getFollows() {
        return follows;
    }

    public void setFollows(List<FriendBean> follows) {
        this.follows = follows;
    }
}
