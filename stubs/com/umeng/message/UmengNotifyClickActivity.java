/*
 * Stand-in for Umeng push's UmengNotifyClickActivity (com.umeng.umsdk:push; the served AAR needs ARM native
 * libraries and Umeng's servers, and fails bytecode verification on the JVM). Opened from a push, the
 * activity hands its Intent to onMessage once it has been created, as the served one does after parsing
 * the push.
 */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deliver(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        deliver(intent);
    }

    private void deliver(Intent intent) {
        if (intent != null && intent.hasExtra("body")) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!isFinishing()) {
                    onMessage(intent);
                }
            });
        }
    }

    /** A push message that opened this activity. */
    public void onMessage(Intent intent) {
    }
}
