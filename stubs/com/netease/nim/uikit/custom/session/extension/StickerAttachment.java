/*
 * Stand-in for the NIM UI kit's StickerAttachment (the NIM UI kit is not served): a sticker message.
 */
package com.netease.nim.uikit.custom.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class StickerAttachment implements MsgAttachment {

    @Override
    public String toJson(boolean send) {
        return "{\"type\":\"sticker\"}";
    }
}
