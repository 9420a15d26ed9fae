package com.evvivex.tv.widget;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evvivex.tv.R;
import com.just.agentweb.IWebLayout;

/**
 * Web layout handed to AgentWeb: a pull-to-refresh layout (getLayout) holding the WebView
 * (getWebView), so a web page can be reloaded by pulling it down.
 */
public class WebLayout implements IWebLayout<WebView, ViewGroup> {

    private final ViewGroup mLayout;
    private final WebView mWebView;

    public WebLayout(Activity activity) {
        mLayout = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.widget_web_layout, null);
        mWebView = mLayout.findViewById(R.id.widget_web_view);
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return mLayout;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }
}
