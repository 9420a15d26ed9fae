/*
 * Builds a preview editor on the picked file and keeps the two sliders, the length label and the
 * preview in step: each slider change relabels the length, and letting go replays the chosen
 * range. Generation runs asynchronously, and its progress and result come back through the
 * listener methods here. The editor belongs to this screen and is released when the screen is
 * destroyed.
 */
package com.tencent.liteav.demo.videoediter;

import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.liteav.demo.common.activity.TCBaseActivity;
import com.tencent.liteav.demo.common.view.VideoWorkProgressFragment;
import com.tencent.liteav.demo.ugccommon.TCEditerUtil;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;

import java.util.Locale;

/**
 * Cuts the video chosen on the local picker ("key_video_editer_path"): the two sliders set the
 * start and the end of the part to keep (at least five seconds, as the picker and the recorder
 * ask), previewed when a slider is let go. "下一步" writes that part as a new video and opens the
 * editor on it as a cut.
 */
public class TCVideoCutterActivity extends TCBaseActivity implements TXVideoEditer.TXVideoGenerateListener {
    /**
     * Shortest cut startCut accepts, in milliseconds, compared against end minus start.
     */
    private static final long MIN_DURATION = 5 * 1000;
    private TXVideoEditer mTXVideoEditer;
    private VideoWorkProgressFragment mWorkLoadingProgress;
    private SeekBar mSbStart, mSbEnd;
    private TextView mTvDuration;
    private String mVideoOutputPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_cutter);
        String videoPath = getIntent().getStringExtra("key_video_editer_path");
        // A null info means the file could not be read, so the screen closes before any editor
        // exists, which is why onDestroy checks for null.
        TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance().getVideoFileInfo(videoPath);
        if (info == null) {
            Toast.makeText(this, "视频文件读取失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mTXVideoEditer = new TXVideoEditer(getApplicationContext());
        mTXVideoEditer.setVideoPath(videoPath);
        TXVideoEditConstants.TXPreviewParam param = new TXVideoEditConstants.TXPreviewParam();
        param.videoView = findViewById(R.id.fl_cut_video);
        param.renderMode = TXVideoEditConstants.PREVIEW_RENDER_MODE_FILL_EDGE;
        mTXVideoEditer.initWithPreview(param);
        mTvDuration = findViewById(R.id.tv_cut_duration);
        mSbStart = findViewById(R.id.sb_cut_start);
        mSbEnd = findViewById(R.id.sb_cut_end);
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showDuration();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                startPlay();
            }
        };
        // Both sliders span the whole video in milliseconds, so a slider's progress is directly a
        // time in the video.
        for (SeekBar seekBar : new SeekBar[]{mSbStart, mSbEnd}) {
            seekBar.setMax((int) info.duration);
            seekBar.setOnSeekBarChangeListener(listener);
        }
        // The whole video is kept until a slider moves.
        mSbEnd.setProgress((int) info.duration);
        // Needed as well as the listener, because setProgress only notifies when the value
        // changes, so a zero-length video would otherwise leave the label empty.
        showDuration();
        findViewById(R.id.tv_cut_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_cut_next).setOnClickListener(v -> startCut());
    }

    private void showDuration() {
        // Clamped at zero because the sliders move independently: start at 8000 and end at 3000
        // shows 0.0, not -5.0.
        long duration = Math.max(0, mSbEnd.getProgress() - mSbStart.getProgress());
        mTvDuration.setText(String.format(Locale.US, "已选取%.1f秒", duration / 1000f));
    }

    private void startPlay() {
        mTXVideoEditer.startPlayFromTime(mSbStart.getProgress(), mSbEnd.getProgress());
    }

    private void startCut() {
        long start = mSbStart.getProgress();
        long end = mSbEnd.getProgress();
        // This also rejects a start past the end, since the difference is then negative. For
        // example, 2000 to 6500 gives 4500 and is refused.
        if (end - start < MIN_DURATION) {
            Toast.makeText(this, "请至少选取5秒的视频", Toast.LENGTH_SHORT).show();
            return;
        }
        mTXVideoEditer.stopPlay();
        // The dialog is built once and reused on later attempts, keeping its stop handler, and
        // each attempt resets it to 0 before showing it.
        if (mWorkLoadingProgress == null) {
            mWorkLoadingProgress = new VideoWorkProgressFragment();
            mWorkLoadingProgress.setCancelable(false);
            // Stopping cancels generation and goes back to previewing the same range, leaving this
            // screen open.
            mWorkLoadingProgress.setOnClickStopListener(v -> {
                mTXVideoEditer.cancel();
                mWorkLoadingProgress.dismiss();
                Toast.makeText(this, "取消视频生成", Toast.LENGTH_SHORT).show();
                startPlay();
            });
        }
        mWorkLoadingProgress.setProgress(0);
        mWorkLoadingProgress.show(getSupportFragmentManager(), "progress_dialog");
        mTXVideoEditer.setCutFromTime(start, end);
        mTXVideoEditer.setVideoGenerateListener(this);
        // Each attempt gets a fresh output path, kept in a field because onGenerateComplete needs
        // it to open the editor.
        mVideoOutputPath = TCEditerUtil.generateVideoPath();
        mTXVideoEditer.generateVideo(TXVideoEditConstants.VIDEO_COMPRESSED_720P, mVideoOutputPath);
    }

    @Override
    public void onGenerateProgress(float progress) {
        // The SDK reports off the UI thread, as it does to the editor.
        runOnUiThread(() -> mWorkLoadingProgress.setProgress((int) (progress * 100)));
    }

    @Override
    public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
        runOnUiThread(() -> {
            mWorkLoadingProgress.dismiss();
            // On success the new file opens in the editor with the flag true (the joiner passes
            // false) and this screen closes. On failure the SDK's message is shown and the screen
            // stays.
            if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                TCEditerUtil.startEditer(this, mVideoOutputPath, true);
                finish();
            } else {
                Toast.makeText(this, result.descMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mTXVideoEditer.stopPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The editor is null when onCreate finished early on an unreadable file. The generate
        // listener is cleared before release.
        if (mTXVideoEditer != null) {
            mTXVideoEditer.setVideoGenerateListener(null);
            mTXVideoEditer.release();
        }
    }
}
