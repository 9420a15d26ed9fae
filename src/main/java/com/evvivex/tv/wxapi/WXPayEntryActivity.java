package com.evvivex.tv.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.MyBeanResponse;
import com.evvivex.tv.event.PayResultEvent;
import com.evvivex.tv.utils.Toasty;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat opens this screen (by its fixed name, in the app's wxapi package) with the result of a
 * payment PaymentHelper started; PaymentHelper stores the payment's app id as "appid" for it. The
 * result is reported as for Alipay: a paid order refreshes the coin balance (PayResultEvent) and
 * every result posts "chortcutCallback" "success" or "error". The screen has no view and closes
 * as soon as the result is handled.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, MyApplication.getInstance().getProperty("appid"));
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 is paid, -2 cancelled by the user, anything else failed.
            if (resp.errCode == 0) {
                Toasty.info(MyApplication.getInstance(), "支付成功").show();
                EventBus.getDefault().post(new MessageEvent("chortcutCallback", "success"));
                // The screen stays until the balance has come back.
                updateBean();
                return;
            } else {
                Toasty.info(MyApplication.getInstance(), resp.errCode == -2 ? "取消支付" : "支付失败").show();
                EventBus.getDefault().post(new MessageEvent("chortcutCallback", "error"));
            }
        }
        finish();
    }

    /**
     * update_bean "1" asks rechargeIndex for the balance after the payment.
     */
    private void updateBean() {
        Map<String, Object> map = new HashMap<>();
        map.put("update_bean", "1");
        AppApiService.getInstance().rechargeIndex(map, new NetObserver<BaseResponse<MyBeanResponse>>(this, false) {
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<MyBeanResponse> response) {
                EventBus.getDefault().post(new PayResultEvent(response.getData().getBean()));
                finish();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                finish();
            }
        });
    }
}
