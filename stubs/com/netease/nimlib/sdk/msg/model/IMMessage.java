/*
 * Stand-in for NetEase NIM's IMMessage (com.netease.nimlib:basesdk; the served SDK needs NetEase's servers
 * and Android native libraries).
 */
package com.netease.nimlib.sdk.msg.model;

import java.util.Map;

public interface IMMessage {

    Map<String, Object> getRemoteExtension();
}
