/*
 * Wraps an inflated control bar and turns its play, expand and seek input into calls on the
 * MediaControlImpl that the player sets. The player pushes play state, page type and position back
 * in through the package-private setters. Until setMediaControl is called, taps and seeks are
 * dropped.
 */
package com.evvivex.tv.widget.wkvideoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evvivex.tv.R;

import java.util.Locale;

/**
 * Control bar of SuperVideoPlayer: play/pause, played and total time, a seek bar and the button
 * that switches between the small (SHRINK) and the full-screen (EXPAND) player.
 */
public class MediaController extends FrameLayout {

    /**
     * SHRINK is the starting state; the expand button's label always names the other state.
     */
    public enum PageType {
        EXPAND, SHRINK
    }

    /**
     * Answered by SuperVideoPlayer; each method runs on a user action on this bar.
     */
    interface MediaControlImpl {
        void onPlayTurn();

        void onPageTurn();

        void onSeekTo(int progress);
    }

    private final TextView mPlayButton;
    private final TextView mExpandButton;
    private final TextView mTimeText;
    private final SeekBar mSeekBar;
    private MediaControlImpl mMediaControl;
    private PageType mPageType = PageType.SHRINK;

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_media_controller, this, true);
        mPlayButton = findViewById(R.id.widget_mc_play);
        mExpandButton = findViewById(R.id.widget_mc_expand);
        mTimeText = findViewById(R.id.widget_mc_time);
        mSeekBar = findViewById(R.id.widget_mc_seek);
        mPlayButton.setOnClickListener(v -> {
            if (mMediaControl != null) {
                mMediaControl.onPlayTurn();
            }
        });
        mExpandButton.setOnClickListener(v -> {
            if (mMediaControl != null) {
                mMediaControl.onPageTurn();
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Seeks only when the thumb is released, not on every change while dragging. The
            // progress is in milliseconds because setProgress sets the max to the duration in ms.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mMediaControl != null) {
                    mMediaControl.onSeekTo(seekBar.getProgress());
                }
            }
        });
    }

    void setMediaControl(MediaControlImpl mediaControl) {
        mMediaControl = mediaControl;
    }

    void setPageType(PageType pageType) {
        mPageType = pageType;
        // The label names the action: in EXPAND it offers to shrink, and in SHRINK to expand.
        mExpandButton.setText(pageType == PageType.EXPAND ? R.string.widgets_video_shrink : R.string.widgets_video_expand);
    }

    PageType getPageType() {
        return mPageType;
    }

    void setPlayState(boolean playing) {
        // Shows the action a tap will take, not the current state.
        mPlayButton.setText(playing ? R.string.widgets_video_pause : R.string.widgets_video_play);
    }

    /**
     * Shows the played and total time; a duration of 0 or less (a live stream) hides the seek bar.
     */
    void setProgress(int positionMs, int durationMs) {
        if (durationMs > 0) {
            mSeekBar.setVisibility(VISIBLE);
            mSeekBar.setMax(durationMs);
            mSeekBar.setProgress(positionMs);
            mTimeText.setText(formatTime(positionMs) + "/" + formatTime(durationMs));
        } else {
            // INVISIBLE rather than GONE keeps the seek bar's space in the layout.
            mSeekBar.setVisibility(INVISIBLE);
            mTimeText.setText(formatTime(positionMs));
        }
    }

    static String formatTime(int ms) {
        // Negative input becomes 0. For example, 3,725,000 ms is 3725 s and shows as 1:02:05,
        // while 65,000 ms shows as 01:05. Locale.US keeps the digits ASCII.
        int totalSeconds = Math.max(0, ms / 1000);
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds / 60 % 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
