/*
 * Plain mutable record of one place: name, city_name, street_address, lat and lng, cover,
 * distance_str, plus comment_score, goto_num, level and is_collect. It holds no logic; each field
 * has one getter and one setter that read or replace it directly, with nothing checked or
 * converted.
 */
package com.evvivex.tv.entity.response;

public class VideoLocation {
    private String city_name;
    private String comment_score;
    private String cover;
    /**
     * Distance arrives as ready-made text; nothing here works it out from lat and lng.
     */
    private String distance_str;
    private String goto_num;
    private String id;
    /**
     * An int that starts at 0, so a bean never filled in looks the same as one explicitly set to
     * 0.
     */
    private int is_collect;
    /**
     * lat and lng are doubles that start at 0.0, so an unset position reads as 0,0 and can't be
     * told apart from a real point there.
     */
    private double lat;
    private String level;
    private double lng;
    private String name;
    private String street_address;

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getComment_score() {
        return comment_score;
    }

    public void setComment_score(String comment_score) {
        this.comment_score = comment_score;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDistance_str() {
        return distance_str;
    }

    public void setDistance_str(String distance_str) {
        this.distance_str = distance_str;
    }

    public String getGoto_num() {
        return goto_num;
    }

    public void setGoto_num(String goto_num) {
        this.goto_num = goto_num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreet_address() {
        return street_address;
    }

    public void setStreet_address(String street_address) {
        this.street_address = street_address;
    }
}
