/*
 * A full-screen video player view built on the GSY StandardGSYVideoPlayer, which changes its
 * layout, cover handling and touch behaviour. setTranData must supply the video record before
 * loadCoverImage, the long-press and like events or the play report use it, and
 * startWindowFullscreen copies that record into the new full-screen instance in the same order.
 * The cover layout can only be shown through setViewShowState, and is hidden directly once
 * progress or a surface update arrives. A double tap shows a heart animation and posts an event,
 * while a short single tap toggles playback after a 300 ms wait. Each state change is forwarded to
 * an optional ControllerCallBack, and a server play report is sent on every prepare.
 */
package com.evvivex.tv.gsyvideoplayer.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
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

/**
 * 自定义播放控制器
 */

public class DetailFullScreenLayoutVideo extends StandardGSYVideoPlayer {


    /**
     * Cover view that loadCoverImage fills through Glide, bound in init to the thumbImage id.
     */
    ImageView mCoverImage;
    /**
     * Kept with mDefaultRes so startWindowFullscreen can reload the same cover into the
     * full-screen copy.
     */
    String mCoverOriginUrl;
    /**
     * width and height are screen pixels, filled in by loadCoverImage.
     */
    int mDefaultRes , width, height;
    /**
     * Floats so that the height-to-width ratio in loadCoverImage is not cut to an integer.
     */
    float mVideoHeight = 0;
    float mVideoWidth = 0;
    /**
     * Optional listener; setStateAndUi passes it every state once set, and a null listener is
     * skipped.
     */
    private ControllerCallBack callBack;

    private int mPlayNum;//观看次数

    private VideoWatchDao mVideoWatchDao;

    public LinearLayout ll_shadow;
 String from;


    /**
     * setStateAndUi calls playAndPause with each player state after the base class has applied it.
     */
    public interface ControllerCallBack {
        void onDigger(String videoId);

        void playAndPause( int state);
    }

    private int mprogress = 0;
    /**
     * Stays -1 until setTranData and is sent in the play-count and like events.
     */
    private int position = -1;
    private ArrayList<VideoRecord> dataLooks = new ArrayList<>();
    private long startlookTime = 0L;
    /**
     * Rotation angles in degrees; addDiggerAnim picks one at random for each heart.
     */
    private float[] num = {-30, -20, 0, 20, 30};



    /**
     * Null until setTranData; loadCoverImage, longPressEvent, addDiggerAnim and playFilm read it
     * without a null check, and only onPrepared checks for null.
     */
    private VideoInfo videoInfo;//投稿信息

    public DetailFullScreenLayoutVideo(Context context) {
        super(context);
    }

    public DetailFullScreenLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);

    }

    public DetailFullScreenLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // The layout must hold the thumbImage, ll_shadow and iv_start ids that init looks up.
        return R.layout.video_layout_full;
    }

    @Override
    protected void init(Context context) {
        // super.init runs first because it binds the base views, such as mBottomProgressBar, that
        // are used below.
        super.init(context);
        mCoverImage = (ImageView) findViewById(R.id.thumbImage);
        ll_shadow = (LinearLayout) findViewById(R.id.ll_shadow);
        // Replaces the base start button with the iv_start view, so every later visibility change
        // acts on this view.
        mStartButton = (ImageView) findViewById(R.id.iv_start);
        mVideoWatchDao = VideoWatchUpdate.getInstance().getVideoWatchDao();
        // The cover is shown only for state -1, normal or error, so a view created during playback
        // starts without it.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL
                        || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        setViewShowState(mStartButton,INVISIBLE);

        //调整播放进度条的底部边距
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mBottomProgressBar.getLayoutParams();
        // The same LayoutParams object is also given to the loading bar, so both views share its
        // bottom margin of 0 and its other rules.
        layoutParams1.bottomMargin = 0;
        mBottomProgressBar.setLayoutParams(layoutParams1);
        mLoadingProgressBar.setLayoutParams(layoutParams1);
    }

    /**
     * 传递投稿信息
     *
     * @param videoInfo 投稿信息
     * @param position  postion
     */
    public void setTranData(VideoInfo videoInfo, int position) {
        // Must run before loadCoverImage and before any event or report that reads videoInfo.
        this.videoInfo = videoInfo;
        this.position = position;
        mPlayNum = videoInfo.getPlayNum();
    }

    //填充封面
    public void loadCoverImage(String coverUrl, int defaultRes) {
        mCoverOriginUrl = coverUrl;
        mDefaultRes = defaultRes;
        // Screen size in pixels, used only in the ratio test below.
        this.width=DimensUtil.getInsatance().getwidthPixels(mContext);
        this.height=DimensUtil.getInsatance().getheightPixels(mContext);
        mVideoWidth=videoInfo.getWidth();
        mVideoHeight=videoInfo.getHeight();
        // Crops when the video is at least 0.8 times as tall, relative to its width, as the
        // screen. On a 1080x1920 screen the limit is 1920/1080*0.8 ≈ 1.42, so a 720x1280 video
        // (ratio 1.78) is cropped to fill and a 1280x720 one (0.56) is fitted inside. If both
        // video sizes are 0, the ratio is NaN and it is fitted inside.
        if ((float) ((float) height / width * 0.8) <= mVideoHeight/mVideoWidth) {
            // frame takes microseconds, so 1000000 takes the video frame at 1 s, and error shows
            // mDefaultRes when loading fails.
            Glide.with(getContext().getApplicationContext())
                    .load(coverUrl)
                    .apply(
                            new RequestOptions()
                                    .frame(1000000)
                                    .centerCrop()
                                    .error(mDefaultRes))
                    .into(mCoverImage);
        } else {
            Glide.with(getContext().getApplicationContext())
                    .load(coverUrl)
                    .apply(
                            new RequestOptions()
                                    .frame(1000000)
                                    .centerInside()
                                    .error(mDefaultRes))
                    .into(mCoverImage);
        }
    }


    /********************************
     * 播放控件状态调整
     *************************************/


    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();

    }

    /**
     * 进度变化
     */
    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        super.onProgressChanged(bar, progress, fromUser);
        // Hides the cover with setVisibility directly, because setViewShowState ignores hide
        // requests for it; this happens only while progress is between 3 and 7.
        if (progress > 2 && progress < 8) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * 拖动进度条结束，播放有效观看次数
     */
    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        try {
            // Only a view tagged 3 posts the play-count event. A null or non-numeric tag throws
            // inside the try, is printed, and posts nothing.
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

    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The base class builds the full-screen instance, which is cast to this class. The record
        // is copied before loadCoverImage because that method reads videoInfo.
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        DetailFullScreenLayoutVideo detailFullScreenLayoutVideo = (DetailFullScreenLayoutVideo) gsyBaseVideoPlayer;
        detailFullScreenLayoutVideo.setTranData(videoInfo, position);
        detailFullScreenLayoutVideo.loadCoverImage(mCoverOriginUrl, mDefaultRes);
        return gsyBaseVideoPlayer;
    }


    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // The small-window copy hides its start button and then drops its reference to it.
        DetailFullScreenLayoutVideo gsyVideoPlayer = (DetailFullScreenLayoutVideo) super.showSmallVideo(size, actionBar, statusBar);
        gsyVideoPlayer.mStartButton.setVisibility(GONE);
        gsyVideoPlayer.mStartButton = null;
        return gsyVideoPlayer;
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Once a surface update arrives, the cover is hidden directly, skipping the hide filter in
        // setViewShowState.
        if (mThumbImageViewLayout != null) {
            if (mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Hide requests for the cover are dropped here, so calls such as those in
        // changeUiToPlayingShow leave it visible. Only onProgressChanged and onSurfaceUpdated hide
        // it.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void touchSingleUp() {
        super.touchSingleUp();
    }
    /******************************************
     * 视频播放状态UI调整
     ***************************************************/
    @Override
    public boolean performLongClick() {
        // Returns true without calling super, so the View's own long-click handling never runs;
        // long presses go through longPressEvent.
        return true;
    }

    /**
     * 长按
     */
    @Override
    protected void longPressEvent() {
        super.longPressEvent();
        // Posts the video id of the current record, which setTranData must have set.
        EventBus.getDefault().post(new VideoLongPressEvent(videoInfo.getVideo_id()));
    }

    @Override
    protected void hideAllWidget() {
        // Hides only the top and bottom containers and the start button, leaving the loading bar,
        // cover and lock button as they are.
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
        // The lock button appears only in full screen when locking is enabled; otherwise it is
        // removed from layout.
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        // Both supported spinner types are reset so that a stopped spinner does not keep its last
        // frame.
        if(mLoadingProgressBar instanceof ENDownloadView){
            ENDownloadView mProgressBar=(ENDownloadView)mLoadingProgressBar;
            mProgressBar.reset();
        }
        if(mLoadingProgressBar instanceof LineLoadingView){
            LineLoadingView mProgressBar=(LineLoadingView)mLoadingProgressBar;
            mProgressBar.reset();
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
        if(mLoadingProgressBar instanceof ENDownloadView){
            ENDownloadView mProgressBar=(ENDownloadView)mLoadingProgressBar;
            mProgressBar.reset();
        }
        if(mLoadingProgressBar instanceof LineLoadingView){
            LineLoadingView mProgressBar=(LineLoadingView)mLoadingProgressBar;
            mProgressBar.reset();
        }
        updateStartImage();
        // Unlike the playing state, it also refreshes the pause cover.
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

        // The ENDownloadView is started only when getCurrentState returns 0, while the
        // LineLoadingView is always started.
        if(mLoadingProgressBar instanceof ENDownloadView){
            ENDownloadView mProgressBar=(ENDownloadView)mLoadingProgressBar;
            if(mProgressBar.getCurrentState()==0)mProgressBar.start();;
        }
        if(mLoadingProgressBar instanceof LineLoadingView){
            LineLoadingView mProgressBar=(LineLoadingView)mLoadingProgressBar;
            mProgressBar.start();;


        }
        // These overrule the VISIBLE set above, so while preparing the bottom bar and start button
        // end up hidden.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToNormal() {
        Debuger.printfLog("changeUiToNormal");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);

        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        updateStartImage();
        if(mLoadingProgressBar instanceof ENDownloadView){
            ENDownloadView mProgressBar=(ENDownloadView)mLoadingProgressBar;
            mProgressBar.reset();
        }
        if(mLoadingProgressBar instanceof LineLoadingView){
            LineLoadingView mProgressBar=(LineLoadingView)mLoadingProgressBar;
            mProgressBar.reset();


        }
        setViewShowState(mStartButton,INVISIBLE);
    }



    @Override
    public void onPrepared() {
        super.onPrepared();
        // Reports a play to the server on every prepare, but only once a record has been set.
        if (videoInfo != null ) playFilm();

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

        // Shrinks the start button on both axes from 1.5x to 1x in 100 ms at the same time.
        ObjectAnimator imageView = ObjectAnimator.ofFloat(mStartButton, "scaleY", 1.5f, 1.0f);
        imageView.setDuration(100);
        imageView.setInterpolator(new LinearInterpolator());
        ObjectAnimator imageView1 = ObjectAnimator.ofFloat(mStartButton, "scaleX", 1.5f, 1.0f);
        imageView1.setDuration(100);
        imageView1.setInterpolator(new LinearInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(imageView,imageView1);
        animatorSet.start();
    }

    /**
     * 主动暂停
     */
    public void onVideoPause(boolean flag) {
        // Calls the base pause directly, so the scale animation and log of the override above are
        // skipped; a true flag also hides the start button.
        super.onVideoPause();
        if(flag){
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Log.i("play===", "startAfterPrepared");
        // Once playback starts after preparing, the bottom bar and start button are hidden.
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

        // The lock button is removed while buffering, as it is while preparing.
        setViewShowState(mLockScreen, GONE);

        if(mLoadingProgressBar instanceof ENDownloadView){
            ENDownloadView mProgressBar=(ENDownloadView)mLoadingProgressBar;
            if(mProgressBar.getCurrentState()==0)mProgressBar.start();;
        }
        if(mLoadingProgressBar instanceof LineLoadingView){
            LineLoadingView mProgressBar=(LineLoadingView)mLoadingProgressBar;
            mProgressBar.start();;


        }
    }

    @Override
    protected void changeUiToCompleteShow() {
        Debuger.printfLog("changeUiToCompleteShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);

        setViewShowState(mLoadingProgressBar, INVISIBLE);
        // The cover is shown again when playback completes.
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        if(mLoadingProgressBar instanceof ENDownloadView){
            ENDownloadView mProgressBar=(ENDownloadView)mLoadingProgressBar;
            mProgressBar.reset();
        }
        if(mLoadingProgressBar instanceof LineLoadingView){
            LineLoadingView mProgressBar=(LineLoadingView)mLoadingProgressBar;
            mProgressBar.reset();
        }
        updateStartImage();
    }

    @Override
    protected void startPrepare() {
        super.startPrepare();
        Log.i("play===","startPrepare");
    }

    /*****************************************
     * 视频播放重写实现 简单实现视频画面点赞动画
     **********************************************/
    private boolean isDoubleHit = true;
    /**
     * Uptimes of the last two ACTION_UPs, oldest first. isDoubleHit is set false by a double tap
     * and set back to true when its heart animation ends.
     */
    private long[] mHits = new long[2];

    @Override
    protected void onDiggerAnim(View v, MotionEvent event) {
        super.onDiggerAnim(v, event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Wall-clock time of the press, compared only with System.currentTimeMillis on
                // release, never with the uptimes in mHits.
                longStart = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                //双击
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                // Taps released at uptimes 1000 and 1300 give mHits {1000, 1300}, and 1000 >=
                // 1300-500, so this is a double tap. A second release at 1600 gives 1000 >= 1100,
                // which is false, so it counts as a single tap.
                if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {
                    isDoubleHit = false;
                    addDiggerAnim(event);
                    break;
                }
                //单击
                if (System.currentTimeMillis() - longStart < 500)
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isDoubleHit) {
                                clickStartIcon();
                            }
                        }
                    }, 300);
                break;
        }
    }

    /**
     * Set on each ACTION_DOWN in onDiggerAnim.
     */
    long longStart = 0;

    @Override
    public void setLooping(boolean looping) {
        super.setLooping(looping);

    }

    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // The base state update runs first, so the callback sees the UI already switched.
        if (callBack!=null)callBack.playAndPause(state);
    }

    @Override
    public void clickStartIcon() {
        super.clickStartIcon();
    }

    private void addDiggerAnim(MotionEvent event) {
        final ImageView imageView = new ImageView(mContext);
        // 爱心的宽和高
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(300, 300);
        // A 300x300 px heart centred on the touch x with its bottom at the touch y; a touch at
        // (500, 800) puts it at left 350, top 500.
        lp.leftMargin = (int) event.getX() - 150;
        lp.topMargin = (int) event.getY() - 300;
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_like));
        imageView.setLayoutParams(lp);
        addView(imageView);

        // All parts start together, and their delays give the timing. Over 0-100 ms it shrinks
        // from 2x to 0.9x and fades in, over 150-200 ms it settles at 1x, and from 400 ms it rises
        // 600 px over 800 ms, fades out over 300 ms and grows to 3x over 700 ms. The whole set
        // ends at 1200 ms.
        AnimatorSet mAniSet = new AnimatorSet();
        AnimatorSet.Builder builder = mAniSet.play(scale(imageView, "scaleX", 2f, 0.9f,100, 0));
        builder.with(scale(imageView, "scaleY", 2f, 0.9f,100, 0));
        // nextInt(num.length) gives indices 0 to 4, so the angle is one of -30, -20, 0, 20 or 30
        // degrees. With duration 0 the heart jumps straight to that angle.
        builder.with(rotation(imageView, 0, 0, num[(new Random()).nextInt(num.length)]));
        builder.with(alpha(imageView, 0f, 1f, 100, 0));
        builder.with(scale(imageView, "scaleX", 0.9f, 1f,50, 150));
        builder.with(scale(imageView, "scaleY", 0.9f, 1f,50, 150));
        builder.with(translationY(imageView, 0f, -600, 800, 400));
        builder.with(alpha(imageView, 1f, 0f, 300, 400));
        builder.with(scale(imageView, "scaleX", 1f, 3f, 700, 400));
        builder.with(scale(imageView, "scaleY", 1f, 3f, 700, 400));
        mAniSet.start();


        // Adding the listener after start still works, since the set ends on a later frame. Its
        // end removes the heart and lets single taps toggle playback again.
        mAniSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeViewInLayout(imageView);
                isDoubleHit = true;
            }
        });

        // Each double tap posts the record, position and touch point, so listeners can show their
        // own effect.
        EventBus.getDefault().post(new VideoInfoChange("videocommend", videoInfo, position,event.getX(),event.getY()));
    }


    /**
     * 下面分别为：
     * 缩放
     * 位移
     * 透明度
     * 旋转
     */
    private ObjectAnimator scale(View obj, String name, float from, float to,long duaring,long delay) {
        // Linear scale on the named property; delay counts from when the enclosing AnimatorSet
        // starts.
        ObjectAnimator practiseAnimator = ObjectAnimator.ofFloat(obj, name, from, to);
        practiseAnimator.setInterpolator(new LinearInterpolator());
        practiseAnimator.setStartDelay(delay);
        practiseAnimator.setDuration(duaring);
        return practiseAnimator;
    }

    private ObjectAnimator translationX(View obj, float from, float to,long duaring,long delay) {
        ObjectAnimator practiseAnimator = ObjectAnimator.ofFloat(obj, "translationX", from, to);
        practiseAnimator.setInterpolator(new LinearInterpolator());
        practiseAnimator.setStartDelay(delay);
        practiseAnimator.setDuration(duaring);
        return practiseAnimator;
    }

    private ObjectAnimator translationY(View obj, float from, float to,long duaring,long delay) {
        ObjectAnimator practiseAnimator = ObjectAnimator.ofFloat(obj, "translationY", from, to);
        practiseAnimator.setInterpolator(new LinearInterpolator());
        practiseAnimator.setStartDelay(delay);
        practiseAnimator.setDuration(duaring);
        return practiseAnimator;
    }

    private ObjectAnimator alpha(View obj, float from, float to,long duaring,long delay) {
        ObjectAnimator practiseAnimator = ObjectAnimator.ofFloat(obj, "alpha", from, to);
        practiseAnimator.setInterpolator(new LinearInterpolator());
        practiseAnimator.setStartDelay(delay);
        practiseAnimator.setDuration(duaring);
        return practiseAnimator;
    }

    private ObjectAnimator rotation(View obj, long duaring, long delay, float... values) {
        // With one value, ObjectAnimator reads the start value from the view's current rotation;
        // the custom interpolator returns its input, which is the same as linear.
        ObjectAnimator practiseAnimator = ObjectAnimator.ofFloat(obj, "rotation", values);
        practiseAnimator.setDuration(duaring);
        practiseAnimator.setStartDelay(delay);
        practiseAnimator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        return practiseAnimator;
    }

    public void setCallBack(ControllerCallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * 上报视频播放
     */
    public void playFilm() {
        // Sends only the record id, and the empty callbacks ignore both the result and any error.
        Map<String,Object>map=new HashMap<>();
        map.put("id",videoInfo.getId());
        AppApiService.getInstance().playFilm(map, new NetObserver<BaseResponse>(mContext,false) {
            @Override
            public void onSuccess(BaseResponse response) {
            }

            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onError(int erroCode, String errMsg) {
            }
        });
    }

}
