/*
 * onCreate decodes the pictures, sets up one TXVideoEditer and starts generating into a new output
 * path. The SDK then answers through the two generate callbacks, which move onto the UI thread to
 * update the progress dialog. At the end they release the editer and close the screen. The editer,
 * the dialog and the output path are set in onCreate and read by those callbacks and by the stop
 * button.
 */
package com.tencent.liteav.demo.videoediter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.liteav.demo.common.activity.TCBaseActivity;
import com.tencent.liteav.demo.common.view.VideoWorkProgressFragment;
import com.tencent.liteav.demo.ugccommon.TCEditerUtil;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes a photo movie of the pictures chosen on the local picker ("pic_list"), sliding from one
 * to the next, and opens the editor on it. The progress dialog's stop button cancels it and
 * closes the screen.
 */
public class TCPictureJoinActivity extends TCBaseActivity implements TXVideoEditer.TXVideoGenerateListener {
    private TXVideoEditer mTXVideoEditer;
    private VideoWorkProgressFragment mWorkLoadingProgress;
    private String mVideoOutputPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Bitmap> bitmaps = new ArrayList<>();
        ArrayList<String> pictures = getIntent().getStringArrayListExtra("pic_list");
        if (pictures != null) {
            for (String path : pictures) {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                // Paths that fail to decode are skipped, so the list may be shorter than the
                // picker's, or empty.
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                }
            }
        }
        mTXVideoEditer = new TXVideoEditer(getApplicationContext());
        // A non-zero return closes the screen before the dialog is shown or any generation starts.
        if (mTXVideoEditer.setPictureList(bitmaps, 20) != 0) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mTXVideoEditer.setPictureTransition(TXVideoEditConstants.TX_TRANSITION_TYPE_LEFT_RIGHT_SLIPPING);
        mTXVideoEditer.setVideoGenerateListener(this);
        mWorkLoadingProgress = new VideoWorkProgressFragment();
        // The dialog cannot be dismissed by back or by outside taps, which leaves the stop button
        // as the way out.
        mWorkLoadingProgress.setCancelable(false);
        mWorkLoadingProgress.setOnClickStopListener(v -> {
            mTXVideoEditer.cancel();
            mTXVideoEditer.release();
            Toast.makeText(this, "取消视频生成", Toast.LENGTH_SHORT).show();
            finish();
        });
        mWorkLoadingProgress.show(getSupportFragmentManager(), "progress_dialog");
        mVideoOutputPath = TCEditerUtil.generateVideoPath();
        mTXVideoEditer.generateVideo(TXVideoEditConstants.VIDEO_COMPRESSED_720P, mVideoOutputPath);
    }

    /**
     * The fraction becomes a whole percent, cast down, so 0.426 shows as 42.
     */
    @Override
    public void onGenerateProgress(float progress) {
        // The SDK reports off the UI thread, as it does to the editor.
        runOnUiThread(() -> mWorkLoadingProgress.setProgress((int) (progress * 100)));
    }

    @Override
    public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
        runOnUiThread(() -> {
            mWorkLoadingProgress.dismiss();
            mTXVideoEditer.release();
            // Only success opens the editor, without the cut extra, and either way the screen then
            // finishes.
            if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                TCEditerUtil.startEditer(this, mVideoOutputPath, false);
            } else {
                Toast.makeText(this, result.descMsg, Toast.LENGTH_SHORT).show();
            }
            finish();
        });
    }
}
