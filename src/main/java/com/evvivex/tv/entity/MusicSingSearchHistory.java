/*
 * Holds a search keyword with a Long id that may be null. Both are set through the two-argument
 * constructor or the setters; the no-argument constructor leaves both null.
 */
package com.evvivex.tv.entity;

/**
 * A keyword typed into the karaoke song search.
 */
public class MusicSingSearchHistory {
    private Long id;
    private String name;
    public MusicSingSearchHistory(Long id, String name) {
        this.id = id;
        this.name = name;
    }
    public MusicSingSearchHistory() {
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
