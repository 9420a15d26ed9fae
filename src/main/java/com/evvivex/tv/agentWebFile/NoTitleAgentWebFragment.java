/*
 * Hosts a full-screen AgentWeb page inside a support Fragment and loads the address passed in its
 * arguments. onViewCreated builds the AgentWeb with the fragment's own WebViewClient,
 * WebChromeClient and permission interceptor. It then sets up the immersive bar and extends the
 * user agent. getUrl reads the arguments on every call and also resets mtitle, which the click
 * listener later uses as a flag for where to go once in-page back history runs out. The
 * WebChromeClient calls the loadComplete hook at full progress. The lifecycle overrides forward
 * resume, pause and destroy to AgentWeb, so they rely on onViewCreated having built mAgentWeb.
 */
package com.evvivex.tv.agentWebFile;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.PermissionInterceptor;
import com.evvivex.tv.R;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.utils.TLog;

import java.util.HashMap;

public class NoTitleAgentWebFragment extends Fragment {
    public static final String TAG = NoTitleAgentWebFragment.class.getSimpleName();

    public final static String TITLE = "title";
    public final static String URL_KEY = "url_key";

    protected AgentWeb mAgentWeb;
    protected ImmersionBar mImmersionBar;
    protected int mStatusHeight;
    private PopupMenu mPopupMenu;
    private String mtitle = "";
    private Gson mGson = new Gson();

    /**
     * Factory method; a null bundle leaves the fragment without arguments, and getUrl then yields
     * an empty address and the default title.
     */
    public static NoTitleAgentWebFragment getInstance(Bundle bundle) {
        NoTitleAgentWebFragment mSelfFragment = new NoTitleAgentWebFragment();
        if (null != bundle)
            mSelfFragment.setArguments(bundle);
        return mSelfFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is cast to LinearLayout in onViewCreated, so this layout's root must
        // be a LinearLayout or that cast throws.
        return inflater.inflate(R.layout.fragment_no_title_agentweb, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The WebView is placed in the root view at index -1 with match-parent size, and getUrl()
        // is loaded at once; the client and interceptor fields are set by field initializers at
        // construction, so they are non-null here.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent((LinearLayout) view, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, 3)
                .setAgentWebWebSettings(getSettings())//传入IAgentWebSettings
                .setWebViewClient(mWebViewClient)//WebViewClient
                .setWebChromeClient(mWebChromeClient)//WebChromeClient
                .setPermissionInterceptor(mPermissionInterceptor)//权限拦截
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//严格模式
                .setAgentWebUIController(new UIController(getActivity()))//自定义UI
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//不允许打开其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(getUrl());
        // Turns on AgentWeb debug output only for debuggable builds.
        if (AppUtils.isAppDebug())
            AgentWebConfig.debug();

        // Runs after the load has started; it also captures mStatusHeight, which subclasses report
        // to pages.
        initView(view);

        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);//溢出不发光

        //添加web标识
        mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString(mAgentWeb.getAgentWebSettings().getWebSettings().getUserAgentString() + "ckBrowser_android" + AppUtils.getAppVersionName());

    }

    /**
     * @return IAgentWebSettings
     */
    public IAgentWebSettings getSettings() {
        // This settings subclass only keeps the AgentWeb passed to bindAgentWebSupport; every
        // other setting comes from AbsAgentWebSettings.
        return new AbsAgentWebSettings() {
            private AgentWeb mAgentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }
        };

    }

    /**
     * Re-reads the arguments on every call, at load time and again at each onPageStarted; besides
     * returning the address, it resets mtitle as a side effect.
     */
    public String getUrl() {
        Bundle args = getArguments();
        String httpUrl = args == null ? null : args.getString(URL_KEY);
        // A null or empty address becomes "", so callers never receive null; for example, a
        // missing URL_KEY gives "".
        if (TextUtils.isEmpty(httpUrl))
            httpUrl = "";

        // A missing or empty TITLE falls back to the default title string; a title of
        // "toMainActivity" is kept as is and acts as a routing flag in the click listener.
        mtitle = args == null ? null : args.getString(TITLE);
        if (TextUtils.isEmpty(mtitle)) mtitle = "网页";

        return httpUrl;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to super; the subclass replaces this to receive picker results.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets a black navigation bar, light status-bar text, full screen and keyboard adjustment; the
     * instance is kept in a field so onDestroy can release it.
     */
    protected void initView(View view) {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.navigationBarColor(R.color.black)
                .statusBarDarkFont(false, 0.3f)
                .fullScreen(true)      //有导航栏的情况下,activity全屏显示,也就是activity最下面被导航栏覆盖,不写默认非全屏
                .keyboardEnable(true)
                .init();
        // Status bar height in pixels, kept for subclasses.
        mStatusHeight = ImmersionBar.getStatusBarHeight(getActivity());

    }

    //点击事件
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // iv_more has no action; iv_title_right first tries in-page back navigation.
            switch (v.getId()) {
                case R.id.iv_more:
                    break;
                case R.id.iv_title_right:
                    // back() returns false when AgentWeb has nothing to go back to; only then is
                    // the host activity closed.
                    if (!mAgentWeb.back()) {
                        // The title argument acts as a flag here: MainActivity is started before
                        // finishing, so the user lands there instead of on the previous screen.
                        if (TextUtils.equals(mtitle, "toMainActivity")) {
                            Intent intent2 = new Intent(getActivity(), MainActivity.class);
                            startActivity(intent2);
                            getActivity().finish();
                        } else {
                            getActivity().finish();
                        }


                    }
                    break;
            }
        }
    };


    protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {

        /**
         *
         * @param url
         * @param permissions
         * @param action  请求结果回调该action. com.just.agentweb.PermissionInterceptor#PERMISSION_CALLBACK  . 如果被拦截返回true.
         * @return 返回, 如果被拦截返回true.
         */
        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            // Logs the request and returns false, so AgentWeb does not treat it as intercepted and
            // continues its own permission handling.
            TLog.log(TAG, "mUrl:" + url + "  permission:" + mGson.toJson(permissions) + " action:" + action);
            return false;
        }
    };


    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            TLog.log(TAG, "onProgressChanged:" + newProgress + "  view:" + view);
            // Only a progress of exactly 100 triggers the loadComplete hook.
            if (newProgress == 100) {
                loadComplete();
            }
        }
    };

    protected WebViewClient mWebViewClient = new WebViewClient() {

        // Maps each started URL to its start time in milliseconds so that onPageFinished can log
        // the load duration.
        private HashMap<String, Long> timer = new HashMap<>();

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Logs the hit-test result of the tap that caused the navigation, serialized with a
            // new Gson.
            TLog.log(TAG, "view:" + new Gson().toJson(view.getHitTestResult()));
            TLog.log(TAG, "mWebViewClient shouldOverrideUrlLoading:" + url);

            if (url.startsWith("intent://")) {
                if (url.contains("com.youku.phone")) {
                    return true;// 优酷 APP 唤醒
                }
            }

            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            TLog.log(TAG, "mUrl:" + url + " onPageStarted  target:" + getUrl());

            // Restarting the same URL overwrites its earlier start time.
            timer.put(url, System.currentTimeMillis());
            // Compares with the address from the arguments: the initial page passes View.GONE to
            // pageNavigator, and any other page passes View.VISIBLE.
            if (url.equals(getUrl())) {
                pageNavigator(View.GONE);
            } else {
                pageNavigator(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Only URLs with a recorded start are timed; for example, a start at 1000 and a finish
            // at 1350 logs 350.
            if (timer.get(url) != null) {
                long overTime = System.currentTimeMillis();
                Long startTime = timer.get(url);
                Log.i(TAG, "  page mUrl:" + url + "  used time:" + (overTime - startTime));
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    };


    /**
     * Receives View.GONE or View.VISIBLE from onPageStarted.
     */
    private void pageNavigator(int tag) {
    }

    private void openBrowser(String targetUrl) {

        if (TextUtils.isEmpty(targetUrl) || targetUrl.startsWith("file://")) {
            Toast.makeText(getContext(), targetUrl + " 该链接无法使用浏览器打开。", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent();
        // An ACTION_VIEW intent with the parsed URI lets the system choose an app to open the
        // address.
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(targetUrl);
        intent.setData(uri);
        startActivity(intent);
    }


    /**
     * 跳转404 页面
     */
    private void loadErrorWebSite() {
        // Does nothing until onViewCreated has built mAgentWeb.
        if (mAgentWeb != null)
            mAgentWeb.getUrlLoader().loadUrl("http://www.unkownwebsiteblog.me");
    }

    private void toCleanWebCache() {
        // Clears the cache and shows the toast only when the web view exists.
        if (mAgentWeb != null) {
            mAgentWeb.clearWebCache();
            Toast.makeText(getActivity(), "已清理缓存", Toast.LENGTH_SHORT).show();
        }
    }


    private void toCopy(Context context, String text) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the primary clip with a plain-text clip that has a null label.
        cmb.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * Hook run by mWebChromeClient at full progress; it does nothing here and is overridden in the
     * subclass.
     */
    protected void loadComplete() {

    }


    @Override
    public void onResume() {
        // The web view resumes before the fragment's own super call; this relies on mAgentWeb
        // having been built in onViewCreated.
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        // The web view is paused before the fragment's super call, mirroring onResume.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    /**
     * Returns whether AgentWeb consumed the key, for example a back key that goes back in page
     * history; fragments don't get key events directly, so the host activity has to forward them
     * here.
     */
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        return mAgentWeb.handleKeyEvent(keyCode, event);
    }


    @Override
    public void onDestroyView() {
        // Destroys the web view when the fragment's view is torn down, before super.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar created in initView, if it was created.
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }
}
