package com.evvivex.tv.entity.response.socket;

/**
 * The refreshed link-mic counters come in the same shape as a reply to a link-mic request, so
 * this message and its nested LinkMicData are ReplyLinkMicMsg's.
 */
public class RefreshReplyLinkmicMsg extends ReplyLinkMicMsg {

    public static class RefreshReplyLinkmic extends ReplyLinkMic {
    }
}
