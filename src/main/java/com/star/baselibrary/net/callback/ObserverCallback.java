/*
 * Declares the same three callbacks that BaseObserver leaves abstract: success, the Disposable
 * handoff, and an error with a code and message.
 */
package com.star.baselibrary.net.callback;

import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

public interface ObserverCallback<T extends BaseResponse> {
    void onSuccess(T t);

    void disposable(Disposable d);

    void onError(int code, String msg);
}
