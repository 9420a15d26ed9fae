/*
 * Shows a bottom-anchored, transparent dialog containing a WebView that loads the URL passed as
 * "niudanjiurl". The view is sized to the screen width, with its height taken from a
 * width-to-height ratio argument. initView enables JavaScript and exposes AndroidtoJs as
 * "WebViewJavascriptBridge", so the page can call recharge; that opens the shortcut recharge
 * dialog and closes this one. onDestroy stops the WebView, detaches it and destroys it before
 * unbinding the views.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.utils.DimensUtil;

public class LiveNiuDanJiDialogFragment extends BaseDialogFragment {

    @BindView(R.id.wvview)
    WebView mWebView;
    @BindView(R.id.container_framelayout01)
    LinearLayout mContainser;

    Unbinder unbinder;

    /**
     * Remains null when no arguments were supplied.
     */
    private String mUrl;
    /**
     * A numeric string read as the width-to-height ratio of the WebView.
     */
    private String viewHeight;
    ValueAnimator objectAnimator;

    public class AndroidtoJs {

        /**
         * Created on the first call and reused by later calls.
         */
        private ShortcutRechargeDialogFragment fragment;

        //充值
        @JavascriptInterface
        public void recharge(){
            if (null == fragment)
                fragment = new ShortcutRechargeDialogFragment();
            // Showing only when the dialog is not added, visible or removing keeps repeated page
            // calls from stacking copies.
            if (!fragment.isAdded() && !fragment.isVisible() && !fragment.isRemoving()) {
                Bundle args = new Bundle();
                // The recharge dialog is told "isCallback" is "0".
                args.putString("isCallback","0");
                fragment.setArguments(args);
                fragment.onAttach(getActivity());
                fragment.show(getActivity().getSupportFragmentManager(),"ShortcutRechargeDialogFragment");
                dismiss();
            }
        }

    }



    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        if (getArguments()!=null){
            mUrl = getArguments().getString("niudanjiurl");
            viewHeight = getArguments().getString("view_height");
        }
        if (TextUtils.isEmpty(viewHeight)) {
            // A missing or empty ratio falls back to 0.8.
            viewHeight = "0.8";
        }
        // A non-numeric ratio string makes Float.valueOf throw NumberFormatException.
        float v = Float.valueOf(viewHeight);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_liveniudanji, null);
        unbinder = ButterKnife.bind(this, inflate);
        Dialog dialog = new Dialog(getActivity(),R.style.BottomViewTheme_Transparent);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        // A zero colour gives the window a fully transparent background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;

        window.setAttributes(lp);

        int width = DimensUtil.getInsatance().getwidthPixels(getActivity());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mWebView.getLayoutParams();
        // Height is width divided by the ratio; for example, width 1080 with ratio 0.8 gives 1350
        // pixels.
        layoutParams.height = (int) (width / v);
        layoutParams.width = width;
        mWebView.setLayoutParams(layoutParams);
        objectAnimator = ObjectAnimator.ofFloat(0,1000);
        initView();
        return dialog;
    }

    private void initView() {
        WebSettings settings = mWebView.getSettings();
        // Each load fetches the page fresh instead of reading the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        // Replaces the default user-agent string with a fixed value the page can check.
        settings.setUserAgentString("ckBrowser_android");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The bridge is registered before loadUrl so it is present when the page's scripts first
        // run.
        mWebView.addJavascriptInterface(new AndroidtoJs(), "WebViewJavascriptBridge");
        mWebView.loadUrl(mUrl);
        mWebView.setWebChromeClient(new WebChromeClient());

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeJavascriptInterface("WebViewJavascriptBridge");
            // The WebView is removed from its parent before destroy(), because a WebView must be
            // detached before it is destroyed.
            if (mWebView.getParent() instanceof ViewGroup)
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
        }
        if (unbinder != null)
            unbinder.unbind();
    }

}
