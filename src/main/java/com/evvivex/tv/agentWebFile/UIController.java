/*
 * Customizes the web view's UI controller. It keeps the activity it is given, logs each message
 * after the base class has handled it, and passes select-item prompts straight to the base class.
 */
package com.evvivex.tv.agentWebFile;

import android.app.Activity;
import android.os.Handler;
import android.webkit.WebView;

import com.just.agentweb.AgentWebUIControllerImplBase;
import com.evvivex.tv.utils.TLog;

public class UIController extends AgentWebUIControllerImplBase {
    private Activity mActivity;
    public UIController(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onShowMessage(String message, String from) {
        super.onShowMessage(message, from);

        // The log runs after the base handling, so the message is handled first and logged second.
        TLog.log(TAG,"message:"+message);
    }

    @Override
    public void onSelectItemsPrompt(WebView webeview, String url, String[] frormas, Handler.Callback for1) {
        super.onSelectItemsPrompt(webeview, url, frormas, for1);
    }
}
