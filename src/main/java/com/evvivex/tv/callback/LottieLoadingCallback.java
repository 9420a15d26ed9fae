package com.evvivex.tv.callback;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.evvivex.tv.R;

/**
 * LoadSir loading state: the loading page over the content while data loads.
 */
public class LottieLoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_lottie_loading;
    }

    /**
     * Taps on the loading page are consumed, so they start no reload while one is running.
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
