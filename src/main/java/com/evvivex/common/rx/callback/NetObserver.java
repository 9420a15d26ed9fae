/*
 * Adapts an RxJava request stream to a NetCallback. The subscription handle is passed straight
 * through to the callback. Each emitted response is serialized to JSON and logged. GsonUtils then
 * checks that JSON against the Activity, and the result decides whether the callback gets
 * onSuccess or onError with the server's own code and message. Transport and parsing failures
 * arrive through onError instead. They are mapped to readable messages and reported with code -1,
 * so callers can tell them apart from server-reported errors.
 */
package com.evvivex.common.rx.callback;

import android.app.Activity;
import android.net.ParseException;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonParseException;
import com.evvivex.tv.utils.GsonUtils;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * <pre>
 *     desc   : 网络请求监听
 * </pre>
 */
public class NetObserver<T extends BaseResponse> implements Observer<T> {

    private NetCallback<T> mNetCallback;
    /**
     * Not used by this class directly; it is passed to GsonUtils when each response is checked.
     */
    private Activity mActivity;

    public NetObserver(Activity activity, NetCallback<T> netCallback) {
        mNetCallback = netCallback;
        mActivity = activity;
    }


    @Override
    public void onSubscribe(Disposable d) {
        mNetCallback.disposable(d);
    }

    @Override
    public void onError(Throwable e) {
        // Fallback text for any exception type not matched below.
        String msg = "未知错误";
        if (e instanceof UnknownHostException) {
            msg = "网络不可用";
        } else if (e instanceof SocketTimeoutException) {
            msg = "请求网络超时";
        } else if (e instanceof HttpException) {
            msg = convertStatusCode((HttpException) e);
        } else if (e instanceof JsonParseException || e instanceof ParseException || e instanceof JSONException) {
            msg = "数据解析错误";
        }
        // Every exception path reports -1, unlike onNext, which forwards the server's own code.
        mNetCallback.onError(-1, msg);
    }

    /**
     * http请求错误码处理
     */
    private String convertStatusCode(HttpException httpException) {
        String msg;
        if (httpException.code() == 500) {
            msg = "服务器发生错误";
        } else if (httpException.code() == 404) {
            msg = "请求地址不存在";
        } else if (httpException.code() == 403) {
            msg = "请求被服务器拒绝";
        } else if (httpException.code() == 307) {
            msg = "请求被重定向到其他页面";
        } else {
            // Any status not listed above falls back to the exception's own message. For example,
            // a 502 takes this branch.
            msg = httpException.message();
        }
        return msg;
    }


    @Override
    public void onNext(T response) {
        // The response is re-serialized so the success check below can inspect it as JSON.
        String json = GsonUtils.getInsatance().beanToJson(response);
        LogUtils.w("返回数据==",json);
        // Both outcomes of this check reach the callback. A failed check forwards the response's
        // own code and message, not -1.
        if (GsonUtils.getInsatance().checkIsObjSuccess(json,mActivity)) {
            mNetCallback.onSuccess(response);
        } else {
            mNetCallback.onError(response.getCode(), response.getMsg());
        }


    }

    /**
     * Nothing to do here, because onNext has already delivered the single result to the callback.
     */
    @Override
    public void onComplete() {
    }
}
