/*
 * Moves delivery of the request's results onto the Android main thread. It adds an action that
 * runs once the stream has terminated, whether by completion or by error.
 */
package com.evvivex.common.rx.transformer;

import com.blankj.utilcode.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

/**
 * <pre>
 *     desc   : 网络请求请求后加载状态
 * </pre>
 */
public class NetRequestAfterTransformer<T> implements ObservableTransformer<T, T> {

    /**
     * Gates the end-of-request log in apply. It has no setter or constructor here, so it keeps the
     * boolean default unless it is changed elsewhere.
     */
    private boolean mIsShowLoading;

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {

        // Work after observeOn, including the callback's handlers, runs on the main thread.
        // doAfterTerminate fires only after the observer's onComplete or onError has returned.
        return upstream.observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (mIsShowLoading) {
                            LogUtils.w("请求结束");
                        }
                    }
                });
    }
}
