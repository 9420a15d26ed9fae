/*
 * Records one watch entry for a video: its id, a maximum and a summed duration, a start time and
 * an upload status. Values arrive through the all-field constructor or are set one by one after
 * the no-argument one. Durations and start time stay strings, so no arithmetic or format check
 * happens here.
 */
package com.evvivex.tv.entity;

public class VideoWatch {
    /**
     * Boxed Long, so it is null after the no-argument constructor, and unboxing it then throws.
     */
    private Long video_id;
    private String max_duration;
    private String start_time;
    private String sum_duration;
    /**
     * Primitive int, so an unset status reads as 0.
     */
    private int upload_status;
    /**
     * Assigns each argument to its field unchecked, so nulls and any string format pass straight
     * through.
     */
    public VideoWatch(Long video_id, String max_duration, String start_time,
            String sum_duration, int upload_status) {
        this.video_id = video_id;
        this.max_duration = max_duration;
        this.start_time = start_time;
        this.sum_duration = sum_duration;
        this.upload_status = upload_status;
    }
    /**
     * Leaves the object fields null and upload_status at 0 until setters run.
     */
    public VideoWatch() {
    }
    public Long getVideo_id() {
        return this.video_id;
    }
    public void setVideo_id(Long video_id) {
        this.video_id = video_id;
    }
    public String getMax_duration() {
        return this.max_duration;
    }
    public void setMax_duration(String max_duration) {
        this.max_duration = max_duration;
    }
    public String getStart_time() {
        return this.start_time;
    }
    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
    public String getSum_duration() {
        return this.sum_duration;
    }
    public void setSum_duration(String sum_duration) {
        this.sum_duration = sum_duration;
    }
    public int getUpload_status() {
        return this.upload_status;
    }
    public void setUpload_status(int upload_status) {
        this.upload_status = upload_status;
    }
}
