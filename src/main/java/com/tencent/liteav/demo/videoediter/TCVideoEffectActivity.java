/*
 * Borrows the editor and video info from the shared edit session, shows the preview in this
 * screen's view and plays it over the cut length. Preview progress arrives through the session's
 * listener list, which this screen joins in onResume and leaves in onPause. The latest time that
 * list reports is the time each effect start and end is stamped with. Each finished effect is
 * recorded twice, in the SDK's effects through EffectEditer and as a mark in
 * TCMotionViewInfoManager, and undo removes the last of both together so they stay in step.
 */
package com.tencent.liteav.demo.videoediter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.liteav.demo.common.activity.TCBaseActivity;
import com.tencent.liteav.demo.videoediter.motion.TCMotionViewInfoManager;
import com.tencent.liteav.demo.videoediter.util.EffectEditer;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.util.Locale;

/**
 * Motion effects on the video being edited. The preview loops; holding an effect button puts
 * that effect on the video from the moment it is pressed until it is let go. Undo takes back the
 * last effect. The effects go straight onto the shared editor, so leaving keeps them.
 */
public class TCVideoEffectActivity extends TCBaseActivity implements TCVideoEditerWrapper.TXVideoPreviewListenerWrapper {
    private TXVideoEditer mTXVideoEditer;
    private ProgressBar mProgressBar;
    private TextView mTvMarks;
    private long mDuration;
    private long mCurrentTime;
    private long mEffectStartTime;
    private String mEffectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_effect);
        TCVideoEditerWrapper wrapper = TCVideoEditerWrapper.getInstance();
        mTXVideoEditer = wrapper.getEditer();
        // Without a session editor and video info there is nothing to edit, so the screen closes
        // at once and mTXVideoEditer stays null, which onResume and onPause check.
        if (mTXVideoEditer == null || wrapper.getTXVideoInfo() == null) {
            Toast.makeText(this, "状态异常，结束编辑", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The editor has already moved the cut range to start at 0.
        mDuration = wrapper.getCutterEndTime() - wrapper.getCutterStartTime();
        // A length of zero or less means no cut was saved (both times 0), so the full video length
        // is used.
        if (mDuration <= 0) {
            mDuration = wrapper.getTXVideoInfo().duration;
        }
        mProgressBar = findViewById(R.id.pb_effect_progress);
        mProgressBar.setMax((int) mDuration);
        mTvMarks = findViewById(R.id.tv_effect_marks);
        bindEffect(R.id.tv_effect_soul_out, TXVideoEditConstants.TXEffectType_SOUL_OUT);
        bindEffect(R.id.tv_effect_split_screen, TXVideoEditConstants.TXEffectType_SPLIT_SCREEN);
        bindEffect(R.id.tv_effect_rock_light, TXVideoEditConstants.TXEffectType_ROCK_LIGHT);
        bindEffect(R.id.tv_effect_illusion, TXVideoEditConstants.TXEffectType_ILLUSION);
        findViewById(R.id.tv_effect_undo).setOnClickListener(v -> {
            // Undo does nothing when EffectEditer has no effect, so a mark is only removed
            // together with an effect.
            if (!EffectEditer.getInstance().hasEffect()) {
                return;
            }
            EffectEditer.getInstance().deleteLastEffect();
            TCMotionViewInfoManager.getInstance().removeLastMarkInfo();
            showMarks();
        });
        findViewById(R.id.tv_effect_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_effect_done).setOnClickListener(v -> finish());

        TXVideoEditConstants.TXPreviewParam param = new TXVideoEditConstants.TXPreviewParam();
        param.videoView = (FrameLayout) findViewById(R.id.fl_effect_video);
        param.renderMode = TXVideoEditConstants.PREVIEW_RENDER_MODE_FILL_EDGE;
        // The shared editor is pointed at this screen's view each time the screen is created.
        mTXVideoEditer.initWithPreview(param);
        showMarks();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindEffect(int viewId, final int type) {
        final TextView button = findViewById(viewId);
        button.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setPressed(true);
                    mEffectName = button.getText().toString();
                    // The start is the last time the preview reported, not a value read from the
                    // editor.
                    mEffectStartTime = mCurrentTime;
                    EffectEditer.getInstance().startEffect(type, mCurrentTime);
                    // Consuming the down event is what makes the later up or cancel arrive here.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setPressed(false);
                    endEffect(mCurrentTime);
                    return true;
            }
            return false;
        });
    }

    /**
     * Ends the effect being held, if any, at this time and marks it.
     */
    private void endEffect(long time) {
        // mEffectName doubles as the "effect held" flag: it is set on down and cleared here. A
        // second call, such as a release after a pause or after the preview finished, does
        // nothing, so each effect is stopped and marked once.
        if (mEffectName == null) {
            return;
        }
        EffectEditer.getInstance().stopEffect(time);
        TCMotionViewInfoManager.getInstance().addMarkInfo(
                new TCMotionViewInfoManager.MarkInfo(mEffectName, mEffectStartTime, time));
        mEffectName = null;
        showMarks();
    }

    // e.g. "灵魂出窍 1.2s-3.4s"
    private void showMarks() {
        StringBuilder builder = new StringBuilder();
        for (TCMotionViewInfoManager.MarkInfo info : TCMotionViewInfoManager.getInstance().getMarkInfoList()) {
            if (builder.length() > 0) {
                builder.append("  ");
            }
            builder.append(String.format(Locale.US, "%s %.1fs-%.1fs", info.name, info.startTime / 1000f, info.endTime / 1000f));
        }
        mTvMarks.setText(builder.length() == 0 ? "按住特效添加到视频" : builder.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mTXVideoEditer != null) {
            TCVideoEditerWrapper.getInstance().addTXVideoPreviewListenerWrapper(this);
            mTXVideoEditer.startPlayFromTime(0, mDuration);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mTXVideoEditer != null) {
            TCVideoEditerWrapper.getInstance().removeTXVideoPreviewListenerWrapper(this);
            // An effect still held when the screen is left is closed at the current time before
            // playback stops.
            endEffect(mCurrentTime);
            mTXVideoEditer.stopPlay();
        }
    }

    @Override
    public void onPreviewProgressWrapper(int time) {
        // Kept as the time that later presses and releases use.
        mCurrentTime = time;
        mProgressBar.setProgress(time);
    }

    @Override
    public void onPreviewFinishedWrapper() {
        // An effect still held runs to the end of the video; the preview then starts over.
        runOnUiThread(() -> {
            // The loop restarts only while mResumed is set, so a finish that arrives after onPause
            // does not start playback again.
            endEffect(mDuration);
            mCurrentTime = 0;
            if (mResumed) {
                mTXVideoEditer.startPlayFromTime(0, mDuration);
            }
        });
    }
}
