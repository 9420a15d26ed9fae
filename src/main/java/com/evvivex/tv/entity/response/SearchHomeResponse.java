/*
 * Wraps one list of VideoInfo entries, which stays null until setRecommends is called.
 */
package com.evvivex.tv.entity.response;

import java.util.List;

public class SearchHomeResponse {
    private List<VideoInfo> recommends;

    public List<VideoInfo> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<VideoInfo> recommends) {
        this.recommends = recommends;
    }
}
