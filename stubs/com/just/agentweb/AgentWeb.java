// Stand-in for AgentWeb 4.x (com.just.agentweb), not served: puts a WebView (with a thin progress bar on top and an
// optional error view) into a parent, with the caller's settings, clients, JS objects and permission check, then
// loads the url; gives back the loader, the WebView, its life cycle, JS calls and the back key.
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import org.json.JSONObject;

public class AgentWeb {
    public enum SecurityType {
        /** Only methods marked @JavascriptInterface are callable from pages (what the WebView does itself). */
        STRICT_CHECK
    }

    private final Activity mActivity;
    private final WebView mWebView;
    private final FrameLayout mFrame;
    private final ProgressBar mIndicator;
    private final IAgentWebSettings mSettings;
    private final AgentWebUIControllerImplBase mUIController;
    private final PermissionInterceptor mPermissionInterceptor;
    private final int mErrorLayout;
    private final int mErrorClickViewId;
    private View mErrorView;

    private AgentWeb(CommonBuilder builder) {
        mActivity = builder.activity;
        if (builder.webLayout != null && builder.webLayout.getWebView() != null) {
            mWebView = builder.webLayout.getWebView();
        } else {
            mWebView = new WebView(mActivity);
            if (builder.webLayout != null) {
                builder.webLayout.getLayout().addView(mWebView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        View content = builder.webLayout != null ? builder.webLayout.getLayout() : mWebView;
        mFrame = new FrameLayout(mActivity);
        mFrame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.useIndicator) {
            mIndicator = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
            int color = builder.indicatorColor == -1 ? Color.parseColor("#1aad19") : builder.indicatorColor;
            mIndicator.setProgressDrawable(new ClipDrawable(new ColorDrawable(color), Gravity.START,
                    ClipDrawable.HORIZONTAL));
            mIndicator.setMax(100);
            int height = (int) (builder.indicatorHeightDp * mActivity.getResources().getDisplayMetrics().density);
            mFrame.addView(mIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.max(height, 1), Gravity.TOP));
        } else {
            mIndicator = null;
        }
        if (builder.index >= 0) {
            builder.parent.addView(mFrame, builder.index, builder.layoutParams);
        } else {
            builder.parent.addView(mFrame, builder.layoutParams);
        }
        mErrorLayout = builder.errorLayout;
        mErrorClickViewId = builder.errorClickViewId;
        mUIController = builder.uiController != null ? builder.uiController : new AgentWebUIControllerImplBase();
        mUIController.bindActivity(mActivity);
        mPermissionInterceptor = builder.permissionInterceptor;
        mSettings = builder.settings != null ? builder.settings : new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
            }
        };
        mSettings.toSetting(mWebView);
        if (mSettings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) mSettings).bindAgentWeb(this);
        }
        mWebView.setWebViewClient(new DefaultWebClient(this, builder.webViewClient, builder.openOtherPageWays,
                builder.interceptUnknownUrl));
        mWebView.setWebChromeClient(new ChromeClient(builder.webChromeClient));
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.getActivity());
    }

    Activity getActivity() {
        return mActivity;
    }

    /** Covers the page with the main-frame error view; a tap on it (or on its click view) reloads. */
    void showErrorView() {
        if (mErrorLayout == -1 || mErrorLayout == 0) {
            return;
        }
        if (mErrorView == null) {
            mErrorView = LayoutInflater.from(mActivity).inflate(mErrorLayout, mFrame, false);
            View clickView = mErrorClickViewId == -1 ? mErrorView : mErrorView.findViewById(mErrorClickViewId);
            (clickView != null ? clickView : mErrorView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mErrorView.setVisibility(View.GONE);
                    mWebView.reload();
                }
            });
            mFrame.addView(mErrorView);
        }
        mErrorView.setVisibility(View.VISIBLE);
    }

    /** Goes one page back in the WebView's history; false when there is none. */
    public boolean back() {
        // The library's back first leaves full-screen video before it tries the history. This stub
        // has no such step, so only page history is consulted.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public void clearWebCache() {
        mWebView.clearCache(true);
        WebStorage.getInstance().deleteAllData();
    }

    public IAgentWebSettings getAgentWebSettings() {
        return mSettings;
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            @Override
            public void loadUrl(String url) {
                mWebView.loadUrl(url);
            }

            @Override
            public void reload() {
                mWebView.reload();
            }
        };
    }

    public WebCreator getWebCreator() {
        return new WebCreator() {
            @Override
            public WebView getWebView() {
                return mWebView;
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                mWebView.onResume();
                mWebView.resumeTimers();
            }

            @Override
            public void onPause() {
                mWebView.onPause();
                mWebView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                mWebView.stopLoading();
                ViewGroup parent = (ViewGroup) mFrame.getParent();
                if (parent != null) {
                    parent.removeView(mFrame);
                }
                mWebView.removeAllViews();
                mWebView.destroy();
            }
        };
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder() {
            @Override
            public JsInterfaceHolder addJavaObject(String name, Object object) {
                mWebView.addJavascriptInterface(object, name);
                return this;
            }
        };
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return new JsAccessEntrace() {
            @Override
            public void quickCallJs(String method, String... params) {
                StringBuilder js = new StringBuilder(method).append('(');
                for (int i = 0; params != null && i < params.length; i++) {
                    if (i > 0) {
                        js.append(',');
                    }
                    js.append(JSONObject.quote(params[i]));
                }
                js.append(')');
                mWebView.evaluateJavascript(js.toString(), null);
            }
        };
    }

    public interface IUrlLoader {
        void loadUrl(String url);

        void reload();
    }

    public interface WebCreator {
        WebView getWebView();
    }

    public interface WebLifeCycle {
        void onResume();

        void onPause();

        void onDestroy();
    }

    public interface JsInterfaceHolder {
        JsInterfaceHolder addJavaObject(String name, Object object);
    }

    public interface JsAccessEntrace {
        void quickCallJs(String method, String... params);
    }

    /** Shows the load progress, asks the interceptor before geolocation, shows page alerts; the rest to delegate. */
    private class ChromeClient extends WebChromeClient {
        private final WebChromeClient mDelegate;

        ChromeClient(WebChromeClient delegate) {
            // Only onProgressChanged, onReceivedTitle and onJsAlert reach the delegate here. The
            // library forwards the other WebChromeClient callbacks too, such as file choosers,
            // confirms and console messages, which this stub drops.
            mDelegate = delegate != null ? delegate : new WebChromeClient();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mIndicator != null) {
                mIndicator.setProgress(newProgress);
                mIndicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            mDelegate.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            mDelegate.onReceivedTitle(view, title);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            boolean refused = mPermissionInterceptor != null && mPermissionInterceptor.intercept(mWebView.getUrl(),
                    new String[]{"android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION"}, "location");
            // The prompt is granted whenever the interceptor does not refuse, and nothing is
            // remembered. The library also asks for the location permission at runtime when the
            // app lacks it, which this stub never does.
            callback.invoke(origin, !refused, false);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (mDelegate.onJsAlert(view, url, message, result)) {
                return true;
            }
            mUIController.onShowMessage(message, "onJsAlert");
            result.confirm();
            return true;
        }
    }

    public static class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            return setAgentWebParent(parent, -1, lp);
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams lp) {
            CommonBuilder builder = new CommonBuilder(activity);
            builder.parent = parent;
            builder.index = index;
            builder.layoutParams = lp;
            return new IndicatorBuilder(builder);
        }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        /** color -1: the default green. */
        public CommonBuilder useDefaultIndicator(@ColorInt int color, int heightDp) {
            builder.useIndicator = true;
            builder.indicatorColor = color;
            builder.indicatorHeightDp = heightDp;
            return builder;
        }
    }

    public static class CommonBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private int index = -1;
        private ViewGroup.LayoutParams layoutParams;
        private boolean useIndicator;
        private int indicatorColor = -1;
        private int indicatorHeightDp = 2;
        private IAgentWebSettings settings;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private IWebLayout webLayout;
        private PermissionInterceptor permissionInterceptor;
        private AgentWebUIControllerImplBase uiController;
        private int errorLayout = -1;
        private int errorClickViewId = -1;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.DERECT;
        private boolean interceptUnknownUrl;

        CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder setWebLayout(IWebLayout webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        public CommonBuilder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            this.permissionInterceptor = permissionInterceptor;
            return this;
        }

        public CommonBuilder setAgentWebUIController(AgentWebUIControllerImplBase uiController) {
            this.uiController = uiController;
            return this;
        }

        /** The view shown when the main page fails; clickViewId -1: the whole view reloads on a tap. */
        public CommonBuilder setMainFrameErrorView(@LayoutRes int errorLayout, int clickViewId) {
            this.errorLayout = errorLayout;
            this.errorClickViewId = clickViewId;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            this.openOtherPageWays = openOtherPageWays;
            return this;
        }

        /** Links of schemes no app takes are dropped instead of loaded into the WebView. */
        public CommonBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            // The type is ignored and kept nowhere, so the choice has no effect in this stub.
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            // Does nothing, because the AgentWeb constructor has already applied the settings and
            // clients. In the library, setup runs here, and go runs it when ready was skipped.
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) {
                agentWeb.mWebView.loadUrl(url);
            }
            return agentWeb;
        }
    }
}
