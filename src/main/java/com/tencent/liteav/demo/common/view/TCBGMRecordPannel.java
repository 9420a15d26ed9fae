/*
 * Lets the user pick a start offset for background music with a drag slider measured in whole
 * seconds, and shows that offset and the total length as time text. A caller first passes the
 * track length through setBgmDuration, which sets the slider range, then may call resetRangePos to
 * set the window length and start position. Dragging updates the current-time text, and releasing
 * the drag reports a start and end in milliseconds to the registered BGMChangeListener. The end is
 * the start plus the stored window length. The confirm image forwards its click to the same
 * listener.
 */
package com.tencent.liteav.demo.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.liteav.demo.common.R;

import java.util.Locale;

public class TCBGMRecordPannel extends RelativeLayout implements View.OnClickListener {

    private TextView     mCutAudioCurrentTxt;
    private TextView     mCutAudioMaxTxt;
    private ImageView    mBtnConfirm;
    private ScaleRoundRectView mRangeSlider;
    /**
     * Track length in milliseconds, used only for the max-time label.
     */
    private long         mBgmDuration;

    private BGMChangeListener mBGMChangeListener;
    /**
     * Window length in whole seconds, added to the released start to build the reported end.
     */
    private int mMaxDuration;

    private LinearLayout layoutBottom;

    public LinearLayout getRangeSlider() {
        return layoutBottom;
    }

    public TCBGMRecordPannel(Context context) {
        super(context);
        init(context);
    }

    public TCBGMRecordPannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TCBGMRecordPannel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_bgm_record_edit, this);
        mCutAudioCurrentTxt = (TextView) findViewById(R.id.text_current_time);
        mCutAudioMaxTxt = (TextView) findViewById(R.id.text__max_time);
        mRangeSlider = (ScaleRoundRectView) findViewById(R.id.bgm_range_slider);
        layoutBottom = findViewById(R.id.layout_bottom);
        // Placeholder range used until setBgmDuration replaces it with the track length in
        // seconds.
        mRangeSlider.setMax(50);
        mRangeSlider.setOnDragListener(mOnDragListener);
        mBtnConfirm = (ImageView) findViewById(R.id.iv_bgm_confirm);
        mBtnConfirm.setOnClickListener(this);
    }

    public void setBgmDuration(long bgmDurationMs) {
        mBgmDuration = bgmDurationMs;
        // Truncates to whole seconds; for example, 185500 ms gives a max of 185, while the label
        // shows 03:05.
        mRangeSlider.setMax((int)(bgmDurationMs / 1000.f));
        mRangeSlider.setProgress(0);
        mCutAudioCurrentTxt.setText(generateTimeFromSymbol(0));
        mCutAudioMaxTxt.setText(generateTimeFromSymbol(mBgmDuration));
    }
        /**
         * Both arguments are in milliseconds and are truncated to seconds; for example, start
         * 12000 and end 30000 set progress 12 and a window length of 30. The end value becomes the
         * window length, not an absolute end point.
         */
        public void resetRangePos(long start, long end) {
        if (end != 0) {
            mMaxDuration = (int)(end / 1000.f);
        } else {
            mMaxDuration = 0;
        }

        if (start != 0) {
            mRangeSlider.setProgress((int) (start / 1000.f));
        }
        else{
            mRangeSlider.setProgress(0);
        }
        mRangeSlider.setSelectedCount(mMaxDuration);
        mCutAudioCurrentTxt.setText(generateTimeFromSymbol(start));
    }

    public void setOnBGMChangeListener(BGMChangeListener mBGMChangeListener) {
        this.mBGMChangeListener = mBGMChangeListener;
    }

    // Formats milliseconds as mm:ss, or hh:mm:ss when at least one hour
    private String generateTimeFromSymbol(long time){
        // Truncates to whole seconds; for example, 3725000 ms is 3725 s, which gives 1 hour, 2
        // minutes and 5 seconds, formatted as 01:02:05.
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds).toString();
        }
    }

    private ScaleRoundRectView.OnDragListener mOnDragListener = new ScaleRoundRectView.OnDragListener() {
        @Override
        public void onPositionChange(int start) {
            // The slider gives seconds, so the value is cast to long before multiplying to keep
            // the millisecond value from overflowing int.
            mCutAudioCurrentTxt.setText(generateTimeFromSymbol((long)start * 1000L));
        }

        @Override
        public void onChangeUp(float start) {
            if(mBGMChangeListener != null) {
                // With start 12.0 and mMaxDuration 30, this reports 12000 and 42000 ms.
                mBGMChangeListener.onBGMTimeChanged((long)(start * 1000), (long) ((start + mMaxDuration) * 1000));
                LogUtils.eTag("===onChangeUp" + start);
            }
        }

    };

    @Override
    public void onClick(View v) {
        // Clicks do nothing until a listener has been set.
        if (v.getId() == R.id.iv_bgm_confirm && mBGMChangeListener != null) {
            mBGMChangeListener.onClickConfirm();
        }
    }

    public interface BGMChangeListener {
        void onBGMTimeChanged(long start, long end);

        void onClickConfirm();
    }
}
