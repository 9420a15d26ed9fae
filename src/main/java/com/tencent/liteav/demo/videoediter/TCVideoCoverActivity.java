/*
 * onCreate reads the path, sizes the slider from the shared edit session's video info, wires the
 * buttons and loads the first frame. Each slider release calls loadFrame, which records the wanted
 * time in mSelectedTime and reads the frame on a background task. Only the read for the latest
 * time updates the preview and mCoverBitmap. saveCover writes that bitmap to a file and returns
 * its path to the caller.
 */
package com.tencent.liteav.demo.videoediter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.tencent.liteav.demo.common.activity.TCBaseActivity;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoInfoReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picks a frame of the video as its cover. The slider runs over the video's length; the chosen
 * frame is saved as a JPEG and its path returned under "coverPath" with result code 20418.
 */
public class TCVideoCoverActivity extends TCBaseActivity {
    public static final int RESULT_COVER = 20418;
    private ImageView mIvCover;
    private String mVideoPath;
    private Bitmap mCoverBitmap;
    private long mSelectedTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_cover);
        mVideoPath = getIntent().getStringExtra("path");
        if (TextUtils.isEmpty(mVideoPath)) {
            Toast.makeText(this, "视频路径为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mIvCover = findViewById(R.id.iv_cover_preview);
        SeekBar seekBar = findViewById(R.id.sb_cover_time);
        TXVideoEditConstants.TXVideoInfo info = TCVideoEditerWrapper.getInstance().getTXVideoInfo();
        // There is one slider step per millisecond of the video. With no video info the max is 0,
        // and only time 0 can be chosen.
        seekBar.setMax(info == null ? 0 : (int) info.duration);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Frames are read only when the finger lifts, not on each step of a drag.
                loadFrame(seekBar.getProgress());
            }
        });
        findViewById(R.id.tv_cover_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_cover_done).setOnClickListener(v -> saveCover());
        // The first frame is loaded at once, so Done works without touching the slider.
        loadFrame(0);
    }

    /**
     * Reads the frame at this time (ms) off the UI thread and shows it.
     */
    private void loadFrame(final long time) {
        // This is set before the task runs, so its result can tell whether a newer request has
        // replaced it.
        mSelectedTime = time;
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                return TXVideoInfoReader.getInstance().getSampleImage(time, mVideoPath);
            }

            // A null frame leaves the earlier preview and cover in place, and isFinishing drops
            // results that arrive after the screen closes.
            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A slower read for an earlier position is dropped.
                if (isFinishing() || time != mSelectedTime || bitmap == null) {
                    return;
                }
                mCoverBitmap = bitmap;
                mIvCover.setImageBitmap(bitmap);
            }
        }.execute();
    }

    private void saveCover() {
        if (mCoverBitmap == null) {
            Toast.makeText(this, "封面获取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "txrtmp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp gives each save its own file, in the same txrtmp folder that
        // generated videos use.
        File file = new File(dir, "cover_" + System.currentTimeMillis() + ".jpg");
        // An IOException from opening or closing the file keeps the screen open with no result
        // set.
        try (FileOutputStream out = new FileOutputStream(file)) {
            mCoverBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "封面保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra("coverPath", file.getAbsolutePath());
        setResult(RESULT_COVER, data);
        finish();
    }
}
