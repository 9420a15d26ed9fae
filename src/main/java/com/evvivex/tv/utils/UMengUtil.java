/*
 * Wraps the Umeng social SDK to share a web page and to log in or bind an account through QQ or
 * WeChat, then reports each outcome to the app's backend and broadcasts it over EventBus. The two
 * public entry points keep their context in static fields. sharePlatform stores the activity,
 * share key and channel, which the shared static listener reads when it reports the share result.
 * loginPlatForm stores the activity, SDK handle, progress dialog and a flag, then asks the SDK to
 * delete the stored authorization and to fetch the platform profile. CustomeUMAuthListener turns
 * that profile into request parameters and calls either the login endpoint or the bind endpoint.
 * Because the fields are static, a later call replaces the context that callbacks still pending
 * from an earlier call will use.
 */
package com.evvivex.tv.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.LoginNetObserver;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.BindThirdResponse;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.entity.response.bean.NextRenickTimeBean;
import com.evvivex.tv.event.UmengLoginEvent;
import com.evvivex.tv.event.UpdateShareNumsEvent;
import com.evvivex.tv.view.SweetAlertDialog;
import com.star.baselibrary.entity.BaseResponse;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UMengUtil {

    /**
     * Used by every callback for toasts and as the context of the network observers; each entry
     * point overwrites it.
     */
    private static Activity activity;
    private static SweetAlertDialog mProgressDialog;
    private static UMShareAPI umShareAPI;
    /**
     * Checked in the auth callback: only the exact value "loginByThrid" selects login, and any
     * other value, null included, selects binding.
     */
    private static String mflag;
    private static String mShareKey;//分享口令
    private static String mChannel;//口令来源
    private int code = 1;
    private CompositeDisposable mDisposables;
    /**
     * One listener instance serves every share. Success reports status "1" and an error reports
     * "2". A cancel only shows a toast and reports nothing, and onStart does nothing.
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toasty.info(activity,"分享成功").show();
            shareCallBack("1");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toasty.info(activity,"分享失败，错误码：" + throwable.toString()).show();
            shareCallBack("2");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toasty.info(activity,"您取消了分享").show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
    };

    /**
     * The key and channel must be stored before share() is called, because the static listener
     * reads them from these fields when the result arrives.
     */
    public static void sharePlatform(Activity activity, SHARE_MEDIA shareMedia, UMWeb umWeb,String shareKey,String channel) {
        UMengUtil.activity = activity;
        UMengUtil.mShareKey = shareKey;
        UMengUtil.mChannel = channel;
        new ShareAction(activity).setPlatform(shareMedia).withMedia(umWeb).setCallback(umShareListener).share();
    }

    //分享回调
    private static void shareCallBack(String status){
        // Builds the report from the stored key and channel plus the status; for example, a
        // successful share with key "k" and channel "c" sends share_key=k, status=1,
        // share_channel=c.
        Map<String, Object> params = new HashMap<>();
        params.put("share_key", mShareKey);
        params.put("status",status);
        params.put("share_channel",mChannel);
        AppApiService.getInstance().shareResult(params, new NetObserver<BaseResponse<NextRenickTimeBean>>(activity,false) {
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<NextRenickTimeBean> response) {
                // Only a non-empty share_sum is broadcast, so subscribers receive no update when
                // the server returns no count.
                String share_sum = response.getData().getShare_sum();
                if(!TextUtils.isEmpty(share_sum)){
                    //更新分享数
                    EventBus.getDefault().post(new UpdateShareNumsEvent(share_sum));
                }
            }

            // A failed report is dropped without notice; the user has already seen the share
            // toast.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * The flag decides what a successful authorization leads to: login or binding. Both SDK
     * requests are issued back to back: the delete request first, then the profile request.
     */
    public static void loginPlatForm(Activity activity, SHARE_MEDIA share_media, UMShareAPI shareAPI, String flag, SweetAlertDialog progressDialog) {
        UMengUtil.activity = activity;
        umShareAPI = shareAPI;
        mProgressDialog = progressDialog;
        mflag = flag;
        deleteOauth(share_media);
        authorization(share_media);
    }

    private static void deleteOauth(SHARE_MEDIA share_media) {
        // The "delete" listener does nothing in onComplete or onError beyond logging, because both
        // check for "auth". Its onCancel still dismisses the dialog and shows a toast.
        umShareAPI.deleteOauth(activity, share_media, new CustomeUMAuthListener("delete"));
    }

    private static void authorization(SHARE_MEDIA share_media) {
        umShareAPI.getPlatformInfo(activity, share_media, new CustomeUMAuthListener("auth"));
    }

    /**
     * The flag records which SDK request this listener belongs to; only an "auth" completion goes
     * on to call the login or bind endpoint.
     */
    public static class CustomeUMAuthListener implements UMAuthListener {
        private String flag;

        public CustomeUMAuthListener(String flag) {
            this.flag = flag;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
            // 授权数据含有令牌，不写入日志
            Log.d("ckl", "flag=" + flag);
            // 根据不同的平台设置不同的type
            if (TextUtils.equals(flag, "auth")) {
                // Only action code 2 proceeds; for any other action the completion has no effect.
                if (action == 2) {
                    Map<String, Object> params = new HashMap<>();
                    String gender = map.get("gender");
                    // Turns the labels 男 and 女 into "1" and "2"; any other value, including null,
                    // is sent unchanged.
                    if ("男".equals(gender)) {
                        gender = "1";
                    } else if ("女".equals(gender)) {
                        gender = "2";
                    }
                    // Only QQ and WEIXIN set a type; any other platform sends the request with no
                    // type entry.
                    switch (share_media) {
                        case QQ:
                            params.put("type", "qq");
                            break;
                        case WEIXIN:
                            params.put("type", "weixin");
                            break;
                    }
                    params.put("openid", map.get("openid"));
                    params.put("nickname", map.get("screen_name"));
                    params.put("avatar", map.get("iconurl"));
                    params.put("gender", gender);
                    // Picks the key name, not the value: unionid when that entry is non-empty,
                    // otherwise openid. For example, {openid:"a", unionid:""} sends uuid "a".
                    String uuid = TextUtils.isEmpty(map.get("unionid")) ? "openid" : "unionid";
                    params.put("uuid", map.get(uuid));

                    /*授权成功处理登陆接口*/
                    if (TextUtils.equals(mflag, "loginByThrid")) {
                        OtherLogin(params);

                    } else {
                        bindThird(params);
                    }
                }
            }
        }
        /**
         * 第三方平台登录
         *
         */
        private void OtherLogin(Map<String, Object> params) {
            // On success with a user, a UmengLoginEvent carries that user to subscribers. If the
            // data is null, nothing is posted and this code leaves the progress dialog open; only
            // the error path dismisses it here.
            AppApiService.getInstance().otherLogin(params, new LoginNetObserver<BaseResponse<User>>(activity,false) {

                @Override
                public void disposable(Disposable d) {

                }

                @Override
                public void onSuccess(BaseResponse<User> response) {
                    User user = response.getData();
                    if(user != null){
                        EventBus.getDefault().post(new UmengLoginEvent(user));
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toasty.info(activity,"登录失败").show();
                }
            });
        }
        /*
         * 用户绑定第三方平台
         */
        private void bindThird(Map<String, Object> params) {
            // For each non-empty binding field in the response, the value is saved as an
            // application property. The server's message is shown, and an event with a null user
            // then signals that binding finished. If the data is null, none of this happens.
            AppApiService.getInstance().bindThird(params, new NetObserver<BaseResponse<BindThirdResponse>>(activity,false) {
                @Override
                public void disposable(Disposable d) {

                }

                @Override
                public void onSuccess(BaseResponse<BindThirdResponse> response) {
                    BindThirdResponse result = response.getData();
                    if(result != null){
                        if (!TextUtils.isEmpty(result.getBind_qq())) {
                            MyApplication.getInstance().setProperty("bind_qq", result.getBind_qq());
                        }
                        if (!TextUtils.isEmpty(result.getBind_weixin())) {
                            MyApplication.getInstance().setProperty("bind_weixin", result.getBind_weixin());
                        }
                        Toasty.info(activity,response.getMsg()).show();
                        EventBus.getDefault().post(new UmengLoginEvent(null));
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toasty.info(activity,"绑定失败").show();
                }
            });
        }
        @Override
        public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
            // Logs; an "auth" error also closes the progress dialog and tells the user.
            Log.d("ckl", "share_media=" + share_media + "throwable=" + throwable.toString());
            if (TextUtils.equals(flag, "auth")) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Toasty.info(activity,"授权失败").show();
            }
        }

        /**
         * A cancel from either request, delete or auth, dismisses the dialog. A toast appears only
         * for QQ or WEIXIN.
         */
        @Override
        public void onCancel(SHARE_MEDIA share_media, int action) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            switch (share_media){
                case QQ:
                    Toasty.info(activity,"你取消了QQ登录").show();
                    break;
                case WEIXIN:
                    Toasty.info(activity,"你取消了微信登录").show();
                    break;
            }
        }
    }

    /**
     * The container is created on the first add, so no disposable is lost when none was tracked
     * before.
     */
    protected void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null)
            mDisposables = new CompositeDisposable();
        mDisposables.add(disposable);
    }

    /**
     * Disposes every tracked subscription and drops the container, so the next add starts a new
     * one.
     */
    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables=null;
        }
    }
}
