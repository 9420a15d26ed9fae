/*
 * Adapts an RxJava Observer to the server's response envelope: each item's code routes it to
 * onSuccess, onLogicError or the abstract onError(int, String). Stream errors are turned into an
 * HTTP status or a local code, plus text from ExceptionReason. Subclasses supply onSuccess,
 * disposable and onError, and may override onLogicError, which does nothing by default.
 * onSubscribe passes the Disposable to disposable so the subclass can hold it for cancellation.
 */
package com.star.baselibrary.net.callback;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.enumerate.AppStateCode;
import com.star.baselibrary.net.enumerate.ExceptionReason;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T extends BaseResponse> implements Observer<T> {
    protected Context context;
    //是否需要弹框
    private boolean isShowLoad;

    public BaseObserver(@NonNull Context context, boolean isShowLoad) {
        this.context = context;
        this.isShowLoad = isShowLoad;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // RxJava calls this before any onNext, so the subclass receives the Disposable early
        // enough to cancel the request.
        disposable(d);
    }

    @Override
    public void onNext(T t) {
        //返回数据的状态判断
        /**基础状态码  0代表数据获取成功， 1表示常见错误提示  2表示特殊情况弹框提示(具体弹框提示由子类处理)
         *
         1000-没有access_token或者access_token不合法
         1001-access_token过期
         1002-后台已下线该用户
         1003-需要用户登录
         1004-需要引导用户绑定手机号
         1005-余额不足，引导用户充值界面
         1006-需要引导用户实名认证
         1007-短信限制中，需要重置计时器
         1008-扣费失败,用户端重新尝试
         */
        int code = t.getCode();
        // Codes 0, 1 and 2 are the general outcomes; any other code falls through to the nested
        // switch for business codes. For example, code 1003 reaches onLogicError with
        // APP_USER_NEED_LOGIN_CODE and the server message, while code 3 reaches onError(3, msg).
        switch (code) {
            case 0:
                //成功,进入子类中具体实现
                onSuccess(t);
                break;
            case 1:
                //常见错误提示
                onLogicError(AppStateCode.APP_NORMAL_ERROR_CODE, t.getMsg());
                break;
            case 2:
                //特殊情况弹框
                onLogicError(AppStateCode.APP_DIALOG_ERROR_CODE, t.getMsg());
                break;
            default:
                // Codes 1000 to 1008 each map to one AppStateCode. Because onLogicError does
                // nothing here, these codes have no effect unless the subclass overrides it.
                switch (code) {
                    /*业务级错误*/
                    case 1000:
                        onLogicError(AppStateCode.APP_ACCESS_TOKEN_ERROR_CODE, t.getMsg());
                        break;
                    case 1001:
                        onLogicError(AppStateCode.APP_ACCESS_TOKEN_INVALIDATION_CODE, t.getMsg());
                        break;
                    case 1002:
                        onLogicError(AppStateCode.APP_USER_OFF_LINE_CODE, t.getMsg());
                        break;
                    case 1003:
                        onLogicError(AppStateCode.APP_USER_NEED_LOGIN_CODE, t.getMsg());
                        break;
                    case 1004:
                        onLogicError(AppStateCode.APP_USER_NEED_BIND_PHONE_CODE, t.getMsg());
                        break;
                    case 1005:
                        onLogicError(AppStateCode.APP_USER_NOT_MONEY_CODE, t.getMsg());
                        break;
                    case 1006:
                        onLogicError(AppStateCode.APP_USER_NEED_REAL_NAME_AUTH_CODE, t.getMsg());
                        break;
                    case 1007:
                        onLogicError(AppStateCode.APP_USER_MESSAGE_LIMIT_CODE, t.getMsg());
                        break;
                    case 1008:
                        onLogicError(AppStateCode.APP_USER_FEE_DEDUCTION_ERROR_CODE, t.getMsg());
                        break;


                    // Unlisted codes, including negative ones, go to onError with the raw code, so
                    // the subclass still sees a failure.
                    default:
                        onError(code, t.getMsg());
                        break;

                }
                break;
        }


    }


    @Override
    public void onError(Throwable e) {
        // Stream failures are reduced to one int code plus text: HTTP errors keep their status,
        // the parse exceptions become 600, UnknownHostException becomes 602, and anything else
        // becomes 601. For example, a 404 response gives onError(404, NOT_FOUND text).
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            onError(httpException.code(), onHttpError(httpException.code()));
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            //均视为解析错误
            onError(600, onHttpError(600));
        } else if (e instanceof UnknownHostException) {
            UnknownHostException exception = (UnknownHostException) e;
            //无法解析主机，视为网络不可用
            onError(602, onHttpError(602));
        } else {
            onError(601, onHttpError(601));
        }
        // The stack trace is printed after the subclass callback, whichever branch matched.
        e.printStackTrace();
    }

    /**
     * Nothing is needed here, because success and failure have already been reported from onNext
     * or onError.
     */
    @Override
    public void onComplete() {
    }

    /**
     * Default hook for codes 1, 2 and 1000 to 1008. Overriding it is the only way to react to
     * these codes, since they never reach onError(int, String).
     */
    protected void onLogicError(AppStateCode appStateCode, String msg) {
    }

    public abstract void onSuccess(T t);

    public abstract void disposable(Disposable d);

    public abstract void onError(int code, String msg);


    /**
     * Maps an HTTP or local code to user-facing text from ExceptionReason; codes not listed, such
     * as 405, fall back to the unknown-error text.
     */
    private String onHttpError(int code) {
        String result = "";
        switch (code) {
            case 400:
                //请求异常 语法有误，服务器无法理解
                result = ExceptionReason.BAD_REQUEST.getValue();
                break;
            case 401:
                //未授权
                result = ExceptionReason.UNAUTHORIZED.getValue();
                break;
            case 403:
                //服务器已经理解请求，但是拒绝执行它
                result = ExceptionReason.FORBIDDEN.getValue();
                break;
            case 404:
                //请求失败，请求所希望得到的资源未被在服务器上发现
                result = ExceptionReason.NOT_FOUND.getValue();
                break;
            case 406:
                //无法使用请求的内容特性响应请求的网页
                result = ExceptionReason.FAIL_QUEST.getValue();
                break;
            case 408:
                //请求超时
                result = ExceptionReason.CONNECT_TIMEOUT.getValue();
                break;
            case 500:
                //服务器内部错误
                result = ExceptionReason.INTERNAL_SERVER_ERROR.getValue();
                break;

            case 502:
                //作为网关或者代理工作的服务器尝试执行请求时，从上游服务器接收到无效的响应
                result = ExceptionReason.BAD_GATEWAY.getValue();
                break;
            case 504:
                //充当网关或代理的服务器，未及时从远端服务器获取请求
                result = ExceptionReason.GATEWAY_TIMEOUT.getValue();
                break;
            case 600:
                //服务器数据解析异常
                result = ExceptionReason.PARSE_ERROR.getValue();
                break;
            case 601:
                //其他未知错误
                result = ExceptionReason.UNKNOWN_ERROR.getValue();
                break;
            case 602:
                //网络不可用
                result = ExceptionReason.UNKNOWN_HOST_EXCEPTION_ERROR.getValue();
                break;
            default:
                result = ExceptionReason.UNKNOWN_ERROR.getValue();
                break;
        }
        return result;
    }
}
