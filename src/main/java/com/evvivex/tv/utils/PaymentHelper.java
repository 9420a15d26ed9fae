/*
 * Runs an in-app recharge in stages. initPay asks the backend to create a recharge order, then
 * payOrder requests a provider-specific unified order for it and passes the returned data to
 * either the Alipay SDK or the WeChat SDK. The provider comes from the paymode field, which
 * initPay sets, so payOrder depends on initPay having run first. The Alipay call runs on a worker
 * thread and sends its result map to mHandler, which shows a toast for the outcome, refreshes the
 * bean balance and posts EventBus events. The payment and balance calls add their subscriptions to
 * a lazily created CompositeDisposable, which onDestroy disposes.
 */
package com.evvivex.tv.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.AliPayResponse;
import com.evvivex.tv.entity.response.MyBeanResponse;
import com.evvivex.tv.entity.response.PaymentOrderNoResponse;
import com.evvivex.tv.entity.response.WxPayResponse;
import com.evvivex.tv.event.PayResultEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PaymentHelper {

    /**
     * Message what-code that marks Alipay result messages, so handleMessage can tell them apart
     * from any other message on the handler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private Activity activity;
    private CompositeDisposable mDisposables;
    /**
     * A value of 1 selects Alipay in payOrder; any other value, including the default 0, selects
     * WeChat.
     */
    private int paymode = 0;

    public PaymentHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * paymode is stored before the request because payOrder only runs later, from the success
     * callback, and reads the field then; for example initPay("42", 1) ends in payV2.
     */
    public void initPay(String id, int paymode) {
        this.paymode = paymode;
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        AppApiService.getInstance().rechargeCreate(map, new NetObserver<BaseResponse<PaymentOrderNoResponse>>(activity, false) {

            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<PaymentOrderNoResponse> paymentOrderNoResponseBaseResponse) {
                PaymentOrderNoResponse data = paymentOrderNoResponseBaseResponse.getData();
                // The order number and type from the server go unchanged into the second request,
                // which links the payment to this recharge order.
                String order_no = data.getOrder_no();
                String order_type = data.getOrder_type();
                payOrder(order_no, order_type);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Toasty.info(activity, "创建充值订单失败").show();
            }
        });
    }

    private void payOrder(String order_no, String order_type) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_no", order_no);
        map.put("order_type", order_type);
        // Only the pay_method value, the endpoint and the response type differ between the two
        // branches; the order fields are shared.
        if (paymode == 1) {
            map.put("pay_method", "alipay_app");
            AppApiService.getInstance().unifiedorderAli(map, new NetObserver<BaseResponse<AliPayResponse>>(activity, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<AliPayResponse> baseResponse) {
                    AliPayResponse aliPayResponse = baseResponse.getData();
                    String third_data = aliPayResponse.getThird_data();
                    payV2(third_data);

                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Toasty.info(activity, "支付宝支付失败").show();
                }
            });
        } else {
            map.put("pay_method", "wxpay_app");
            AppApiService.getInstance().unifiedorderWx(map, new NetObserver<BaseResponse<WxPayResponse>>(activity, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<WxPayResponse> baseResponse) {
                    WxPayResponse.ThirdDataBean third_data = baseResponse.getData().getThird_data();
                    String appid = third_data.getAppid();
                    // The app id is kept on the application instance under the key "appid", and
                    // the same id is used to create and register the WeChat API object.
                    MyApplication.getInstance().setProperty("appid", appid);
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, appid, true);
                    //将该app注册到微信
                    msgApi.registerApp(appid);
                    // This check comes after registration; if WeChat is missing, a toast is shown
                    // and no payment request is sent.
                    if (!msgApi.isWXAppInstalled()) {
                        Toasty.info(activity, "你没有安装微信").show();
                        return;
                    }
                    // Every PayReq field is copied unchanged from the server's third_data,
                    // including the server-computed sign.
                    PayReq request = new PayReq();
                    request.appId = appid;
                    request.partnerId = third_data.getPartnerid();
                    request.prepayId = third_data.getPrepayid();
                    request.nonceStr = third_data.getNoncestr();
                    request.timeStamp = third_data.getTimestamp();
                    request.packageValue = third_data.getPackageX();
                    request.sign = third_data.getSign();
                    msgApi.sendReq(request);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Toasty.info(activity, "微信支付失败").show();
                }
            });
        }
    }

    /**
     * PayTask.payV2 blocks until the user finishes, so it runs on a new thread. Its result map
     * reaches the UI through mHandler rather than being handled on the worker thread.
     */
    public void payV2(final String thirdData) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(thirdData, true);
                Log.i("ckl", "result=" + result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs this helper, and toasts are shown there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    // "9000" takes the success branch. "8000" and "6001" each get their own toast,
                    // and any other status, including a missing one (null), gets the generic
                    // failure toast. Every non-"9000" status posts the error event.
                    String resultStatus = map.get("resultStatus");
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toasty.info(activity, "支付成功").show();
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("update_bean","1");
                        // With update_bean set to "1", the server returns the current bean
                        // balance, and a successful reply is posted as a PayResultEvent carrying
                        // that string.
                        AppApiService.getInstance().rechargeIndex(map1, new NetObserver<BaseResponse<MyBeanResponse>>(activity, false) {
                            @Override
                            public void disposable(Disposable d) {
                                addCompositeDisposable(d);
                            }

                            @Override
                            public void onSuccess(BaseResponse<MyBeanResponse> myBeanResponseBaseResponse) {
                                String bean = myBeanResponseBaseResponse.getData().getBean();
                                EventBus.getDefault().post(new PayResultEvent(bean));
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                Toasty.info(activity, "我的钻石请求错误").show();
                            }
                        });
                        // This is posted right after the balance request starts, not when it
                        // completes, so "chortcutCallback" subscribers can receive success before
                        // PayResultEvent arrives.
                        EventBus.getDefault().post(new MessageEvent("chortcutCallback","success"));
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toasty.info(activity, "支付结果确认中").show();
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            Toasty.info(activity, "取消支付").show();
                        } else {
                            Toasty.info(activity, "支付失败").show();
                        }
                        EventBus.getDefault().post(new MessageEvent("chortcutCallback","error"));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    protected void addCompositeDisposable(Disposable disposable) {
        // The container is created on the first add and again after each cancel, because
        // cancelCompositeDisposable sets it to null.
        if (mDisposables == null) mDisposables = new CompositeDisposable();
        mDisposables.add(disposable);
    }

    protected void cancelCompositeDisposable() {
        // After dispose, the field is set to null so the next add builds a new container; adding
        // to a disposed CompositeDisposable would dispose the new subscription at once.
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }

    /**
     * Disposes any pending payment and balance subscriptions, so their callbacks no longer run
     * against the activity.
     */
    public void onDestroy() {
        cancelCompositeDisposable();
    }
}
