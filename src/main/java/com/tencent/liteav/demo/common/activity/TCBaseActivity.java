package com.tencent.liteav.demo.common.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

/**
 * Base of the short-video screens: they keep the screen on while they are shown.
 */
public class TCBaseActivity extends AppCompatActivity {

    /**
     * True between onResume and onPause, so late engine callbacks can tell whether the screen is
     * in front.
     */
    protected boolean mResumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mResumed = false;
    }
}
