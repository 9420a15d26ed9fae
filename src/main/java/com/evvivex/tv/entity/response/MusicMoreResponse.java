/*
 * Groups a list of MusicRespone tracks under a category id and title; the list is stored and
 * returned by reference, so changes made through getItem affect this object.
 */
package com.evvivex.tv.entity.response;

import java.util.List;

public class MusicMoreResponse {
    private String category_id;
    private List<MusicRespone> item;
    private String title;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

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
