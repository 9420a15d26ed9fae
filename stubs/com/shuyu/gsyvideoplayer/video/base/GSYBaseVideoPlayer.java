// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served: a video player view. Playback goes through
// GSYVideoManager (the framework's MediaPlayer) onto a TextureView; the view keeps the state machine
// (normal, preparing, playing, buffering, pause, complete, error), the progress bar / seek bar and times, start and
// pause on taps, long press, audio focus, and full-screen / small-window copies of itself. Its views come from the
// subclass layout (getLayoutId) by the library's id names (surface_container, thumb, start, loading, layout_top,
// layout_bottom, bottom_progressbar, progress, current, total, back, fullscreen, title, lock_screen); any missing
// one is made in code.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.io.File;
import java.util.Locale;
import java.util.Map;

public abstract class GSYBaseVideoPlayer extends FrameLayout implements GSYMediaPlayerListener,
        SeekBar.OnSeekBarChangeListener, TextureView.SurfaceTextureListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final int DISMISS_CONTROL_DELAY = 2500;

    protected Context mContext;
    protected int mCurrentState = -1;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mNeedLockFull;

    protected View mStartButton;
    protected ViewGroup mThumbImageViewLayout;
    protected View mLoadingProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected View mLockScreen;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected TextView mTitleTextView;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ViewGroup mTextureViewContainer;

    private String mUrl;
    private String mTitle;
    private boolean mLooping;
    private long mSeekOnStart;
    private String mPlayTag = "";
    private int mPlayPosition = -22;
    private boolean mAutoFullWithSize;
    private boolean mReleaseWhenLossAudio = true;
    private boolean mShowFullAnimation = true;
    private boolean mIsTouchWiget = true;
    private boolean mNeedShowWifiTip = true;
    private GSYSampleCallBack mVideoAllCallBack;

    private TextureView mTextureView;
    private Surface mSurface;
    private boolean mWaitingFirstFrame;
    private boolean mTouchingProgressBar;
    private int mBufferPercent;
    private RelativeLayout mCodeLayer;
    private GSYBaseVideoPlayer mOrigin;
    private int mOriginOrientation;
    private boolean mOriginStatusBarShown;
    private boolean mOriginActionBarShown;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AudioManager mAudioManager;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                GSYVideoManager manager = GSYVideoManager.instance();
                int position = (int) manager.getCurrentPosition();
                int duration = (int) manager.getDuration();
                int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
                setProgressAndTime(progress, mBufferPercent, position, duration);
            }
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                mHandler.postDelayed(this, 300);
            }
        }
    };

    private final Runnable mDismissControlTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                hideAllWidget();
            }
        }
    };

    private final AudioManager.OnAudioFocusChangeListener mAudioFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        if (mReleaseWhenLossAudio) {
                            GSYVideoManager.releaseAllVideos();
                        } else {
                            onVideoPause();
                        }
                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                        onVideoPause();
                    }
                }
            };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The player's layout; 0 builds the default views in code. */
    public abstract int getLayoutId();

    protected void init(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            View.inflate(context, layoutId, this);
        }
        mTextureViewContainer = find("surface_container", ViewGroup.class);
        if (mTextureViewContainer == null) {
            mTextureViewContainer = new FrameLayout(context);
            addView(mTextureViewContainer, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mThumbImageViewLayout = find("thumb", ViewGroup.class);
        if (mThumbImageViewLayout == null) {
            mThumbImageViewLayout = new RelativeLayout(context);
            codeLayer().addView(mThumbImageViewLayout, new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mTopContainer = find("layout_top", ViewGroup.class);
        if (mTopContainer == null) {
            mTopContainer = codeBar(RelativeLayout.ALIGN_PARENT_TOP);
        }
        mBottomContainer = find("layout_bottom", ViewGroup.class);
        if (mBottomContainer == null) {
            mBottomContainer = codeBar(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        mBackButton = find("back", ImageView.class);
        if (mBackButton == null) {
            mBackButton = new ImageView(context);
            mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
            mTopContainer.addView(mBackButton, 0, new ViewGroup.LayoutParams(dp(40), dp(40)));
        }
        mTitleTextView = find("title", TextView.class);
        if (mTitleTextView == null) {
            mTitleTextView = new TextView(context);
            mTitleTextView.setTextColor(0xFFFFFFFF);
            mTitleTextView.setGravity(Gravity.CENTER_VERTICAL);
            mTopContainer.addView(mTitleTextView, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, dp(40)));
        }
        mCurrentTimeTextView = find("current", TextView.class);
        if (mCurrentTimeTextView == null) {
            mCurrentTimeTextView = timeText();
            mBottomContainer.addView(mCurrentTimeTextView);
        }
        mProgressBar = find("progress", SeekBar.class);
        if (mProgressBar == null) {
            mProgressBar = new SeekBar(context);
            mBottomContainer.addView(mProgressBar, new android.widget.LinearLayout.LayoutParams(0, dp(40), 1));
        }
        mTotalTimeTextView = find("total", TextView.class);
        if (mTotalTimeTextView == null) {
            mTotalTimeTextView = timeText();
            mBottomContainer.addView(mTotalTimeTextView);
        }
        mFullscreenButton = find("fullscreen", ImageView.class);
        if (mFullscreenButton == null) {
            mFullscreenButton = new ImageView(context);
            mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
            mBottomContainer.addView(mFullscreenButton, new ViewGroup.LayoutParams(dp(40), dp(40)));
        }
        mBottomProgressBar = find("bottom_progressbar", ProgressBar.class);
        if (mBottomProgressBar == null) {
            mBottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            mBottomProgressBar.setMax(100);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(2));
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            codeLayer().addView(mBottomProgressBar, lp);
        }
        mLoadingProgressBar = find("loading", View.class);
        if (mLoadingProgressBar == null) {
            mLoadingProgressBar = new ProgressBar(context);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dp(48), dp(48));
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            codeLayer().addView(mLoadingProgressBar, lp);
        }
        mStartButton = find("start", View.class);
        if (mStartButton == null) {
            ImageView start = new ImageView(context);
            start.setImageResource(android.R.drawable.ic_media_play);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dp(60), dp(60));
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            codeLayer().addView(start, lp);
            mStartButton = start;
        }
        mLockScreen = find("lock_screen", View.class);
        if (mLockScreen == null) {
            mLockScreen = new View(context);
            mLockScreen.setVisibility(GONE);
            codeLayer().addView(mLockScreen, new RelativeLayout.LayoutParams(dp(40), dp(40)));
        }

        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) {
                    onBackFullscreen();
                } else {
                    startWindowFullscreen(mContext, false, false);
                }
            }
        });
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrigin != null) {
                    onBackFullscreen();
                }
            }
        });
        mProgressBar.setOnSeekBarChangeListener(this);
        mProgressBar.setMax(100);

        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        mTextureViewContainer.addView(mTextureView, 0, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        final GestureDetector gestureDetector = new GestureDetector(context,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        touchSingleUp();
                        return true;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        longPressEvent();
                    }
                });
        mTextureViewContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onDiggerAnim(v, event);
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String idName, Class<T> type) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        View view = findViewById(id);
        return type.isInstance(view) ? (T) view : null;
    }

    private RelativeLayout codeLayer() {
        if (mCodeLayer == null) {
            mCodeLayer = new RelativeLayout(getContext());
            addView(mCodeLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return mCodeLayer;
    }

    private ViewGroup codeBar(int rule) {
        android.widget.LinearLayout bar = new android.widget.LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(40));
        lp.addRule(rule);
        codeLayer().addView(bar, lp);
        return bar;
    }

    private TextView timeText() {
        TextView view = new TextView(getContext());
        view.setTextColor(0xFFFFFFFF);
        view.setPadding(dp(8), 0, dp(8), 0);
        view.setText(stringForTime(0));
        return view;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static String stringForTime(int timeMs) {
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    // ---- set up and play ----

    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData,
                             String title) {
        // This stub ignores the cache flag, the cache folder and the header map, while the library
        // keeps them for loading the url (caching while playing and request headers).
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
        if (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
        return true;
    }

    public void startPlayLogic() {
        if (mUrl == null || mUrl.isEmpty()) {
            return;
        }
        startPrepare();
    }

    /** Hands the one playback to this player and prepares its url. */
    protected void startPrepare() {
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() != null && manager.listener() != this) {
            manager.listener().onCompletion();
        }
        manager.setListener(this);
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        mBufferPercent = 0;
        mWaitingFirstFrame = true;
        manager.setDisplay(mSurface);
        manager.prepare(mContext, mUrl, mLooping);
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
        startAfterPrepared();
    }

    public void startAfterPrepared() {
        GSYVideoManager manager = GSYVideoManager.instance();
        manager.start();
        if (mSeekOnStart > 0) {
            manager.seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        setProgressAndTime(100, 100, (int) GSYVideoManager.instance().getDuration(),
                (int) GSYVideoManager.instance().getDuration());
        mAudioManager.abandonAudioFocus(mAudioFocusListener);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
    }

    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        setProgressAndTime(0, 0, 0, 0);
        mAudioManager.abandonAudioFocus(mAudioFocusListener);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        mBufferPercent = percent;
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START && mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
        } else if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END
                && mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Fits the picture in the player, keeping the video's aspect ratio. */
    @Override
    public void onVideoSizeChanged() {
        int videoWidth = GSYVideoManager.instance().getVideoWidth();
        int videoHeight = GSYVideoManager.instance().getVideoHeight();
        int width = mTextureViewContainer.getWidth();
        int height = mTextureViewContainer.getHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) {
            return;
        }
        float scale = Math.min((float) width / videoWidth, (float) height / videoHeight);
        ViewGroup.LayoutParams lp = mTextureView.getLayoutParams();
        lp.width = (int) (videoWidth * scale);
        lp.height = (int) (videoHeight * scale);
        mTextureView.setLayoutParams(lp);
    }

    @Override
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            GSYVideoManager.instance().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    @Override
    public void onVideoResume() {
        onVideoResume(true);
    }

    /** Goes on playing after a pause (the MediaPlayer kept its position, so there is nothing to seek). */
    @Override
    public void onVideoResume(boolean seek) {
        // This stub ignores the seek flag, while the library, when it is true, seeks back to the
        // position it saved at pause before starting again.
        if (mCurrentState == CURRENT_STATE_PAUSE && GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    protected void clickStartIcon() {
        if (mUrl == null || mUrl.isEmpty()) {
            return;
        }
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE || mCurrentState == -1) {
            startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
        }
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        mHandler.removeCallbacks(mProgressTask);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                mHandler.post(mProgressTask);
                startDismissControlTimer();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                mHandler.post(mProgressTask);
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                mHandler.post(mProgressTask);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                break;
        }
    }

    private void startDismissControlTimer() {
        mHandler.removeCallbacks(mDismissControlTask);
        mHandler.postDelayed(mDismissControlTask, DISMISS_CONTROL_DELAY);
    }

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToPlayingBufferingShow();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToError();

    protected abstract void hideAllWidget();

    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        if (!mTouchingProgressBar) {
            mProgressBar.setProgress(progress);
        }
        mProgressBar.setSecondaryProgress(secProgress);
        mBottomProgressBar.setProgress(progress);
        mBottomProgressBar.setSecondaryProgress(secProgress);
        mCurrentTimeTextView.setText(stringForTime(currentTime));
        mTotalTimeTextView.setText(stringForTime(totalTime));
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** A tap on the picture shows the controls of the current state, or hides them when they show. */
    public void touchSingleUp() {
        if (!mIsTouchWiget) {
            return;
        }
        if (mBottomContainer.getVisibility() == VISIBLE) {
            hideAllWidget();
        } else {
            setStateAndUi(mCurrentState);
        }
    }

    protected void longPressEvent() {
    }

    /** Sees every touch on the picture, before the tap and long-press handling. */
    protected void onDiggerAnim(View v, MotionEvent event) {
    }

    /** The first frame of the started video is on screen. */
    public void onSurfaceUpdated(Surface surface) {
    }

    // ---- SeekBar ----

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
        mHandler.removeCallbacks(mDismissControlTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            long duration = GSYVideoManager.instance().getDuration();
            GSYVideoManager.instance().seekTo(seekBar.getProgress() * duration / 100);
        }
        startDismissControlTimer();
    }

    // ---- TextureView ----

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setDisplay(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setDisplay(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (mWaitingFirstFrame && mCurrentState == CURRENT_STATE_PLAYING) {
            mWaitingFirstFrame = false;
            onSurfaceUpdated(mSurface);
        }
    }

    // ---- full screen / small window ----

    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return showCopy(context, GSYVideoManager.FULLSCREEN_ID, null, actionBar, statusBar);
    }

    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        return showCopy(mContext, GSYVideoManager.SMALL_ID, size, actionBar, statusBar);
    }

    /** A copy of this player (same class) over the activity's content that takes over the playback. */
    private GSYBaseVideoPlayer showCopy(Context context, int id, Point size, boolean actionBar, boolean statusBar) {
        Activity activity = GSYVideoManager.scanForActivity(context);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View old = content.findViewById(id);
        if (old != null) {
            content.removeView(old);
        }
        GSYBaseVideoPlayer copy;
        try {
            copy = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, size == null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A player needs a (Context, Boolean) constructor", e);
        }
        copy.setId(id);
        copy.mOrigin = this;
        copy.mUrl = mUrl;
        copy.mTitle = mTitle;
        copy.mTitleTextView.setText(mTitle);
        copy.mLooping = mLooping;
        copy.mPlayTag = mPlayTag;
        copy.mPlayPosition = mPlayPosition;
        copy.mVideoAllCallBack = mVideoAllCallBack;
        copy.mAutoFullWithSize = mAutoFullWithSize;
        copy.mReleaseWhenLossAudio = mReleaseWhenLossAudio;
        copy.mIsTouchWiget = mIsTouchWiget;
        copy.mOriginOrientation = activity.getRequestedOrientation();
        copy.mOriginStatusBarShown = (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
        if (size == null) {
            content.addView(copy, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (!statusBar) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (!actionBar && activity instanceof AppCompatActivity
                    && ((AppCompatActivity) activity).getSupportActionBar() != null) {
                copy.mOriginActionBarShown = ((AppCompatActivity) activity).getSupportActionBar().isShowing();
                ((AppCompatActivity) activity).getSupportActionBar().hide();
            }
            int videoWidth = GSYVideoManager.instance().getVideoWidth();
            int videoHeight = GSYVideoManager.instance().getVideoHeight();
            boolean portraitVideo = videoHeight > videoWidth;
            if (!(mAutoFullWithSize && portraitVideo)) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            if (mShowFullAnimation) {
                copy.setAlpha(0f);
                copy.animate().alpha(1f).setDuration(300).start();
            }
        } else {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END);
            content.addView(copy, lp);
        }
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setListener(copy);
            copy.mWaitingFirstFrame = false;
        }
        copy.setStateAndUi(mCurrentState < 0 ? CURRENT_STATE_NORMAL : mCurrentState);
        return copy;
    }

    /** Closes this copy and gives the playback back to the player it was made from. */
    @Override
    public void onBackFullscreen() {
        if (mOrigin == null) {
            return;
        }
        Activity activity = GSYVideoManager.scanForActivity(getContext());
        if (activity != null) {
            if (getId() == GSYVideoManager.FULLSCREEN_ID) {
                activity.setRequestedOrientation(mOriginOrientation);
                if (mOriginStatusBarShown) {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                if (mOriginActionBarShown && activity instanceof AppCompatActivity
                        && ((AppCompatActivity) activity).getSupportActionBar() != null) {
                    ((AppCompatActivity) activity).getSupportActionBar().show();
                }
            }
        }
        GSYBaseVideoPlayer origin = mOrigin;
        mOrigin = null;
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setListener(origin);
            GSYVideoManager.instance().setDisplay(origin.mSurface);
        }
        origin.setStateAndUi(mCurrentState);
        mHandler.removeCallbacksAndMessages(null);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    // ---- state ----

    public int getCurrentState() {
        return mCurrentState;
    }

    /** The player showing the playback: its full-screen (or small-window) copy when there is one, else this. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        Activity activity = GSYVideoManager.scanForActivity(getContext());
        if (activity != null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            for (int id : new int[]{GSYVideoManager.FULLSCREEN_ID, GSYVideoManager.SMALL_ID}) {
                View copy = content.findViewById(id);
                if (copy instanceof GSYBaseVideoPlayer && ((GSYBaseVideoPlayer) copy).mOrigin == this) {
                    return (GSYBaseVideoPlayer) copy;
                }
            }
        }
        return this;
    }

    /** The playback position (ms) while this player plays or is paused, else 0. */
    public int getCurrentPositionWhenPlaying() {
        if (GSYVideoManager.instance().listener() == this
                && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START)) {
            return (int) GSYVideoManager.instance().getCurrentPosition();
        }
        return 0;
    }

    // ---- options ----

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setLooping(looping);
        }
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    /** Full screen keeps a portrait video upright instead of turning to landscape. */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    /** On losing audio focus for good: true releases the playback, false only pauses it. */
    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        mReleaseWhenLossAudio = releaseWhenLossAudio;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    /** false: taps on the picture do not show or hide the controls. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    /** This stand-in shows no mobile-data warning before playing; every caller turns it off. */
    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    public void setVideoAllCallBack(GSYSampleCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mProgressTask);
        mHandler.removeCallbacks(mDismissControlTask);
    }
}
