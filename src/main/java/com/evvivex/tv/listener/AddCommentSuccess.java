package com.evvivex.tv.listener;

import com.evvivex.tv.entity.response.VideoComment;

/**
 * Told by the comment input when a comment was posted: the kind of comment, the comment and the
 * new comment count.
 */
public interface AddCommentSuccess {
    void addCommentSuccess(String type, VideoComment videoComment, String count);
}
