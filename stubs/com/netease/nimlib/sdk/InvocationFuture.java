/*
 * Stand-in for NetEase NIM's InvocationFuture (com.netease.nimlib:basesdk; the served SDK needs NetEase's
 * servers and Android native libraries).
 */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {

    void setCallback(RequestCallback<T> callback);
}
