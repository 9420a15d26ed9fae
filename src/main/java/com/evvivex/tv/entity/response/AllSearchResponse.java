/*
 * Groups search results in three lists: films as VideoInfo, live entries as HotLiveListBean and
 * users as UserSearchResponse. Each list stays null, not empty, until set, so readers must check
 * it before iterating.
 */
package com.evvivex.tv.entity.response;

import com.evvivex.tv.entity.response.bean.HotLiveListBean;
import java.util.List;

public class AllSearchResponse {
    private List<VideoInfo> film;
    private List<HotLiveListBean> live;
    private List<UserSearchResponse> user;

    public List<VideoInfo> getFilm() {
        return film;
    }

    public void setFilm(List<VideoInfo> film) {
        this.film = film;
    }

    public List<HotLiveListBean> getLive() {
        return live;
    }

    public void setLive(List<HotLiveListBean> live) {
        this.live = live;
    }

    public List<UserSearchResponse> getUser() {
        return user;
    }

    public void setUser(List<UserSearchResponse> user) {
        this.user = user;
    }
}
