// Stand-in for AgentWeb 4.x (com.just.agentweb), not served: a caller-made layout holding the WebView to use.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout<T extends WebView, V extends ViewGroup> {
    /** The view put into the AgentWeb parent. */
    V getLayout();

    /** The WebView inside it (null: AgentWeb makes one and adds it to the layout). */
    T getWebView();
}
