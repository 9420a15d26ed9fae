/*
 * Has no layout of its own: the work starts in onCreate and the progress dialog is the whole
 * screen. The picked list is turned into paths and handed to the joiner, and the join begins at
 * once. Progress and the result come back through the listener and are moved onto the UI thread.
 * Success, failure and stop each end by closing this screen.
 */
package com.tencent.liteav.demo.videoediter;

import android.os.Bundle;
import android.widget.Toast;

import com.tencent.liteav.demo.common.activity.TCBaseActivity;
import com.tencent.liteav.demo.common.view.VideoWorkProgressFragment;
import com.tencent.liteav.demo.ugccommon.TCEditerUtil;
import com.tencent.liteav.demo.ugccommon.TCVideoFileInfo;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoJoiner;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins the videos chosen on the local picker ("multi_video"), in their order, into one video and
 * opens the editor on it. The progress dialog's stop button cancels the join and closes the screen.
 */
public class TCVideoJoinerActivity extends TCBaseActivity implements TXVideoJoiner.TXVideoJoinerListener {
    private TXVideoJoiner mTXVideoJoiner;
    private VideoWorkProgressFragment mWorkLoadingProgress;
    private String mVideoOutputPath;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<TCVideoFileInfo> videos = (ArrayList<TCVideoFileInfo>) getIntent().getSerializableExtra("multi_video");
        List<String> paths = new ArrayList<>();
        // A missing extra gives an empty path list, which is left to setVideoPathList to judge.
        // Any non-zero return closes the screen before a dialog is shown.
        if (videos != null) {
            for (TCVideoFileInfo video : videos) {
                paths.add(video.getFilePath());
            }
        }
        mTXVideoJoiner = new TXVideoJoiner(this);
        if (mTXVideoJoiner.setVideoPathList(paths) != 0) {
            Toast.makeText(this, "视频合成失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mTXVideoJoiner.setVideoJoinerListener(this);
        mWorkLoadingProgress = new VideoWorkProgressFragment();
        mWorkLoadingProgress.setCancelable(false);
        // Stop cancels the join and closes the screen, and no output is opened.
        mWorkLoadingProgress.setOnClickStopListener(v -> {
            mTXVideoJoiner.cancel();
            Toast.makeText(this, "取消视频合成", Toast.LENGTH_SHORT).show();
            finish();
        });
        mWorkLoadingProgress.show(getSupportFragmentManager(), "progress_dialog");
        mVideoOutputPath = TCEditerUtil.generateVideoPath();
        mTXVideoJoiner.joinVideo(TXVideoEditConstants.VIDEO_COMPRESSED_720P, mVideoOutputPath);
    }

    @Override
    public void onJoinProgress(float progress) {
        // The SDK reports off the UI thread, as it does to the editor.
        runOnUiThread(() -> mWorkLoadingProgress.setProgress((int) (progress * 100)));
    }

    @Override
    public void onJoinComplete(TXVideoEditConstants.TXJoinerResult result) {
        runOnUiThread(() -> {
            mWorkLoadingProgress.dismiss();
            // Success opens the joined file in the editor with the flag false, and the screen then
            // closes whether or not the join worked.
            if (result.retCode == TXVideoEditConstants.JOIN_RESULT_OK) {
                TCEditerUtil.startEditer(this, mVideoOutputPath, false);
            } else {
                Toast.makeText(this, result.descMsg, Toast.LENGTH_SHORT).show();
            }
            finish();
        });
    }
}
