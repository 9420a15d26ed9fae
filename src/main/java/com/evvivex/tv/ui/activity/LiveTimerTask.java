/*
 * On each timer tick, posts to the UI thread to show the elapsed time the activity formats from
 * cnt.
 */
package com.evvivex.tv.ui.activity;

import java.util.TimerTask;

class LiveTimerTask extends TimerTask {
    int cnt = 0;
    final ShowLiveActivityBase activity;

    LiveTimerTask(ShowLiveActivityBase showLiveActivityBase) {
        this.activity = showLiveActivityBase;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            if (activity.mTvTimer != null) {
                // cnt advances only when the timer view exists, and only on the UI thread.
                activity.mTvTimer.setText(activity.getStringTime(cnt++));
            }
        });
    }
}
