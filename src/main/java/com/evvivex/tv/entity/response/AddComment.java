/*
 * Carries the result of adding a comment: two counts as strings and the comment itself as a
 * VideoComment, with getters and setters only. The counts are not parsed or kept in step with each
 * other here.
 */
package com.evvivex.tv.entity.response;

public class AddComment {

    private String video_comment_count;
    private String reply_comment_count;
    /**
     * Null until set, so a caller must check it before reading the comment's fields.
     */
    private VideoComment now_comment_data;

    public String getVideo_comment_count() {
        return video_comment_count;
    }

    public void setVideo_comment_count(String video_comment_count) {
        this.video_comment_count = video_comment_count;
    }

    public String getReply_comment_count() {
        return reply_comment_count;
    }

    public void setReply_comment_count(String reply_comment_count) {
        this.reply_comment_count = reply_comment_count;
    }

    public VideoComment getNow_comment_data() {
        return now_comment_data;
    }

    public void setNow_comment_data(VideoComment now_comment_data) {
        this.now_comment_data = now_comment_data;
    }

}
