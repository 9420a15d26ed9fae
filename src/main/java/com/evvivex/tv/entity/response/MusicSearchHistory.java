/*
 * Pairs a Long id with a search name, offering an empty constructor and a full one.
 */
package com.evvivex.tv.entity.response;

/**
 * A keyword typed into the music search.
 */
public class MusicSearchHistory {
    /**
     * The id is a boxed Long, so it is null after the empty constructor rather than 0.
     */
    private Long id;
    private String name;
    public MusicSearchHistory(Long id, String name) {
        this.id = id;
        this.name = name;
    }
    public MusicSearchHistory() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
}
