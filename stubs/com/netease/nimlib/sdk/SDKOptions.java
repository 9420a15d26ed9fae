/*
 * Stand-in for NetEase NIM's SDKOptions (com.netease.nimlib:basesdk; the served SDK needs NetEase's servers
 * and Android native libraries). The local stand-in has nothing to configure.
 */
package com.netease.nimlib.sdk;

public class SDKOptions {
}
