/*
 * Stand-in for NetEase NIM's RequestCallback (com.netease.nimlib:basesdk). The served SDK logs in and
 * exchanges messages only through NetEase's servers (its login never answers here) and loads Android
 * native libraries, so NIM is replaced by a plain local stand-in.
 */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {

    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
