package com.evvivex.tv.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evvivex.tv.entity.response.VideoInfo;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;
import java.util.Map;

/**
 * Video player of the follow list (and of its full-screen page). It shows the video's cover
 * until playback starts and the music title in its title line. With a click-player listener set,
 * a tap on the playing video goes to that listener (with the play state and the item's list
 * position) instead of the standard controls; with thumb play on, a tap on the cover starts
 * playback.
 */
public class ListPlayer extends StandardGSYVideoPlayer {

    /**
     * Told about a tap on the player.
     */
    public interface ClickPlayerListener {
        void onClickPlayer(int state, int itemPosition);
    }

    private ImageView mCoverImage;
    private ClickPlayerListener mClickPlayerListener;
    private int mItemPosition = -1;
    private String mVideoTitle;

    public ListPlayer(Context context) {
        super(context);
    }

    public ListPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public ListPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.addView(mCoverImage, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setClickPlayerListener(ClickPlayerListener clickPlayerListener) {
        mClickPlayerListener = clickPlayerListener;
    }

    public void setItemPosition(int itemPosition) {
        mItemPosition = itemPosition;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    /**
     * Whether a tap on the cover starts playback.
     */
    public void setThumbPlay(boolean thumbPlay) {
        if (mThumbImageViewLayout == null) {
            return;
        }
        if (thumbPlay) {
            mThumbImageViewLayout.setOnClickListener(v -> {
                if (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
                    clickStartIcon();
                }
            });
        } else {
            mThumbImageViewLayout.setOnClickListener(null);
            mThumbImageViewLayout.setClickable(false);
        }
    }

    /**
     * Shows the video's cover until it plays.
     */
    public void setVideoInfo(VideoInfo videoInfo) {
        if (videoInfo == null || TextUtils.isEmpty(videoInfo.getCover_url()) || mCoverImage == null) {
            return;
        }
        Glide.with(getContext().getApplicationContext())
                .load(videoInfo.getCover_url())
                .apply(new RequestOptions().centerCrop())
                .into(mCoverImage);
    }

    public void setVideoTitle(String title) {
        mVideoTitle = title;
        getTitleTextView().setText(title);
    }

    /**
     * Background behind the video, as a colour resource.
     */
    public void setPlayerBgColor(int colorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    @Override
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        // An empty title keeps the one given by setVideoTitle.
        return super.setUpLazy(url, cacheWithPlay, cachePath, mapHeadData, TextUtils.isEmpty(title) ? mVideoTitle : title);
    }

    @Override
    public void touchSingleUp() {
        if (mClickPlayerListener != null) {
            mClickPlayerListener.onClickPlayer(mCurrentState, mItemPosition);
            return;
        }
        super.touchSingleUp();
    }
}
