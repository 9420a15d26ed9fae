// Stand-in for AgentWeb 4.x (com.just.agentweb), not served: the WebViewClient AgentWeb installs. It hands every
// event to the caller's client, keeps links of other apps' schemes out of the WebView (opening them in the app
// that takes them unless that is disallowed) and shows the error view when the main page fails.
package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;

public class DefaultWebClient extends WebViewClient {
    public enum OpenOtherPageWays {
        /** Open links of other apps in those apps. */
        DERECT,
        /** Never leave the page for another app. */
        DISALLOW
    }

    private final AgentWeb mAgentWeb;
    private final WebViewClient mDelegate;
    private final OpenOtherPageWays mWays;
    private final boolean mInterceptUnknownUrl;

    DefaultWebClient(AgentWeb agentWeb, WebViewClient delegate, OpenOtherPageWays ways, boolean interceptUnknownUrl) {
        mAgentWeb = agentWeb;
        mDelegate = delegate != null ? delegate : new WebViewClient();
        mWays = ways;
        mInterceptUnknownUrl = interceptUnknownUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (mDelegate.shouldOverrideUrlLoading(view, request)) {
            return true;
        }
        return handleOtherScheme(request.getUrl().toString());
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (mDelegate.shouldOverrideUrlLoading(view, url)) {
            return true;
        }
        return handleOtherScheme(url);
    }

    /** Web schemes stay in the WebView; any other scheme is opened in its app, or dropped. */
    private boolean handleOtherScheme(String url) {
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || scheme.equals("http") || scheme.equals("https") || scheme.equals("file")
                || scheme.equals("about") || scheme.equals("data") || scheme.equals("javascript")) {
            return false;
        }
        if (mWays == OpenOtherPageWays.DISALLOW) {
            return true;
        }
        Activity activity = mAgentWeb.getActivity();
        try {
            Intent intent = url.startsWith("intent://") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            activity.startActivity(intent);
            return true;
        } catch (URISyntaxException | ActivityNotFoundException e) {
            return mInterceptUnknownUrl;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mDelegate.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        mDelegate.onPageFinished(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return mDelegate.shouldInterceptRequest(view, request);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        mDelegate.onReceivedError(view, request, error);
        if (request.isForMainFrame()) {
            mAgentWeb.showErrorView();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        mDelegate.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        mDelegate.onReceivedHttpError(view, request, errorResponse);
    }
}
