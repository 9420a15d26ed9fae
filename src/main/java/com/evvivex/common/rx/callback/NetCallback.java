/*
 * Callback contract for one network request: receives the subscription handle, the successful
 * response, or an error code with a message.
 */
package com.evvivex.common.rx.callback;

import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

/**
 * <pre>
 *     desc   : 网络请求回调
 * </pre>
 */
public interface NetCallback<T extends BaseResponse> {

    /**
     * Called with the subscription handle before any result arrives, so the receiver can hold it
     * and dispose the request early.
     */
    void disposable(Disposable disposable);

    /**
     * 请求成功
     */
    void onSuccess(T response);

    /**
     * 请求失败
     */
    void onError(int errorCode, String message);
}
