/*
 * Pairs two lists from one response: item holds LiveHotPkBean entries and itemNav holds
 * NavTreeResponse entries. Both stay null until set.
 */
package com.evvivex.tv.entity.response;

import com.evvivex.tv.entity.response.bean.LiveHotPkBean;

import java.util.List;

public class HotLiveAllList {

    private List<LiveHotPkBean> item;
    private List<NavTreeResponse> itemNav;
    public List<LiveHotPkBean> getItem() {
        return item;
    }

    public void setItem(List<LiveHotPkBean> item) {
        this.item = item;
    }
    public List<NavTreeResponse> getItemNav() {
        return itemNav;
    }

    public void setItemNav(List<NavTreeResponse> itemNav) {
        this.itemNav = itemNav;
    }
}
