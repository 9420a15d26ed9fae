/*
 * Stand-in for QQ Connect's IUiListener (the QQ Connect SDK is not served, and QQ is not on this machine).
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
