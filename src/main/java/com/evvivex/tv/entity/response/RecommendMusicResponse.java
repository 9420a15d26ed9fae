/*
 * Pairs a title with a list of MusicRespone items. The list reference is stored and returned as
 * is, so edits made through it reach every holder.
 */
package com.evvivex.tv.entity.response;

import java.util.List;

public class RecommendMusicResponse {
    /**
     * Null until setItem runs, so callers must check it before iterating.
     */
    private List<MusicRespone> item;
    private String title;

    public List<MusicRespone> getItem() {
        return item;
    }

    public void setItem(List<MusicRespone> item) {
        this.item = item;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
