/*
 * Stand-in for NetEase NIM's SessionTypeEnum (com.netease.nimlib:basesdk; the served SDK needs NetEase's
 * servers and Android native libraries).
 */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P,
    Team,
    SUPER_TEAM
}
