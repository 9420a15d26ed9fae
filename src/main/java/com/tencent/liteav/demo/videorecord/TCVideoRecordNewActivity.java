/*
 * mRecording and mPaused form three states (idle, recording, paused) that drive the button,
 * pauseRecord, resumeRecord and the delete and back rules. mDuration comes from onRecordProgress
 * and is re-read from the recorder's parts manager after a resume, a delete or a completion, so
 * parts survive trips to the editor. finishRecord takes one of three routes to startEditer:
 * stopping the recording and waiting for onRecordComplete, reusing mRecordVideoPath, or joining
 * the remaining parts with TXVideoJoiner. startEditer fills TCVideoEditerWrapper and the SPUtils
 * music keys before it opens the editor.
 */
package com.tencent.liteav.demo.videorecord;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.faceunity.FURenderer;
import com.tencent.liteav.demo.common.activity.TCBaseActivity;
import com.tencent.liteav.demo.ugccommon.TCEditerUtil;
import com.tencent.liteav.demo.videoediter.TCVideoEditerNewActivity;
import com.tencent.liteav.demo.videoediter.TCVideoEditerWrapper;
import com.tencent.liteav.demo.view.VideoBeautyControlView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;
import com.tencent.ugc.TXVideoJoiner;

import java.io.File;
import java.util.Locale;

/**
 * Records a short video with the camera, in parts: the record button starts, pauses and resumes;
 * "回删" drops the last part; "完成" ends the recording once it is at least 5 s long (60 s ends it
 * by itself) and opens the editor with it. Background music passed in as "bgm_path",
 * "bgm_name" and "bgm_music_id" plays while recording and is handed on to the editor. Frames go
 * through the beauty renderer, set on the beauty panel. "上传" picks local videos or pictures
 * instead.
 */
public class TCVideoRecordNewActivity extends TCBaseActivity implements View.OnClickListener, TXRecordCommon.ITXVideoRecordListener {
    /**
     * finishRecord refuses anything shorter, and updateRecordView dims the done button below it.
     */
    private static final int MIN_DURATION = 5 * 1000;
    /**
     * Also the progress bar maximum and the recorder's maxDuration; startRecord refuses once
     * mDuration reaches it.
     */
    private static final int MAX_DURATION = 60 * 1000;
    /**
     * Matched in onRequestPermissionsResult so that results for other requests are ignored.
     */
    private static final int REQUEST_PERMISSIONS = 100;
    /**
     * hasPermissions needs all three to be granted before the preview starts.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private TXUGCRecord mTXCameraRecord;
    private TXCloudVideoView mVideoView;
    private ProgressBar mProgressBar;
    private TextView mTvTime;
    private TextView mTvDone;
    private TextView mTvRecord;
    private VideoBeautyControlView mBeautyControlView;
    private FURenderer mFURenderer;
    /**
     * True whenever FURenderer needs onSurfaceCreated for the current texture context; read and
     * written on the camera's GL thread only.
     */
    private boolean mOnFirstCreate = true;
    /**
     * Passed into the preview config, so a preview restarted in onResume keeps the camera the user
     * switched to.
     */
    private boolean mFront = true;
    /**
     * Reset whenever the preview stops or the front camera is chosen, because only the back camera
     * has a light.
     */
    private boolean mTorchOn;
    /**
     * Guards against a second start, since both onResume and the permission result call
     * startCameraPreview.
     */
    private boolean mPreviewing;
    private boolean mRecording;
    /**
     * Only meaningful while mRecording is true; onRecordComplete resets both flags.
     */
    private boolean mPaused;
    private long mDuration;            // ms recorded in all parts
    private String mRecordVideoPath;   // the last finished recording, until a part changes
    private TXVideoJoiner mTXVideoJoiner;   // joins the parts left after a delete, until it answers
    private String mBgmPath;
    private String mBgmName;
    private String mBgmMusicId;
    /**
     * Track length in ms from setBGM; it stays 0 until a preview has loaded the music.
     */
    private int mBgmDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_record_new);
        mVideoView = findViewById(R.id.video_view);
        mProgressBar = findViewById(R.id.pb_record_progress);
        // The bar counts in ms, so setProgress((int) mDuration) fills it at 60000.
        mProgressBar.setMax(MAX_DURATION);
        mTvTime = findViewById(R.id.tv_record_time);
        mTvDone = findViewById(R.id.tv_record_done);
        mTvRecord = findViewById(R.id.tv_record_button);
        mBeautyControlView = findViewById(R.id.beauty_control_view);
        TextView tvBgm = findViewById(R.id.tv_record_bgm);
        mVideoView.setOnClickListener(this);
        mTvRecord.setOnClickListener(this);
        mTvDone.setOnClickListener(this);
        findViewById(R.id.tv_record_back).setOnClickListener(this);
        findViewById(R.id.tv_record_switch_camera).setOnClickListener(this);
        findViewById(R.id.tv_record_torch).setOnClickListener(this);
        findViewById(R.id.tv_record_beauty).setOnClickListener(this);
        findViewById(R.id.tv_record_delete).setOnClickListener(this);
        findViewById(R.id.tv_record_upload).setOnClickListener(this);

        mBgmPath = getIntent().getStringExtra("bgm_path");
        mBgmName = getIntent().getStringExtra("bgm_name");
        mBgmMusicId = getIntent().getStringExtra("bgm_music_id");
        if (!TextUtils.isEmpty(mBgmPath)) {
            tvBgm.setVisibility(View.VISIBLE);
            tvBgm.setText(mBgmName);
        }

        // The renderer works in the recorder's GL context on its texture, like the live camera's.
        mFURenderer = new FURenderer.Builder(this)
                .inputTextureType(0)
                .createEGLContext(false)
                .needReadBackImage(false)
                .setNeedFaceBeauty(true)
                .defaultEffect(null)
                .build();
        // Changes made on the beauty panel go straight to the renderer that processes the frames.
        mBeautyControlView.setOnFUControlListener(mFURenderer);
        mTXCameraRecord = TXUGCRecord.getInstance(getApplicationContext());
        // Draws the idle state before the first onResume reads the parts.
        updateRecordView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // What the editor left of the parts: after a publish they are all gone.
        mDuration = mTXCameraRecord.getPartsManager().getDuration();
        // If the joined file was removed, the path is dropped so that finishRecord joins the parts
        // again instead of opening a missing file.
        if (mRecordVideoPath != null && !new File(mRecordVideoPath).isFile()) {
            mRecordVideoPath = null;
        }
        updateRecordView();
        // Without every permission the preview waits; onRequestPermissionsResult starts it or
        // closes the screen.
        if (hasPermissions()) {
            startCameraPreview();
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSIONS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A running recording is paused, not stopped, so mRecording stays true and the button
        // reads "继续" when the screen returns.
        if (mRecording && !mPaused) {
            pauseRecord();
        }
        stopCameraPreview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared first so the completion that stopRecord triggers does not reach
        // this screen and open the editor.
        mTXCameraRecord.setVideoRecordListener(null);
        if (mRecording) {
            mTXCameraRecord.stopRecord();
        }
        mTXCameraRecord.setVideoProcessListener(null);
        // Releases the renderer's items after the process listener that drew with them has been
        // removed.
        mFURenderer.destroyItems();
    }

    private boolean hasPermissions() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        if (hasPermissions()) {
            startCameraPreview();
        } else {
            // A refusal of any one of the three permissions ends the screen.
            Toast.makeText(this, "录制视频需要相机、麦克风和存储权限", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void startCameraPreview() {
        if (mPreviewing) {
            return;
        }
        TXRecordCommon.TXUGCSimpleConfig config = new TXRecordCommon.TXUGCSimpleConfig();
        config.videoQuality = TXRecordCommon.VIDEO_QUALITY_HIGH;
        config.isFront = mFront;
        // The recorder's own limits mirror the constants that the buttons check.
        config.minDuration = MIN_DURATION;
        config.maxDuration = MAX_DURATION;
        mTXCameraRecord.setVideoRecordListener(this);
        mTXCameraRecord.setVideoProcessListener(new TXUGCRecord.VideoCustomProcessListener() {
            @Override
            public int onTextureCustomProcess(int textureId, int width, int height) {
                // The renderer is set up lazily on the first frame of each texture context;
                // onTextureDestroyed sets the flag again so that a new context is set up too.
                if (mOnFirstCreate) {
                    mFURenderer.onSurfaceCreated();
                    mOnFirstCreate = false;
                }
                // The texture returned here, with beauty applied, is what the preview shows and
                // the recording stores.
                return mFURenderer.onDrawFrame(textureId, width, height);
            }

            @Override
            public void onDetectFacePoints(float[] points) {
            }

            @Override
            public void onTextureDestroyed() {
                mFURenderer.onSurfaceDestroyed();
                mOnFirstCreate = true;
            }
        });
        // The listeners are set before the preview starts, so the first frame already goes through
        // the renderer.
        mTXCameraRecord.startCameraSimplePreview(config, mVideoView);
        if (!TextUtils.isEmpty(mBgmPath)) {
            // The whole track is used; setBGM answers its length in ms.
            mBgmDuration = mTXCameraRecord.setBGM(mBgmPath);
        }
        mPreviewing = true;
    }

    private void stopCameraPreview() {
        if (!mPreviewing) {
            return;
        }
        if (mTorchOn) {
            mTorchOn = false;
            mTXCameraRecord.toggleTorch(false);
        }
        mTXCameraRecord.stopCameraPreview();
        mPreviewing = false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.video_view) {
            mBeautyControlView.setVisibility(View.GONE);
        } else if (id == R.id.tv_record_back) {
            onBackPressed();
        } else if (id == R.id.tv_record_button) {
            // One button cycles through the states: idle starts, paused resumes, recording pauses.
            if (!mRecording) {
                startRecord();
            } else if (mPaused) {
                resumeRecord();
            } else {
                pauseRecord();
            }
        } else if (id == R.id.tv_record_done) {
            finishRecord();
        } else if (id == R.id.tv_record_delete) {
            deleteLastPart();
        } else if (id == R.id.tv_record_switch_camera) {
            mFront = !mFront;
            // Switching to the front camera turns the torch off first, keeping mTorchOn false
            // whenever mFront is true.
            if (mFront && mTorchOn) {
                mTorchOn = false;
                mTXCameraRecord.toggleTorch(false);
            }
            mTXCameraRecord.switchCamera(mFront);
            // The renderer is told the camera facing, with 0 as the second argument.
            mFURenderer.onCameraChange(mFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK, 0);
        } else if (id == R.id.tv_record_torch) {
            // Only the back camera has a light.
            if (mFront) {
                Toast.makeText(this, "前置摄像头不能打开闪光灯", Toast.LENGTH_SHORT).show();
                return;
            }
            mTorchOn = !mTorchOn;
            mTXCameraRecord.toggleTorch(mTorchOn);
        } else if (id == R.id.tv_record_beauty) {
            mBeautyControlView.setVisibility(mBeautyControlView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.tv_record_upload) {
            // The recording is paused before the upload screen opens, so it does not keep running
            // behind it.
            if (mRecording && !mPaused) {
                pauseRecord();
            }
            startActivity(new Intent(this, UpdateActivity.class));
        }
    }

    private void startRecord() {
        // With 60000 ms already in parts a new part is refused here; a part that runs to the limit
        // is ended by the recorder.
        if (mDuration >= MAX_DURATION) {
            Toast.makeText(this, "已达到最长录制时间", Toast.LENGTH_SHORT).show();
            return;
        }
        // Any non-zero return is shown as an error code and leaves the state idle.
        int ret = mTXCameraRecord.startRecord();
        if (ret != 0) {
            Toast.makeText(this, "录制失败，错误码：" + ret, Toast.LENGTH_SHORT).show();
            return;
        }
        // The start point is clamped to the track: parts of 12000 ms on a 30000 ms track play from
        // 12000; parts of 40000 ms play from 30000, the track's end.
        if (!TextUtils.isEmpty(mBgmPath)) {
            // The music carries on from where the recorded parts end.
            mTXCameraRecord.playBGMFromTime((int) Math.min(mDuration, mBgmDuration), mBgmDuration);
        }
        mRecording = true;
        mPaused = false;
        // A new part makes any earlier joined file out of date.
        mRecordVideoPath = null;
        updateRecordView();
    }

    private void pauseRecord() {
        // The music is paused together with the recording so that a resume can restart it at the
        // matching point.
        mTXCameraRecord.pauseRecord();
        if (!TextUtils.isEmpty(mBgmPath)) {
            mTXCameraRecord.pauseBGM();
        }
        mPaused = true;
        updateRecordView();
    }

    private void resumeRecord() {
        // On failure the state stays paused and the music stays paused.
        if (mTXCameraRecord.resumeRecord() != 0) {
            Toast.makeText(this, "继续录制失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(mBgmPath)) {
            // The music carries on from where the kept parts end.
            mTXCameraRecord.playBGMFromTime((int) Math.min(mDuration, mBgmDuration), mBgmDuration);
        }
        mPaused = false;
        updateRecordView();
    }

    /**
     * Drops the last recorded part, only while nothing is being recorded.
     */
    private void deleteLastPart() {
        // Ignored while a part is being recorded; allowed when idle or paused.
        if (mRecording && !mPaused) {
            return;
        }
        // Nothing has been recorded, so there is nothing to drop.
        if (mDuration == 0) {
            return;
        }
        mTXCameraRecord.getPartsManager().deleteLastPart();
        // The length is re-read from the parts manager, not subtracted, so it matches the parts
        // that are left.
        mDuration = mTXCameraRecord.getPartsManager().getDuration();
        // Clearing the path makes finishRecord join the remaining parts rather than reuse the old
        // file.
        mRecordVideoPath = null;
        updateRecordView();
    }

    private void finishRecord() {
        // For example, 4900 ms is refused here even though the done button is still clickable.
        if (mDuration < MIN_DURATION) {
            Toast.makeText(this, "录制时间太短，请至少录制5秒", Toast.LENGTH_SHORT).show();
            return;
        }
        // While recording, even when paused, the editor opens from onRecordComplete; otherwise it
        // opens from the saved file or a new join.
        if (mRecording) {
            // The SDK joins the parts and answers in onRecordComplete.
            mTXCameraRecord.stopRecord();
        } else if (mRecordVideoPath != null) {
            // The finished recording is unchanged since it was made, so it is opened again without
            // a join.
            startEditer(mRecordVideoPath);
        } else if (mTXVideoJoiner == null) {
            // A part of the finished recording was deleted: the parts left are joined anew.
            String videoPath = TCEditerUtil.generateVideoPath();
            // The joiner field stays non-null until the answer arrives, so taps during a join fall
            // through every branch and do nothing.
            mTXVideoJoiner = new TXVideoJoiner(getApplicationContext());
            // The parts are joined in their recorded order into the new videoPath.
            mTXVideoJoiner.setVideoPathList(mTXCameraRecord.getPartsManager().getPartsPathList());
            mTXVideoJoiner.setVideoJoinerListener(new TXVideoJoiner.TXVideoJoinerListener() {
                @Override
                public void onJoinProgress(float progress) {
                }

                @Override
                public void onJoinComplete(TXVideoEditConstants.TXJoinerResult result) {
                    // The SDK reports off the UI thread.
                    runOnUiThread(() -> {
                        // The joiner is cleared before the result is checked, so a failed join can
                        // be retried by tapping done again.
                        mTXVideoJoiner = null;
                        if (result.retCode == TXVideoEditConstants.JOIN_RESULT_OK) {
                            mRecordVideoPath = videoPath;
                            startEditer(videoPath);
                        } else {
                            Toast.makeText(TCVideoRecordNewActivity.this, "视频合成失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
            // The parts are re-encoded to compressed 720p.
            mTXVideoJoiner.joinVideo(TXVideoEditConstants.VIDEO_COMPRESSED_720P, videoPath);
        }
    }

    @Override
    public void onRecordEvent(int event, Bundle param) {
        // Only camera and microphone failures are reported; all other events are ignored.
        if (event == TXRecordCommon.EVT_CAMERA_CANNOT_USE) {
            Toast.makeText(this, "摄像头打开失败，请检查权限", Toast.LENGTH_SHORT).show();
        } else if (event == TXRecordCommon.EVT_MIC_CANNOT_USE) {
            Toast.makeText(this, "麦克风打开失败，请检查权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRecordProgress(long milliSecond) {
        // The reported value replaces mDuration and drives the progress bar and the time label.
        mDuration = milliSecond;
        updateRecordView();
    }

    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        // The state returns to idle whether the recording succeeded or failed.
        mRecording = false;
        mPaused = false;
        if (!TextUtils.isEmpty(mBgmPath)) {
            mTXCameraRecord.stopBGM();
        }
        // The length is re-read from the parts manager, the same source that onResume and
        // deleteLastPart use.
        mDuration = mTXCameraRecord.getPartsManager().getDuration();
        updateRecordView();
        // A negative code means failure: no path is kept and the editor is not opened.
        if (result.retCode < 0) {
            Toast.makeText(this, "录制失败：" + result.descMsg, Toast.LENGTH_SHORT).show();
            return;
        }
        // Kept so that a later done reuses this file until a part changes.
        mRecordVideoPath = result.videoPath;
        startEditer(result.videoPath);
    }

    /**
     * Sets up the edit session with the recorded video and the background music and opens the
     * editor on it.
     */
    private void startEditer(String videoPath) {
        // An unreadable file stops here, before any edit session is set up.
        TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance().getVideoFileInfo(videoPath);
        if (info == null) {
            Toast.makeText(this, "视频文件读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new editor for this video replaces the one held by the wrapper.
        TXVideoEditer editer = new TXVideoEditer(getApplicationContext());
        editer.setVideoPath(videoPath);
        TCVideoEditerWrapper wrapper = TCVideoEditerWrapper.getInstance();
        wrapper.setEditer(editer);
        wrapper.setTXVideoInfo(info);
        // The cut range is the whole video, from 0 to its length in ms.
        wrapper.setCutterStartTime(0, info.duration);
        // The editor reads the music from these keys and empties them when it is done.
        boolean hasBgm = !TextUtils.isEmpty(mBgmPath);
        // Without music, empty values are written so the editor finds no music left over from an
        // earlier session.
        SPUtils.getInstance().put("music_id", hasBgm && mBgmMusicId != null ? mBgmMusicId : "");
        SPUtils.getInstance().put("music_name", hasBgm && mBgmName != null ? mBgmName : "");
        SPUtils.getInstance().put("music_path", hasBgm ? mBgmPath : "");
        SPUtils.getInstance().put("music_start_time", 0L);
        // The end time is the full track length from setBGM, matching the start time of 0.
        SPUtils.getInstance().put("music_end_time", hasBgm ? (long) mBgmDuration : 0L);
        Intent intent = new Intent(this, TCVideoEditerNewActivity.class);
        intent.putExtra("type", 3);   // 录制的视频
        intent.putExtra("key_video_editer_path", videoPath);
        startActivity(intent);
    }

    private void updateRecordView() {
        mProgressBar.setProgress((int) mDuration);
        // For example, 12345 ms shows as "12.3秒".
        mTvTime.setText(String.format(Locale.US, "%.1f秒", mDuration / 1000f));
        mTvRecord.setSelected(mRecording && !mPaused);
        mTvRecord.setText(!mRecording ? "录制" : mPaused ? "继续" : "暂停");
        // Below MIN_DURATION the done button is only dimmed; finishRecord still answers the tap
        // with a toast.
        mTvDone.setAlpha(mDuration >= MIN_DURATION ? 1f : 0.5f);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open beauty panel and does nothing else.
        if (mBeautyControlView.getVisibility() == View.VISIBLE) {
            mBeautyControlView.setVisibility(View.GONE);
            return;
        }
        // With no parts and no recording there is nothing to lose, so the screen closes without
        // asking.
        if (mDuration == 0 && !mRecording) {
            finish();
            return;
        }
        // The recording is paused while the dialog is shown; cancelling leaves it paused.
        if (mRecording && !mPaused) {
            pauseRecord();
        }
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确定放弃已录制的视频？")
                .setPositiveButton("放弃", (dialog, which) -> {
                    dialog.dismiss();
                    // The listener is cleared so that stopping here cannot trigger
                    // onRecordComplete and open the editor.
                    mTXCameraRecord.setVideoRecordListener(null);
                    if (mRecording) {
                        mTXCameraRecord.stopRecord();
                        mRecording = false;
                    }
                    // All parts are deleted so that the next visit starts with none.
                    mTXCameraRecord.getPartsManager().deleteAllParts();
                    finish();
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .create().show();
    }
}
