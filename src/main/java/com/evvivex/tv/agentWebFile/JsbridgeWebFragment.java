/*
 * Shows a web page in an AgentWeb view with pull-to-refresh and exposes a JavaScript object named
 * WebViewJavascriptBridge. Its methods return user and version data, open the recharge dialog,
 * route links through JsToJumpUtil, pick and upload a file, or launch a WeChat mini program. Each
 * bridge method first checks mPageUrl, which the web view client updates as each page starts,
 * against the backend host. File upload runs in steps: the page's uploadFile call saves the upload
 * type and callback id, onActivityResult receives the picked file, a token request returns a
 * storage key and public URL, the file goes to Qiniu, and the page's uploadFileCallback gets that
 * URL.
 */
package com.evvivex.tv.agentWebFile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IWebLayout;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.entity.response.QiniuTokenInfo;
import com.evvivex.tv.entity.response.VersionBean;
import com.evvivex.tv.entity.response.WxXiaoChengxu;
import com.evvivex.tv.entity.response.bean.UploadFileBean;
import com.evvivex.tv.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.evvivex.tv.utils.GsonUtils;
import com.evvivex.tv.utils.TLog;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.view.SweetAlertDialog;
import com.evvivex.tv.widget.WebLayout;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.retrofit.RetrofitFactory;
import com.star.baselibrary.util.AppConfig;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.VideoFile;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包含jsbridge的网页页面
 */
public class JsbridgeWebFragment extends AgentWebFragment {

    private WebLayout mWebview;
    private SmartRefreshLayout refreshWebView;
    /**
     * Callback id of the most recent uploadFile request from the page; each request overwrites it,
     * so only the latest one is answered when an upload finishes.
     */
    private String callbackId;
    private CompositeDisposable mDisposables;
    /**
     * Set by each uploadFile call and sent as "type" in the token request.
     */
    private String ticket_type;//七牛上传类型
    /**
     * Progress dialog reused across uploads; dismissDialog drops it, so the next showDialog builds
     * a new one.
     */
    private SweetAlertDialog sweetAlertDialog;
    /**
     * volatile because onPageStarted writes it on the UI thread while bridge methods read it on
     * the WebView's JavaScript thread.
     */
    private volatile String mPageUrl;//当前页面地址，桥只对应用自己的页面开放

    /**
     * Created on first use and reused by later recharge calls.
     */
    private ShortcutRechargeDialogFragment rechargeDialogFragment;//快捷充值dialog



    /**
     * With these settings a file larger than the 1 MiB threshold is sent in 512 KiB pieces, so a 3
     * MiB video goes up as 6 chunks; smaller files go in one request.
     */
    Configuration config = new Configuration.Builder()
            .chunkSize(512 * 1024)  //分片上传时，每片的大小
            .putThreshhold(1024 * 1024)  // 启用分片上传阀值
            .connectTimeout(10)           // 链接超时(秒)
            .useHttps(true)               // 是否使用https上传域名
            .responseTimeout(60)          // 服务器响应超时(秒)
            .build();

    /**
     * One upload manager per fragment, shared by every upload it starts.
     */
    UploadManager uploadManager = new UploadManager(config);
    public static JsbridgeWebFragment getInstance(Bundle bundle) {
        JsbridgeWebFragment fragment = new JsbridgeWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getUrl() {
        String mUrl = super.getUrl();
        return mUrl;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Recorded before the page loads, so a bridge call arriving before the first onPageStarted
        // is checked against the starting URL.
        mPageUrl = getUrl();
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent((ViewGroup) view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, 2)
                .setAgentWebWebSettings(getSettings())
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        // Updated on every page start, including redirects and followed links, so
                        // the bridge gate tests the page now loading rather than the first one.
                        mPageUrl = url;
                    }
                })
                .setWebLayout(getWebLayout())
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(getUrl());

        // The whole user agent is replaced with this fixed string, not appended to, so pages see
        // only it.
        mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString("ckBrowser_android");
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
        // Registers the bridge under the name the pages call; the activity is handed in as the
        // context used for launching screens.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("WebViewJavascriptBridge", new AndroidInterface(mAgentWeb, getActivity()));

        initView(view);
        // getWebLayout ran while the builder above was assembled, so mWebview is already set here;
        // its layout is expected to be a SmartRefreshLayout.
        refreshWebView = (SmartRefreshLayout) mWebview.getLayout();
        refreshWebView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the current page; loadComplete later ends the refresh
                // animation.
                mAgentWeb.getUrlLoader().reload();
            }
        });

    }

    @Override
    protected void loadComplete() {
        super.loadComplete();
        refreshWebView.finishRefresh();
    }


    protected IWebLayout getWebLayout() {
        mWebview = new WebLayout(getActivity());
        return mWebview;
    }

    /**
     * A page of the app's own backend: same host and port as RetrofitFactory's base URL. Any other
     * page the web view goes to gets nothing from the bridge.
     */
    public static boolean isAppPage(String url) {
        // A null url is parsed as an empty string, which has no host, so it fails. Ports compare
        // as parsed: a URL without an explicit port gives -1, so a page written with port 443 does
        // not match a base URL that omits it.
        Uri page = Uri.parse(url == null ? "" : url);
        Uri app = Uri.parse(RetrofitFactory.getBaseUrl());
        return page.getHost() != null && page.getHost().equalsIgnoreCase(app.getHost()) && page.getPort() == app.getPort();
    }

    /**
     * Builds {vcode, version} JSON from the installed package, with the version code turned into a
     * string.
     */
    public static String getVersion1(Context context) {
        VersionBean versionBean = new VersionBean();
        versionBean.setVcode(AppUtils.getAppVersionCode() + "");
        versionBean.setVersion(AppUtils.getAppVersionName());
        return new Gson().toJson(versionBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes pending token requests so their callbacks do not run after the fragment is
        // gone.
        cancelCompositeDisposable();
    }

    /**
     * 显示充值菜单
     */

    protected void showRechargeDialog(String isCallback) {
        if (rechargeDialogFragment == null) {
            rechargeDialogFragment = new ShortcutRechargeDialogFragment();
        }

        // Shown only when the dialog is not already attached, visible or being removed, so
        // repeated recharge calls while it is open do nothing. isCallback goes in as an argument
        // string; recharge() sends "0".
        if (!rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible() && !rechargeDialogFragment.isRemoving()) {
            Bundle bundle = new Bundle();
            bundle.putString("isCallback",isCallback);
            rechargeDialogFragment.setArguments(bundle);
            rechargeDialogFragment.onAttach(getActivity());
            rechargeDialogFragment.show(getFragmentManager(), "ShortcutRechargeDialogFragment");

        }

    }




    public class AndroidInterface {

        private AgentWeb agent;
        private Context context;

        public AndroidInterface(AgentWeb agent, Context context) {
            this.agent = agent;
            this.context = context;
        }

        @JavascriptInterface
        public String getUser() {
            if (!isAppPage(mPageUrl)) {
                return null;
            }

            // Values are read from AppConfig as stored strings. JSONObject.put with a null value
            // drops the key, so an unset field is missing from the result rather than null.
            String user_id = AppConfig.getAppConfig().get(getActivity(), "user_id");
            String nickname = AppConfig.getAppConfig().get(getActivity(), "nickname");
            String avatar = AppConfig.getAppConfig().get(getActivity(), "avatar");
            String gender = AppConfig.getAppConfig().get(getActivity(), "gender");
            String phone = AppConfig.getAppConfig().get(getActivity(), "phone");
            JSONObject mUserJson = new JSONObject();
            try {
                mUserJson.put("user_id", user_id);
                mUserJson.put("nickname", nickname);
                mUserJson.put("avatar", avatar);
                mUserJson.put("gender", gender);
                mUserJson.put("phone", phone);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return mUserJson.toString();
        }

        /**
         * 获取版本号
         */
        @JavascriptInterface
        public String getVersion() {
            if (!isAppPage(mPageUrl)) {
                return null;
            }
            return getVersion1(context);
        }


        @JavascriptInterface
        public void recharge() {
            if (!isAppPage(mPageUrl)) {
                return;
            }
            // Posted to the main looper because showing a dialog fragment must happen on the UI
            // thread, and this method runs off it.
            new Handler(Looper.getMainLooper()).post(() -> showRechargeDialog("0"));
        }

        @JavascriptInterface
        public void goTo(final String param) {
            if (!isAppPage(mPageUrl)) {
                return;
            }

            try {
                JSONObject json = new JSONObject(param);
                // optString gives an empty string when "url" is absent, and JsTo returns at once
                // on empty input; malformed JSON is only logged.
                String url = json.optString("url");
                // Called with an empty title and no new-task flag, so web links open in the titled
                // web screen and ck screens get an empty isJumpMainUi.
                JsToJumpUtil.getInstance().JsTo(url, context, "", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        /**
         * 文件上传
         */
        @JavascriptInterface
        public void uploadFile(final String param) {
            if (!isAppPage(mPageUrl)) {
                return;
            }
            TLog.error("=============================>" + param);

            UploadFileBean uploadFileBean = new Gson().fromJson(param, UploadFileBean.class);

            if (uploadFileBean != null) {
                // Kept on the fragment because the pick result arrives later in onActivityResult,
                // which only has the chosen file.
                ticket_type = uploadFileBean.getTicket_type();
                callbackId = uploadFileBean.get_callbackId();
                // Request code 0x100 for images and 0x200 for videos tells onActivityResult which
                // result list to read; any other type opens nothing. Both pickers allow one file
                // and offer the camera.
                if (uploadFileBean.getType().equals("images")) {
                    Intent intent = new Intent(getActivity(), ImagePickActivity.class);
                    intent.putExtra("IsNeedCamera", true);
                    intent.putExtra("MaxNumber", 1);
                    intent.putExtra("isNeedFolderList", true);
                    startActivityForResult(intent, 0x100);
                } else if (uploadFileBean.getType().equals("videos")) {
                    Intent intent = new Intent(getActivity(), VideoPickActivity.class);
                    intent.putExtra("IsNeedCamera", true);
                    intent.putExtra("MaxNumber", 1);
                    intent.putExtra("isNeedFolderList", true);
                    startActivityForResult(intent, 0x200);
                }
            }

        }

        @JavascriptInterface
        public void openWxAPP(final String param) {
            if (!isAppPage(mPageUrl)) {
                return;
            }

            // userName, path and miniprogramType are copied from the page's JSON into the launch
            // request, which is sent through a WeChat API object created with the app id from
            // AppConfig.
            WxXiaoChengxu wxXiaoChengxu = GsonUtils.getInsatance().jsonTobean(param, WxXiaoChengxu.class);
            IWXAPI api;
            api = WXAPIFactory.createWXAPI(context, AppConfig.WXAPPID);
            //构造打开小程序的请求
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            //小程序原始ID
            req.userName = wxXiaoChengxu.getUserName();
            //拉起小程序页面的可带参路径
            req.path = wxXiaoChengxu.getPath();
            //可选打开 开发版，体验版和正式版
            req.miniprogramType = wxXiaoChengxu.getMiniProgramType();
            //发送请求
            api.sendReq(req);

        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the first picked file is uploaded; a cancelled pick or an empty list sends the page
        // no callback.
        switch (requestCode) {
            case 0x100:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                    if (list.size() > 0) {
                        uploadFile(new File(list.get(0).getPath()));
                    }
                }
                break;
            case 0x200:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<VideoFile> list = data.getParcelableArrayListExtra("ResultPickVideo");
                    if (list.size() > 0) {
                        uploadFile(new File(list.get(0).getPath()));
                    }
                }
                break;

        }

    }

    private void uploadFile(final File file) {
        // The dialog cannot be cancelled by the user; each outcome below dismisses it: token
        // error, missing token data, or upload completion.
        showDialog("文件上传中...", false);
        Map<String, Object> map = new HashMap<>();
        map.put("type", ticket_type);
        map.put("filename", file);

        AppApiService.getInstance().getQiniuToken(map, new NetObserver<BaseResponse<QiniuTokenInfo>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                // Collected so onDestroy can cancel the request.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> result) {
                if (result.getData() != null) {
                    QiniuTokenInfo qiniuTokenInfo = result.getData();
                    String token = qiniuTokenInfo.getToken();
                    String key = qiniuTokenInfo.getKey();
                    String url = qiniuTokenInfo.getUrl();
                    // The returned url is what the page receives later; the key and token are used
                    // only for the upload.
                    upLoadServer(file, key, token, url);

                } else {
                    Toasty.info(getActivity(), "图片上传失败").show();
                    dismissDialog();
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                Toasty.info(getActivity(), "图片上传失败").show();
            }
        });


    }

    private void upLoadServer(File file, String key, String token, final String url) {


        // Completion arrives through this handler; the trailing null passes no extra upload
        // options.
        uploadManager.put(file, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                dismissDialog();
                // Only status 200 counts as success. The page is called as
                // uploadFileCallback(callbackId, json), where fileUrl is the URL from the token
                // response, not anything read from Qiniu's reply.
                if (info.statusCode == 200) {
                    JSONObject mFileJson = new JSONObject();
                    try {
                        mFileJson.put("fileUrl", url);
                        TLog.error("============>" + mFileJson.toString());
                        mAgentWeb.getJsAccessEntrace().quickCallJs("uploadFileCallback", callbackId, mFileJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // On failure the page gets no callback; the user sees Qiniu's error text.
                    Toasty.info(getActivity(), info.error).show();

                }
            }
        }, null);


    }


    public SweetAlertDialog showDialog(String msg, boolean cancelable) {

        // Reuses the existing dialog, updating its text and whether it can be cancelled.
        if (sweetAlertDialog == null) {
            sweetAlertDialog = new SweetAlertDialog(getActivity());
        }
        sweetAlertDialog.setTitleText(msg);
        sweetAlertDialog.setCancelable(cancelable);
        sweetAlertDialog.show();
        return sweetAlertDialog;
    }

    public void dismissDialog() {
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            try {
                sweetAlertDialog.dismiss();
                // Dropped after dismissing, so the next upload builds a fresh dialog.
                sweetAlertDialog = null;
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }


    protected void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            // Disposing cancels every collected request. The field is then nulled because a
            // disposed CompositeDisposable disposes anything added later at once, so
            // addCompositeDisposable must create a new one.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }


}
