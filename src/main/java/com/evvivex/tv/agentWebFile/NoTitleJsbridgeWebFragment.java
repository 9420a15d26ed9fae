/*
 * Extends the base web fragment with a JavaScript bridge named "WebViewJavascriptBridge",
 * pull-to-refresh and a file upload flow. onViewCreated replaces the base setup entirely. It
 * builds its own AgentWeb whose WebViewClient only records the current page address in mPageUrl,
 * and each bridge method checks that address with JsbridgeWebFragment.isAppPage before acting. An
 * upload runs as a chain: uploadFile(String) stores ticket_type and callbackId and opens a picker,
 * onActivityResult takes the chosen file, uploadFile(File) asks the server for a token, and
 * upLoadServer sends the file with the Qiniu UploadManager and calls the page's
 * uploadFileCallback. Network subscriptions are collected in mDisposables and disposed in
 * onDestroy.
 */
package com.evvivex.tv.agentWebFile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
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
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IWebLayout;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.entity.DeviceInfo;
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
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.star.baselibrary.entity.BaseResponse;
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

public class NoTitleJsbridgeWebFragment extends NoTitleAgentWebFragment {

    /**
     * Pull-to-refresh container taken from the WebLayout; assigned at the end of onViewCreated and
     * used by loadComplete.
     */
    private SmartRefreshLayout refreshWebView;
    private WebLayout mWebview;
    /**
     * volatile because bridge methods run on a WebView background thread while onPageStarted
     * writes this field on the main thread.
     */
    private volatile String mPageUrl;//当前页面地址，桥只对应用自己的页面开放
    public static NoTitleJsbridgeWebFragment getInstance(Bundle bundle) {
        // Unlike the base factory, this always calls setArguments, even with a null bundle.
        NoTitleJsbridgeWebFragment mSelfFragment = new NoTitleJsbridgeWebFragment();
        mSelfFragment.setArguments(bundle);
        return mSelfFragment;
    }

    /**
     * Behaves exactly like the base method, including resetting mtitle.
     */
    @Override
    public String getUrl() {
        return super.getUrl();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Set before loading, so bridge calls made before the first onPageStarted still check the
        // initial address.
        mPageUrl = getUrl();
        // The base onViewCreated is not called, so the base WebViewClient, permission interceptor,
        // error view and user-agent suffix are not applied; only mWebChromeClient is shared, which
        // drives loadComplete.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent((ViewGroup) view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, 2)//加载进度
                .setAgentWebWebSettings(getSettings())
                .setWebChromeClient(mWebChromeClient)//设置WebChromeClient
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        // The only override, with no super call; it tracks every navigation so the
                        // bridge checks follow the page actually shown.
                        mPageUrl = url;
                    }
                })
                .setWebLayout(getWebLayout())
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//WebView安全检验策略。
                .createAgentWeb()
                .ready()
                .go(getUrl());


        //添加web标识
        mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString("ckBrowser_android");
        //启用js，直接传入true
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);

        //添加js交互   注入函数，并起别名
        mAgentWeb.getJsInterfaceHolder().addJavaObject("WebViewJavascriptBridge", new AndroidInterface(mAgentWeb, getActivity()));

        // Runs after the bridge is registered; it sets up the ImmersionBar and mStatusHeight,
        // which getDeviceInfo reads.
        initView(view);

        // mWebview was assigned inside getWebLayout during the builder chain, so it is non-null
        // here; the cast assumes the WebLayout's layout is a SmartRefreshLayout.
        refreshWebView = (SmartRefreshLayout) mWebview.getLayout();
        refreshWebView.setOnRefreshListener(new OnRefreshListener() {
            // Pulling down reloads the current address; loadComplete ends the refresh once
            // progress reaches 100.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新重新加载页面
                mAgentWeb.getUrlLoader().reload();
            }
        });
    }


    @Override
    protected void loadComplete() {
        super.loadComplete();
        // Stops the pull-to-refresh indicator when the page reports full progress.
        refreshWebView.finishRefresh();

    }



    protected IWebLayout getWebLayout() {
        // The assignment inside the return stores the layout that onViewCreated later reads, so
        // this must run before refreshWebView is set.
        return mWebview = new WebLayout(getActivity());
    }


    /**
     * Chunks are 512 * 1024 = 524288 bytes and chunking starts above 1024 * 1024 = 1048576 bytes;
     * so a 3 MB file goes up in 6 chunks, while a 600 KB file is sent in one put.
     */
    Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        //分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时，单位秒
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时，单位秒
                .build();
                // 重用uploadManager
    UploadManager uploadManager = new UploadManager(config);
    /**
     * Bridge callback id from the latest uploadFile call, read when the upload finishes; a second
     * request before then replaces it.
     */
    private String callbackId;
    /**
     * Upload ticket type from the same bridge call, sent with the token request.
     */
    private String ticket_type;
    /**
     * Single progress dialog shared by showDialog and dismissDialog.
     */
    private SweetAlertDialog sweetAlertDialog;

    /**
     * Js 交互接口  用于与web交互
     */
    public class AndroidInterface {
        private AgentWeb agent;
        private Context context;

        /**
         * Keeps the AgentWeb and the activity passed in as context.
         */
        public AndroidInterface(AgentWeb agent, Context context) {
            this.agent = agent;
            this.context = context;
        }

        /**
         * user_id String 用户ID
         * 昵称 String 用户昵称
         * 头像 String 用户头像地址
         * 性别 String 0未知,1女,2 男
         * 手机号码 String 用户手机号码 （没有为空字符串）
         */
        @JavascriptInterface
        public String getUser() {
            // Returns null to JavaScript unless the current page passes isAppPage; the same guard
            // opens every bridge method.
            if (!JsbridgeWebFragment.isAppPage(mPageUrl)) {
                return null;
            }
            // Each value is read from AppConfig by key, using the activity.
            String userId = AppConfig.getAppConfig().get(getActivity(), "user_id");
            String nickname = AppConfig.getAppConfig().get(getActivity(), "nickname");
            String avatar = AppConfig.getAppConfig().get(getActivity(), "avatar");
            String gender = AppConfig.getAppConfig().get(getActivity(), "gender");
            String phone = AppConfig.getAppConfig().get(getActivity(), "phone");
            // JSONObject.put with a null value removes the key, so profile fields missing from
            // AppConfig are left out of the JSON rather than sent as null.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_id", userId);
                jsonObject.put("nickname", nickname);
                jsonObject.put("avatar", avatar);
                jsonObject.put("gender", gender);
                jsonObject.put("phone", phone);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // On a JSONException, the partly filled object is still returned.
            return jsonObject.toString();
        }

        /**
         * version String 应用版本名
         * vcode String 应用版本号
         */
        @JavascriptInterface
        public String getVersion() {
            if (!JsbridgeWebFragment.isAppPage(mPageUrl)) {
                return null;
            }
            // Delegates to the static getVersion1, which does not use the context.
            return getVersion1(context);
        }

        @JavascriptInterface
        public String getDeviceInfo() {
            if (!JsbridgeWebFragment.isAppPage(mPageUrl)) {
                return null;
            }
            DeviceInfo deviceInfo = new DeviceInfo();
            // KITKAT is API 19; from 19 on, the notch flag is 1 and the height is the status bar
            // height in dp, so 72 px on a density-3 screen gives 24; below 19, both values are 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                deviceInfo.setNotch_screen(1);
                deviceInfo.setNotch_screen_height(SizeUtils.px2dp(mStatusHeight));
            } else {
                deviceInfo.setNotch_screen(0);
                deviceInfo.setNotch_screen_height(0);
            }
            // The returned text comes from DeviceInfo.toString, so its format depends on that
            // class.
            return deviceInfo.toString();
        }

        @JavascriptInterface
        public void navigateBack() {
            if (!JsbridgeWebFragment.isAppPage(mPageUrl)) {
                return;
            }
            // Logs and then finishes the host activity; this is called from the bridge thread.
            LogUtils.wTag("返回","==========================");
          getActivity().finish();
        }
        @JavascriptInterface
        public void recharge() {
            if (!JsbridgeWebFragment.isAppPage(mPageUrl)) {
                return;
            }
            // Posted to the main looper because bridge calls arrive off the UI thread and dialogs
            // must be shown on it; "0" is passed as the isCallback argument.
            new Handler(Looper.getMainLooper()).post(() -> showRechargeDialog("0"));
        }

        /**
         * 跳转接口
         *
         * @param url
         */
        @JavascriptInterface
        public void goTo(String url) {
            if (!JsbridgeWebFragment.isAppPage(mPageUrl)) {
                return;
            }
            try {
                // The argument is JSON text, not a bare URL; optString returns "" when the "url"
                // key is missing, and malformed JSON is only logged.
                JSONObject data = new JSONObject(url);
                String real_url = data.optString("url");
                JsToJumpUtil.getInstance().JsTo(real_url, context, "", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /**
         * fileInfo
         * {
         * ticket_type  上传凭证类型
         * type   图片 images  ,视频videos
         * __callbackId  上传成功后回调
         * }
         */
        @JavascriptInterface
        public void uploadFile(String fileInfo) {
            if (!JsbridgeWebFragment.isAppPage(mPageUrl)) {
                return;
            }
            TLog.error("=============================>" + fileInfo);
            // Gson maps the JSON to UploadFileBean; a null result skips the whole request.
            UploadFileBean uploadFileBean = new Gson().fromJson(fileInfo, UploadFileBean.class);
            if (uploadFileBean != null) {
                // Kept in fields because the picked file arrives later through onActivityResult.
                ticket_type = uploadFileBean.getTicket_type();
                callbackId = uploadFileBean.get_callbackId();
                // "images" opens the image picker with request 256 and "videos" opens the video
                // picker with request 512; other types open nothing, and both pickers allow one
                // file with camera and folder list enabled.
                if (uploadFileBean.getType().equals("images")) {
                    //选择图片
                    Intent intent = new Intent(getActivity(), ImagePickActivity.class);
                    intent.putExtra("IsNeedCamera", true);
                    intent.putExtra("MaxNumber", 1);
                    intent.putExtra("isNeedFolderList", true);
                    startActivityForResult(intent, 256);
                } else if (uploadFileBean.getType().equals("videos")) {
                    //选择视频  视频只能选择一个
                    Intent intent1 = new Intent(getActivity(), VideoPickActivity.class);
                    intent1.putExtra("IsNeedCamera", true);
                    intent1.putExtra("MaxNumber", 1);
                    intent1.putExtra("isNeedFolderList", true);
                    startActivityForResult(intent1, 512);
                }
            }
        }

        @JavascriptInterface
        public void openWxAPP(String chengxu) {
            if (!JsbridgeWebFragment.isAppPage(mPageUrl)) {
                return;
            }
            // Parses the mini-program user name, path and type from the JSON argument.
            WxXiaoChengxu wxXiaoChengxu = GsonUtils.getInsatance().jsonTobean(chengxu, WxXiaoChengxu.class);
            // An IWXAPI is created on each call with AppConfig.WXAPPID, and the launch request
            // built from the parsed fields is sent through it.
            IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.WXAPPID);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = wxXiaoChengxu.getUserName(); // 填小程序原始id
            req.path = wxXiaoChengxu.getPath() ;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页,对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
            req.miniprogramType =  wxXiaoChengxu.getMiniProgramType();// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }


    }

    /**
     * Builds the version JSON; the version code becomes a string, for example 12 becomes "12"; the
     * context is not used.
     */
    public static String getVersion1(Context context) {
        VersionBean versionInfo = new VersionBean();
        versionInfo.setVcode(AppUtils.getAppVersionCode() + "");
        versionInfo.setVersion(AppUtils.getAppVersionName());
        return new Gson().toJson(versionInfo);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super, which releases the ImmersionBar, and cancels any token request still
        // pending.
        cancelCompositeDisposable();
    }

    private ShortcutRechargeDialogFragment rechargeDialogFragment;

    /**
     * 充值支付
     */
    protected void showRechargeDialog(String isCallback) {
        // Reuses one dialog instance and shows it only when it is not added, visible or being
        // removed, so repeated recharge calls don't stack dialogs.
        if (rechargeDialogFragment == null) {
            rechargeDialogFragment = new ShortcutRechargeDialogFragment();
        }
        if (!rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible() &&
                !rechargeDialogFragment.isRemoving()) {
            Bundle bundle = new Bundle();
            bundle.putString("isCallback", isCallback);
            rechargeDialogFragment.setArguments(bundle);
            // onAttach is called by hand with the activity before show.
            rechargeDialogFragment.onAttach(getActivity());
            rechargeDialogFragment.show(getFragmentManager(), "ShortcutRechargeDialogFragment");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request codes match those in uploadFile(String); cancelled picks do nothing, and only
        // the first file in the returned list is uploaded.
        if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
            if (list.size() > 0) {
                ImageFile mImageFile = list.get(0);
                File file = new File(mImageFile.getPath());
                uploadFile(file);
            }

        } else if (requestCode == 512 && resultCode == Activity.RESULT_OK) {
            ArrayList<VideoFile> mVideoFiles = data.getParcelableArrayListExtra("ResultPickVideo");
            if (mVideoFiles.size() > 0) {
                VideoFile mImageFile = mVideoFiles.get(0);
                File file = new File(mImageFile.getPath());
                uploadFile(file);
            }
        }
    }

    private void uploadFile(File file) {

        // The value false goes to setCancelable, so the dialog stays until the token fails or the
        // upload completes.
        showDialog("文件上传中...", false);
        Map<String, Object> upload = new HashMap<>();
        // The token request carries the ticket type and the File object itself under "filename".
        upload.put("type", ticket_type);
        upload.put("filename", file);
        AppApiService.getInstance().getQiniuToken(upload, new NetObserver<BaseResponse<QiniuTokenInfo>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                // Stored so that onDestroy can dispose the request.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> baseResponse) {

                // Null data ends with a failure toast; otherwise the file is uploaded with the
                // returned key and token, and the returned URL is later reported to the page.
                if (baseResponse.getData() != null) {
                    QiniuTokenInfo qiniuTokenInfo = baseResponse.getData();
                    String token = qiniuTokenInfo.getToken();
                    //开始上传到七牛
                    upLoadServer(file, qiniuTokenInfo.getKey(), token, qiniuTokenInfo.getUrl());
                } else {
                    Toasty.info(getActivity(), "图片上传失败").show();
                    dismissDialog();
                }
            }

            @Override
            public void onError(int status, String message) {
                // A failed token request closes the dialog before showing the toast.
                dismissDialog();
                Toasty.info(getActivity(), "图片上传失败").show();
            }
        });
    }


    private void upLoadServer(File mImageFile, String key, String token, String url) {
        // Qiniu upload with a completion lambda and null options.
        uploadManager.put(mImageFile, key, token,
                (key2, info, res) -> {
                    // The dialog is closed before the result is checked, so it closes on both
                    // success and failure.
                    dismissDialog();
                    // Only status 200 counts as success; the page receives
                    // uploadFileCallback(callbackId, {"fileUrl": url}), where url comes from the
                    // token response, not from the upload response.
                    if (info.statusCode == 200) {
                        JSONObject postMap = new JSONObject();
                        try {
                            postMap.put("fileUrl", url);
                            TLog.error("============>" + postMap.toString());
                            mAgentWeb.getJsAccessEntrace().quickCallJs("uploadFileCallback", callbackId, postMap.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any other status shows the upload error text in a toast.
                        Toasty.info(getActivity(),  info.error).show();
                    }
                }, null);
    }


    /**
     * Creates the dialog only if none exists, updates its title on every call, and passes the flag
     * to setCancelable.
     */
    public SweetAlertDialog showDialog(String dialogMsg, boolean canceledOnTouchOutside) {
        if (sweetAlertDialog == null) {
            sweetAlertDialog = new SweetAlertDialog(getActivity());
        }
        sweetAlertDialog.setTitleText(dialogMsg);
        sweetAlertDialog.setCancelable(canceledOnTouchOutside);
        sweetAlertDialog.show();
        return sweetAlertDialog;
    }

    public void dismissDialog() {
        // Set to null after dismiss so the next showDialog builds a new dialog; exceptions from
        // dismiss are logged.
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            try {
                sweetAlertDialog.dismiss();
                sweetAlertDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private CompositeDisposable mDisposables;

    /**
     * Created lazily, including after cancelCompositeDisposable has reset it to null.
     */
    protected void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }


    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            // dispose cancels every collected subscription; the container is then cleared and set
            // to null, so later additions start a new one.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }
}
