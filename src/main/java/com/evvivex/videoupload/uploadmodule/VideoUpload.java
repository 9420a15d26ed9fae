/*
 * A plain holder: one constructor takes every field, a shorter one the same minus id, and an empty
 * one leaves all defaults, with a getter and setter per field. Nothing is checked, converted or
 * copied; values are stored as given, nulls included. Several values that read like numbers (time,
 * duration, lng, lat) are kept as Strings, so readers must parse them themselves.
 */
package com.evvivex.videoupload.uploadmodule;

/**
 * A video waiting for or going through upload: the local paths, the publish form values and the
 * upload state mState (2 waiting, 3 uploading, 4 failed, 5 finished).
 */
public class VideoUpload {
    /**
     * Boxed so it can be null: an item from the shorter constructor has no id until setId.
     */
    private Long id;
    private String sign;
    /**
     * Held as text; no format is enforced here.
     */
    private String time;
    private String describe;
    private String video_id;
    private String video_url;
    private String cover_url;
    private String videopath;
    /**
     * A String, not a number of milliseconds; any conversion is the reader's job.
     */
    private String duration;
    /**
     * Any int is accepted; the empty constructor leaves 0, which is none of the listed state
     * codes, until setMState.
     */
    private int mState;
    private String coverPath;
    private String user_id;
    private String is_down;
    private String topic;
    private String friends;
    /**
     * False unless set; the getter is getSave_local, not isSave_local.
     */
    private boolean save_local;
    /**
     * An int, 0 unless given; no range is checked.
     */
    private int visible;
    private String music_id;
    private String location_name;
    /**
     * lng and lat are strings as given; no coordinate range is checked.
     */
    private String lng;
    private String lat;
    private String poi_id;
    /**
     * 0 unless given; stored without checks.
     */
    private int regeo_level;

    /**
     * Passes id as null and every other argument in the same order; many neighbouring String
     * parameters mean swapped arguments still compile.
     */
    public VideoUpload(String sign, String time, String describe, String video_id, String video_url, String cover_url, String videopath, String duration, int mState, String coverPath, String user_id, String is_down, String topic, String friends, boolean save_local, int visible, String music_id, String location_name, String lng, String lat, String poi_id, int regeo_level) {
        this(null, sign, time, describe, video_id, video_url, cover_url, videopath, duration, mState, coverPath, user_id, is_down, topic, friends, save_local, visible, music_id, location_name, lng, lat, poi_id, regeo_level);
    }
    /**
     * Stores each argument as is, with no null or range checks.
     */
    public VideoUpload(Long id, String sign, String time, String describe, String video_id, String video_url, String cover_url, String videopath, String duration, int mState, String coverPath, String user_id, String is_down, String topic, String friends, boolean save_local, int visible, String music_id, String location_name, String lng, String lat, String poi_id, int regeo_level) {
        this.id = id;
        this.sign = sign;
        this.time = time;
        this.describe = describe;
        this.video_id = video_id;
        this.video_url = video_url;
        this.cover_url = cover_url;
        this.videopath = videopath;
        this.duration = duration;
        this.mState = mState;
        this.coverPath = coverPath;
        this.user_id = user_id;
        this.is_down = is_down;
        this.topic = topic;
        this.friends = friends;
        this.save_local = save_local;
        this.visible = visible;
        this.music_id = music_id;
        this.location_name = location_name;
        this.lng = lng;
        this.lat = lat;
        this.poi_id = poi_id;
        this.regeo_level = regeo_level;
    }
    /**
     * References stay null, the ints 0 and save_local false.
     */
    public VideoUpload() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getSign() {
        return this.sign;
    }
    public void setSign(String sign) {
        this.sign = sign;
    }
    public String getTime() {
        return this.time;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public String getDescribe() {
        return this.describe;
    }
    public void setDescribe(String describe) {
        this.describe = describe;
    }
    public String getVideo_id() {
        return this.video_id;
    }
    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
    public String getVideo_url() {
        return this.video_url;
    }
    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
    public String getCover_url() {
        return this.cover_url;
    }
    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }
    public String getVideopath() {
        return this.videopath;
    }
    public void setVideopath(String videopath) {
        this.videopath = videopath;
    }
    public String getDuration() {
        return this.duration;
    }
    public void setDuration(String duration) {
        this.duration = duration;
    }
    /**
     * The name keeps the field's m prefix: getMState and setMState.
     */
    public int getMState() {
        return this.mState;
    }
    public void setMState(int mState) {
        this.mState = mState;
    }
    public String getCoverPath() {
        return this.coverPath;
    }
    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
    public String getUser_id() {
        return this.user_id;
    }
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    public String getIs_down() {
        return this.is_down;
    }
    public void setIs_down(String is_down) {
        this.is_down = is_down;
    }
    public String getTopic() {
        return this.topic;
    }
    public void setTopic(String topic) {
        this.topic = topic;
    }
    public String getFriends() {
        return this.friends;
    }
    public void setFriends(String friends) {
        this.friends = friends;
    }
    public boolean getSave_local() {
        return this.save_local;
    }
    public void setSave_local(boolean save_local) {
        this.save_local = save_local;
    }
    public int getVisible() {
        return this.visible;
    }
    public void setVisible(int visible) {
        this.visible = visible;
    }
    public String getMusic_id() {
        return this.music_id;
    }
    public void setMusic_id(String music_id) {
        this.music_id = music_id;
    }
    public String getLocation_name() {
        return this.location_name;
    }
    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }
    public String getLng() {
        return this.lng;
    }
    public void setLng(String lng) {
        this.lng = lng;
    }
    public String getLat() {
        return this.lat;
    }
    public void setLat(String lat) {
        this.lat = lat;
    }
    public String getPoi_id() {
        return this.poi_id;
    }
    public void setPoi_id(String poi_id) {
        this.poi_id = poi_id;
    }
    /**
     * Returns the stored int as given, 0 for an item built empty.
     */
    public int getRegeo_level() {
        return this.regeo_level;
    }
    public void setRegeo_level(int regeo_level) {
        this.regeo_level = regeo_level;
    }
}
