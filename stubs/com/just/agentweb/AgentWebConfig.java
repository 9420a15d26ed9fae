// Stand-in for AgentWeb 4.x (com.just.agentweb), not served: global WebView switches.
package com.just.agentweb;

import android.webkit.WebView;

public final class AgentWebConfig {
    private AgentWebConfig() {
    }

    /** Lets the pages be inspected with the browser's remote debugging. */
    public static void debug() {
        WebView.setWebContentsDebuggingEnabled(true);
    }
}
