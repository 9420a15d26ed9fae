/*
 * Stand-in for NetEase NIM's MsgAttachment (com.netease.nimlib:basesdk; the served SDK needs NetEase's
 * servers and Android native libraries): the custom content of a message.
 */
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {

    String toJson(boolean send);
}
