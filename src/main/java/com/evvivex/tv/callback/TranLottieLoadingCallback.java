/*
 * Supplies LoadSir with a loading-state layout and stops taps on it from starting a reload.
 */
package com.evvivex.tv.callback;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.evvivex.tv.R;

public class TranLottieLoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_lottie_loading2;
    }

    /**
     * Returning true tells LoadSir the tap is consumed, so the registered reload listener is not
     * called.
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }

}
