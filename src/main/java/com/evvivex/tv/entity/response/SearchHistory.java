/*
 * Holds a boxed Long id and a name. Because the id is boxed, it can be null, and the no-argument
 * constructor leaves it null.
 */
package com.evvivex.tv.entity.response;

/**
 * A keyword typed into the main search.
 */
public class SearchHistory {
    private Long id;
    private String name;
    /**
     * Sets both fields in one call. Passing null for id keeps it unset.
     */
    public SearchHistory(Long id, String name) {
        this.id = id;
        this.name = name;
    }
    public SearchHistory() {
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
