/*
 * Receives the pusher snapshot taken for the lyric controller's sound-effect click and opens the
 * activity's sound-effect dialog, passing null when no bitmap came back. The bitmap height, or 0,
 * is logged.
 */
package com.evvivex.tv.ui.activity;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.rtmp.TXLivePusher;

class StartLiveLrcSnapshotListener implements TXLivePusher.ITXSnapshotListener {
    private final StartLiveLrcControllerListener listener;

    StartLiveLrcSnapshotListener(StartLiveLrcControllerListener listener) {
        this.listener = listener;
    }

    public void onSnapshot(Bitmap bitmap) {
        if (bitmap != null) {
            LogUtils.wTag("截图", "" + bitmap.getHeight());
            listener.activity.showSoundEffectDialog(bitmap);
        } else {
            listener.activity.showSoundEffectDialog(null);
            LogUtils.wTag("截图", "0");
        }
    }

}
