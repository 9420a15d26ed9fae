// Stand-in for AgentWeb 4.x (com.just.agentweb), not served: applies settings to the WebView and gives them back.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings {
    IAgentWebSettings toSetting(WebView webView);

    WebSettings getWebSettings();
}
