/*
 * Plain data holder for one GIFT_RESOURCES row. GiftResourcesDao fills it through the full
 * constructor or the setters and reads it back through the getters. GiftResourcesManager looks
 * rows up by gift_id and by status. id stays null until an insert writes the new row id back into
 * it.
 */
package com.evvivex.db;

/**
 * One downloadable gift pack: status 2 marks the file as downloaded and unpacked, any other value
 * as still to fetch.
 */
public class GiftResources {
    private Long id;
    private String gift_id;
    private String file;
    private String size;
    /**
     * A primitive, so the no-argument constructor leaves it at 0, a value the finished-packs query
     * does not match.
     */
    private int status;
    public GiftResources(Long id, String gift_id, String file, String size, int status) {
        this.id = id;
        this.gift_id = gift_id;
        this.file = file;
        this.size = size;
        this.status = status;
    }
    public GiftResources() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getGift_id() {
        return this.gift_id;
    }
    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }
    public String getFile() {
        return this.file;
    }
    public void setFile(String file) {
        this.file = file;
    }
    public String getSize() {
        return this.size;
    }
    public void setSize(String size) {
        this.size = size;
    }
    public int getStatus() {
        return this.status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
}
