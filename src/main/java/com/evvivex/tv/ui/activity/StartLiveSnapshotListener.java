/*
 * Handles a pusher snapshot the same way as the lyric variant but holds the activity directly: the
 * bitmap, or null, goes to showSoundEffectDialog, and its height, or 0, is logged.
 */
package com.evvivex.tv.ui.activity;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.rtmp.TXLivePusher;

class StartLiveSnapshotListener implements TXLivePusher.ITXSnapshotListener {
    private final StartLiveActivity activity;

    StartLiveSnapshotListener(StartLiveActivity activity) {
        this.activity = activity;
    }

    public void onSnapshot(Bitmap bitmap) {
        if (bitmap != null) {
            LogUtils.wTag("截图", "" + bitmap.getHeight());
            activity.showSoundEffectDialog(bitmap);
        } else {
            activity.showSoundEffectDialog(null);
            LogUtils.wTag("截图", "0");
        }
    }

}
