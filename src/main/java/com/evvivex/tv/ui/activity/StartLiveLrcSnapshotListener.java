package com.evvivex.tv.ui.activity;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.rtmp.TXLivePusher;

class StartLiveLrcSnapshotListener implements TXLivePusher.ITXSnapshotListener {
    final StartLiveLrcControllerListener this$1;

    StartLiveLrcSnapshotListener(StartLiveLrcControllerListener listener) {
        this.this$1 = listener;
    }

    /**
     * A null bitmap still opens the sound-effect dialog, so a failed snapshot never blocks it. The
     * log then shows height 0.
     */
    public void onSnapshot(Bitmap bitmap) {
        if (bitmap != null) {
            LogUtils.wTag("截图", "" + bitmap.getHeight());
            this.this$1.this$0.showSoundEffectDialog(bitmap);
        } else {
            this.this$1.this$0.showSoundEffectDialog(null);
            LogUtils.wTag("截图", "0");
        }
    }

}
