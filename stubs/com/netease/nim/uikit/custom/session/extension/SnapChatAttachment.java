/*
 * Stand-in for the NIM UI kit's SnapChatAttachment (the NIM UI kit is not served): a picture that is
 * destroyed after reading.
 */
package com.netease.nim.uikit.custom.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class SnapChatAttachment implements MsgAttachment {

    @Override
    public String toJson(boolean send) {
        return "{\"type\":\"snapchat\"}";
    }
}
