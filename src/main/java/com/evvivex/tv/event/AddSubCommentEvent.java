/*
 * Wraps one AddComment result in a single object; the constructor and setter store whatever
 * reference is given, null included.
 */
package com.evvivex.tv.event;

import com.evvivex.tv.entity.response.AddComment;

public class AddSubCommentEvent {

    private AddComment mAddComment;

    public AddSubCommentEvent(AddComment addComment) {
        mAddComment = addComment;
    }

    public AddComment getAddComment() {
        return mAddComment;
    }

    public void setAddComment(AddComment addComment) {
        mAddComment = addComment;
    }
}
