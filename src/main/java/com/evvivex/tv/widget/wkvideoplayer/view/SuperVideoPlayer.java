/*
 * Drives a VideoView through a list of Video entries and draws the overlays around it.
 * loadMultipleVideo picks the first source. Every end or error goes through onVideoCompleted,
 * which moves to the next advert, steps to the next video, or reports the end. When the advert
 * countdown reaches zero, finishAds moves on to the second video. Three posted runnables share
 * this view's message queue (progress polling, advert countdown and controller hiding), and
 * stopInternal removes all of them, so each new load starts clean. The host screen must forward
 * onPause, onResume and onDestroy for playback and the countdown to stop and resume.
 */
package com.evvivex.tv.widget.wkvideoplayer.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.evvivex.tv.R;
import com.evvivex.tv.widget.wkvideoplayer.model.Video;
import com.evvivex.tv.widget.wkvideoplayer.model.VideoUrl;

import java.util.ArrayList;

/**
 * Film player of the movie room: a video view with a title bar (back, title, barrage, share,
 * close), a control bar (MediaController), a notice line, a barrage lane and an advert countdown.
 * <p>
 * loadMultipleVideo plays a list of videos. Without adverts it plays the chosen video from the
 * given second. With adverts the first video holds the adverts: they play one after another,
 * from the first again when the last ends, for the given number of seconds, with a countdown;
 * a tap on an advert opens its link. Then the second video (the film) plays from its start.
 * The callback hears about the player's buttons and the end of the last video.
 */
public class SuperVideoPlayer extends RelativeLayout {

    /**
     * Milliseconds the control bar stays visible after being shown, while auto-hide is on.
     */
    private static final long CONTROLLER_HIDE_DELAY = 3000;
    /**
     * Progress refresh period and barrage crossing time, both in milliseconds.
     */
    private static final long PROGRESS_INTERVAL = 1000;
    private static final long DANMU_DURATION = 6000;

    /**
     * The player's buttons and events, answered by the screen that holds it.
     */
    public interface VideoPlayCallbackImpl {
        void onCloseVideo();

        void onSwitchPageType();

        void onPlayFinish();

        void onBack();

        void onSendChatMsg();

        void onShare();

        /**
         * Receives the film's name, its chosen URL and its duration once it is prepared; never
         * called for adverts.
         */
        void onLoadVideoInfo(VodRspData data);

        /**
         * Receives the link of the advert that was tapped.
         */
        void openWeb(String url);
    }

    private final VideoView mVideoView;
    private final MediaController mMediaController;
    private final View mToolBar;
    private final TextView mTitleText;
    private final TextView mImgBack;
    private final TextView mNoticeText;
    private final TextView mAdTimeText;
    private final FrameLayout mDanmuLayer;

    private VideoPlayCallbackImpl mVideoPlayCallback;
    private ArrayList<Video> mVideos = new ArrayList<>();
    /**
     * Index into mVideos of what is playing now. With adverts, 0 is the advert video and 1 is the
     * film.
     */
    private int mPlayIndex;
    /**
     * The same address index is used for every video, clamped per video by currentUrl.
     */
    private int mFormatIndex;
    private boolean mHasAd;
    /**
     * Only ever grows; playAd takes it modulo the number of adverts, so the adverts repeat.
     */
    private int mAdIndex;
    private int mAdSecondsLeft;
    /**
     * Used once by the prepared listener, then reset.
     */
    private int mStartPositionMs;
    /**
     * Position saved by onPause; -1 when there is nothing to resume.
     */
    private int mPausedPositionMs = -1;
    private boolean mAutoHideController = true;
    private boolean mAlwaysHideController;
    /**
     * Link of the advert on screen, null outside adverts. A tap opens it only when it is not
     * empty.
     */
    private String mCurrentAdUrl;

    private final Runnable mHideControllerRunnable = new Runnable() {
        @Override
        public void run() {
            mMediaController.setVisibility(GONE);
        }
    };

    /**
     * Reposts itself every second until stopInternal, or the end of the last video, removes it.
     */
    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    private final Runnable mAdCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Counts down before checking. Loaded with 5, it shows 5, then 4, 3, 2, 1 a second
            // apart, and ends the adverts on the fifth tick, cutting off any advert that is
            // playing.
            mAdSecondsLeft--;
            if (mAdSecondsLeft <= 0) {
                finishAds();
            } else {
                showAdTime();
                postDelayed(this, 1000);
            }
        }
    };

    public SuperVideoPlayer(Context context) {
        this(context, null);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_super_video_player, this, true);
        setBackgroundColor(Color.BLACK);
        mVideoView = findViewById(R.id.widget_svp_video);
        mMediaController = findViewById(R.id.widget_svp_controller);
        mToolBar = findViewById(R.id.widget_svp_toolbar);
        mTitleText = findViewById(R.id.widget_svp_title);
        mImgBack = findViewById(R.id.widget_svp_img_back);
        mNoticeText = findViewById(R.id.widget_svp_notice);
        mAdTimeText = findViewById(R.id.widget_svp_ad_time);
        mDanmuLayer = findViewById(R.id.widget_svp_danmu);

        findViewById(R.id.widget_svp_back).setOnClickListener(v -> {
            if (mVideoPlayCallback != null) {
                mVideoPlayCallback.onBack();
            }
        });
        mImgBack.setOnClickListener(v -> {
            if (mVideoPlayCallback != null) {
                mVideoPlayCallback.onBack();
            }
        });
        findViewById(R.id.widget_svp_chat).setOnClickListener(v -> {
            if (mVideoPlayCallback != null) {
                mVideoPlayCallback.onSendChatMsg();
            }
        });
        findViewById(R.id.widget_svp_share).setOnClickListener(v -> {
            if (mVideoPlayCallback != null) {
                mVideoPlayCallback.onShare();
            }
        });
        findViewById(R.id.widget_svp_close).setOnClickListener(v -> {
            if (mVideoPlayCallback != null) {
                mVideoPlayCallback.onCloseVideo();
            }
        });
        mMediaController.setMediaControl(new MediaController.MediaControlImpl() {
            @Override
            public void onPlayTurn() {
                // Each tap also restarts the hide timer through showController.
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                } else {
                    mVideoView.start();
                }
                mMediaController.setPlayState(mVideoView.isPlaying());
                showController();
            }

            @Override
            public void onPageTurn() {
                if (mVideoPlayCallback != null) {
                    mVideoPlayCallback.onSwitchPageType();
                }
            }

            @Override
            public void onSeekTo(int progress) {
                // The progress is in milliseconds, because setProgress makes the bar's max the
                // duration.
                mVideoView.seekTo(progress);
                showController();
            }
        });

        mVideoView.setOnPreparedListener(mp -> {
            // The start offset is applied once; clearing it means only the first prepare after
            // startUrl seeks.
            if (mStartPositionMs > 0) {
                mVideoView.seekTo(mStartPositionMs);
                mStartPositionMs = 0;
            }
            mVideoView.start();
            mMediaController.setPlayState(true);
            // Adverts are not reported; outside adverts, mPlayIndex points at the film being
            // shown.
            if (mVideoPlayCallback != null && !isPlayingAd()) {
                Video video = mVideos.get(mPlayIndex);
                mVideoPlayCallback.onLoadVideoInfo(new VodRspData(video.getVideoName(),
                        currentUrl(video).getFormatUrl(), mVideoView.getDuration()));
            }
        });
        mVideoView.setOnCompletionListener(mp -> onVideoCompleted());
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            // A broken advert is skipped; a broken film ends the playback.
            onVideoCompleted();
            // Returning true marks the error as handled, so VideoView does not show its own error
            // message.
            return true;
        });
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl videoPlayCallback) {
        mVideoPlayCallback = videoPlayCallback;
    }

    /**
     * @param videos         the videos; with adverts the first one holds the adverts
     * @param startTimeStamp the film's start offset as given by the room (shown by the caller)
     * @param notice         text shown over the player, hidden when empty
     * @param selectVideo    the video to play first (without adverts)
     * @param selectFormat   the address of each video to play
     * @param seconds        with adverts: how long they play; without: where to start the film
     * @param hasAd          whether the first video holds adverts
     */
    public void loadMultipleVideo(ArrayList<Video> videos, String startTimeStamp, String notice,
                                  int selectVideo, int selectFormat, int seconds, boolean hasAd) {
        // Clears the timers and playback left from an earlier load.
        stopInternal();
        mVideos = videos == null ? new ArrayList<>() : videos;
        mFormatIndex = Math.max(0, selectFormat);
        // Adverts need a second video to hand over to, so a single video plays as a film even when
        // hasAd is set.
        mHasAd = hasAd && mVideos.size() > 1;
        if (TextUtils.isEmpty(notice)) {
            mNoticeText.setVisibility(GONE);
        } else {
            mNoticeText.setText(notice);
            mNoticeText.setSelected(true);
            mNoticeText.setVisibility(VISIBLE);
        }
        // With no videos, the notice still shows, but nothing plays and no progress polling
        // starts.
        if (mVideos.isEmpty()) {
            return;
        }
        if (mHasAd) {
            mPlayIndex = 0;
            mAdIndex = 0;
            // At least one second, so the countdown always ends the adverts.
            mAdSecondsLeft = Math.max(1, seconds);
            showAdTime();
            mAdTimeText.setVisibility(VISIBLE);
            // The first tick comes after a second; the label already shows the full count.
            postDelayed(mAdCountdownRunnable, 1000);
            playAd();
        } else {
            // Clamped to the list, so selecting 7 of 3 videos plays index 2. seconds becomes
            // milliseconds: 90 starts the video at 90000 ms.
            mPlayIndex = Math.max(0, Math.min(selectVideo, mVideos.size() - 1));
            playVideo(mPlayIndex, Math.max(0, seconds) * 1000);
        }
        // Polling starts on both paths; updateProgress skips adverts itself.
        post(mProgressRunnable);
    }

    private boolean isPlayingAd() {
        return mHasAd && mPlayIndex == 0;
    }

    private VideoUrl currentUrl(Video video) {
        ArrayList<VideoUrl> urls = video.getVideoUrl();
        // Missing addresses give an empty VideoUrl, whose empty URL makes startUrl skip the video.
        if (urls == null || urls.isEmpty()) {
            return new VideoUrl();
        }
        // Clamped, so format 2 on a video with two addresses uses index 1.
        return urls.get(Math.min(mFormatIndex, urls.size() - 1));
    }

    private void playAd() {
        // The adverts are the addresses of the first video.
        ArrayList<VideoUrl> ads = mVideos.get(0).getVideoUrl();
        if (ads == null || ads.isEmpty()) {
            finishAds();
            return;
        }
        VideoUrl ad = ads.get(mAdIndex % ads.size());
        // Skips adverts without a URL, trying each other advert once. The advanced mAdIndex
        // carries over, so the next completion continues after the skipped ones. For example, 3
        // adverts and mAdIndex 4 start at index 1, then try 2, then 0.
        for (int i = 1; i < ads.size() && TextUtils.isEmpty(ad.getFormatUrl()); i++) {
            ad = ads.get(++mAdIndex % ads.size());
        }
        // No advert has a URL, so play goes straight to the film.
        if (TextUtils.isEmpty(ad.getFormatUrl())) {
            finishAds();
            return;
        }
        mCurrentAdUrl = ad.getAdUrl();
        startUrl(ad.getFormatUrl(), 0);
    }

    private void finishAds() {
        // Can run before the countdown ends (when there is no playable advert), so the pending
        // tick is removed here.
        removeCallbacks(mAdCountdownRunnable);
        mAdTimeText.setVisibility(GONE);
        mCurrentAdUrl = null;
        mPlayIndex = 1;
        // After the adverts, the film starts from its beginning.
        playVideo(mPlayIndex, 0);
    }

    private void showAdTime() {
        mAdTimeText.setText("广告 " + mAdSecondsLeft + "s");
    }

    private void playVideo(int index, int startPositionMs) {
        Video video = mVideos.get(index);
        mTitleText.setText(video.getVideoName());
        startUrl(currentUrl(video).getFormatUrl(), startPositionMs);
    }

    private void startUrl(String url, int startPositionMs) {
        // Stored before the source is set, so the prepared listener picks it up.
        mStartPositionMs = startPositionMs;
        if (TextUtils.isEmpty(url)) {
            // An empty address counts as finished. Posting, rather than calling directly, lets
            // loadMultipleVideo post its progress polling first, so if this was the last video,
            // onVideoCompleted can remove that polling.
            post(this::onVideoCompleted);
            return;
        }
        mVideoView.setVideoURI(Uri.parse(url));
        mVideoView.requestFocus();
    }

    private void onVideoCompleted() {
        if (mVideos.isEmpty()) {
            return;
        }
        // An advert that ends before the countdown is followed by the next one; only the countdown
        // leaves the adverts.
        if (isPlayingAd()) {
            mAdIndex++;
            playAd();
            return;
        }
        // Films play on in list order, each from its start.
        if (mPlayIndex + 1 < mVideos.size()) {
            mPlayIndex++;
            playVideo(mPlayIndex, 0);
            return;
        }
        // After the last video, polling stops and the callback is told.
        mMediaController.setPlayState(false);
        removeCallbacks(mProgressRunnable);
        if (mVideoPlayCallback != null) {
            mVideoPlayCallback.onPlayFinish();
        }
    }

    private void updateProgress() {
        // Paused playback and adverts leave the bar as it was.
        if (mVideoView.isPlaying() && !isPlayingAd()) {
            mMediaController.setProgress(mVideoView.getCurrentPosition(), mVideoView.getDuration());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While an advert with a link plays, a down outside the visible title bar and back image
        // is taken from the children, so its up reaches onTouchEvent and opens the link.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && isPlayingAd() && !TextUtils.isEmpty(mCurrentAdUrl)
                && !isOnChild(mToolBar, ev) && !isOnChild(mImgBack, ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isOnChild(View child, MotionEvent ev) {
        // Compares the event point with the child's left, top, right and bottom; a hidden child
        // never matches.
        return child.getVisibility() == VISIBLE && ev.getX() >= child.getLeft() && ev.getX() <= child.getRight()
                && ev.getY() >= child.getTop() && ev.getY() <= child.getBottom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the gesture here until its up. During a linked
        // advert, the up opens the link; otherwise it toggles the control bar.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (isPlayingAd() && !TextUtils.isEmpty(mCurrentAdUrl)) {
                if (mVideoPlayCallback != null) {
                    mVideoPlayCallback.openWeb(mCurrentAdUrl);
                }
            } else if (mMediaController.getVisibility() == VISIBLE) {
                mMediaController.setVisibility(GONE);
            } else {
                showController();
            }
        }
        return true;
    }

    private void showController() {
        // Each show restarts the hide timer from zero, and always-hide wins over any show.
        removeCallbacks(mHideControllerRunnable);
        if (mAlwaysHideController) {
            return;
        }
        mMediaController.setVisibility(VISIBLE);
        if (mAutoHideController) {
            postDelayed(mHideControllerRunnable, CONTROLLER_HIDE_DELAY);
        }
    }

    public void setAutoHideController(boolean autoHideController) {
        mAutoHideController = autoHideController;
        // Leaves always-hide mode and shows the bar at once.
        mAlwaysHideController = false;
        showController();
    }

    /**
     * Hides the control bar; it stays hidden until setAutoHideController is called again.
     */
    public void alwaysHideController() {
        mAlwaysHideController = true;
        removeCallbacks(mHideControllerRunnable);
        mMediaController.setVisibility(GONE);
    }

    /**
     * Shows the separate back button, used while the title bar is hidden.
     */
    public void setImgBack() {
        // The back image is shown only when the title bar is not visible.
        mImgBack.setVisibility(mToolBar.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    public void setIsShowToolBar(boolean isShowToolBar) {
        mToolBar.setVisibility(isShowToolBar ? VISIBLE : GONE);
        // Showing the title bar hides the back image; hiding the title bar leaves the back image
        // as it was, for setImgBack to decide.
        mImgBack.setVisibility(isShowToolBar ? GONE : mImgBack.getVisibility());
    }

    public void setPageType(MediaController.PageType pageType) {
        mMediaController.setPageType(pageType);
    }

    public void updateUI(String title) {
        mTitleText.setText(title);
    }

    /**
     * Runs a barrage line across the player from right to left.
     */
    public void addDanMu(String content) {
        // Before the layer is laid out its width is 0, and the line is dropped.
        if (TextUtils.isEmpty(content) || mDanmuLayer.getWidth() == 0) {
            return;
        }
        final TextView textView = new TextView(getContext());
        textView.setText(content);
        textView.setTextColor(Color.WHITE);
        textView.setShadowLayer(2, 1, 1, Color.BLACK);
        textView.setSingleLine(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int lanes = 3;
        int laneHeight = mDanmuLayer.getHeight() / lanes;
        // Picks one of three lanes at random: with a 300 px layer, the top margin is 0, 100 or
        // 200.
        params.topMargin = laneHeight * (int) (Math.random() * lanes);
        mDanmuLayer.addView(textView, params);
        // Measured here because the view is not laid out yet; its width sets the end point, fully
        // past the left edge.
        textView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // Starts just past the right edge and moves at a steady speed.
        ObjectAnimator animator = ObjectAnimator.ofFloat(textView, View.TRANSLATION_X,
                mDanmuLayer.getWidth(), -textView.getMeasuredWidth());
        animator.setDuration(DANMU_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each line removes itself once it has crossed.
                mDanmuLayer.removeView(textView);
            }
        });
        animator.start();
    }

    public void onResume() {
        // Restarts the advert countdown a full second later; removing it first prevents two ticks
        // from running.
        if (isPlayingAd() && mAdSecondsLeft > 0) {
            removeCallbacks(mAdCountdownRunnable);
            postDelayed(mAdCountdownRunnable, 1000);
        }
        // Resumes only if onPause caught the video playing.
        if (mPausedPositionMs >= 0) {
            mVideoView.seekTo(mPausedPositionMs);
            mVideoView.start();
            mMediaController.setPlayState(true);
            mPausedPositionMs = -1;
        }
    }

    public void onPause() {
        // Stops the advert countdown, so advert time does not run while the screen is away.
        if (isPlayingAd()) {
            removeCallbacks(mAdCountdownRunnable);
        }
        // A video the user had paused is not recorded, so onResume leaves it paused.
        if (mVideoView.isPlaying()) {
            mPausedPositionMs = mVideoView.getCurrentPosition();
            mVideoView.pause();
            mMediaController.setPlayState(false);
        }
    }

    public void onDestroy() {
        stopInternal();
        // Running barrage lines are dropped as well.
        mDanmuLayer.removeAllViews();
    }

    private void stopInternal() {
        // Removes every posted runnable, so none fires after a stop or into a new load.
        removeCallbacks(mAdCountdownRunnable);
        removeCallbacks(mProgressRunnable);
        removeCallbacks(mHideControllerRunnable);
        mAdTimeText.setVisibility(GONE);
        mPausedPositionMs = -1;
        mVideoView.stopPlayback();
    }
}
