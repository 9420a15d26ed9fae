/*
 * Plain data holder for one VIDEO_DOWN row. VideoDownDao fills it through the nine-argument
 * constructor or the setters, in the table's column order, and reads it through the getters. id
 * stays null until an insert stores the new row id back into it.
 */
package com.evvivex.db;

/**
 * A video saved to the device for the "my downloads" list; progress is a percentage and isSelect
 * marks the row chosen in that list's edit mode.
 */
public class VideoDown {
    private Long id;
    private String video_id;
    private String title;
    private String cover_url;
    private String videopath;
    private String duration;
    /**
     * duration and film_size are kept as text, not numbers, and are stored unparsed.
     */
    private String film_size;
    /**
     * Primitive, so the no-argument constructor leaves it at 0, and the DAO writes it on every
     * call into the NOT NULL PROGRESS column.
     */
    private int progress;
    /**
     * Stored by VideoDownDao as 1 or 0 in IS_SELECT, so the edit-mode choice is saved with the
     * row.
     */
    private boolean isSelect;
    public VideoDown(Long id, String video_id, String title, String cover_url, String videopath, String duration, String film_size, int progress, boolean isSelect) {
        this.id = id;
        this.video_id = video_id;
        this.title = title;
        this.cover_url = cover_url;
        this.videopath = videopath;
        this.duration = duration;
        this.film_size = film_size;
        this.progress = progress;
        this.isSelect = isSelect;
    }
    public VideoDown() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getVideo_id() {
        return this.video_id;
    }
    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title) {
        this.title = title;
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
    public String getFilm_size() {
        return this.film_size;
    }
    public void setFilm_size(String film_size) {
        this.film_size = film_size;
    }
    public int getProgress() {
        return this.progress;
    }
    public void setProgress(int progress) {
        this.progress = progress;
    }
    /**
     * Named getIsSelect rather than isSelect; VideoDownDao calls this name when binding.
     */
    public boolean getIsSelect() {
        return this.isSelect;
    }
    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
