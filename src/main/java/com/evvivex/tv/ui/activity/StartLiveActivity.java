/*
 * Runs the anchor's side of a live broadcast. It reads the room and beauty settings from the
 * launching intent, sets up a TXLivePusher whose camera frames pass through FURenderer, and plays
 * a three-two-one countdown that ends in either a plain stream or a PK. Push events drive server
 * acknowledgements and fatal-error dialogs. mHandler ticks the on-air timer and forwards unknown
 * messages to a StartLiveHandler. During PK and mic links, extra TXLivePlayer instances play
 * remote streams. Karaoke songs arrive by EventBus, and their lyrics are downloaded through
 * OkDownload and shown in a RecordLrcView. videoPlayerEnd is the shared teardown used by the error
 * dialogs, the offline close path and onDestroy.
 */
package com.evvivex.tv.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.faceunity.FURenderer;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.config.Constants;
import com.evvivex.tv.dialog.DetailConnectVoiceDialog;
import com.evvivex.tv.dialog.DialogHelp;
import com.evvivex.tv.entity.LrcRow;
import com.evvivex.tv.entity.response.ApplyConnectVoice;
import com.evvivex.tv.entity.response.MusicRespone;
import com.evvivex.tv.entity.response.bean.AckLive;
import com.evvivex.tv.entity.response.bean.BeautyParams;
import com.evvivex.tv.entity.response.bean.CreateRoomBean;
import com.evvivex.tv.entity.response.bean.JoinAgainAck;
import com.evvivex.tv.entity.response.bean.QuitLive;
import com.evvivex.tv.entity.response.socket.AskPk;
import com.evvivex.tv.entity.response.socket.PkResult;
import com.evvivex.tv.entity.response.socket.RefreshRedPacketMsg;
import com.evvivex.tv.entity.response.socket.RefreshReplyLinkmicMsg;
import com.evvivex.tv.event.AcceptEvent;
import com.evvivex.tv.event.CallDownEvent;
import com.evvivex.tv.event.ConnectVoiceEvent;
import com.evvivex.tv.event.RecordAvailableEvent;
import com.evvivex.tv.event.SingSongEvent;
import com.evvivex.tv.event.startShotFinishScreen;
import com.evvivex.tv.event.startShotScreen;
import com.evvivex.tv.listener.PKDialogListener;
import com.evvivex.tv.service.ShotScreenService;
import com.evvivex.tv.ui.adapter.LivePopBeautyListAdapter;
import com.evvivex.tv.ui.fragment.dialog.BeautyDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.PkInviteDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.ResolutionDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.RoomSetDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.SetDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.SetPKDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.SetPK_SecDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.SettingSoundEffectDialog;
import com.evvivex.tv.ui.fragment.dialog.SongLrcFeekBackDialog;
import com.evvivex.tv.utils.BraetheInterpolator;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.FilterUtils;
import com.evvivex.tv.utils.GiftUtil;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.PropertyAnimationUtils;
import com.evvivex.tv.utils.TLog;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.utils.Util;
import com.evvivex.tv.utils.lrc.DefaultLrcBuilder;
import com.evvivex.tv.view.BeautyControlView;
import com.evvivex.tv.view.CommonDialog;
import com.evvivex.tv.view.MoveTXCloudVideoView;
import com.evvivex.tv.view.PKMatchAlertDialog;
import com.evvivex.tv.view.RecordLrcView;
import com.star.baselibrary.dialog.MessageDialog;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.NetUtils;
import com.star.baselibrary.widget.EffectControlView;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides being the activity, the class serves as the push listener handed to mLivePusher. It
 * receives beauty-dialog changes, clicks from the beauty popup list, FURenderer tracking status
 * and OkDownload's all-tasks-ended notice.
 */
public class StartLiveActivity extends ShowLiveActivityBase implements ITXLivePushListener, BeautyDialogFragment.OnBeautyParamsChangeListener, FURenderer.OnTrackingStatusChangedListener, LivePopBeautyListAdapter.onPopClickListener, XExecutor.OnAllTaskEndListener {

    private static final String TAG = StartLiveActivity.class.getSimpleName();

    @BindView(R.id.iv_live_beautify)
    ImageView ivLiveMeiYan;
    @BindView(R.id.iv_live_more)
    ImageView ivLiveSet;
    @BindView(R.id.iv_pkenter)
    ImageView ivPkenter;
    @BindView(R.id.faceunity_control)
    BeautyControlView mBeautyControl;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.rl_beautycontrol)
    View rl_beautycontrol;
    float currentPosition;
    /**
     * Holds the breathing scale animation started by playAnim. Each call replaces it with a new
     * set, so at most one breathing animation is driven from here at a time.
     */
    AnimatorSet mBreathAnimatorSet;
    MoveTXCloudVideoView mConnectVoiceView3;
    /**
     * Built in initData and shared with both control views, so their sliders act on the same
     * renderer that draws every pushed frame. Its items are released in stopPublishRtmp.
     */
    private FURenderer mFURenderer;
    private TXLivePushConfig mLivePushConfig;
    TXLivePusher mLivePusher;
    private TXLivePlayConfig mPlayConfig;
    private int mScreenWidth;
    PkResult pkResult;
    private BeautyDialogFragment beautyDialogFragment;//美颜
    // 视频参数
    private String sharpness = "1";
    private int mBeautyStyle = 0;//美颜风格 0=>光滑 1=>自然 2=>朦胧水眼
    private int mBeautyLevel = 5;//美颜等级
    private int mWhiteningLevel = 3;//美白等级
    private int mRuddyLevel = 2;//红润等级
    /**
     * Index handed to FilterUtils to pick the filter bitmap given to the pusher.
     */
    private int mFilterIdx = 0;
    /**
     * Divided by 10 before it reaches setSpecialRatio, so the default of 5 becomes a ratio of 0.5.
     */
    private int mFilterMixLevel = 5;
    /**
     * Also passed to mFURenderer.onDrawFrame for every frame, so a change here affects both the
     * pusher's mirror flag and the rendered texture. The mirroring setting toggles it, and a
     * camera switch forces it on for the front camera and off for the back one.
     */
    private boolean isMirroring = true;//视频镜像
    private boolean mFrontCamera = true;//镜头方向
    private String roomType = "0";//房间类型
    /**
     * Measured width of the PK progress bar, captured once on the first layout pass. It stays 0
     * until then, which would put the progress icon at minus half its own width when a PK starts.
     */
    int progresswidth = 0;
    private TXLivePlayer mLivePlayer2 = null; // 腾讯云直播组件 --pk字段
    /**
     * Shared by both initVideoPlayer overloads. A URL whose scheme or extension matches none of
     * the known cases keeps whatever value the previous call left here.
     */
    private int mPlayType = 5;  // 播放类型
    private TXLivePlayer mLivePlayer = null; // 腾讯云直播组件
    /**
     * Set to true once the opponent stream in mLivePlayer has been started.
     */
    private boolean                     isBeLive           = false;
    /**
     * Side labels, each ending in a tab, that are prefixed to the PK scores. For example, side01 +
     * "0" shows the label followed by a zero score.
     */
    String   side01= "";
    String   side02= "";
    private String nameLeft;
    private String nameRight;
    private String avatarUrlleft;
    private String avatarUrlRight;
    private LivePopBeautyListAdapter livePopBeautyListAdapter;
    private PopupWindow myPop;
    /**
     * True while any countdown step is animating. Close buttons, the back key and the close-live
     * setting are ignored while it is set, and the PK button opens the setup dialog instead of
     * ending a PK.
     */
    private boolean countdown = false;
    /**
     * Seeded from the "beauty" extra when one is present. Its values are what initLiveTencentPlay
     * applies as the starting beauty and filter settings.
     */
    private BeautyDialogFragment.BeautyParams mBeautyParams    = new BeautyDialogFragment.BeautyParams();
    /**
     * Makes FURenderer's surface setup happen on the first frame delivered to the process
     * listener. onTextureDestoryed sets it back to true, so a recreated texture gets a fresh
     * setup.
     */
    private boolean                           mOnFirstCreate   = true;
    private List<CreateRoomBean.PkConf>       pk_conf          = new ArrayList<>();
    private String                            mPullUrl;
    /**
     * Read by the music button: while true, opening the song list first asks for confirmation and
     * stops the background music.
     */
    boolean                                   mIsPlaying       = false;                                             // 当前是否处于播放状态
    /**
     * Raised by a weak-network push warning. The next onNetStatus uploads one log entry and then
     * clears it, so each warning produces at most one upload.
     */
    private boolean                          isNetLog = false;
    /**
     * Counts the uploads made by netLog, so the first upload reports num 1.
     */
    private int                              logNum = 0;
    ArrayList<RefreshRedPacketMsg> mRedPacketInfoList = new ArrayList<>();
    List<MoveTXCloudVideoView>      mMoveTXCloudVideoViews = new ArrayList<>();
    /**
     * Players created for mic-link streams by the three-argument initVideoPlayer. videoPlayerEnd
     * stops every one of them and empties the list.
     */
    List<TXLivePlayer> mTXLivePlayers = new ArrayList<>();

    /**
     * Passed to DetailConnectVoiceDialog as a serializable argument each time the mic-link detail
     * panel opens.
     */
    RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData mLinkMicData;

    /**
     * Cleared when the sound effect dialog is shown.
     */
    boolean mIsMusicReset = true;
    MediaPlayer    mMediaPlayer;

    /**
     * True from just before startPusher until stopPublishRtmp runs. While it is false, the back
     * and home keys fall through to the default handling instead of asking to close the room.
     */
    private boolean                      mVideoPublish;

    /**
     * Configured once in initData to save lyric files in a "music_lrc" folder and to download them
     * one at a time.
     */
    private OkDownload mOkDownload;

    /**
     * Registered with TelephonyManager in initListener and unregistered in onDestroy, so calls
     * pause and resume the stream.
     */
    private TXPhoneStateListener txPhoneStateListener;

    /**
     * At most one lyric download is kept. A new song removes the previous task before requesting
     * its own.
     */
    DownloadTask mDownloadTask;
    private String mMusicLrc;
    String mMusicLink;
    /**
     * Set from each SingSongEvent and sent by musicLrcReport as "music_id".
     */
    private String musicId;
    
    @Override
    protected void initView() {
        super.initView();
        // mHandler must exist before initData's fillUI posts the delayed title animation to it.
        initHandler();
        mVideoPublish = false;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The service intent is only built and started while the inherited field is still
            // null, so repeated calls reuse the first one. Below API 21 no capture service is
            // started at all.
            if (shotScreenService == null) {
                shotScreenService = new Intent(this, ShotScreenService.class);
                startService(shotScreenService);
            }
        }
    }

    /**
     * Every failure path before the pusher exists shows the same failure toast and finishes. A
     * missing extras bundle or a missing "createRoom" parcelable both stop here, so nothing later
     * in the method has to handle them.
     */
    @Override
    protected void initData() {
        super.initData();
        userType = "Anchor";
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            Toasty.info(StartLiveActivity.this, "开播失败！").show();
            finish();
            return;
        }
        // The download folder, the single-thread pool and the listener are set before the room
        // check. A missing room therefore still leaves this activity registered until onDestroy
        // removes it.
        mOkDownload = OkDownload.getInstance();
        mOkDownload.setFolder(Constants.getInstance().innerFilePath(getPackageName()) + File.separator + "music_lrc");
        // With one core thread, lyric downloads for consecutive songs cannot run in parallel.
        mOkDownload.getThreadPool().setCorePoolSize(1);
        mOkDownload.addOnAllTaskEndListener(this);
        CreateRoomBean createRoom = extras.getParcelable("createRoom");
        if (createRoom == null) {
            Toasty.info(StartLiveActivity.this, "开播失败！").show();
            finish();
            return;
        }
        mTvApplyConnectVoice.setText("等待连麦");
        // Room fields are copied into the inherited state used by the chat, PK and close paths.
        // getActivity() and getGuard() are dereferenced directly, so the payload must contain
        // both.
        mPullUrl = createRoom.getRoom().getPull();
        pk_conf = createRoom.getPk_conf();
        roomType = extras.getString("roomType", "0");
        sharpness = extras.getString("sharpness", "1");
        roomBean = createRoom.getRoom();
        anchorBean = createRoom.getAnchor();
        guardBean = createRoom.getActivity().getGuard();
        liveSlider = createRoom.getActivity().getActivity_url();
        roomId = roomBean.getRoom_id();
        publishUrl = createRoom.getRoom().getPush();
        anchorUid = anchorBean.getUser_id();
        barrageFee = roomBean.getBarrage();
        title = roomBean.getTitle();
        guardId = guardBean.getGuard_uid();
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;

        // Each level is written to both mBeautyParams and its working field in a single chained
        // assignment. Without the extra, the working fields keep their defaults of 5, 3, 2, 0 and
        // 5.
        BeautyParams beautyParams = extras.getParcelable("beauty");
        if (beautyParams != null) {
            mBeautyParams.mBeautyProgress = mBeautyLevel = beautyParams.mBeautyProgress;
            mBeautyParams.mRuddyProgress = mRuddyLevel = beautyParams.mRuddyProgress;
            mBeautyParams.mWhiteProgress = mWhiteningLevel = beautyParams.mWhiteProgress;
            mBeautyParams.mFilterIdx = mFilterIdx = beautyParams.mFilterIdx;
            mBeautyParams.mFilterMixLevel = mFilterMixLevel = beautyParams.mFilterMixLevel;
        }

        // The chat server address is stored globally on AppConfig before any UI or socket work
        // reads it.
        AppConfig.chat_server = roomBean.getChat_server();
        AppConfig.chat_server_port = roomBean.getChat_server_port();
        // Must follow the copying above, because it reads roomBean for the platform and publishUrl
        // for the push address. It starts both the preview and the countdown.
        initLiveTencentPlay();
        fillUI();

        if (liveSlider != null) {
            initNiuDanjiWebView(mWevViewNiuDanji, liveSlider.getUrl(), liveSlider.getPosition());
        }

        // The renderer is built with this activity as tracking listener and with a no-op debug
        // listener. Frames reach it only through the video process listener that
        // initLiveTencentPlay installs.
        mFURenderer = new FURenderer.Builder(this)
                .inputTextureType(0)
                .createEGLContext(false)
                .needReadBackImage(false)
                .setNeedFaceBeauty(true)
                .setOnTrackingStatusChangedListener(this)
                .setOnFUDebugListener((fps, callTime) -> {})
                .defaultEffect(null)
                .build();
        mBeautyControl.setOnFUControlListener(mFURenderer);
        mEffectControlView.setOnFUControlListener(mFURenderer);
    }
    
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initListener() {
        super.initListener();
        // Returning false lets the touch continue to child views. A press anywhere on the root
        // still closes the input bar through changeEditStatus(false, null).
        rlLiveRoot.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                changeEditStatus(false, null);
            }
            return false;
        });
        // The listener keeps a weak reference to whatever mLivePusher holds at this moment. It
        // only pauses and resumes a pusher if initLiveTencentPlay has already created one.
        txPhoneStateListener = new TXPhoneStateListener(mLivePusher);
        TelephonyManager telephonyMgr = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Call state changes are watched until onDestroy switches this listener to LISTEN_NONE.
        telephonyMgr.listen(txPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void onBeautyParamsChange(BeautyDialogFragment.BeautyParams params, int key) {
        switch (key) {
            case 1:
                mBeautyLevel = params.mBeautyProgress;
                if (mLivePusher != null) {
                    mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
                }
                break;
            case 2:
                mWhiteningLevel = params.mWhiteProgress;
                if (mLivePusher != null) {
                    mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
                }
                break;
            case 3:
                mFilterIdx = params.mFilterIdx;
                if (mLivePusher != null) {
                    mLivePusher.setFilter(FilterUtils.getFilterUtilsManager().getFilterBitmap(getResources(), params.mFilterIdx));
                }
                break;
            case 6:
                mFilterMixLevel = params.mFilterMixLevel;
                if (mLivePusher != null) {
                    mLivePusher.setSpecialRatio(params.mFilterMixLevel / 10.0f);
                }
                break;
            case 4:
                mRuddyLevel = params.mRuddyProgress;
                if (mLivePusher != null) {
                    mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Creates the pusher and its config, applies every setting, starts preview and push, and then
     * starts the countdown. The camera frame hook is installed last, after startPusher.
     */
    private void initLiveTencentPlay() {
        mLivePusher = new TXLivePusher(this);
        mLivePushConfig = new TXLivePushConfig();
        videoView.setLogMargin(12, 12, 110, 60); // 设置打印信息边距
        videoView.showLog(false);// 显示打印日志信息
        // Nearest-IP selection is enabled only when the room's platform string is exactly
        // "tencent". Any other value turns it off.
        if (roomBean.getService_platform().equals("tencent")) {
            mLivePushConfig.enableNearestIP(true);
        } else {
            mLivePushConfig.enableNearestIP(false); // 选择国内节点
        }

        mLivePushConfig.enableHighResolutionCaptureMode(true);
        mLivePushConfig.enableAEC(false); // 不开启回声消除
        mLivePushConfig.enablePureAudioPush(false);
        mLivePushConfig.enableScreenCaptureAutoRotate(false); // true：开启屏幕方向检测，跟随屏幕动态旋转
        mLivePushConfig.enableVideoHardEncoderMainProfile(true); // 硬件编码优先使用主流 Profile
        mLivePushConfig.setAudioChannels(2);// 2为立体声
        mLivePushConfig.setAudioSampleRate(48000);
        // Fills bitrate, frame rate and resolution from sharpness before setConfig runs below.
        // Passing false skips the toast and the separate setConfig call.
        onPush(false, "");

        mLivePushConfig.setVideoEncoderXMirror(isMirroring);
        mLivePushConfig.setConnectRetryCount(4); // 设置重连次数
        mLivePushConfig.setConnectRetryInterval(10); // 设置重连间隔
        mLivePushConfig.enableANS(true); // 手机系统降噪
        mLivePushConfig.setFrontCamera(mFrontCamera); //设置前后置摄像头
        mLivePushConfig.setTouchFocus(false);//设置后置摄像头是否手动聚焦
        mLivePushConfig.setHardwareAcceleration(1);//是否开启硬件加速

        mLivePushConfig.setPauseImg(200, 5);
        mLivePushConfig.setPauseFlag(3); // 暂停时同时暂停视频和音频

        // The config is applied before startCameraPreview and startPusher, so the stream starts
        // with these settings.
        mLivePusher.setConfig(mLivePushConfig);// 设置配置项
        mLivePusher.startCameraPreview(videoView);// 开始摄像头预览

        // The starting look comes from mBeautyParams, which carries the intent's beauty extra when
        // one was given, rather than from the working level fields.
        mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyParams.mBeautyProgress, mBeautyParams.mWhiteProgress, mBeautyParams.mRuddyProgress);
        mLivePusher.setFilter(FilterUtils.getFilterUtilsManager().getFilterBitmap(getResources(), mBeautyParams.mFilterIdx));
        mLivePusher.setMirror(true);

        mLivePusher.setPushListener(this);// 设置状态监听
        // Set before startPusher so that the back key is intercepted for the whole broadcast,
        // including the countdown.
        mVideoPublish = true;
        mLivePusher.startPusher(publishUrl);// 开始推流
        // The three-step countdown ends by calling startPK or startLiveStream, depending on
        // isPkstate.
        startAnimation(3);

        // 自定义视频处理：交给 FURenderer 绘制
        mLivePusher.setVideoProcessListener(new TXLivePusher.VideoCustomProcessListener() {
            @Override
            public int onTextureCustomProcess(int textureId, int width, int height) {
                long start = System.currentTimeMillis();
                // Surface setup runs on the first frame delivered here rather than in initData. It
                // happens once per texture lifetime, because the flag is only reset in
                // onTextureDestoryed.
                if (mOnFirstCreate) {
                    mFURenderer.onSurfaceCreated();
                    mOnFirstCreate = false;
                }

                // The id that onDrawFrame returns is handed back to the pusher. The current mirror
                // flag is read for every frame, so toggling mirroring takes effect on the next
                // frame.
                return mFURenderer.onDrawFrame(textureId, width, height, isMirroring);
            }

            @Override
            public void onTextureDestoryed() {
                long start = System.currentTimeMillis();
                // Releasing the renderer's surface and resetting the flag together makes the next
                // texture trigger onSurfaceCreated again.
                mFURenderer.onSurfaceDestroyed();
                mOnFirstCreate = true;
            }

            @Override
            public void onDetectFacePoints(float[] landmarks){
                //在此回调中获得人脸mark信息
            }
        });
    }

    // 切换分辨率操作
    private void onPush(boolean isSwitching, String message) {
        // Case "0" uses 600–800 kbps at 20 fps with adaptive bitrate, and case "1" uses 1200–1500
        // kbps at 22 fps. Case "2" turns adaptation off, sets a fixed 1800 kbps and runs at 30
        // fps. Unknown strings fall through with no change.
        switch (sharpness) {
            case "0":
                mLivePushConfig.setAutoAdjustBitrate(true);// 动态调整码率，码率小优先保证流畅
                mLivePushConfig.setMaxVideoBitrate(800);
                mLivePushConfig.setMinVideoBitrate(600);//设置最小视频带宽
                mLivePushConfig.setVideoFPS(20);// 视频帧率
                mLivePushConfig.setVideoResolution(0);// 视频分辨率
                break;

            case "1":
                mLivePushConfig.setAutoAdjustBitrate(true);// 动态调整码率，码率小优先保证流畅
                mLivePushConfig.setMaxVideoBitrate(1500);
                mLivePushConfig.setMinVideoBitrate(1200);//设置最小视频带宽
                mLivePushConfig.setVideoFPS(22);
                mLivePushConfig.setVideoResolution(1);
                break;

            case "2":
                mLivePushConfig.setAutoAdjustBitrate(false);
                mLivePushConfig.setMaxVideoBitrate(1500);
                mLivePushConfig.setMinVideoBitrate(1200);//设置最小视频带宽
                mLivePushConfig.setVideoBitrate(1800);
                mLivePushConfig.setVideoFPS(30);
                mLivePushConfig.setVideoResolution(2);
                break;

        }
        // Only a runtime switch shows the message and pushes the updated config to the running
        // pusher. The initial call relies on initLiveTencentPlay's own setConfig.
        if (isSwitching) {
            Toasty.info(StartLiveActivity.this, message).show();
            mLivePusher.setConfig(mLivePushConfig);
        }
    }

    private void fillUI() {
        GlideUtil.getInstance().loadRound(this, anchorBean.getAvatar(), ivLiveHead);
        mIvApplyConnectNo.setVisibility(View.VISIBLE);
        mIvApplyConnect.setVisibility(View.GONE);
        mTvApplyConnectVoice.setText("等待连麦");
        GlideUtil.getInstance().loadRound(this, guardBean.getGuard_avatar(), ivShou);
        tvUserNick.setText(anchorBean.getNickname());
        tvTatolGoldNum.setText(anchorBean.getTotal_millet());
        tvLiveNum.setText("0人");
        tvAttention.setVisibility(View.GONE);// 主播不显示关注按钮
        // Stores "1", which the set.liveMute handler in showSetDialog reads as not muted.
        AppConfig.getAppConfig().set(this, "set.liveMute", "1"); // 设置默认不静音
        // The title animation is posted through mHandler with a 2 s delay. It is dropped if
        // videoPlayerEnd clears the handler first.
        if (!title.isEmpty()) {
            mHandler.postDelayed(() -> PropertyAnimationUtils.onLiveTitleAnimation(StartLiveActivity.this, mHandler, rlLiveRoot, title), 2000);
        }
        ViewTreeObserver mViewTreeObserver = idProgressbar01.getViewTreeObserver();
        // The listener removes itself after the first layout, so progresswidth is measured exactly
        // once.
        idProgressbar01.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                progresswidth = idProgressbar01.getMeasuredWidth();//控件所占的宽度
                idProgressbar01.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // The on-air timer starts here, before the countdown has finished.
        startTimer(); //开始计时
    }

    // 实现★★ ITXLivePushListener接口，获取推流状态好监听系统的回调
    @Override
    public void onPushEvent(int event, Bundle param) {
        // Codes that are not listed below are only logged. Only some codes change state: they send
        // an acknowledgement, raise the network-log flag, stop publishing or show a closing
        // dialog.
        Log.e("NotifyCode", "LivePublisherActivity :" + event);
        String msg = param.getString("EVT_MSG");
        TLog.log(TAG, "msg:" + msg + ",event:" + event);
        switch (event) {
            // Reports acknowledgement 0 to the server at once. The dialog is offered only if the
            // activity is not already finishing, and its button tears everything down and
            // finishes.
            case -1307:
                TLog.log(TAG, "网络断连,且经三次抢救无效,可以放弃治疗,更多重试请自行重启推流");
                onAckLive(0);//主播断开回调
                if (!isFinishing()) {
                    // Dialog creation is posted with runOnUiThread, so it runs on the main thread
                    // whatever thread delivers the push event.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowCommonDialog(StartLiveActivity.this, "网络断连,请检查网络后重新开始直播", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissCommonDialog();
                                    videoPlayerEnd();
                                    finish();// 提示开播失败，关闭页面
                                }
                            });
                        }
                    });
                }
                break;
            case -1306:
                TLog.log(TAG, "不支持的音频采样率");
                break;
            case -1305:
                TLog.log(TAG, "不支持的视频分辨率");
                break;
            case -1304:
                TLog.log(TAG, "音频编码失败");
                break;
            case -1303:
                TLog.log(TAG, "视频编码失败");
                break;
            // For this code the pusher keeps running until the user confirms the dialog, which
            // then calls videoPlayerEnd.
            case -1302:
                TLog.log(TAG, "打开麦克风失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowCommonDialog(StartLiveActivity.this, "麦克风打开失败,请重新开播", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissCommonDialog();
                                videoPlayerEnd();
                                finish();// 提示开播失败，关闭页面
                            }
                        });
                    }
                });
                break;
            // Unlike the microphone case, publishing is stopped at once with stopPublishRtmp while
            // the dialog is still waiting for the user.
            case -1301:
                TLog.log(TAG, "打开摄像头失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowCommonDialog(StartLiveActivity.this, "摄像头打开失败,请重新开播", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissCommonDialog();
                                videoPlayerEnd();
                                finish();// 提示开播失败，关闭页面
                            }
                        });
                    }
                });
                stopPublishRtmp();
                break;
            // 显示从服务器获取的事件信息
            case 1001:
                TLog.log(TAG, "已经成功连接到腾讯云推流服务器");
                break;
            // Acknowledgement 1 tells the server the stream is up. onAckLive follows it with a
            // rejoin check that can end the broadcast.
            case 1002:
                TLog.log(TAG, ",一切正常，准备开始推流");
                onAckLive(1);// 主播通知服务器开播
                break;
            case 1003:
                TLog.log(TAG, "推流器已成功打开摄像与服务器握手完毕头（Android部分手机这个过程需要1-2秒）");
                break;
            case 1103:
                TLog.log(TAG, "硬编码启动失败，采用软编码");
                break;
            // 告警
            case 1101:
                TLog.log(TAG, "网络状况不佳：上行带宽太小，上传数据受阻");
                Toasty.info(StartLiveActivity.this, "当前网络状态不佳").show();
                isNetLog = true;
                break;
            case 1102:
                TLog.log(TAG, "网络断连, 已启动自动重连 (自动重连连续失败超过三次会放弃)");
                Toasty.info(StartLiveActivity.this, "网络断开").show();
                break;
            // ERROR
            case 3004:
                onAckLive(0);//主播断开新回调
                TLog.log(TAG, "RTMP服务器主动断开连接（会触发重试流程）");
                break;
            case 3001:
                TLog.log(TAG, "RTMP -DNS解析失败（会触发重试流程）");
                break;
            case 3002:
                TLog.log(TAG, "RTMP服务器连接失败（会触发重试流程）");
                break;
            case 3003:
                TLog.log(TAG, "RTMP服务器握手失败（会触发重试流程）");
                break;
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
        TLog.log(TAG, "Current status, CPU:" + status.getString("CPU_USAGE") +
                ", RES:" + status.getInt("VIDEO_WIDTH") + "*" + status.getInt("VIDEO_HEIGHT") +
                ", SPD:" + status.getInt("NET_SPEED") + "Kbps" +
                ", FPS:" + status.getInt("VIDEO_FPS") +
                ", ARA:" + status.getInt("AUDIO_BITRATE") + "Kbps" +
                ", VRA:" + status.getInt("VIDEO_BITRATE") + "Kbps");

        if (isNetLog) {
            netLog(status);
        }
    }

    // 网络异常时上传网络日志，用于评估主播体验
    private void netLog(Bundle status) {
        // logNum is incremented before the map is built, so uploads are numbered 1, 2, 3 and so
        // on. The download rate is always sent as the string "0".
        logNum++;
        Map<String, Object> map = new HashMap<>();
        map.put("scene", "live");
        map.put("upload_rate", status.getInt("NET_SPEED"));
        map.put("download_rate", "0");
        map.put("network_status", NetUtils.getAPNType(this));
        map.put("num", logNum);
        // The subscription is handed to addCompositeDisposable, as every request in this class
        // does. Errors are ignored.
        AppApiService.getInstance().networkStatusLog(map, new NetObserver<BaseResponse<Object>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<Object> baseResponse) {
                TLog.log(TAG, baseResponse.getCode() + ",msg:" + baseResponse.getMsg() + ",upload_rate:" + status.getInt("NET_SPEED"));
            }

            @Override
            public void onError(int error, String errMsg) {}
        });
        // The flag is cleared as soon as the request is issued, not when it succeeds, so a failed
        // upload is not retried until another warning arrives.
        isNetLog = false;
    }

    /**
     * ack 0 直播断开连接  1直播连接连接成功
     *
     * @param ackType
     */
    private void onAckLive(int ackType) {
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("ack", ackType);
        AppApiService.getInstance().getAckLive(map, new NetObserver<BaseResponse<AckLive>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<AckLive> quitLive) {
                // Only a successful acknowledgement 1 triggers the rejoin check. Acknowledgement 0
                // ends after the first request.
                if (ackType == 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("room_id", roomId);
                    AppApiService.getInstance().getJoinAgainAck(map, new NetObserver<BaseResponse<JoinAgainAck>>(mthis, false) {
                        @Override
                        public void disposable(Disposable d) {
                            addCompositeDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse<JoinAgainAck> quitLive) {
                            // A rejoin status of 0 is treated as the room no longer being live.
                            // The user can only confirm, which tears down and finishes.
                            if (quitLive.getData().getStatus() == 0) {
                                ShowCommonDialog(StartLiveActivity.this, "网络断连,请检查网络后重新开始直播", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dismissCommonDialog();
                                        videoPlayerEnd();
                                        finish();// 提示开播失败，关闭页面
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(int error, String errMsg) {}
                    });
                }
            }

            @Override
            public void onError(int error, String errMsg) {}
        });
    }


    /**
     * These are message codes for mHandler and have nothing to do with the push event codes of the
     * same value in onPushEvent.
     */
    private static final int TIME_CODE = 1100;
    private static final int GIFT_MESSAGE_CLEAR = 1101;
    private static final int START_PUSH = 1102;
    /**
     * Seconds on air. It is incremented before display, so the first tick shows 00:00:01.
     */
    private int mTimeThreadNumber;

    /**
     * Pads single digits with a leading zero: 7 becomes "07" and 12 stays "12". Values of 100 or
     * more print in full, so 100 hours shows as "100".
     */
    private String formatTime(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private void onGiftMessageClear() {
        llShowGiftAnimator.removeAllViews();
    }

    /**
     * Both handlers are created on the calling thread. mHandler handles the timer, gift clearing,
     * stream start and lyric reload, and passes every other code to a StartLiveHandler built
     * around this activity.
     */
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // The socket handler is kept only by mHandler's closure. When videoPlayerEnd nulls
        // mHandler, nothing here references it any more.
        final Handler socketHandler = new StartLiveHandler(this);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case TIME_CODE:
                        // mTimeThreadNumber is incremented by one per tick before it is split into
                        // fields. For example, 3724 gives hour 3724/3600 = 1, minute (3724 %
                        // 3600)/60 = 2 and second 124 % 60 = 4.
                        mTimeThreadNumber++;
                        int mHour = mTimeThreadNumber / 60 / 60;
                        int mMin = (mTimeThreadNumber % (60 * 60)) / 60;
                        int mSec = ((mTimeThreadNumber % (60 * 60)) % 60) / 1;
                        mTvTimer.setText(formatTime(mHour) + ":" + formatTime(mMin) + ":" + formatTime(mSec));
                        // This drops only earlier ticks. Other pending messages and posted
                        // runnables stay queued, and exactly one tick is left scheduled.
                        mHandler.removeMessages(TIME_CODE);
                        // Each tick schedules the next one a second later, so the timer keeps
                        // running until its messages are removed from the handler.
                        mHandler.sendEmptyMessageDelayed(TIME_CODE, 1000);
                        break;
                    case GIFT_MESSAGE_CLEAR:
                        onGiftMessageClear();
                        break;
                    case START_PUSH:
                        startLiveStream();
                        break;
                    // mRecordLrcView is only set after setLrcView has inflated the lyric stub, so
                    // this message needs a song to have been started first.
                    case 1401:
                        mRecordLrcView.reloadLrc();
                        break;
                    // Any code not matched above, including socket messages, is passed to the
                    // StartLiveHandler.
                    default:
                        socketHandler.handleMessage(msg);
                }
            }
        };
    }

    /**
     * A running set is ended and cancelled before a new one is built. Both scale animators run
     * once plus four repeats of 1000 ms each, so one call breathes for about five seconds.
     */
    public void playAnim(LinearLayoutCompat ivStartApplyVoice) {
        if (mBreathAnimatorSet != null && mBreathAnimatorSet.isStarted()) {
            mBreathAnimatorSet.end();
            mBreathAnimatorSet.cancel();
        }
        if (mBreathAnimatorSet == null) {
            mBreathAnimatorSet = new AnimatorSet();
        } else {
            if (mBreathAnimatorSet.isStarted()) {
                mBreathAnimatorSet.end();
                mBreathAnimatorSet.cancel();
            }
            mBreathAnimatorSet = new AnimatorSet();
        }
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(ivStartApplyVoice, "scaleX", 1.0f, 0.9f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(ivStartApplyVoice, "scaleY", 1.0f, 0.9f);
        scaleXAnimator.setRepeatCount(4);
        scaleYAnimator.setRepeatCount(4);
        mBreathAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        mBreathAnimatorSet.setDuration(1000);
        mBreathAnimatorSet.setInterpolator(new BraetheInterpolator());
        mBreathAnimatorSet.start();
    }

    @BindView(R.id.iv_apply_connect_no)
    ImageView mIvApplyConnectNo;
    @BindView(R.id.tv_apply_connect_voice)
    TextView  mTvApplyConnectVoice;
    @BindView(R.id.iv_apply_connect)
    CircleImageView mIvApplyConnect;
    @BindView(R.id.l_connect_video)
    LinearLayoutCompat mLConnectVideo;
    @BindView(R.id.l_connect_user_info)
    LinearLayoutCompat mLConnectUserInfo;

    /**
     * 设置连麦布局
     *
     * @param userUrl 连麦人视频地址
     * @param avatar  头像
     * @param userId  用户ID
     */
    final void connectMic(String userUrl, String avatar, String userId) {
        MoveTXCloudVideoView moveTXCloudVideoView = new MoveTXCloudVideoView(this);
        moveTXCloudVideoView.setTag(userId);
        moveTXCloudVideoView.setBottomMargin(SizeUtils.dp2px(72));
        moveTXCloudVideoView.setIvCollectSelfVisibility(View.GONE);
        GlideUtil.getInstance().loadRound(mthis, avatar, moveTXCloudVideoView.getIvUserHeader());
        mLConnectVideo.addView(moveTXCloudVideoView);
        mMoveTXCloudVideoViews.add(moveTXCloudVideoView);
        // Layout params are read after addView, because adding the view to its parent is what
        // gives it params to modify. The result is an 80 by 87 dp tile with a 15 dp top margin and
        // a 12 dp right margin.
        LinearLayoutCompat.LayoutParams linearLayoutCompatLayoutParams = (LinearLayoutCompat.LayoutParams) moveTXCloudVideoView.getLayoutParams();
        linearLayoutCompatLayoutParams.height = SizeUtils.dp2px(87);
        linearLayoutCompatLayoutParams.width = SizeUtils.dp2px(80);
        linearLayoutCompatLayoutParams.topMargin =SizeUtils.dp2px(15);
        linearLayoutCompatLayoutParams.rightMargin =SizeUtils.dp2px(12);
        moveTXCloudVideoView.setLayoutParams(linearLayoutCompatLayoutParams);

        // An empty platform string turns nearest-IP off for mic-link players.
        initVideoPlayer(userUrl, moveTXCloudVideoView.getVideoView(), "");
    }

    @OnClick({R.id.ic_close, R.id.iv_live_more, R.id.bt_send_chat, R.id.iv_live_close, R.id.iv_share, R.id.iv_live_beautify, R.id.rl_beautycontrol, R.id.iv_pkenter,R.id.l_connect_user_info,R.id.iv_music})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_live_beautify:
                showBeautyDialog();//弹出美颜页面
                break;
            case R.id.iv_live_more:
                showSetDialog();
                break;
            case R.id.bt_send_chat:
                // The same send button posts a paid barrage while barrage mode is open and a plain
                // chat message otherwise.
                if (mDanMuIsOpen) {
                    sendBarrage();
                } else {
                    sendChat();
                }
                break;
            case R.id.ic_close:
            case R.id.iv_live_close:
                if (!countdown) {
                    onClickGoBack();
                }
                break;
            case R.id.iv_share:
                onShare();
                break;
            // Tapping the dimmed overlay hides it while either the beauty or the filter control is
            // showing.
            case R.id.rl_beautycontrol:
                if (mBeautyControl.isShown()) {
                    rl_beautycontrol.setVisibility(View.GONE);
                }
                if (mEffectControlView.isShown()) {
                    rl_beautycontrol.setVisibility(View.GONE);
                }
                break;
            // In a PK outside the countdown, a PK that already has a result ends at once. An
            // unfinished PK asks for confirmation first. In every other state, including a
            // countdown during a PK, the button opens the PK setup dialog.
            case R.id.iv_pkenter:
                if (isPkstate && !countdown) {
                    if(pkResult != null){
                        wsChatService.endPk(getUserID(), pk_id);
                        endPK();
                    }else {
                        endpkDialogUp();
                    }
                } else {
                    showPKSetDialog();
                }
                break;
            case R.id.l_connect_user_info:
                showConnectDetail();
                break;
            // While a song is playing, the user must confirm before the song list opens.
            // Confirming stops the background music and hides the lyrics first.
            case R.id.iv_music:
                if (mIsPlaying) {
                    MessageDialog.Builder builder =  new MessageDialog.Builder(this).setGravity(Gravity.CENTER).
                            setCancelColor(0xff808080);
                    builder.setWidth((int) ((double) mScreenWidth * 0.90)).
                            setConfirm("确定").
                            setCancel("取消").
                            setTitle("提示").
                            setMessage("正在演唱歌曲，确定退出重新选择歌曲？").
                            setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    dialog.dismiss();
                                    mLivePusher.stopBGM();
                                    if (mRecordLrcView != null) {
                                        mRecordLrcView.setVisibility(View.GONE);
                                    }
                                    startActivity(new Intent(StartLiveActivity.this, KSingActivity.class));
                                }
                                @Override
                                public void onCancel(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    startActivity(new Intent(this, KSingActivity.class));
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void sendRedPacket(String money) {
        super.sendRedPacket(money);
        if (wsChatService != null) {
            wsChatService.sendRedPacket(roomId, money);
        }
    }

    DetailConnectVoiceDialog mDetailConnectVoiceDialog;
    /**
     * A fresh dialog is built on every call with the room id and the latest mLinkMicData. The
     * field keeps it so that onConnectVoice can dismiss it after an invite is sent.
     */
    private void showConnectDetail() {
        mDetailConnectVoiceDialog = new DetailConnectVoiceDialog();
        Bundle bundle = new Bundle();
        bundle.putString("roomId",roomId);
        bundle.putSerializable("linkMicData",mLinkMicData);
        mDetailConnectVoiceDialog.setArguments(bundle);
        if (!mDetailConnectVoiceDialog.isAdded() && !mDetailConnectVoiceDialog.isVisible()) {
            mDetailConnectVoiceDialog.show(getSupportFragmentManager(), DetailConnectVoiceDialog.class.getSimpleName());
        } else {
            mDetailConnectVoiceDialog.dismissAllowingStateLoss();
        }
    }

    @BindView(R.id.effectview)
    EffectControlView  mEffectControlView;
    @BindView(R.id.view_stub_lrc)
    ViewStub           mViewStubLrc;
    private View             mLrcView;

    RecordLrcView mRecordLrcView;

    /**
     * ViewStub.inflate works only once, so mLrcView guards it. Later songs just make the existing
     * lyric view visible again.
     */
    private void setLrcView() {
        if (mLrcView == null) {
            mLrcView = mViewStubLrc.inflate();
            mRecordLrcView = (RecordLrcView) mLrcView.findViewById(R.id.mRecordLrcView);
            mRecordLrcView.setListener(mLrcControllerListener);
        }
        if (mRecordLrcView != null && mRecordLrcView.getVisibility() == View.GONE) {
            mRecordLrcView.setVisibility(View.VISIBLE);
        }
    }

    private RecordLrcView.LrcControllerListener mLrcControllerListener = new StartLiveLrcControllerListener(this);

    /**
     * Both the link and the lyrics come from the song response. An empty music link hides the
     * lyric view and stops. Otherwise the music always ends up handed to mRecordLrcView, with
     * lyrics when they download and parse, or with an empty-lyrics note when they do not.
     */
    private void initDownLrcTask(MusicRespone musicRespone) {
        mMusicLink = musicRespone.getLink();
        mMusicLrc = musicRespone.getLrc();
        if (TextUtils.isEmpty(mMusicLink)) {
            Toasty.info(StartLiveActivity.this, "获取音乐地址错误！").show();
            mRecordLrcView.setVisibility(View.GONE);
            return;
        }

        // Only lyric strings starting with "http", which includes "https", are downloaded. Inline
        // or empty lyrics go straight to the no-lyrics branch.
        if (!(TextUtils.isEmpty(mMusicLrc)) &&
                mMusicLrc.startsWith("http")) {
            GetRequest<File> request = OkGo.get(mMusicLrc);
            // The file name is the MD5 of the lyric URL, so the same URL always maps to the same
            // local file name.
            String fileMD5 = EncryptUtils.encryptMD5ToString(mMusicLrc);

            // All tasks use the tag "lrc", so the previous song's task is removed before a new one
            // is requested under it.
            if (mDownloadTask != null) {
                mDownloadTask.remove();
            }
            mDownloadTask = OkDownload.request("lrc", request)
                    .save()
                    .register(new DownloadListener("lrc") {
                        @Override
                        public void onStart(Progress progress) {}

                        @Override
                        public void onProgress(Progress progress) {}

                        // A failed download still starts the music, with the empty-lyrics note in
                        // place of lyrics.
                        @Override
                        public void onError(Progress progress) {
                            if (mRecordLrcView != null) {
                                mRecordLrcView.setVisibility(View.VISIBLE);
                                mRecordLrcView.setTvEmpty("暂无歌词");
                                mRecordLrcView.setTXLivePusher(mLivePusher, mMusicLink);
                            }
                            LogUtils.wTag("event", "onError");
                        }

                        @Override
                        public void onFinish(File file, Progress progress) {
                            // The downloaded text is parsed into rows, and rows with empty content
                            // are dropped before display.
                            String lrcText = StartLiveActivity.getFileContent(file);
                            DefaultLrcBuilder mDefaultLrcBuilder = new DefaultLrcBuilder();
                            List<LrcRow> rows = mDefaultLrcBuilder.getLrcRows(lrcText);
                            // Removals go to a copy, because removing from rows while iterating
                            // over it would throw ConcurrentModificationException.
                            List<LrcRow> newList = new ArrayList(rows);
                            // 去掉内容为空的歌词行
                            for (LrcRow item : rows) {
                                if (TextUtils.isEmpty(item.content)) {
                                    newList.remove(item);
                                }
                            }

                            mRecordLrcView.setVisibility(View.VISIBLE);
                            mRecordLrcView.setLrcRows(newList);
                            mRecordLrcView.setTXLivePusher(mLivePusher, mMusicLink);
                            LogUtils.wTag("event", "onFinish");
                        }

                        @Override
                        public void onRemove(Progress progress) {}
                    })
                    .fileName(fileMD5);
            // The task is saved and then started. With the single-thread pool it runs after any
            // download already in progress.
            mDownloadTask.save();
            mDownloadTask.start();
        } else {
            if (mRecordLrcView != null) {
                mRecordLrcView.setVisibility(View.VISIBLE);
                mRecordLrcView.setTvEmpty("暂无歌词");
                mRecordLrcView.setTXLivePusher(mLivePusher, mMusicLink);
            }
        }
    }

    /**
     * Reads the file line by line and ends each line with "\n", so a two-line file "a" and "b"
     * becomes "a\nb\n". If reading fails, it returns whatever was read so far, and an empty string
     * if the file cannot be opened.
     */
    public static String getFileContent(File file) {

        String content = "";
        try {
            FileInputStream instream = new FileInputStream(file);
            InputStreamReader inputreader = new InputStreamReader(instream);
            BufferedReader buffreader = new BufferedReader(inputreader);
            String line = "";
            //分行读取
            while ((line = buffreader.readLine()) != null) {
                content += line + "\n";
            }
            buffreader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.toString();
        }
        return content;
    }

    /**
     * Reports the current musicId's lyrics. A success opens the feedback dialog, and errors are
     * ignored.
     */
    final void musicLrcReport() {
        Map<String, Object> map = new HashMap<>();
        map.put("music_id", musicId);
        AppApiService.getInstance().getMusicLrcReport(map, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                SongLrcFeekBackDialog f = new SongLrcFeekBackDialog();
                if (f.isAdded()) {
                    f.dismiss();
                } else {
                    f.show(getSupportFragmentManager(), SongLrcFeekBackDialog.class.getSimpleName(), true);
                }
            }

            @Override
            public void onError(int error, String errMsg) {}
        });
    }

    /**
     * The same button toggles the dialog: if it is already added it is dismissed, otherwise it is
     * given fresh arguments and a listener that acts on each setting key.
     */
    protected void showSetDialog() {
        if (setDialogFragment == null) {
            setDialogFragment = new SetDialogFragment();
        }
        if (setDialogFragment.isAdded()) {
            setDialogFragment.dismiss();
        } else {
            Bundle args = new Bundle();
            args.putString("userType", "Anchor");
            Random random = new Random();
            int num = random.nextInt(2);
            args.putBoolean("connectVoice", num == 0 ? true : false);
            setDialogFragment.setArguments(args);
            setDialogFragment.setListener(key -> {
                switch (key) {
                    case "set.manage":
                        showManagePopwindow();//管理
                        break;
                    case "set.roomSet":
                        showRoomSetDialog();
                        break;
                    // The persisted value decides the action: "1" unmutes and "0" mutes. Empty or
                    // other values leave the pusher unchanged.
                    case "set.liveMute":
                        String liveMute = AppConfig.getAppConfig().get(this, "set.liveMute");
                        if (!TextUtils.isEmpty(liveMute) && liveMute.equals("1")) {
                            if (mLivePusher != null) {
                                mLivePusher.setMute(false);
                            }
                        } else if (!TextUtils.isEmpty(liveMute) && liveMute.equals("0")) {
                            if (mLivePusher != null) {
                                mLivePusher.setMute(true);
                            }
                        }
                        break;
                    // "1" turns the flashlight on and "0" turns it off. Any other stored value
                    // does nothing.
                    case "set.flashlight":
                        String flashlight = AppConfig.getAppConfig().get(this, "set.flashlight");
                        if (!TextUtils.isEmpty(flashlight) && flashlight.equals("1")) {
                            if (mLivePusher != null) {
                                mLivePusher.turnOnFlashLight(true);
                            }
                        } else if (!TextUtils.isEmpty(flashlight) && flashlight.equals("0")) {
                            if (mLivePusher != null) {
                                mLivePusher.turnOnFlashLight(false);
                            }
                        }
                        break;
                    // Mirroring can only be toggled on the front camera. The new value affects
                    // both the pusher and the next frame drawn by FURenderer.
                    case "set.mirroring":
                        if (mLivePusher != null) {
                            if (mFrontCamera) {
                                isMirroring = !isMirroring;
                                mLivePusher.setMirror(isMirroring);
                                if (isMirroring) {
                                    Toasty.info(this, "观众和你看到的是一样的了").show();
                                } else {
                                    Toasty.info(this, "观众和你看到的是相反的了").show();
                                }
                            } else {
                                Toasty.info(this, "后置摄像头不能使用镜像").show();
                            }
                        }
                        break;
                    // The camera is flipped and the config is updated so that a later setConfig,
                    // such as a resolution switch, keeps the new camera. Mirroring is forced on
                    // for the front camera and off for the back one, and FURenderer is told 1 for
                    // front and 0 for back.
                    case "set.cameraSwitch":
                        if (mLivePusher != null) {
                            mFrontCamera = !mFrontCamera;
                            mLivePusher.switchCamera();//切换前置后置摄像头
                            mLivePushConfig.setFrontCamera(mFrontCamera);
                            if (!mFrontCamera) {
                                isMirroring = false;
                            } else {
                                isMirroring = true;
                            }
                            mLivePusher.setMirror(isMirroring);
                            mFURenderer.onCameraChange(mFrontCamera ? 1 : 0, 0);
                        }
                        break;
                    case "set.sound_effect":
                        // The sound effect dialog opens only after the pusher delivers a snapshot
                        // bitmap, which is handed to the dialog.
                        mLivePusher.snapshot(new TXLivePusher.ITXSnapshotListener() {
                            @Override
                            public void onSnapshot(final Bitmap bitmap) {
                                showSoundEffectDialog(bitmap);
                            }
                        });
                        break;
                    case "set.resolution":
                        showResolutionDialog();
                        break;
                    case "set.closeLive":
                        if (!countdown) {
                            onClickGoBack();
                        }
                        break;
                    case "set.tv_shotscreen":
                        requestCapturePermission();
                        break;
                    case "set.tv_send_msg":
                        changeEditStatus(true, null);
                        break;
                }
            });
            setDialogFragment.show(getSupportFragmentManager(), "GameSetDialogFragment", true);
        }
    }

    /**
     * Each choice sets sharpness, reapplies the profile to the running pusher through onPush(true,
     * ...) and stores it under "sharpness". For example, "fhd" stores "2" and switches to 30 fps
     * at a fixed 1800 kbps.
     */
    protected void showResolutionDialog() {
        if (resolutionDialogFragment == null) {
            resolutionDialogFragment = new ResolutionDialogFragment();
        }
        if (resolutionDialogFragment.isAdded()) {
            resolutionDialogFragment.dismiss();
        } else {
            Bundle args = new Bundle();
            args.putString("sharpness", sharpness);
            resolutionDialogFragment.setArguments(args);
            resolutionDialogFragment.setListener(type -> {
                switch (type) {
                    case "sd":
                        sharpness = "0";
                        onPush(true, "切换标清模式成功");
                        AppConfig.getAppConfig().set(this,"sharpness","0");
                        break;
                    case "hd":
                        sharpness = "1";
                        onPush(true, "切换高清模式成功");
                        AppConfig.getAppConfig().set(this,"sharpness","1");
                        break;
                    case "fhd":
                        sharpness = "2";
                        onPush(true, "切换超清模式成功");
                        AppConfig.getAppConfig().set(this,"sharpness","2");
                        break;
                }

            });
            resolutionDialogFragment.show(getSupportFragmentManager(), "ResolutionDialogFragment", true);
        }
    }

    private SettingSoundEffectDialog mSettingSoundEffectDialog;

    /**
     * Slider values are passed to the pusher unchanged. "pitch" sets the background music pitch,
     * "mic" the microphone volume and "bmg" the background music volume. Reverb types go to
     * setReverb. Unknown types and a null pusher are ignored.
     */
    final void showSoundEffectDialog(Bitmap bitmap) {
        if (mSettingSoundEffectDialog == null) {
            mSettingSoundEffectDialog = new SettingSoundEffectDialog();
        }
        if (mSettingSoundEffectDialog.isAdded()) {
            mSettingSoundEffectDialog.dismiss();
        } else {
            mSettingSoundEffectDialog.setCallback(new SettingSoundEffectDialog.LiveSoundCallback() {
                @Override
                public void onSeekBar(String type, float value) {
                    if (mLivePusher != null) {
                        switch (type) {
                            case "pitch":
                                mLivePusher.setBGMPitch(value);
                                break;
                            case "mic":
                                mLivePusher.setMicVolume(value);
                                break;
                            case "bmg":
                                mLivePusher.setBGMVolume(value);
                                break;
                        }
                    }
                }

                @Override
                public void onReverb(int actionType) {
                    if (mLivePusher != null) {
                        mLivePusher.setReverb(actionType);
                    }
                }
            });
            mSettingSoundEffectDialog.show(getSupportFragmentManager(),
                    SettingSoundEffectDialog.class.getSimpleName(),
                    true, bitmap);
            mIsMusicReset = false;
        }
    }

    /**
     * Screen capture needs API 21. The consent result comes back to onActivityResult under request
     * code 18.
     */
    public void requestCapturePermission() {
        //5.0 以上才可以使用截屏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Toasty.info(this, "您的手机不支持截屏").show();
            return;
        }
        //这里会弹出是否允许截屏的弹出
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 18);
    }

    //房间设置对话框
    protected RoomSetDialogFragment setRoomDialogFragment;

    /**
     * roomType is updated locally even when the chat service is missing. The mode switch and
     * password are only sent over the socket when it exists.
     */
    protected void showRoomSetDialog() {
        if (setRoomDialogFragment == null) {
            setRoomDialogFragment = new RoomSetDialogFragment();
        }
        if (setRoomDialogFragment.isAdded()) {
            setRoomDialogFragment.dismiss();
        } else {
            Bundle args = new Bundle();
            args.putString("roomType", roomType);
            setRoomDialogFragment.setArguments(args);
            setRoomDialogFragment.setListener((type, password) -> {
                roomType = type;
                if (wsChatService != null) {
                    wsChatService.switchRoomMode(roomId, type, password, getUserID());
                }
            });
            setRoomDialogFragment.show(getSupportFragmentManager(), "RoomSetDialogFragment", true);
        }
    }

    /**
     * 倒计时动画
     */
    @SuppressLint("SetTextI18n")
    private void startAnimation(int time) {
        countdown = true;
        final TextView tvAnim = new TextView(this);
        tvAnim.setTextColor(getResources().getColor(R.color.white));
        tvAnim.setText("" + time);
        tvAnim.setTextSize(30.0f);
        rlLiveRoot.addView(tvAnim);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvAnim.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvAnim.setLayoutParams(layoutParams);
        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(tvAnim, "scaleX", 5.0f, 1.0f);
        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(tvAnim, "scaleY", 5.0f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(objectAnimatorScaleX, objectAnimatorScaleY);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                // Stops the chain when the root view is gone, so no stream or PK is started after
                // teardown.
                if (rlLiveRoot == null) {
                    return;
                }
                rlLiveRoot.removeView(tvAnim);
                if (time == 1) {
                    mTvTimer.setVisibility(View.VISIBLE);
                    if (isPkstate) {
                        startPK();
                    } else {
                        TLog.error("============>startLiveStream,isPkstate->false");
                        startLiveStream();
                    }
                    countdown = false;
                } else {
                    //循环
                    startAnimation(time == 3 ? 2 : 1);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        set.setDuration(1000);
        set.start();
    }

    /**
     * The confirmation cannot be cancelled by tapping outside. The timer stops before any request,
     * and without network the room ends locally with the end dialog and no close request.
     */
    private void onClickGoBack() {
        final Context mContext = this;
        DialogHelp.getConfirmDialog(this, getString(R.string.iscloselive), (dialog, which) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("room_id", roomId);
            stopTimer(); // 先停止计时，再发起关闭房间请求
            if (Util.checkNetwork(mContext)) {
                AppApiService.getInstance().getCloseRoom(map, new StartLiveCloseRoomObserver(StartLiveActivity.this, mthis, false));
            } else {
                videoPlayerEnd();
                showLiveEndDialog(roomId, "anchor");
            }
        }).setCancelable(false).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wsChatService != null) {
            wsChatService.change(roomId, getUserID(), "1");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wsChatService != null) {
            wsChatService.change(roomId, getUserID(), "0");
        }
    }

    /**
     * Stops mLivePlayer and clears its last frame, calls onDestroy on videoView and drops the play
     * config.
     */
    private void onLiveStop() {
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true); // true 代表清除最后一帧画面
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
        mPlayConfig = null;
    }

    /**
     * Teardown order: local media, the opponent and mic-link players, the pusher, chat and gift
     * animations, then the socket close notice followed by closing the socket. Finally the handler
     * is cleared and nulled, which stops the timer and any pending posts.
     */
    final void videoPlayerEnd() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        onLiveStop();
        for (TXLivePlayer player : mTXLivePlayers) {
            player.stopPlay(true);
        }
        mTXLivePlayers.clear();
        stopPublishRtmp();
        mListChats.clear();
        if (mLottieView != null) {
            mLottieView.cancelAnimation();
        }
        if (llShowGiftAnimator != null) {
            llShowGiftAnimator.removeAllViews();
        }
        GiftUtil.getInstance().onGiftClear();
        if (wsChatService != null) {
            wsChatService.onClose(roomId, getUserID(), "1", pk_id);
            wsChatService.closeWebSocket();
        }
        if (mHandler != null) {
            // Removing every callback and message also drops pending title animations and timer
            // ticks. Code that posts later, such as startPK, has to check mHandler for null.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (danMuControl != null) {
            danMuControl.hide();
        }
    }

    /**
     * mVideoPublish is cleared even when there is no pusher, so the back key stops being
     * intercepted. Both listeners are removed before stopPusher, so no further push events or
     * frames reach this activity.
     */
    private void stopPublishRtmp() {
        mVideoPublish = false;
        if (mLivePusher == null) {
            return;
        }
        mLivePusher.stopBGM();
        mLivePusher.stopCameraPreview(true);
        mLivePusher.stopScreenCapture();
        mLivePusher.setPushListener(null);
        mLivePusher.setVideoProcessListener(null);
        mLivePusher.stopPusher();
        if (mFURenderer != null) {
            mFURenderer.destroyItems();
        }
        if (mLivePushConfig != null) {
            mLivePushConfig.setPauseImg(null);
        }
    }

    @Subscribe
    public void redord(RecordAvailableEvent event) {
        if (mLivePusher != null) {
            mLivePusher.setMute(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            if (!mVideoPublish) {
                return super.onKeyDown(keyCode, event);
            }
            if (!countdown) {
                onClickGoBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirming sends endPk over the socket and resets the local PK state. The texts are set
     * after show() is called on the dialog.
     */
    public void endpkDialogUp() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setNegativeButton(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).setPositiveButton(new View.OnClickListener() {
            public void onClick(View v) {
                wsChatService.endPk(getUserID(), pk_id);
                endPK();
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.mTvTips.setText("您正在参与PK，结束PK后本次比赛会直接输掉。确认结束？");
        dialog.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
        dialog.mTxtSure.setText(getResources().getString(R.string.paydialogOK));
    }

    /**
     * Clears the PK state (result, id and flag), restores the single full-screen preview, hides
     * every PK panel and stops opponent playback with echo cancellation turned off.
     */
    final void endPK() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        pkResult = null;
        tvTimetext.setText("");
        pk_id = "";
        isPkstate = false;
        tvTimetext.setTextColor(getResources().getColor(R.color.white));
        hlRoomUserTargetList.setVisibility(View.GONE);
        hlRoomUserActiveList.setVisibility(View.GONE);
        ivVideo01Result.setVisibility(View.GONE);
        ivVideo02Result.setVisibility(View.GONE);
        ivPkenter.setImageResource(R.mipmap.icon_live_pk);
        // The own preview goes back to full screen, and the opponent view is
        // collapsed to 0x0 and hidden.
        RelativeLayout.LayoutParams layoutParamsFull = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams layoutParamsHidden = new RelativeLayout.LayoutParams(0, 0);
        RelativeLayout.LayoutParams layoutParamsBg = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoView.setLayoutParams(layoutParamsFull);
        videoView02.setLayoutParams(layoutParamsHidden);
        llVideoplay.setLayoutParams(layoutParamsBg);
        videoView02.setVisibility(View.GONE);
        llTimepanel.setVisibility(View.GONE);
        rlPkprogressPanel.setVisibility(View.GONE);
        if (TextUtils.equals(pk_type, "pk_rank")) {
            ivPkRank.setVisibility(View.GONE);
        }
        videoPlayerPKEnd();
    }

    @Subscribe
    public void onEvent(SingSongEvent event) {
        if (event == null) {
            return;
        }
        MusicRespone musicRespone = event.getMusicRespone();
        musicId = musicRespone.getMusic_id();
        setLrcView();
        LogUtils.wTag("event", musicRespone.getLrc());
        initDownLrcTask(musicRespone);
    }

    @Subscribe
    public void onConnectVoice(ConnectVoiceEvent event) {
        if (mConnectionState) {
            if (wsChatService != null) {
                //发出邀请
                wsChatService.inviteConnectMic(roomId, event.getUserId());
                mInvitePosition = event.getPosition();
                if (mDetailConnectVoiceDialog != null) {
                    mDetailConnectVoiceDialog.dismiss();
                }
            }
        } else {
            LogUtils.wTag("WebSocket", "onDataAvailable roomid: 未连接");
        }
    }

    /**
     * Holds -1 until the first invite is sent.
     */
    int mInvitePosition = -1;

    @Subscribe
    public void onAcceptVoice(AcceptEvent event) {
        if (mConnectionState) {
            if (wsChatService != null) {
                //发出允许对方加入连麦群的推送
                ApplyConnectVoice.ApplyConnect applyConnect = event.getApplyConnect();
                if (applyConnect != null) {
                    wsChatService.allowConnect(event.getApplyConnect().getUser_id(), roomId, applyConnect.getLink_mic_id());
                }
            }
        } else {
            LogUtils.wTag("WebSocket", "onDataAvailable roomid: 未连接");
        }
    }

    @Subscribe
    public void callDownEvent(CallDownEvent event) {
        if (mConnectionState) {
            if (wsChatService != null) {
                //通知结束连麦
                ApplyConnectVoice.ApplyConnect applyConnect = event.getApplyConnect();
                if (applyConnect != null) {
                    wsChatService.finishConnect(applyConnect.getUser_id(), roomId, applyConnect.getLink_mic_id());
                }
            }
        } else {
            LogUtils.wTag("WebSocket", "onDataAvailable roomid: 未连接");
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_start_live;
    }

    // 用户点击美颜调节页面item响应回调
    @Override
    public void onPopClick(int position) {
        if (myPop != null && myPop.isShowing()) {
            myPop.dismiss();
        }
        rl_beautycontrol.setVisibility(View.VISIBLE);
        switch (position) {
            case 0:
                //美颜
                mEffectControlView.setVisibility(View.GONE);
                mBeautyControl.setVisibility(View.VISIBLE);
                break;
            case 1:
                //滤镜
                mBeautyControl.setVisibility(View.GONE);
                mEffectControlView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoPlayerEnd();
        if (mOkDownload != null) {
            mOkDownload.removeOnAllTaskEndListener(this);
        }
        if (txPhoneStateListener != null) {
            TelephonyManager telephonyMgr = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            telephonyMgr.listen(txPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        if (mLottieView != null) {
            mLottieView.cancelAnimation();
            mLottieView = null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 18 && resultCode == RESULT_OK && data != null) {
            ShotScreenService.setResultData(data);
            EventBus.getDefault().post(new startShotScreen());
        }
    }


    /**
     * 处理截屏完成通知
     *
     * @param startShotFinishScreen
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(startShotFinishScreen startShotFinishScreen) throws FileNotFoundException {
        if (startShotFinishScreen.isState()) {
            GlobalScreenshot screenshot = new GlobalScreenshot(this);
            Bitmap bitmap = ((MyApplication) (getApplication())).getmScreenCaptureBitmap();
            if (bitmap != null) {
                screenshot.takeScreenshot(bitmap, this, true, true);
            }
        } else {
            Toasty.info(this, "截屏失败，请重试").show();
        }
    }

    @SuppressLint("SetTextI18n")
    private void startPK() {
        llVideoplay.setBackgroundResource(R.mipmap.default_pk);
        if (anchorBean.getUser_id().equals(activeInfo.getUser_id())) { // 主播在左边
            side01 = "我方\t";
            side02 = "对方\t";
            avatarUrlleft = targetInfo.getAvatar();
            avatarUrlRight = activeInfo.getAvatar();
            nameLeft = targetInfo.getNickname();
            nameRight = activeInfo.getNickname();
        } else { // 主播在右边
            side01 = "对方\t";
            side02 = "我方\t";

            avatarUrlleft = activeInfo.getAvatar();
            avatarUrlRight = targetInfo.getAvatar();
            nameLeft = activeInfo.getNickname();
            nameRight = targetInfo.getNickname();
        }

        if (guardListBeans_target != null) {
            pk_guardList_target.setPK_state(true);
            pk_guardList_target.setNewData(guardListBeans_target);
            pk_guardList_target.notifyDataSetChanged();
            pk_guardList_target.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    showUserInfoDialog(guardListBeans_target.get(position).getUser_id());
                }
            });
        }
        if (guardListBeans_active != null) {
            pk_guardList_active.setPK_state(false);
            pk_guardList_active.setNewData(guardListBeans_active);
            pk_guardList_active.notifyDataSetChanged();
            pk_guardList_active.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    showUserInfoDialog(guardListBeans_active.get(position).getUser_id());
                }
            });
        }

        //修改进度条位置
        idProgressbar01.setProgress(50);
        // The icon is centred on the 50% mark with integer division. A 1000 px bar and a 40 px
        // icon give a translation of 480.
        ivProgressicon.setTranslationX(progresswidth / 2 - ivProgressicon.getWidth() / 2);
        rlPkprogressPanel.setVisibility(View.VISIBLE);
        ivPkenter.setImageResource(R.mipmap.icon_live_pk_end);
        rlLiveRoot.setBackground(getResources().getDrawable(R.drawable.at7));
        // 设置video背景
        final int videoFrame_width = mScreenWidth / 2;
        final int videoFrame_height = (mScreenWidth / 2) * 4 / 3;
        RelativeLayout.LayoutParams layoutParamspk = new RelativeLayout.LayoutParams(videoFrame_width, videoFrame_height);
        RelativeLayout.LayoutParams layoutParamspkright = new RelativeLayout.LayoutParams(videoFrame_width, videoFrame_height);
        RelativeLayout.LayoutParams layoutParamspkbg = new RelativeLayout.LayoutParams(mScreenWidth, videoFrame_height);
        layoutParamspkbg.setMargins(0, mScreenHeight / 4, 0, 0);
        llVideoplay.setLayoutParams(layoutParamspkbg);
        videoView02.setVisibility(View.VISIBLE);

        if (TextUtils.equals(pk_type, "pk_rank")) {
            ivPkRank.setVisibility(View.VISIBLE);
        }
        String pull_url = "";
        //主播是不是上半场
        if (getUserID().equals(activeInfo.getUser_id())) {
            layoutParamspk.setMargins(0, 0, 0, 0);
            layoutParamspkright.setMargins(videoFrame_width, 0, 0, 0);
            videoView.setLayoutParams(layoutParamspk);
            videoView02.setLayoutParams(layoutParamspkright);
            pull_url = targetInfo.getPull_url();
        } else {
            layoutParamspk.setMargins(videoFrame_width, 0, 0, 0);
            layoutParamspkright.setMargins(0, 0, videoFrame_width, 0);
            videoView.setLayoutParams(layoutParamspk);
            videoView02.setLayoutParams(layoutParamspkright);
            pull_url = activeInfo.getPull_url();
        }
        tvPkProgressLeftside.setText(side01 + "0");
        tvPkProgressRightside.setText(side02 + "0");

        mLottieView.setVisibility(View.VISIBLE);//播放vs动画
        rl_arrow.setVisibility(View.VISIBLE);


        llVideoplay.setId(R.id.ll_videoplay);
        mLottieView.setImageAssetsFolder("images/");
        mLottieView.setAnimation("VS.json");


        mLottieView.loop(false);
        mLottieView.playAnimation();
        //开头对方信息赋值
        GlideUtil.getInstance().loadRound(mthis, avatarUrlleft, pkAvatarOther);
        pkNameOther.setText(nameLeft);
        tv_info_left.setText(side01);
        tv_info_right.setText(side02);
        GlideUtil.getInstance().loadRound(mthis, avatarUrlRight, pkAvatarMy);
        pkNameMy.setText(nameRight);

        RelativeLayout.LayoutParams left = (RelativeLayout.LayoutParams) cons_left.getLayoutParams();
        left.width = videoFrame_width - 60;
        left.height = DimensUtil.dp2px(mthis, 50);
        cons_left.setLayoutParams(left);

        RelativeLayout.LayoutParams right = (RelativeLayout.LayoutParams) cons_right.getLayoutParams();
        right.width = videoFrame_width - 60;
        right.height = DimensUtil.dp2px(mthis, 50);
        cons_right.setLayoutParams(right);

        // Both banners slide in from off-screen, overshoot by 60 px and settle over 500 ms. Both
        // use left.width, which equals right.width here, so a 540 px half gives 480 px banners.
        ObjectAnimator fl1 = ObjectAnimator.ofFloat(cons_left, "translationX", -left.width, 60, 0);
        ObjectAnimator fl2 = ObjectAnimator.ofFloat(cons_right, "translationX", left.width, -60, 0);

        AnimatorSet set = new AnimatorSet();
        set.play(fl1).with(fl2);
        set.setDuration(500);
        set.start();

        // Guards against videoPlayerEnd having nulled the handler. The banners slide back out 4.6
        // s later over 300 ms.
        if (mHandler != null) {
            mHandler.postDelayed(() -> {
                ObjectAnimator fl3 = ObjectAnimator.ofFloat(cons_left, "translationX", 0, -left.width);
                ObjectAnimator fl5 = ObjectAnimator.ofFloat(cons_right, "translationX", 0, left.width);

                AnimatorSet set2 = new AnimatorSet();
                set2.playTogether(fl3, fl5);
                set2.setDuration(300);
                set2.start();
            }, 4600);
        }

        mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                if (llTimepanel != null) {
                    llTimepanel.setVisibility(View.VISIBLE);
                }
                hlRoomUserTargetList.setVisibility(View.VISIBLE);
                hlRoomUserActiveList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });


        // Echo cancellation is on only while a PK runs, and videoPlayerPKEnd turns it off again.
        if (mLivePushConfig != null) {
            mLivePushConfig.enableAEC(true);//pk开始后才开始开启回音消除
        }
        if (mLivePusher != null) {
            mLivePusher.setConfig(mLivePushConfig);// 设置配置项
        }
        initVideoPlayer(pull_url);
    }

    // 弹出比赛开始动画
    final void startAnimationpk(String text) {
        final TextView tvAnim = new TextView(this);
        tvAnim.setTextColor(getResources().getColor(R.color.white));
        tvAnim.setText(text);
        tvAnim.setTextSize(10.0f);
        rlLiveRoot.addView(tvAnim);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvAnim.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvAnim.setLayoutParams(layoutParams);
        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(tvAnim, "scaleX", 5.0f, 1.0f);
        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(tvAnim, "scaleY", 5.0f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(objectAnimatorScaleX, objectAnimatorScaleY);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                if (rlLiveRoot == null) {
                    return;
                }
                rlLiveRoot.removeView(tvAnim);
                startAnimation(3);
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        set.setDuration(3000);
        set.start();
    }

    private void videoPlayerPKEnd() {
        if (mLivePushConfig != null) {
            mLivePushConfig.enableAEC(false);// 设置取消回音消除
        }
        if (mLivePusher != null) {
            mLivePusher.setConfig(mLivePushConfig);// 设置配置项
        }
        onLiveStop();
        mPlayConfig = null;
    }

    protected void initVideoPlayer(String pull_url, TXCloudVideoView videoView02, String service_platform) {
        TXLivePlayer mLivePlayer02 = new TXLivePlayer(this);
        videoView02.showLog(false);
        mTXLivePlayers.add(mLivePlayer02);

        TXLivePlayConfig mPlayConfig2 = new TXLivePlayConfig();
        mLivePlayer02.setPlayerView(videoView02);
        mPlayConfig2.setAutoAdjustCacheTime(true);
        mPlayConfig2.setCacheTime(5);
        mPlayConfig2.setMaxAutoAdjustCacheTime(5);
        mPlayConfig2.setMinAutoAdjustCacheTime(1);
        mPlayConfig2.setMaxCacheItems(2); //通过缓存体验
        mPlayConfig2.setConnectRetryCount(5);
        mPlayConfig2.setConnectRetryInterval(3);

        // service_platform must be non-null. Only "tencent" enables nearest-IP.
        if (service_platform.equals("tencent")) {
            mPlayConfig2.setEnableNearestIP(true);
        } else {
            mPlayConfig2.setEnableNearestIP(false); // 选择国内节点
        }
        mPlayConfig2.setMaxAutoAdjustCacheTime(5f);
        mLivePlayer02.setConfig(mPlayConfig2);
        // 播放回调监听
        mLivePlayer02.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });
        mLivePlayer02.setRenderMode(0);//设置填充模式
        mLivePlayer02.setRenderRotation(0);
        mLivePlayer02.enableHardwareDecode(true);
        if (!TextUtils.isEmpty(pull_url)) {
            Uri uri = Uri.parse(pull_url);
            String scheme = uri.getScheme();
            String path = uri.getPath();
            if (TextUtils.equals(scheme, "rtmp")) {
                mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
            } else if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                if (path != null) {
                    path = path.substring(path.lastIndexOf(".") + 1);
                    if (TextUtils.equals(path, "flv")) {
                        mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
                    } else if (TextUtils.equals(path, "m3u8")) {
                        mPlayType = 3;
                    }
                }
                TLog.error("scheme:" + scheme + ",path:" + path);
            }
        }
        mLivePlayer02.startPlay(pull_url, mPlayType);// pullUrl 即为拉流地址
    }

    /**
     * Reuses mLivePlayer across PKs but builds a new config on each call. It plays the opponent
     * into videoView02. A null room or empty platform turns nearest-IP off.
     */
    private void initVideoPlayer(final String pull_url) {
        if (mLivePlayer == null) {
            mLivePlayer = new TXLivePlayer(this); // 创建 player 对象
        }
        videoView02.setLogMargin(12, 12, 110, 60); // 设置打印信息边距
        videoView02.showLog(false);// 显示打印日志信息

        mPlayConfig = new TXLivePlayConfig();
        mLivePlayer.setPlayerView(videoView02);
        mPlayConfig.setAutoAdjustCacheTime(true);
        mPlayConfig.setCacheTime(5);
        mPlayConfig.setMaxAutoAdjustCacheTime(5);
        mPlayConfig.setMinAutoAdjustCacheTime(1);
        mPlayConfig.setMaxCacheItems(2); //通过缓存体验
        mPlayConfig.setConnectRetryCount(5);
        mPlayConfig.setConnectRetryInterval(3);
        if (roomBean == null || roomBean.getService_platform().isEmpty()) {
            mPlayConfig.setEnableNearestIP(false); // 选择国内节点
        } else {
            if (roomBean.getService_platform().equals("tencent")) {
                mPlayConfig.setEnableNearestIP(true);
            } else {
                mPlayConfig.setEnableNearestIP(false); // 选择国内节点
            }
        }
        mPlayConfig.enableAEC(true);//pk开始后才开始开启回音消除
        mPlayConfig.setMaxAutoAdjustCacheTime(5f);
        mLivePlayer.setConfig(mPlayConfig);
        // 播放回调监听
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });
        mLivePlayer.setRenderMode(0);//设置填充模式
        mLivePlayer.setRenderRotation(0);
        mLivePlayer.enableHardwareDecode(true);
        if (!TextUtils.isEmpty(pull_url)) {
            Uri uri = Uri.parse(pull_url);
            String scheme = uri.getScheme();
            String path = uri.getPath();
            if (TextUtils.equals(scheme, "rtmp")) {
                mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
            } else if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                if (path != null) {
                    path = path.substring(path.lastIndexOf(".") + 1);
                    if (TextUtils.equals(path, "flv")) {
                        mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
                    } else if (TextUtils.equals(path, "m3u8")) {
                        mPlayType = 3;
                    }
                }
            }
        }
        mLivePlayer.startPlay(pull_url, mPlayType);// pullUrl 即为拉流地址
        isBeLive = true;
    }

    // 弹出pk发起对话框
    protected void showPKSetDialog() {
        if (setPKDialogFragment == null) {
            setPKDialogFragment = new SetPKDialogFragment();
        }
        if (setPKDialogFragment.isAdded()) {
            setPKDialogFragment.dismiss();
        } else {
            Bundle args = new Bundle();
            args.putString("userType", "Anchor");
            args.putParcelableArrayList("pkconf", (ArrayList) pk_conf);
            setPKDialogFragment.setArguments(args);
            setPKDialogFragment.setListener(new PKDialogListener<CreateRoomBean.PkConf>() {
                @Override
                public void onCompleteTwo(String action, CreateRoomBean.PkConf pkconf) {
                    switch (action) {
                        case "select.info_rule":
                            showPKSecSetDialog(1, null);
                            break;
                        case "select.pk_record":
                            showPKSecSetDialog(2, null);
                            break;
                        case "select.pk_allpeople":
                            pk_type = pkconf.getPk_type();
                            showPKSecSetDialog(3, pkconf);
                            break;
                        case "select.pk_friend":
                            pk_type = pkconf.getPk_type();
                            showPKSecSetDialog(4, pkconf);
                            break;
                        case "select.pk_rank":
                            pk_type = pkconf.getPk_type();
                            showPKSecSetDialog(5, pkconf);
                            break;
                    }
                }
            });
            setPKDialogFragment.show(getSupportFragmentManager(), "SetPKDialogFragment", true);
        }
    }

    //二级选择
    protected void showPKSecSetDialog(int position, CreateRoomBean.PkConf pkconf) {
        if (setPK_secDialogFragment == null) {
            setPK_secDialogFragment = new SetPK_SecDialogFragment();
        }
        if (setPK_secDialogFragment.isAdded()) {
            setPK_secDialogFragment.dismiss();
        } else {
            Bundle args = new Bundle();
            args.putInt("action_type", position);
            args.putString("anchorUid", anchorUid);
            args.putParcelable("pkConf", pkconf);
            setPK_secDialogFragment.setArguments(args);
            setPK_secDialogFragment.setListener(type -> {
                switch (type) {
                    case "select.pk_startall":
                        setPK_secDialogFragment.dismiss();
                        setPKDialogFragment.dismiss();
                        // Asks the socket for a system match and shows the matching dialog. A
                        // handler cancels that dialog and clears the field 2 s later.
                        wsChatService.systemMatch(getUserID(), pkconf.getPk_type());
                        showmatchDialog();
                        new Handler().postDelayed(() -> StartLiveActivity.this.runOnUiThread(() -> {
                            if (pkMatchAlertDialog != null) {
                                pkMatchAlertDialog.cancel();
                                pkMatchAlertDialog = null;
                            }
                        }), 2000);
                        break;
                    case "":
                        rlLiveRoot.setBackground(getResources().getDrawable(R.drawable.at7));
                        isPkstate = true;
                        if (isPkstate) startAnimationpk("匹配成功，开始PK");
                        break;
                }
            });
            setPK_secDialogFragment.show(getSupportFragmentManager(), "SetPK_secDialogFragment", true);
        }
    }

    // 弹出PK邀请，主播接受或拒绝
    protected void showinvitPKDialog(AskPk object) {

        if (pkInviteDialogFragment == null) {
            pkInviteDialogFragment = new PkInviteDialogFragment();
        }
        if (pkInviteDialogFragment.isAdded()) {
            pkInviteDialogFragment.dismiss();
        } else {
            Bundle args = new Bundle();
            args.putString("avatar", object.getData().getActive_info().getAvatar());
            args.putString("gender", object.getData().getActive_info().getGender());
            args.putInt("level", object.getData().getActive_info().getLevel());
            args.putString("nickname", object.getData().getActive_info().getNickname());
            args.putString("vip_status", object.getData().getActive_info().getVip_status());
            args.putString("pk_duration", object.getData().getPk_duration());
            args.putString("pk_topic", object.getData().getPk_topic());
            args.putString("ac_topic", object.getData().getAc_topic());
            args.putString("pk_type", object.getData().getPk_type());

            pkInviteDialogFragment.setArguments(args);
            pkInviteDialogFragment.setListener(action -> {
                switch (action) {
                    case "select.pk_btn_agree":
                        wsChatService.startPk(getUserID(), object.getData().getActive_info().getUser_id(), object.getData().getTarget_info().getUser_id(), object.getData().getPk_type());
                        pkInviteDialogFragment.dismiss();
                        break;
                    case "select.pk_btn_refuse":
                        wsChatService.refusePk(getUserID(), object.getData().getActive_info().getUser_id());
                        pkInviteDialogFragment.dismiss();
                        break;
                }
            });
            pkInviteDialogFragment.show(getSupportFragmentManager(), "PkInviteDialogFragment", true);
        }
    }

    // 匹配中pk对话框
    private PKMatchAlertDialog showmatchDialog() {
        if (pkMatchAlertDialog == null) {
            pkMatchAlertDialog = new PKMatchAlertDialog(mthis);
        }
        pkMatchAlertDialog.show();
        return pkMatchAlertDialog;
    }

    // 美颜设置/滤镜  popwindow
    private void showBeautyDialog() {
        View contentView = LayoutInflater.from(StartLiveActivity.this).inflate(R.layout.dialogment_beauty_popwindow, null, false);
        ListView listview = (ListView) contentView.findViewById(R.id.listview);

        livePopBeautyListAdapter = new LivePopBeautyListAdapter(mthis);
        listview.setAdapter(livePopBeautyListAdapter);
        livePopBeautyListAdapter.setOnPopClickListener(this);

        myPop = new PopupWindow(contentView, DimensUtil.dp2px(mthis, 105), DimensUtil.dp2px(mthis, 250));
        // A background drawable is set so that outside touches dismiss the popup on older platform
        // versions.
        myPop.setBackgroundDrawable(new ColorDrawable());
        myPop.setOutsideTouchable(true);//允许点击消失
        myPop.setFocusable(true); //防止虚拟软键盘被弹出菜单遮住
        contentView.measure(0, 0);
        myPop.showAsDropDown(ivLiveMeiYan, -DimensUtil.dp2px(mthis, 30), 0);
    }

    /**
     * Ringing and an active call pause the pusher, and an idle line resumes it. The weak reference
     * does not keep the pusher alive, and once it is cleared, state changes are ignored.
     */
    private class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<TXLivePusher> mPusher;

        TXPhoneStateListener(TXLivePusher pusher) {
            mPusher = new WeakReference<TXLivePusher>(pusher);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXLivePusher pusher = mPusher.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE://空闲状态时
                    if (pusher != null) {
                        pusher.resumePusher();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://通话状态中
                    if (pusher != null) {
                        pusher.pausePusher();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING: //来电
                    if (pusher != null) {
                        pusher.pausePusher();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onAllTaskEnd() {
    }

    @Override
    public void onStartShot() {

    }

    @Override
    public void onFinishShot(boolean succeeded) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onTrackingStatusChanged(int status) {
    }
}
