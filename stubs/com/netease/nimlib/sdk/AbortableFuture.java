/*
 * Stand-in for NetEase NIM's AbortableFuture (com.netease.nimlib:basesdk; the served SDK needs NetEase's
 * servers and Android native libraries).
 */
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {

    boolean abort();
}
