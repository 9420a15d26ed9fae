/*
 * Pairs a channel name with an id, both strings that stay null until set; the explicit constructor
 * adds nothing.
 */
package com.evvivex.tv.entity.response;

public class FilmChannelResponse {
    private String name;
    private String id;

    public FilmChannelResponse() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
