/*
 * A short-video player view built on the library's standard player. It swaps in its own layout,
 * fits a cover image to the screen, and overrides every playback-state UI method to decide what
 * shows in each state. It reports events outward through the ControllerCallBack interface and
 * EventBus. Call setTranData before loadCoverImage, a long press or a double tap, because each of
 * those reads videoInfo. The cover can be made visible through setViewShowState but not hidden by
 * it; it is hidden directly once the first frame renders or the progress reaches 3–7. Taps on the
 * surface either play a like animation (double tap) or toggle playback after 300 ms (single tap).
 */
package com.evvivex.tv.gsyvideoplayer.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evvivex.db.VideoWatchDao;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.entity.response.VideoRecord;
import com.evvivex.tv.event.VideoInfoChange;
import com.evvivex.tv.event.VideoLongPressEvent;
import com.evvivex.tv.event.VideoPlayNumEvent;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.ScreenUtils;
import com.evvivex.tv.utils.VideoWatchUpdate;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.LineLoadingView;

import org.greenrobot.eventbus.EventBus;

public class FullScreenLayoutVideo extends StandardGSYVideoPlayer {
    private int mprogress = 0;
    /**
     * List index given by setTranData, -1 until then; it is sent with VideoPlayNumEvent and
     * VideoInfoChange.
     */
    private int position = -1;
    private int mPlayNum;
    private ArrayList<VideoRecord> dataLooks = new ArrayList<>();
    /**
     * The thumbImage view that Glide loads the cover into.
     */
    ImageView mCoverImage;
    /**
     * Kept with mCoverOriginUrl so startWindowFullscreen can load the same cover into the
     * fullscreen copy.
     */
    int mDefaultRes;
    private VideoInfo videoInfo;
    public LinearLayout ll_shadow;
    private long startlookTime = 0l;
    private VideoWatchDao mVideoWatchDao;
    String mCoverOriginUrl;
    String from;
    /**
     * Screen size in pixels, filled by loadCoverImage.
     */
    int width, height;

    float mVideoWidth, mVideoHeight;
    /**
     * Tilt angles in degrees; addDiggerAnim picks one at random for each like.
     */
    private float[] num = {-30, -20, 0, 20, 30};
    /**
     * Optional listener; every call site checks it for null first.
     */
    private ControllerCallBack callBack;

    public FullScreenLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public FullScreenLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenLayoutVideo(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = (ImageView) findViewById(R.id.thumbImage);
        ll_shadow = (LinearLayout) findViewById(R.id.ll_shadow);
        mStartButton = findViewById(R.id.iv_start);
        // The cover view is made visible only while nothing plays: before the first state is set
        // (-1), in the normal state, or after an error.
        mVideoWatchDao = VideoWatchUpdate.getInstance().getVideoWatchDao();
        //未开始或出错时显示封面
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 ||
                        mCurrentState == CURRENT_STATE_NORMAL ||
                        mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(View.VISIBLE);
        }
        setViewShowState(mStartButton, INVISIBLE);
        // The cast requires the layout to put the bottom progress bar in a RelativeLayout. The
        // same params object is then given to the loading bar too, so both share one margin.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBottomProgressBar.getLayoutParams();
        //小于5英寸的屏幕给底部留出边距
        if (ScreenUtils.getScreenInch((Activity) context) >= 5) {
            layoutParams.bottomMargin = 0;
        } else {
            layoutParams.bottomMargin = SizeUtils.dp2px(50);
        }

        mBottomProgressBar.setLayoutParams(layoutParams);
        mLoadingProgressBar.setLayoutParams(layoutParams);
    }

    /**
     * Must run before loadCoverImage, longPressEvent and addDiggerAnim, which all dereference
     * videoInfo. A null videoInfo throws here at getPlayNum.
     */
    public void setTranData(VideoInfo videoInfo, int position) {
        this.videoInfo = videoInfo;
        this.position = position;
        mPlayNum = videoInfo.getPlayNum();
    }

    /**
     * Chooses the crop mode by comparing the video's height/width ratio with 0.8 of the screen's.
     * Example: on a 1080x2340 screen the threshold is 2340/1080*0.8 ≈ 1.73. A 720x1280 video
     * (1.78) is center-cropped to fill the screen, while a 1920x1080 video (0.56) is fitted inside
     * with bars. A width of 0 makes the ratio infinite (crop), or NaN when both are 0 (fit).
     */
    public void loadCoverImage(String url, int res) {
        mCoverOriginUrl = url;
        mDefaultRes = res;
        width = DimensUtil.getInsatance().getwidthPixels(mContext);
        height = DimensUtil.getInsatance().getheightPixels(mContext);
        mVideoWidth = videoInfo.getWidth();
        mVideoHeight = videoInfo.getHeight();
        if ((float) ((float) height / width * 0.8) <= mVideoHeight / mVideoWidth) {
            // frame(1000000) asks Glide for the frame at one second (microseconds) when the URL is
            // a video. The application context keeps the load from being tied to the activity's
            // lifecycle.
            Glide.with(this.getContext().getApplicationContext())
                    .load(url)
                    .apply(
                            new RequestOptions()
                                    .frame(1000000)
                                    .centerCrop()
                                    .error(mDefaultRes)
                    )
                    .into(mCoverImage);
        } else {
            Glide.with(this.getContext().getApplicationContext())
                    .load(url)
                    .apply(
                            new RequestOptions()
                                    .frame(1000000)
                                    .centerInside()
                                    .error(mDefaultRes)
                    )
                    .into(mCoverImage);
        }
    }


    @Override
    public void onAutoCompletion() {
        // The base handles completion first; then the host is told the video finished.
        super.onAutoCompletion();
        if (callBack != null) {
            callBack.onPlayingCompletion();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        // Progress values 3 through 7 hide the cover directly, outside setViewShowState, so it
        // does not linger if no new surface update arrives. A range still triggers when updates
        // skip a value.
        if (progress > 2 && progress < 8)
            mThumbImageViewLayout.setVisibility(INVISIBLE);
    }


    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        try {
            // Only a view tagged 3 posts the event. A null or non-numeric tag throws, is caught
            // and logged, and no event is posted.
            if (Integer.valueOf(getTag().toString()) == 3) {
                EventBus.getDefault().post(new VideoPlayNumEvent(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime);
        // Times arrive in milliseconds; the host receives whole seconds (e.g. 12345 ms becomes
        // 12). Nothing is sent while either time is still 0.
        if (totalTime > 0 && currentTime > 0) {
            int total = totalTime / 1000;
            int current = currentTime / 1000;
            if (callBack != null) {
                callBack.showAd(current);
            }
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The base builds the fullscreen copy, which the casts below take to be this class.
        // videoInfo must be copied before loadCoverImage, because that method reads the video's
        // width and height; position is not copied.
        GSYBaseVideoPlayer player = super.startWindowFullscreen(context, actionBar, statusBar);
        ((FullScreenLayoutVideo) player).videoInfo = videoInfo;
        ((FullScreenLayoutVideo) player).loadCoverImage(mCoverOriginUrl, mDefaultRes);
        return player;
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // In the floating small window the start button is hidden and its reference cleared, so
        // later calls on that copy see a null mStartButton.
        FullScreenLayoutVideo fullScreenLayoutVideo = (FullScreenLayoutVideo) super.showSmallVideo(size, actionBar, statusBar);
        fullScreenLayoutVideo.mStartButton.setVisibility(GONE);
        fullScreenLayoutVideo.mStartButton = null;
        return fullScreenLayoutVideo;

    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        //第一帧渲染回来才隐藏底图
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }


    @Override
    protected void setViewShowState(View view, int visibility) {
        //封面只允许在这里被设为可见
        if (view == mThumbImageViewLayout &&
                visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void touchSingleUp() {
        super.touchSingleUp();

    }

    @Override
    public int getLayoutId() {
        // This layout must supply the ids thumbImage, ll_shadow and iv_start that init looks up.
        return R.layout.video_layout_full;
    }

    @Override
    protected void longPressEvent() {
        super.longPressEvent();
        // Needs videoInfo to have been set by setTranData.
        EventBus.getDefault().post(new VideoLongPressEvent(videoInfo.getVideo_id()));
    }

    @Override
    public boolean performLongClick() {
        // Reports the long click as handled without calling View's implementation, so no
        // OnLongClickListener on this view runs from here.
        return true;
    }

    @Override
    protected void hideAllWidget() {
        // Only these three views are hidden; the loading bar, lock and cover keep their state.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        // The lock button appears only in fullscreen and only when mNeedLockFull is set.
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        // Resets whichever loading animation type the layout uses, so it is stopped while playing.
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        if (mLoadingProgressBar instanceof LineLoadingView) {
            ((LineLoadingView) mLoadingProgressBar).reset();
        }
        updateStartImage();
    }

    @Override
    protected void changeUiToPauseShow() {
        Debuger.printfLog("changeUiToPauseShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        if (mLoadingProgressBar instanceof LineLoadingView) {
            ((LineLoadingView) mLoadingProgressBar).reset();
        }
        updateStartImage();
        // Unlike the playing state, this also refreshes the pause cover.
        updatePauseCover();
    }

    @Override
    protected void changeUiToPreparingShow() {
        Debuger.printfLog("changeUiToPreparingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            // Started only from state 0, so repeated prepare or buffering calls do not restart a
            // running animation.
            if (((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0)
                ((ENDownloadView) mLoadingProgressBar).start();
        }
        if (mLoadingProgressBar instanceof LineLoadingView) {
            ((LineLoadingView) mLoadingProgressBar).start();
        }
        // These undo the VISIBLE set above, so while preparing only the top bar and the loader
        // show.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        if (callBack != null) {
            callBack.preparingVideo();
        }
    }

    @Override
    protected void changeUiToNormal() {
        Debuger.printfLog("changeUiToNormal");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        // One of the two places the cover is shown again.
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        updateStartImage();
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        if (mLoadingProgressBar instanceof LineLoadingView) {
            ((LineLoadingView) mLoadingProgressBar).reset();
        }

        // Overrides the VISIBLE above, so the start button stays hidden in the normal state.
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // playFilm reads videoInfo, so it is skipped when setTranData was never called.
        if (videoInfo != null) {
            playFilm();
        }
    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();
        Log.i("video==", "onVideoResume");
    }


    @Override
    public void onVideoPause() {
        super.onVideoPause();
        Log.i("video==", "onVideoPause");
        // Pops the start button from 1.5x back to normal size over 100 ms, on both axes together.
        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(mStartButton, "scaleY", 1.5f, 1f).setDuration(100);
        objectAnimatorScaleY.setInterpolator(new LinearInterpolator());

        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(mStartButton, "scaleX", 1.5f, 1f).setDuration(100);
        objectAnimatorScaleX.setInterpolator(new LinearInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(objectAnimatorScaleY, objectAnimatorScaleX);
        set.start();
    }

    /**
     * Pauses without the pop animation; when showBtn is true the start button is hidden.
     */
    public void onVideoPause(boolean showBtn) {
        super.onVideoPause();
        if (showBtn) {
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Log.i("play===", "startAfterPrepared");
        // Playback has begun, so the bottom bar and start button are hidden until the user
        // interacts.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }


    @Override
    protected void changeUiToPlayingBufferingShow() {
        Debuger.printfLog("changeUiToPlayingBufferingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            if (((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0)
                ((ENDownloadView) mLoadingProgressBar).start();
        }
        if (mLoadingProgressBar instanceof LineLoadingView) {
            ((LineLoadingView) mLoadingProgressBar).start();
        }
    }

    @Override
    protected void changeUiToCompleteShow() {
        Debuger.printfLog("changeUiToCompleteShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        // The cover comes back at the end of playback along with the start button.
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        if (mLoadingProgressBar instanceof LineLoadingView) {
            ((LineLoadingView) mLoadingProgressBar).reset();
        }
        updateStartImage();
    }

    @Override
    protected void startPrepare() {
        super.startPrepare();
        Log.i("play===", "startPrepare");
    }

    /**
     * Wall-clock time of the last ACTION_DOWN, used to tell a short tap from a held press.
     */
    long longStart = 0l;
    /**
     * Cleared while a like animation runs, which cancels any pending single-tap toggle; set again
     * when the animation ends.
     */
    private boolean isDoubleHit = true;
    /**
     * Uptime of the last two ACTION_UP events.
     */
    private long[] mHits = new long[2];

    // 双击点赞，单击延迟300毫秒后切换播放状态
    @Override
    protected void onDiggerAnim(View v, MotionEvent event) {
        super.onDiggerAnim(v, event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                longStart = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                //数组长度为几，就表示判断几次点击事件
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                //实现左移，然后最后一个位置更新距离开机的时间，如果第一个时间与当前时间的差小于500，则认为双击
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                // Example: ups at 1000 and 1300 ms leave mHits = {1000, 1300}; 1000 ≥ 1300−500 =
                // 800, so it is a double tap. A third quick tap also counts, since mHits[0] is
                // then the second tap.
                if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {
                    isDoubleHit = false;
                    addDiggerAnim(event);
                } else {
                    //如果不是双击
                    if (System.currentTimeMillis() - longStart < 500) {
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isDoubleHit) {
                                    clickStartIcon();
                                }
                            }
                        }, 300);
                    }
                }
                break;
        }
    }


    @Override
    public void setLooping(boolean state) {
        super.setLooping(state);
    }


    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (callBack != null) {
            callBack.playAndPause(state);
        }
    }

    /**
     * 双击点赞动画
     *
     * @param event
     */
    private void addDiggerAnim(MotionEvent event) {
        final ImageView view = new ImageView(mContext);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(300, 300);
        params.leftMargin = (int) event.getX() - 150;
        params.topMargin = (int) event.getY() - 300;

        view.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_like));
        view.setLayoutParams(params);
        addView(view);

        AnimatorSet set = new AnimatorSet();
        // Timeline: by 100 ms the heart fades in and shrinks from 2x to 0.9x with a random tilt.
        // Between 150 and 200 ms it settles to 1x. From 400 ms it rises 600 px over 800 ms, fades
        // out over 300 ms and grows to 3x over 700 ms.
        set.play(scale(view, "scaleX", 2f, .9f, 100, 0))
                .with(scale(view, "scaleY", 2f, .9f, 100, 0))
                .with(rotation(view, 0, 0, num[new Random().nextInt(num.length)]))
                .with(alpha(view, 0, 1, 100, 0))
                .with(scale(view, "scaleX", .9f, 1f, 50, 150))
                .with(scale(view, "scaleY", .9f, 1f, 50, 150))
                .with(translationY(view, 0, -600, 800, 400))
                .with(alpha(view, 1f, 0f, 300, 400))
                .with(scale(view, "scaleX", 1f, 3f, 700, 400))
                .with(scale(view, "scaleY", 1f, 3f, 700, 400));
        set.start();

        // The listener is attached after start() but before the animation can end, so removal of
        // the view and the reset of isDoubleHit still happen.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeViewInLayout(view);
                isDoubleHit = true;
            }
        });
        // Posted at once, not after the animation, and carries the touch point with the video and
        // its position.
        EventBus.getDefault().post(new VideoInfoChange("videocommend", videoInfo, position, event.getX(), event.getY()));
    }


    /**
     * Each of these helpers animates one property linearly; delay is the start offset in
     * milliseconds inside the AnimatorSet.
     */
    private ObjectAnimator scale(View target, String pro, float from, float to, long duration, long delay) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, pro, from, to);
        anim.setInterpolator(new LinearInterpolator());
        anim.setStartDelay(delay);
        anim.setDuration(duration);
        return anim;
    }

    private ObjectAnimator translationX(View target, float from, float to, long duration, long delay) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, "translationX", from, to);
        anim.setInterpolator(new LinearInterpolator());
        anim.setStartDelay(delay);
        anim.setDuration(duration);
        return anim;
    }

    private ObjectAnimator translationY(View target, float from, float to, long duration, long delay) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, "translationY", from, to);
        anim.setInterpolator(new LinearInterpolator());
        anim.setStartDelay(delay);
        anim.setDuration(duration);
        return anim;
    }

    private ObjectAnimator alpha(View target, float from, float to, long duration, long delay) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, "alpha", from, to);
        anim.setInterpolator(new LinearInterpolator());
        anim.setStartDelay(delay);
        anim.setDuration(duration);
        return anim;
    }

    /**
     * With a single value the animator starts from the view's current rotation. The identity
     * interpolator is linear, and a duration of 0 applies the tilt at once.
     */
    private ObjectAnimator rotation(View target, long duration, long delay, float... values) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, "rotation", values);
        anim.setDuration(duration);
        anim.setStartDelay(delay);
        anim.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        return anim;
    }


    /**
     * Host hooks. showAd receives the playback position in seconds, and playAndPause receives each
     * state passed to setStateAndUi.
     */
    public interface ControllerCallBack {
        void onDigger(String videoId);

        void preparingVideo();

        void onPlayingCompletion();

        void playAndPause(int status);

        void showAd(int progress);
    }

    /**
     * May be null; every call site checks before use.
     */
    public void setCallBack(ControllerCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Sends the video's id to the playFilm API each time onPrepared runs; the handlers below do
     * nothing with the result or with errors.
     */
    public void playFilm() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", videoInfo.getId());
        AppApiService.getInstance().playFilm(params, new NetObserver<BaseResponse>(mContext, false) {
            @Override
            public void onSuccess(BaseResponse playFilmResponseBaseResponse) {

            }

            @Override
            public void onError(int errorNo, String message) {

            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    @Override
    public void clickStartIcon() {
        super.clickStartIcon();
    }
}
