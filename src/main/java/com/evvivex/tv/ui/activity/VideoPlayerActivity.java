/*
 * Runs the viewer side of a live room: it reads an EnterRoomBean from the launching Intent, fills
 * room, anchor and guard state, and plays the anchor's stream on mLivePlayer. During a PK a second
 * player shows the opponent's stream, and each link-mic guest gets an extra player; the viewer can
 * also push their own camera through a TXLivePusher. A Handler built by initHandler receives
 * AppConfig message codes for link-mic requests, countdowns and push events, and also drives the
 * per-minute pay heartbeat, chat-history replay and follow reminders. onDealWithRoom ties playback
 * to payment: a blocking room switch starts a 5-second timer that stops playback unless isPay has
 * become true. videoPlayerEnd tears down dialogs, socket, handler and every player, and runs from
 * the close button, back, kick, refusal dialogs, onLiveEnd and onDestroy.
 */
package com.evvivex.tv.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.evvivex.tv.R;
import com.evvivex.tv.anim.TCSwipeAnimationController;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.dialog.DialogHelp;
import com.evvivex.tv.entity.response.BuyVipResponse;
import com.evvivex.tv.entity.response.LiveAppendInfo;
import com.evvivex.tv.entity.response.bean.EnterRoomBean;
import com.evvivex.tv.entity.response.socket.BuildLinkMicMsg;
import com.evvivex.tv.entity.response.socket.ChatMsg;
import com.evvivex.tv.entity.response.socket.RefreshRedPacketMsg;
import com.evvivex.tv.entity.response.socket.SwitchMode;
import com.evvivex.tv.event.startShotFinishScreen;
import com.evvivex.tv.event.startShotScreen;
import com.evvivex.tv.listener.DialogListener;
import com.evvivex.tv.service.ShotScreenService;
import com.evvivex.tv.ui.fragment.dialog.ApplyConnectVoiceDialog;
import com.evvivex.tv.ui.fragment.dialog.FellowInfoDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.GiftDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.PersonConnectVoiceDialog;
import com.evvivex.tv.ui.fragment.dialog.PlaySetDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.RoundProgressDialog;
import com.evvivex.tv.ui.fragment.dialog.VipRechargeDialogFragment;
import com.evvivex.tv.utils.AppManager;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.GiftUtil;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.GsonUtils;
import com.evvivex.tv.utils.PropertyAnimationUtils;
import com.evvivex.tv.utils.StringUtils;
import com.evvivex.tv.utils.TLog;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.view.MoveTXCloudVideoView;
import com.evvivex.tv.websocket.ChatBean;
import com.evvivex.tv.widget.LoadUrlImageView;
import com.evvivex.tv.widget.circularPro.CircularProgressButton;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * PermissionsDispatcher generates VideoPlayerActivityPermissionsDispatcher from these annotations;
 * startRecordByLive and applyConnectVoice are only reached through its WithPermissionCheck
 * methods. The activity is the play listener for every TXLivePlayer it creates, so onPlayEvent
 * sees events from the main, PK and link-mic players alike.
 */
@RuntimePermissions
public class VideoPlayerActivity extends ShowLiveActivityBase implements ITXLivePlayListener {

    /**
     * The last play type picked from a URL (0 for rtmp, 1 for http(s) .flv, 3 for http(s) .m3u8).
     * Both initVideoPlayer overloads write it, and a URL that matches none of these leaves the
     * previous value in place.
     */
    int mPlayType = 0;
    TXLivePlayer mLivePlayer = null;
    private TXLivePlayer mLivePlayer02 = null; // pk的另一个视频流
    /**
     * True once the 4-argument initVideoPlayer or a restart has started playback; onDownTimer and
     * onLiveEnd clear it. chargeVip and the type "0" switch check it so they restart mLivePlayer
     * only when it is stopped.
     */
    boolean isBeLive = false;
    /**
     * Room type code from the server, replaced by each accepted SwitchMode. "3" is the type that
     * starts heartbeatTask, and "2", "3" and "4" are the types the recharge callbacks act on.
     */
    String roomType = "0";
    private String roomMsg = "";
    /**
     * Set to true only by a successful chargeVip; the blocking branches of onDealWithRoom reset
     * it, and onDownTimer reads it when its 5 seconds run out.
     */
    boolean isPay = false;
    private boolean isRecording = false;
    MediaPlayer mMediaPlayer;
    /**
     * Pixel translationX of the PK progress icon, computed as bar width times energy minus half
     * the icon width.
     */
    float currentPosition = 0;
    /**
     * Measured width of idProgressbar01 in pixels; it stays 0 until fillUi's layout listener runs.
     */
    int progresswidth = 0;
    /**
     * Prefixes for the left and right PK energy labels, chosen in startPK by whether the room's
     * anchor is the active side.
     */
    String side01 = "";
    String side02 = "";
    @BindView(R.id.iv_bgLoading)
    LoadUrlImageView ivBgLoading;
    /**
     * The 30-second record progress animator created by recordProgress; stopRecord reads it, so
     * stopRecord relies on startRecord having run first.
     */
    ValueAnimator widthAnimation;
    /**
     * endRecordTime holds the latest millisecond count from onRecordProgress, and startRecord
     * resets startRecordTime to 0, so their difference is the recorded duration.
     */
    private long startRecordTime = 0, endRecordTime = 0;
    @BindView(R.id.l_connect_video)
    LinearLayoutCompat mLConnectVideo;
    private VipRechargeDialogFragment vipRechargeDialogFragment;
    ArrayList<RefreshRedPacketMsg> mRedPacketInfoList = new ArrayList<>();
    AlertDialog msgDialog;
    /**
     * Filled when the viewer accepts the anchor's link-mic approval in the RESPONSE_BUILD_LINK_MIC
     * dialog.
     */
    List<BuildLinkMicMsg> mLinkMicMsgs = new ArrayList<>();
    // 连接麦
    int mConnectVoiceStatus;
    /**
     * Created by each initLiveTencentPlay call and null before the first one, which is why
     * stopPublishRtmp's callers check it for null.
     */
    TXLivePusher mLivePusher;
    private boolean mIsConnectMic;
    /**
     * Every link-mic view in order of addition, both guests' and the viewer's own. The
     * net-disconnect restart in the handler uses the last entry as the preview surface.
     */
    List<MoveTXCloudVideoView> mMoveTXCloudVideoViews = new ArrayList<>();
    /**
     * Passed to startPusher as the push address and to the personal link-mic dialog as the
     * link-mic id.
     */
    String mSelfConnectMicId;
    /**
     * Tag put on the viewer's own link-mic view; onLiveStopConnectMic matches it to find that
     * view.
     */
    String mSelfTag;
    /**
     * Wall-clock millis when this viewer's push started, handed to PersonConnectVoiceDialog.
     */
    private long mConnectTime;
    private PersonConnectVoiceDialog mPersonConnectVoiceDialog;
    private String avatarUrlleft;
    private String avatarUrlRight;
    private String nameLeft;
    private String nameRight;
    /**
     * Config of the player set up by the 4-argument initVideoPlayer; videoPlayerEnd clears it.
     */
    private TXLivePlayConfig mPlayConfig; // 腾讯云拉流配置
    private List<TXLivePlayConfig> mTXLivePlayConfigs = new ArrayList<>();
    /**
     * Every link-mic player created by the 2-argument initVideoPlayer, kept so
     * onLiveStopConnectMic can stop and drop them all.
     */
    private List<TXLivePlayer> mConnectMicPlayers = new ArrayList<>();
    /**
     * Play type found for mLivePlayer's URL, kept apart from mPlayType so restarts of the main
     * stream use the right type after other URLs have been parsed.
     */
    int mMainPlayType = 0;
    /**
     * Both phone listeners are kept so onDestroy can unregister them with LISTEN_NONE.
     */
    private TXPhoneStateListener mPhoneListener;
    private TXPhoneStateListener mPhoneListener2;
    private FellowInfoDialogFragment infoDialogFragment;
    private TCSwipeAnimationController mTCSwipeAnimationController;
    private EnterRoomBean.Smoke_Data smokeData;
    /**
     * Set by a switch to room type "4" and cleared by types "2" or "3"; while true, the recharge
     * callbacks open the VIP dialog instead of paying for the room.
     */
    private boolean isVipCallback = false;
    /**
     * True while a recording is being produced or processed; the record button only shows a
     * "please wait" toast while it is set.
     */
    private boolean mVideoGenerate = false;

    // 计时付费房间每分钟上报一次
    Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            if (wsChatService != null) {
                wsChatService.payByLive(roomId, roomType, getUserID());
            }
            if (mHandler != null) {
                mHandler.postDelayed(this, 60000L);
            }
        }
    };

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_video_player;
    }


    @Override
    protected void initView() {
        super.initView();
        initHandler();
        if (mLivePlayer == null) {
            mLivePlayer = new TXLivePlayer(this);
        }
        if (mLivePlayer02 == null) {
            mLivePlayer02 = new TXLivePlayer(this);
        }
        ivBgLoading.setVisibility(View.VISIBLE);
        mTCSwipeAnimationController = new TCSwipeAnimationController(this);
        mTCSwipeAnimationController.setAnimationView(viewLiveContent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (shotScreenService == null) {
                shotScreenService = new Intent(this, ShotScreenService.class);
                startService(shotScreenService);
            }
        }

    }

    @Override
    protected void onLiveEnd() {
        super.onLiveEnd();
        isBeLive = false;
        isPay = false;
        currentPosition = 0;
        progresswidth = 0;
        isFirstConnect = true;
        videoPlayerEnd();
        initHandler();
        mChatListAdapter.getData().clear();
        mChatListAdapter.notifyDataSetChanged();
    }

    @SuppressWarnings({"unchecked", "deprecation"})
    @Override
    protected void initData() {
        super.initData();
        userType = "Consumer";

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            Toasty.info(this, "房间信息错误，请重新获取！").show();
            finish();
            return;
        }

        EnterRoomBean enterRoom = bundle.getParcelable("enterRoom");
        if (enterRoom == null) {
            Toasty.info(this, "房间信息错误，请重新获取！").show();
            finish();
            return;
        }
        //初始化消息集合
        msgBeans = new ArrayList<>();

        // Guests already linked when the viewer enters; each gets its own view and player further
        // down.
        List<EnterRoomBean.RoomBean.LinkMicData> linkMicDataBeans = enterRoom.getRoom().getLink_mic_data();
        LogUtils.wTag("连麦人数", new Gson().toJson(linkMicDataBeans));
        //主播信息
        anchorInfo = enterRoom.getAnchor();
        roomInfo = enterRoom.getRoom();
        guardInfo = enterRoom.getActivity().getGuard();
        liveInfo = enterRoom.getActivity().getActivity_url();
        userInfo = enterRoom.getUser();
        smokeData = enterRoom.getRoom().getSmoke_data();

        roomType = roomInfo.getType();
        roomMsg = bundle.getString("typeMsg", "");
        from = bundle.getString("from", "");

        roomId = roomInfo.getRoom_id();
        title = roomInfo.getTitle();
        publishUrl = roomInfo.getPull();
        barrageFee = roomInfo.getBarrage();
        coin = userInfo.getAct_balance();
        anchorUid = anchorInfo.getUser_id();
        guardId = guardInfo.getGuard_uid() + "";

        // History messages are only queued here; onCacheChatMsg replays them into the chat list
        // one at a time.
        for (ChatMsg chatMsg : enterRoom.getMessage()) {
            ChatBean chatBean = new ChatBean();
            chatBean.setChatMsg(chatMsg);
            msgBeans.add(chatBean);
        }

        // Chat server host and port are stored in static AppConfig fields, so they apply to
        // whatever reads them after this point.
        AppConfig.chat_server = roomInfo.getChat_server();
        AppConfig.chat_server_port = roomInfo.getChat_server_port();

        initVideoPlayer(mLivePlayer, publishUrl, videoView, isPkstate);

        fillUi();

        if (liveInfo != null) {
            initNiuDanjiWebView(mWevViewNiuDanji, liveInfo.getUrl(), liveInfo.getPosition());
        }

        // PK state is only restored when is_pk is 1 and more than 5 seconds remain. pk_time is
        // only parsed when is_pk is 1, and a non-numeric value throws NumberFormatException.
        if (roomInfo.getIs_pk() == 1 && Integer.parseInt(roomInfo.getPk_time()) > 5) {
            activeInfo = roomInfo.getPk_data().getActive_info();
            targetInfo = roomInfo.getPk_data().getTarget_info();

            // removeAll on the list itself empties it, so the same list object gets the new active
            // guards and the adapter in startPK sees them.
            if (guardListBeans_active != null) {
                guardListBeans_active.removeAll(guardListBeans_active);
            }
            guardListBeans_active.addAll(activeInfo.getGuard_list());

            // The opponent's guards are stored in reverse, for example [A, B, C] becomes [C, B,
            // A]. When the opponent has no guards, the earlier contents of guardListBeans_target
            // are left unchanged.
            if (targetInfo.getGuard_list().size() > 0) {
                // 对方守护列表倒序
                ArrayList guards = new ArrayList<>();
                for (int i = targetInfo.getGuard_list().size() - 1; i >= 0; i--) {
                    guards.add(targetInfo.getGuard_list().get(i));
                }

                if (guardListBeans_target != null) {
                    guardListBeans_target.removeAll(guardListBeans_target);
                }
                guardListBeans_target.addAll(guards);
            }

            pkenergy = roomInfo.getPk_energy();
            pk_id = roomInfo.getPk_data().getPk_id();
            pk_type = roomInfo.getPk_data().getPk_type();

            if (activeInfo != null && targetInfo != null) {
                startPK();
                // 迷雾状态
                if (smokeData != null && !TextUtils.equals(smokeData.getUser_id(), getUserID()) && TextUtils.equals(pk_type, "pk_rank")) {
                    llFogShelter.setVisibility(View.VISIBLE);
                    onFogCountDown(StringUtils.getInsatance().toInt((smokeData.getTime())));
                }
            }
        }
        startLiveStream();

        // Each non-null guest entry gets a view and a player with an empty avatar URL; null
        // entries are skipped.
        if (linkMicDataBeans != null && linkMicDataBeans.size() > 0) {
            for (int i = 0; i < linkMicDataBeans.size(); i++) {
                EnterRoomBean.RoomBean.LinkMicData linkMicData = linkMicDataBeans.get(i);
                if (linkMicData != null) {
                    connectMic(linkMicDataBeans.get(i).getUser_pull(), "", linkMicData.getLink_mic_id());
                }
            }

        }

        getLiveAppendInfo();
    }

    /**
     * Fills the header from anchor and room data, and schedules the title animation 2 s later when
     * the title is not empty.
     */
    private void fillUi() {
        ivBgLoading.setImageLoadUrl(anchorInfo.getAvatar());

        GlideUtil.getInstance().loadRound(this, anchorInfo.getAvatar(), ivLiveHead);
        GlideUtil.getInstance().loadRound(this, guardInfo.getGuard_avatar(), ivShou);

        tvUserNick.setText(anchorInfo.getNickname());
        tvTatolGoldNum.setText(anchorInfo.getTotal_millet());
        tvLiveNum.setText(roomInfo.getAudience() + "人");
        if (anchorInfo.getIs_follow() == 0) {
            tvAttention.setVisibility(View.VISIBLE);
        } else {
            tvAttention.setVisibility(View.GONE);
        }
        if (!title.isEmpty()) {
            mHandler.postDelayed(() -> PropertyAnimationUtils.onLiveTitleAnimation(VideoPlayerActivity.this, mHandler, rlLiveRoot, title), 2000);
        }

        idProgressbar01.getViewTreeObserver();
        // The bar has no width until layout, so the listener runs once and removes itself. In a PK
        // it places the icon; for example, width 600, energy 0.3 and icon width 40 give 600*0.3 -
        // 20 = 160 px. The icon width is halved with integer division.
        idProgressbar01.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                progresswidth = idProgressbar01.getMeasuredWidth();
                idProgressbar01.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (isPkstate && pkenergy != null) {
                    currentPosition = progresswidth * pkenergy.getEnergy() - ivProgressicon.getWidth() / 2;
                    ivProgressicon.setTranslationX(currentPosition);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        rlLiveRoot.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //隐藏键盘
                changeEditStatus(false, null);
                if (wsChatService != null)
                    wsChatService.sendLight(roomId, getUserID());
            }
            return mTCSwipeAnimationController.processEvent(event);
        });

        // One call-state listener per player mutes that player during a call. They are registered
        // on the application's TelephonyManager and stored for unregistering in onDestroy.
        TXPhoneStateListener listener = new TXPhoneStateListener(mLivePlayer);
        TXPhoneStateListener listener2 = new TXPhoneStateListener(mLivePlayer02);
        mPhoneListener = listener;
        mPhoneListener2 = listener2;

        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        tm.listen(listener2, PhoneStateListener.LISTEN_CALL_STATE);

        initRecordListener();
    }

    /**
     * Plays a link-mic stream on a fresh player kept in mConnectMicPlayers. It uses the same
     * cache and retry settings as the main player, and always enables nearest-IP access.
     */
    protected void initVideoPlayer(final String url, TXCloudVideoView playerView) {
        // The player is stored before it is configured so onLiveStopConnectMic can stop it later,
        // even if playback never starts.
        TXLivePlayer player = new TXLivePlayer(this);
        mConnectMicPlayers.add(player);
        playerView.showLog(false);//是否显示debug 日志

        TXLivePlayConfig config = new TXLivePlayConfig();

        player.setPlayerView(playerView);

        config.setAutoAdjustCacheTime(true); //是否自动调整cache
        config.setCacheTime(5);//最大缓存时间 单位/秒
        config.setMaxAutoAdjustCacheTime(5); //最大自适应缓存时间
        config.setMinAutoAdjustCacheTime(1); //最小自适应缓存时间
        config.setMaxCacheItems(2);
        config.setConnectRetryCount(5);
        config.setConnectRetryInterval(3);   //重试时间
        config.setEnableNearestIP(true);   //是否启动就近接入
        config.setMaxAutoAdjustCacheTime(5);    //最大自适应缓存时间

        player.setConfig(config);

        player.setPlayListener(this);

        player.setRenderMode(0);   //图像平铺模式
        player.setRenderRotation(0);  //图像渲染角度

        player.enableHardwareDecode(true);

        // 根据地址判断播放类型
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String path = uri.getPath();

            if (TextUtils.equals(scheme, "rtmp")) {
                mPlayType = 0;
            } else if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                if (path != null) {
                    // lastIndexOf returns -1 when there is no dot, so substring(0) keeps the whole
                    // path, which matches neither "flv" nor "m3u8".
                    path = path.substring(path.lastIndexOf(".") + 1);
                    if (TextUtils.equals(path, "flv")) {
                        mPlayType = 1;
                    } else if (TextUtils.equals(path, "m3u8")) {
                        mPlayType = 3;
                    }
                }
                TLog.error("scheme:" + scheme + ",path:" + path);
            }
        }
        // Uses the shared mPlayType field, so the result of this URL's detection also becomes the
        // value the next parse starts from.
        player.startPlay(url, mPlayType);
    }

    /**
     * Sets up and starts a given player (the main one or the PK one) on playerView with a 1 to 5 s
     * adaptive cache, 2 cache items and 5 retries 3 s apart. It turns nearest-IP access on only
     * when the room's service platform is "tencent". isBeLive is set after startPlay for whichever
     * player is passed in.
     */
    protected void initVideoPlayer(TXLivePlayer player, final String url, TXCloudVideoView playerView, boolean isPk) {

        // Log margins only matter if the debug log is shown, and the next line turns it off.
        playerView.setLogMargin(12, 12, 110, 60);
        playerView.showLog(false);//是否显示debug 日志

        mPlayConfig = new TXLivePlayConfig();

        player.setPlayerView(playerView);

        mPlayConfig.setAutoAdjustCacheTime(true); //是否自动调整cache
        mPlayConfig.setCacheTime(5);//最大缓存时间 单位/秒
        mPlayConfig.setMaxAutoAdjustCacheTime(5); //最大自适应缓存时间
        mPlayConfig.setMinAutoAdjustCacheTime(1); //最小自适应缓存时间
        mPlayConfig.setMaxCacheItems(2);
        mPlayConfig.setConnectRetryCount(5);
        mPlayConfig.setConnectRetryInterval(3);   //重试时间
        // getService_platform is compared with equals, so a null platform throws a
        // NullPointerException here.
        if (roomInfo.getService_platform().equals("tencent")) {
            mPlayConfig.setEnableNearestIP(true);   //是否启动就近接入
        } else {
            mPlayConfig.setEnableNearestIP(false);   //是否启动就近接入
        }
        mPlayConfig.setMaxAutoAdjustCacheTime(5);    //最大自适应缓存时间

        player.setConfig(mPlayConfig);

        player.setPlayListener(this);

        player.setRenderMode(0);   //图像平铺模式
        player.setRenderRotation(0);  //图像渲染角度

        player.enableHardwareDecode(true);

        // 根据地址判断播放类型
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String path = uri.getPath();

            if (TextUtils.equals(scheme, "rtmp")) {
                mPlayType = 0;
            } else if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                if (path != null) {
                    path = path.substring(path.lastIndexOf(".") + 1);
                    if (TextUtils.equals(path, "flv")) {
                        mPlayType = 1;
                    } else if (TextUtils.equals(path, "m3u8")) {
                        mPlayType = 3;
                    }
                }
                TLog.error("scheme:" + scheme + ",path:" + path);
            }
        }
        // Only the main player's type is kept in mMainPlayType; chargeVip and the type "0" switch
        // restart mLivePlayer with it.
        if (player == mLivePlayer) {
            mMainPlayType = mPlayType;
        }
        player.startPlay(url, mPlayType);
        isBeLive = true;
    }

    @Override
    protected void onTimeFee() {
        super.onTimeFee();
        if (roomType.equals("3") && mHandler != null) {
            mHandler.postDelayed(heartbeatTask, 0);
        }
    }

    @Override
    protected void onCacheChatMsg() {
        super.onCacheChatMsg();

        if (msgBeans != null && msgBeans.size() > 0 && mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (msgBeans.size() > 0) {
                        isHistoryMsg = true;  //标识这是历史消息
                        ChatBean chatBean = msgBeans.get(0);
                        ChatMsg chatMsg = chatBean.getChatMsg();
                        if (chatMsg != null) {
                            ChatBean chatBean1 = new ChatBean();

                            // The toInt helper is given defaults of 1 for level and 0 for VIP
                            // status, which it falls back to when the field cannot be read.
                            chatBean1.setUserId(StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getUser_id()));
                            chatBean1.setChatMsg(chatMsg);
                            String avatar = chatMsg.getData().getUser_info().getAvatar();
                            chatBean1.setAvatar(avatar);
                            chatBean1.setLevel(StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getLevel(), 1));
                            chatBean1.setIsVip(StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getVip_status(), 0));
                            if (wsChatService != null) {
                                chatBean1.setSendChatMsg(wsChatService.getDealAfterByMessageAvatar(
                                        chatBean1.getChatMsg().getData().getUser_info().getNice_name(),
                                        chatBean1.getChatMsg().getData().getUser_info().getLevel(),
                                        chatBean1.getChatMsg().getData().getUser_info().getVip_status(),
                                        chatBean1.getChatMsg().getData().getUser_info().getControl_status(),
                                        chatBean1.getChatMsg().getData().getUser_info().getGuard_status(),
                                        chatBean1.getChatMsg().getData().getContent(),
                                        chatBean1.getChatMsg().getData().getUser_info().getMedal()));
                                mListChats.add(chatBean1);
                                updateChatAdapter();
                            }
                        } else {
                            mListChats.add(chatBean);
                            updateChatAdapter();
                        }
                        msgBeans.remove(0);
                        if (mHandler != null) {
                            mHandler.postDelayed(this, (int) (30 + Math.random() * (100 - 30)));
                        }
                    } else {
                        isHistoryMsg = false;
                        if (mHandler != null) {
                            mHandler.removeCallbacks(this);
                        }
                    }
                }
            }, 0);
        }
    }

    @OnClick({R.id.bt_send_chat, R.id.iv_live_close, R.id.iv_live_more, R.id.tv_attention, R.id.record_progress, R.id.screen_shot, R.id.out_record, R.id.iv_live_gift, R.id.text_live_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_send_chat:
                if (mDanMuIsOpen) { // 打开了弹幕
                    sendBarrage();
                } else {
                    sendChat();
                }
                break;
            case R.id.iv_live_close:
                videoPlayerEnd();
                finish();
                break;
            case R.id.iv_live_gift:
                if (mGiftDialogFragment == null) {
                    mGiftDialogFragment = new GiftDialogFragment();
                }
                if (mGiftDialogFragment.isAdded()) {
                    mGiftDialogFragment.dismiss();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("userType", "Consumer");
                    bundle.putString("coin", coin);
                    mGiftDialogFragment.setArguments(bundle);
                    mGiftDialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onComplete(String coin) {
                        }
                    });
                    mGiftDialogFragment.show(getSupportFragmentManager(), "GiftListDialogFragment", true);
                }
                break;
            case R.id.tv_attention:
                getFollow(anchorInfo.getUser_id());
                break;
            case R.id.iv_live_more:
                showSetDialog();
                break;
            case R.id.screen_shot:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The record panel is hidden and the bottom menu restored before the capture
                    // request, so they are not left in the screenshot.
                    record_layout.setVisibility(View.GONE);
                    llBottomMenu.setVisibility(View.VISIBLE);
                    requestCapturePermission();
                } else {
                    Toasty.info(VideoPlayerActivity.this, "您的手机不支持截屏").show();
                }
                break;
            case R.id.out_record:
                record_layout.setVisibility(View.GONE);
                llBottomMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.record_progress:
                if (mVideoGenerate) {
                    Toasty.info(VideoPlayerActivity.this, "正在处理视频，请稍后再试").show();
                } else {
                    VideoPlayerActivityPermissionsDispatcher.startRecordByLiveWithPermissionCheck(VideoPlayerActivity.this);
                }
                break;
            case R.id.text_live_chat:
                changeEditStatus(true, null);
                break;
        }
    }

    private void initRecordListener() {
        // Any record event marks a video as being produced, each progress callback stores the
        // elapsed milliseconds, and completion clears the flag and passes the result to
        // showLoadDialog.
        mLivePlayer.setVideoRecordListener(new TXRecordCommon.ITXVideoRecordListener() {
            @Override
            public void onRecordEvent(int event, Bundle bundle) {
                mVideoGenerate = true;

            }

            @Override
            public void onRecordProgress(long milliSecond) {
                LogUtils.wTag("进度==", milliSecond + "");
                endRecordTime = milliSecond;

            }

            @Override
            public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
                mVideoGenerate = false;
                TLog.error("==================>" + result.videoPath);
                showLoadDialog(result);
            }
        });
    }


    @NeedsPermission({Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
    void startRecordByLive() {

        // Works as a toggle. Stopping is only allowed after more than 5 s; for example, progress
        // 4200 ms gives a toast and recording goes on, while 6000 ms stops it. The progress
        // animation also stops recording on its own at 30 s.
        if (isRecording) {
            if (isMoreFiveSecond()) {
                isRecording = false;
                stopRecord();
            } else {
                Toasty.info(this, "录制时间不得低于5秒").show();
            }
        } else {
            isRecording = true;
            startRecord();
        }

    }


    /**
     * Request code 18 is what onActivityResult matches to pass the granted projection Intent to
     * ShotScreenService and post startShotScreen.
     */
    public void requestCapturePermission() {
        //5.0 以上才可以使用截屏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Toasty.info(VideoPlayerActivity.this, "您的手机不支持截屏").show();
            return;
        }
        //这里会弹出一个对话框，询问用户是否授予权限。
        MediaProjectionManager mediaProjectionManager =
                (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        // createScreenCaptureIntent opens the system consent screen; the result comes back to
        // onActivityResult.
        startActivityForResult(
                mediaProjectionManager.createScreenCaptureIntent(),
                18);
    }


    @Override
    public void onPlayEvent(int event, Bundle param) {
        TLog.error("receive event: " + event + ", " + param.getString(TXLiveConstants.EVT_MSG));

        if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            if (ivBgLoading != null) {
                ivBgLoading.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNetStatus(Bundle status) {

    }

    /**
     * Reuses one dialog instance, and a tap while it is already added closes it instead of showing
     * it twice.
     */
    protected void showVipDialog() {
        if (vipRechargeDialogFragment == null) {
            vipRechargeDialogFragment = new VipRechargeDialogFragment();
        }
        if (vipRechargeDialogFragment.isAdded()) {
            vipRechargeDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            vipRechargeDialogFragment.setArguments(bundle);
            vipRechargeDialogFragment.show(getSupportFragmentManager(), "VipRechargeDialogFragment", true);
        }
    }


    @SuppressLint("HandlerLeak")
    private void initHandler() {
        mHandler = new VideoPlayerHandler(this) {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // The link-mic request timed out: the loading state is ended and a dialog says
                    // no one answered.
                    case AppConfig.EVVIVEX_APPLY_CONNECT_TIMEOUT:// 申请连麦超时
                        closeLoadingDialog();
                        AlertDialog.Builder builder = new AlertDialog.Builder(VideoPlayerActivity.this);
                        builder.setMessage("无人响应，本次请求失败");
                        builder.setCancelable(false);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                        break;
                    // msg.obj holds the countdown in seconds as text; a value that is not a number
                    // throws NumberFormatException in Integer.valueOf.
                    case AppConfig.PK_COUNTDOWN:
                        startCountDown(Integer.valueOf(msg.obj.toString()));
                        break;
                    case AppConfig.RESPONSE_CONNNECT_VOICE:
                        closeLoadingDialog();
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(VideoPlayerActivity.this);
                        builder1.setMessage(msg.obj.toString());
                        builder1.setCancelable(false);
                        builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder1.create().show();
                        break;
                    // The anchor approved the request. "立即连麦" records the approval and fetches the
                    // user's avatar before their stream is played; "取消" only closes the dialog.
                    case AppConfig.RESPONSE_BUILD_LINK_MIC:

                        ChatMsg chatMsg = (ChatMsg) msg.obj;
                        closeLoadingDialog();
                        AlertDialog connectDialog = new AlertDialog.Builder(VideoPlayerActivity.this)
                                .setTitle("提示")
                                .setMessage("主播同意了你的连麦申请")
                                .setNegativeButton("立即连麦", (dialog, which) -> {
                                    BuildLinkMicMsg buildLinkMicMsg = new BuildLinkMicMsg(chatMsg.getData().getConnection_id(), chatMsg.getData().getContent());
                                    mLinkMicMsgs.add(buildLinkMicMsg);
                                    // 主播同意连麦以后请求一下用户信息
                                    getUserInfoRx(chatMsg.getData().getUser_info().getUser_id(), chatMsg.getData().getConnection_id(), chatMsg.getData().getPull_url());
                                }).setPositiveButton("取消", (dialogInterface, i) -> {
                                }).create();
                        connectDialog.setCancelable(false);
                        // The key listener returns true for BACK, so back does not dismiss the
                        // dialog.
                        connectDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
                        connectDialog.show();
                        // The message TextView only exists after show(), so it is looked up
                        // afterwards to center the text.
                        TextView messageText = (TextView) connectDialog.findViewById(android.R.id.message);
                        messageText.setGravity(Gravity.CENTER);
                        break;
                    // Push events from the viewer's own pusher: arg1 holds the event code and obj
                    // the event Bundle. Most codes are only logged.
                    case AppConfig.TENCENT_PUSH_LISTENER:
                        Bundle bundle = (Bundle) msg.obj;
                        switch (msg.arg1) {
                            case TXLiveConstants.PUSH_EVT_CONNECT_SUCC:
                                TLog.error("----------------");
                                TLog.error(VideoPlayerActivity.this.getClass().getSimpleName() + "PUSH_EVT_CONNECT_SUCC 已经连接服务器");
                                break;
                            case TXLiveConstants.PUSH_EVT_PUSH_BEGIN:
                                TLog.error(VideoPlayerActivity.this.getClass().getSimpleName() + "PUSH_EVT_PUSH_BEGIN 已经连接推流服务器");
                                break;
                            case TXLiveConstants.PUSH_EVT_OPEN_CAMERA_SUCC:
                                TLog.error(VideoPlayerActivity.this.getClass().getSimpleName() + "PLAY_EVT_OPEN_CAMERA_SUCC 打开摄像机成功");
                                break;
                            case TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL:
                                TLog.error(VideoPlayerActivity.this.getClass().getSimpleName() + "PUSH_ERR_OPEN_CAMERA_FAIL 打开摄像机失败");
                                break;
                            case TXLiveConstants.PUSH_ERR_OPEN_MIC_FAIL:
                                TLog.error(VideoPlayerActivity.this.getClass().getSimpleName() + "PUSH_ERR_OPEN_MIC_FAIL 打开麦克风失败");
                                break;
                            case TXLiveConstants.PUSH_ERR_VIDEO_ENCODE_FAIL:
                                TLog.error(VideoPlayerActivity.this.getClass().getSimpleName() + "PUSH_ERR_VIDEO_ENCODE_FAIL 视频编码失败");
                                break;
                            case TXLiveConstants.PUSH_ERR_AUDIO_ENCODE_FAIL:
                                TLog.error(VideoPlayerActivity.this.getClass().getSimpleName() + "PUSH_ERR_AUDIO_ENCODE_FAIL 音频编码失败");
                                break;
                            case TXLiveConstants.PUSH_ERR_SCREEN_CAPTURE_UNSURPORT:
                                TLog.error(VideoPlayerActivity.this.getClass().getSimpleName() + "PUSH_ERR_SCREEN_CAPTURE_UNSURPORT 录屏启动失败");
                                break;
                            case TXLiveConstants.PUSH_ERR_SCREEN_CAPTURE_START_FAILED:
                                TLog.error(VideoPlayerActivity.this.getClass().getSimpleName() + "PUSH_ERR_SCREEN_CAPTURE_START_FAILED 录屏启动失败");
                                break;
                            case TXLiveConstants.PUSH_ERR_INVALID_ADDRESS:
                                TLog.error(VideoPlayerActivity.this.getClass().getSimpleName() + "PUSH_ERR_INVALID_ADDRESS 推流地址非法");
                                break;
                            case TXLiveConstants.PUSH_ERR_NET_DISCONNECT:
                                TLog.error(VideoPlayerActivity.this.getClass().getSimpleName() + "PUSH_ERR_NET_DISCONNECT 网络连接断开（已经连接后断开）");
                                Log.e("Json", GsonUtils.getInsatance().beanToJson(bundle));
                                TLog.error(VideoPlayerActivity.this.getClass().getSimpleName() + "avtivity" + VideoPlayerActivity.this);
                                if (bundle != null) {
                                    // When the disconnect bundle has a positive NET_JITTER, the
                                    // push and preview are restarted in this order: stop push,
                                    // stop preview, push again to mSelfConnectMicId, and preview
                                    // on the last view in the list.
                                    if (bundle.getInt("NET_JITTER") > 0) {
                                        mLivePusher.stopPusher();
                                        mLivePusher.stopCameraPreview(true);
                                        mLivePusher.startPusher(mSelfConnectMicId);
                                        mLivePusher.startCameraPreview(mMoveTXCloudVideoViews.get(mMoveTXCloudVideoViews.size() - 1).getVideoView());
                                    }
                                }
                                break;
                            case TXLiveConstants.PUSH_EVT_CHANGE_RESOLUTION:
                                TLog.error(VideoPlayerActivity.this.getClass().getSimpleName() + "PUSH_EVT_CHANGE_RESOLUTION 分辨率变更");
                                break;
                            case TXLiveConstants.PUSH_EVT_CHANGE_BITRATE:
                                TLog.error(VideoPlayerActivity.this.getClass().getSimpleName() + "PUSH_EVT_CHANGE_BITRATE 码率变更");
                                break;
                            case TXLiveConstants.PUSH_WARNING_RECONNECT:
                                TLog.error(VideoPlayerActivity.this.getClass().getSimpleName() + "PUSH_WARNING_RECONNECT 重连中");
                                break;
                        }
                        break;
                    // Starts this viewer's own push at once. If exactly one link-mic view exists,
                    // its video view is destroyed first. The fog is hidden, the pending countdown
                    // is cancelled so it cannot post a second START_CONNECT, and the push starts.
                    case AppConfig.START_CONNECT:
                        //跨过广告 直接开始连麦
                        if (mMoveTXCloudVideoViews != null && mMoveTXCloudVideoViews.size() == 1) {
                            MoveTXCloudVideoView moveTXCloudVideoView = mMoveTXCloudVideoViews.get(0);
                            TXCloudVideoView videoView = moveTXCloudVideoView.getVideoView();
                            if (videoView != null) {
                                videoView.onDestroy();
                            }
                        }
                        if (llFogShelter != null) {
                            llFogShelter.setVisibility(View.GONE);
                        }
                        isFirstConnect = false;
                        cancelCountDownTimer();
                        initLiveTencentPlay(mSelfConnectMicId, mSelfTag);
                        break;
                    case AppConfig.RESPONSE_STOP_LINK_MIC:
                        closeLoadingDialog();
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(VideoPlayerActivity.this);
                        builder2.setMessage(msg.obj.toString());
                        builder2.setCancelable(false);
                        builder2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder2.create().show();
                        break;
                    // Shown after a link-mic request is sent. Cancel tells the anchor it is
                    // refused and removes the pending timeout message, so the "no response" dialog
                    // no longer appears.
                    case AppConfig.RESPONSE_REPLY_CONNECT: // 回复连麦申请
                        LogUtils.wTag("回复连麦申请", msg.obj);
                        ChatMsg chatMsg2 = (ChatMsg) msg.obj;
                        AlertDialog.Builder replyConnectDialog = new AlertDialog.Builder(VideoPlayerActivity.this)
                                .setTitle("提示")
                                .setMessage("本次连麦申请已发送，请等待主播授权，等待过程中无法进行其他操作")
                                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        refuseBuildLinkMic(chatMsg2.getData().getConnection_id());
                                        removeMsg(AppConfig.EVVIVEX_APPLY_CONNECT_TIMEOUT);
                                    }
                                })
                                .setCancelable(false);
                        replyConnectDialog.create().show();
                        break;
                    case AppConfig.EVVIVEX_START_LIVE:
                        break;
                    // msg.obj is the message text, and the only button finishes the activity.
                    case AppConfig.EVVIVEX_END_LIVE:
                        String typeVal = (String) msg.obj;
                        AlertDialog dialog = new AlertDialog.Builder(VideoPlayerActivity.this).
                                setMessage(typeVal)
                                .setCancelable(false)
                                .setPositiveButton("退出", (dialog1, which) -> {
                                    finish();
                                }).create();
                        dialog.show();
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }

        };
    }

    private CountDownTimer mCountDownTimer;

    /**
     * Ends any loading state by switching loadService to success; it does nothing when loadService
     * is null.
     */
    private void closeLoadingDialog() {
        if (loadService != null) {
            loadService.showSuccess();
        }
    }

    // When the countdown ends the link starts, as START_CONNECT does when it skips it.
    private void startCountDown(Integer seconds) {
        // Cancels any earlier timer so only one countdown can post START_CONNECT. For example, 10
        // gives 10000 ms with 1 s ticks, and the tick callback does nothing.
        cancelCountDownTimer();
        mCountDownTimer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The handler may have been dropped by videoPlayerEnd before the timer ends, so
                // the post is guarded.
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(AppConfig.START_CONNECT);
                }
            }
        }.start();
    }

    /**
     * Also called from START_CONNECT, so a countdown still running when the link starts directly
     * does not start it again.
     */
    private void cancelCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private void removeMsg(int what) {
        if (mHandler != null) {
            mHandler.removeMessages(what);
        }
    }

    /**
     * Sends the refusal over the socket, and does nothing when the socket service is gone.
     */
    private void refuseBuildLinkMic(String linkMicId) {
        if (wsChatService != null) {
            wsChatService.denyConnect(anchorUid, roomId, linkMicId);
        }
    }

    // Plays the accepted user's stream under that user's avatar.
    private void getUserInfoRx(String userId, String linkMicId, String pullUrl) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        // Success and error both lead to connectMic, so the stream is played either way; only the
        // avatar differs, and an error passes an empty URL. The subscription is handed to
        // addCompositeDisposable.
        AppApiService.getInstance().getUserInfo(map, new NetObserver<BaseResponse<User>>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<User> response) {
                connectMic(pullUrl, response.getData().getAvatar(), linkMicId);
            }

            @Override
            public void onError(int error, String errMsg) {
                connectMic(pullUrl, "", linkMicId);
            }
        });
    }

    /**
     * 停止推流
     */
    final void stopPublishRtmp() {
        // Stops background music, preview and screen capture, and clears both listeners before
        // stopping the push. It needs a non-null mLivePusher; both callers check this first.
        mLivePusher.stopBGM();
        mLivePusher.stopCameraPreview(true);
        mLivePusher.stopScreenCapture();
        mLivePusher.setPushListener(null);
        mLivePusher.setVideoProcessListener(null);
        mLivePusher.stopPusher();
    }


    /*
     * 播放连麦用户的视频流
     * */
    final void connectMic(String playUrl, String avatarUrl, String linkMicId) {
        // 设置视频流承载控件
        MoveTXCloudVideoView moveTXCloudVideoView = new MoveTXCloudVideoView(this);
        // 给 TXCloudVideoView 设置标记，用于区分布局中不同的视频流显示
        moveTXCloudVideoView.setTag(linkMicId);
        // The view is added to mLConnectVideo before its layout params are read, because addView
        // gives it default LinearLayoutCompat params; without that, getLayoutParams would return
        // null. Each guest tile is 80 by 87 dp with 15 dp top and 12 dp right margins.
        moveTXCloudVideoView.setBottomMargin(SizeUtils.dp2px(72));
        moveTXCloudVideoView.setIvCollectSelfVisibility(View.GONE);
        GlideUtil.getInstance().loadRound(mthis, avatarUrl, moveTXCloudVideoView.getIvUserHeader());
        mLConnectVideo.addView(moveTXCloudVideoView);
        mMoveTXCloudVideoViews.add(moveTXCloudVideoView);

        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) moveTXCloudVideoView.getLayoutParams();
        layoutParams.height = SizeUtils.dp2px(87);
        layoutParams.width = SizeUtils.dp2px(80);
        layoutParams.topMargin = SizeUtils.dp2px(15);
        layoutParams.rightMargin = SizeUtils.dp2px(12);
        moveTXCloudVideoView.setLayoutParams(layoutParams);
        // The player for this stream goes into mConnectMicPlayers and reports to onPlayEvent like
        // the others.
        initVideoPlayer(playUrl, moveTXCloudVideoView.getVideoView());
    }

    /********************************* 腾讯云连麦 *****************************************/

    void initLiveTencentPlay(String liveUrl, String selfTag) {
        mSelfTag = selfTag;
        mConnectTime = System.currentTimeMillis();
        // Each call creates a new pusher and replaces the reference, and stopPublishRtmp always
        // acts on the latest one.
        mLivePusher = new TXLivePusher(this);
        TXLivePushConfig config = new TXLivePushConfig();
        // 设置视频流承载控件
        MoveTXCloudVideoView moveTXCloudVideoView = new MoveTXCloudVideoView(this);
        // 给 TXCloudVideoView 设置标记，用于区分布局中不同的视频流显示
        moveTXCloudVideoView.setTag(selfTag);
        moveTXCloudVideoView.setIvCollectSelfVisibility(View.VISIBLE);
        GlideUtil.getInstance().loadRoundDefaultBorder(this, MyApplication.getInstance().getAvatar(), moveTXCloudVideoView.getIvUserHeader());
        moveTXCloudVideoView.setBottomMargin(SizeUtils.dp2px(72));
        mLConnectVideo.addView(moveTXCloudVideoView);
        mMoveTXCloudVideoViews.add(moveTXCloudVideoView);

        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) moveTXCloudVideoView.getLayoutParams();
        layoutParams.height = SizeUtils.dp2px(87);
        layoutParams.width = SizeUtils.dp2px(80);
        layoutParams.topMargin = SizeUtils.dp2px(15);
        layoutParams.rightMargin = SizeUtils.dp2px(12);
        moveTXCloudVideoView.setLayoutParams(layoutParams);
        //  enableNearestIP            是否开启就近选路
        //  enableHighResolutionCaptureMode  使用高分辨率截图模式
        //  enableAEC                  是否开启AEC3 回声消除
        //  enablePureAudioPush        是否外部生产音频
        config.enableNearestIP(true);
        config.enableHighResolutionCaptureMode(true);
        config.enableAEC(false);
        config.enablePureAudioPush(false);
        config.enableScreenCaptureAutoRotate(/*"关闭录屏旋转"*/ false);
        config.enableVideoHardEncoderMainProfile(true /*"是否使用mainProfile"*/);
        //audio 配置
        config.setAudioChannels(/*"使用双声道编码"*/ 2);
        config.setAudioSampleRate(/*"音频采样率"*/ 48000);
        //video 配置
        config.setVideoEncoderXMirror(/*"启用前置摄像头镜像"*/ true);
        //network
        config.setConnectRetryCount(/*"重试次数"*/ 4);
        config.setConnectRetryInterval(/*"重试间隔"*/ 10);
        //base config
        config.enableANS(/*"是否开启ANS音频降噪"*/ true);
        config.setFrontCamera(/*"摄像头前置"*/ true);

        config.setTouchFocus(/*"是否开启手动聚焦"*/ false);
        config.setAutoAdjustBitrate(/*"是否自动调节码率"*/ false);
        config.setMaxVideoBitrate(/*"最大码率"*/ 800);
        config.setVideoFPS(/*"帧率"*/ 20);
        config.setHardwareAcceleration(1 /*"硬件加速"*/);
        config.setPauseImg(/*"暂停时等待时长"*/ 200, 5);
        config.setPauseFlag(/*"暂停时最后一帧"*/ TXLiveConstants.PAUSE_FLAG_PAUSE_VIDEO
                | TXLiveConstants.PAUSE_FLAG_PAUSE_AUDIO);

        mLivePusher.setConfig(config);
        mLivePusher.startCameraPreview(moveTXCloudVideoView.getVideoView());
        mLivePusher.setMirror(true);
        // This listener ignores all events.
        mLivePusher.setPushListener(new ITXLivePushListener() {
            @Override
            public void onPushEvent(int event, Bundle param) {

            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
        mLivePusher.startPusher(liveUrl);
        mIsConnectMic = true;
    }


    @Override
    protected void onRechargeCallback(String cbMsg) {
        switch (cbMsg) {
            case "success":
                if (TextUtils.equals("2", roomType) || TextUtils.equals("3", roomType) || TextUtils.equals("4", roomType)) {
                    if (isVipCallback) {
                        showVipDialog();
                    } else {
                        if (wsChatService != null) {
                            wsChatService.payByLive(roomId, roomType, getUserID());
                        }
                        if (TextUtils.equals("3", roomType) && mHandler != null) {
                            mHandler.postDelayed(heartbeatTask, 0);
                        }
                    }
                }
                break;
            case "error":
                if (TextUtils.equals("2", roomType) || TextUtils.equals("3", roomType) || TextUtils.equals("4", roomType)) {
                    msgDialog = DialogHelp.getConfirmDialog(this, roomMsg, (dialog, which) -> {
                        if (isVipCallback) {
                            showVipDialog();

                        } else {
                            if (wsChatService != null) {
                                wsChatService.payByLive(roomId, roomType, getUserID());
                            }
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            videoPlayerEnd();
                            finish();
                        }
                    }).setCancelable(false).create();
                    msgDialog.show();
                }
                break;
        }
    }

    @Override
    protected void onCancelRecharge(String cbMsg) {
        super.onCancelRecharge(cbMsg);

        msgDialog = DialogHelp.getConfirmDialog(this, roomMsg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isVipCallback) {
                    showVipDialog();

                } else {
                    if (wsChatService != null) {
                        wsChatService.payByLive(roomId, roomType, getUserID());
                    }
                }

            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                videoPlayerEnd();
                finish();
            }
        }).setCancelable(false).create();
        msgDialog.show();
    }

    @Override
    protected void onVipCallback(String cbMsg) {
        super.onVipCallback(cbMsg);
        chargeVip(cbMsg);
    }

    /**
     * Buys the VIP package and reads "code" by turning the response back into JSON. "0" marks the
     * room as paid, restarts the main stream with mMainPlayType if it was stopped, and stores the
     * new VIP status and expiry. "1005" opens the recharge dialog. Other codes change nothing. A
     * JSON failure or network error also opens the recharge dialog.
     */
    private void chargeVip(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        AppApiService.getInstance().buyVip(params, new NetObserver<BaseResponse<BuyVipResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<BuyVipResponse> result) {
                String json = GsonUtils.getInsatance().beanToJson(result);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    switch (code) {
                        case "0":
                            isPay = true;
                            if (!isBeLive) {
                                mLivePlayer.startPlay(publishUrl, mMainPlayType);
                                ivBgLoading.setVisibility(View.GONE);
                                isBeLive = true;
                            }
                            BuyVipResponse responseData = result.getData();
                            String vipStatus = responseData.getVip_status();
                            String vipExpire = responseData.getVip_expire_str();
                            //刷新用户信息
                            MyApplication.getInstance().setProperty("vip_status", vipStatus);
                            MyApplication.getInstance().setProperty("vip_expire", vipExpire);
                            break;
                        case "1005":
                            isPay = false;
                            showRechargeDialog("1");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showRechargeDialog("1");
                }
            }

            @Override
            public void onError(int code, String msg) {
                showRechargeDialog("1");
            }


        });
    }

    /**
     * 房间状态转换
     */
    final void onDealWithRoom(SwitchMode switchMode) {
        TLog.error("====SwitchMode==>" + switchMode.toString());
        if (switchMode.getCode().equals("0")) {
            roomType = switchMode.getData().getType();
            roomMsg = switchMode.getData().getContent();
            if (msgDialog != null && msgDialog.isShowing()) {
                msgDialog.dismiss();
            }
            if (switchMode.getData().getType().equals("5")) {// 等级限制

                // Blocks when the required level is above the stored one; empty strings count as
                // 0. For example, type_val "10" and level "8" give 10 > 8, so the viewer is
                // blocked, while "5" and "8" pass. Non-numeric text throws NumberFormatException.
                String typeVal = switchMode.getData().getType_val();
                String level = AppConfig.getAppConfig().get(this, "level");

                if (Integer.valueOf(typeVal.isEmpty() ? "0" : typeVal) > Integer.valueOf(level.isEmpty() ? "0" : level)) {
                    isPay = false;
                    onDownTimer();
                    msgDialog = DialogHelp.getMessageDialog(this, switchMode.getData().getContent(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            videoPlayerEnd();
                            finish();
                        }
                    }).setCancelable(false).create();
                    msgDialog.show();
                }

                if (mHandler != null)
                    mHandler.removeCallbacks(heartbeatTask);

            } else if (TextUtils.equals("2", switchMode.getData().getType()) || TextUtils.equals("3", switchMode.getData().getType())) {
                isVipCallback = false;
                isPay = false;
                onDownTimer();
                msgDialog = DialogHelp.getConfirmDialog(this, switchMode.getData().getContent(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The dialog reads the type from this switchMode, not from roomType, so a
                        // later switch does not change what this button does. Type "2" pays once
                        // and stops the heartbeat; type "3" starts the heartbeat, whose first run
                        // pays at once.
                        if (TextUtils.equals("2", switchMode.getData().getType())) {
                            if (wsChatService != null) {
                                wsChatService.payByLive(roomId, switchMode.getData().getType(), getUserID());
                            }
                            if (mHandler != null)
                                mHandler.removeCallbacks(heartbeatTask);

                        } else if (TextUtils.equals("3", switchMode.getData().getType())) {
                            if (mHandler != null) {
                                mHandler.postDelayed(heartbeatTask, 0);
                            }
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        videoPlayerEnd();
                        finish();
                    }
                }).setCancelable(false).create();
                msgDialog.show();

            } else if (TextUtils.equals("4", switchMode.getData().getType())) {
                isVipCallback = true;
                // Viewers whose stored vip_status is "1" keep watching with no dialog; everyone
                // else gets the VIP prompt and the 5 s timer.
                String vipStatus = AppConfig.getAppConfig().get(this, "vip_status");
                if (!TextUtils.equals("1", vipStatus)) {
                    isPay = false;
                    onDownTimer();
                    msgDialog = DialogHelp.getConfirmDialog(this, switchMode.getData().getContent(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showVipDialog();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            videoPlayerEnd();
                            finish();
                        }
                    }).setCancelable(false).create();
                    msgDialog.show();
                }
                if (mHandler != null)
                    mHandler.removeCallbacks(heartbeatTask);
            } else if (TextUtils.equals("0", switchMode.getData().getType())) {
                // Switching to type "0" resumes playback only if it was stopped, for example by
                // onDownTimer. This reuses the publishUrl and mMainPlayType detected at entry.
                if (!isBeLive) {
                    mLivePlayer.startPlay(publishUrl, mMainPlayType);
                    ivBgLoading.setVisibility(View.GONE);
                    isBeLive = true;
                }
                if (mHandler != null)
                    mHandler.removeCallbacks(heartbeatTask);
            } else {
                if (mHandler != null)
                    mHandler.removeCallbacks(heartbeatTask);
            }
        }
    }

    // 5秒内未支付则停止播放
    private void onDownTimer() {
        // Each call starts its own timer, and nothing cancels it. The ticks do nothing. If isPay
        // is still false when it ends, the main stream stops and isBeLive is cleared, so a later
        // type "0" switch or a successful VIP purchase restarts it.
        new CountDownTimer(5000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (!isPay) {
                    onLiveStop();
                    isBeLive = false;
                }
            }
        }.start();
    }

    /**
     * 视频播放结束
     */
    final void videoPlayerEnd() {

        // The null checks, together with the nulling of wsChatService, mHandler and mMediaPlayer,
        // let this run again, for example from onDestroy after the close button already ran it.
        if (mGiftDialogFragment != null && mGiftDialogFragment.isAdded()) {
            mGiftDialogFragment.dismiss();
        }

        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }


        if (llShowGiftAnimator != null) {
            llShowGiftAnimator.removeAllViews();
        }

        GiftUtil.getInstance().onGiftClear();

        // Leaves the room and closes the socket, then drops the service so later socket calls
        // elsewhere are skipped by their null checks.
        if (wsChatService != null) {
            wsChatService.exitRoom(roomId, getUserID());
            wsChatService.closeWebSocket();
            wsChatService = null;
        }

        // Drops every pending post at once: heartbeat, chat replay, follow reminders and delayed
        // animations. With mHandler null, every guarded post in this class is skipped from now on.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (danMuControl != null) {
            danMuControl.hide();
        }

        if (mLottieView != null) {
            mLottieView.cancelAnimation();
        }
        // All three stream groups are stopped: the main player, the PK player, and the link-mic
        // players together with the viewer's own push.
        onLiveStop();
        onLiveStopVideo02();
        onLiveStopConnectMic();
        mPlayConfig = null;
        setResult(1221);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLivePusher != null) {
            stopPublishRtmp();
        }
        videoPlayerEnd();

        if (shotScreenService != null) {
            stopService(shotScreenService);
        }

        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (mPhoneListener != null) {
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        }
        if (mPhoneListener2 != null) {
            tm.listen(mPhoneListener2, PhoneStateListener.LISTEN_NONE);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // videoPlayerEnd runs after the default back handling.
        videoPlayerEnd();
        finish();
    }

    @Override
    public void onStartShot() {

    }

    @Override
    public void onFinishShot(boolean isSuccess) {

    }

    /**
     * Mutes its player while the phone rings or a call is active, and unmutes it when the line is
     * idle. The player is held through a WeakReference, so the listener does nothing once the
     * player has been collected.
     */
    private class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<TXLivePlayer> mPlayer;

        public TXPhoneStateListener(TXLivePlayer player) {
            mPlayer = new WeakReference<>(player);
        }

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            TXLivePlayer player = mPlayer.get();
            switch (state) { //state 为状态码
                case TelephonyManager.CALL_STATE_IDLE:  //挂断
                    if (player != null)
                        player.setMute(false);
                    break;
                case TelephonyManager.CALL_STATE_RINGING:  //来电
                    if (player != null)
                        player.setMute(true);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:  //接听
                    if (player != null)
                        player.setMute(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stops and forgets every guest player and stops the viewer's push if there is one. Only views
     * whose tag equals mSelfTag have their video view destroyed, and all tiles stay in the layout.
     */
    private void onLiveStopConnectMic() {
        for (TXLivePlayer player : mConnectMicPlayers) {
            player.stopPlay(true);
        }
        mConnectMicPlayers.clear();
        if (mLivePusher != null) {
            stopPublishRtmp();
        }
        if (mMoveTXCloudVideoViews != null) {
            for (int i = 0; i < mMoveTXCloudVideoViews.size(); i++) {
                MoveTXCloudVideoView txCloudVideoView = mMoveTXCloudVideoViews.get(i);
                // Tags are Strings here because connectMic and initLiveTencentPlay both set them
                // from String values.
                if (TextUtils.equals((String) txCloudVideoView.getTag(), mSelfTag)) {
                    TXCloudVideoView videoView = txCloudVideoView.getVideoView();
                    if (videoView != null) {
                        videoView.onDestroy();
                    }
                }
            }
        }
    }

    /**
     * Stops the main player and destroys its view, then shows the loading background again; the
     * next first I-frame in onPlayEvent hides it.
     */
    final void onLiveStop() {
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }

        if (videoView != null) {
            videoView.onDestroy();
        }

        if (ivBgLoading != null) {
            ivBgLoading.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Acts only when the kicked user id equals the current user: playback ends first, then a
     * dialog that cannot be dismissed finishes the activity when confirmed.
     */
    final void onKick(ChatBean chatBean) {
        if (chatBean.getKicking().getData().getUser_id().equals(getUserID())) {//判断userId是否本人
            videoPlayerEnd();
            AlertDialog dialog = DialogHelp.getMessageDialog(this, "您已被踢出房间", (dialog1, which) -> {
                if (wsChatService != null) {
                    wsChatService.exitRoom(roomId, getUserID());
                }
                finish();
            }).create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        }
    }

    /**
     * Switches to the split PK layout and starts the opponent's stream on mLivePlayer02. The
     * active side always fills the left avatar and name; side01 and side02 only decide which side
     * reads as "我方". Guard adapters, the energy bar, the VS animation and the sliding name banners
     * are set up here.
     */
    final void startPK() {

        isPkstate = true;
        llVideoplay.setBackgroundResource(R.mipmap.default_pk);
        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
            side01 = "我方\t";
            side02 = "对方\t";
            avatarUrlleft = activeInfo.getAvatar();
            avatarUrlRight = targetInfo.getAvatar();
            nameLeft = activeInfo.getNickname();
            nameRight = targetInfo.getNickname();
        } else {
            side01 = "对方\t";
            side02 = "我方\t";
            avatarUrlleft = activeInfo.getAvatar();
            avatarUrlRight = targetInfo.getAvatar();
            nameLeft = activeInfo.getNickname();
            nameRight = targetInfo.getNickname();

        }

        // Taps on a guard open that guard's user info; the target list is the one marked with PK
        // state true.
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

        if (pkenergy != null) {
            tvPkProgressLeftside.setText(side01 + pkenergy.getActive_energy());
            tvPkProgressRightside.setText(side02 + pkenergy.getTarget_energy());
            idProgressbar01.setProgress((int) (pkenergy.getEnergy() * 100));

            // progresswidth can still be 0 if layout has not run, in which case fillUi's layout
            // listener places the icon later. For example, energy 0.3 gives progress 30.
            currentPosition = progresswidth * pkenergy.getEnergy() - ivProgressicon.getWidth() / 2;
            ivProgressicon.setTranslationX(currentPosition);
        } else {
            idProgressbar01.setProgress(50);
            ivProgressicon.setTranslationX(progresswidth / 2 - ivProgressicon.getWidth() / 2);
            tvPkProgressLeftside.setText(side01 + "0");
            tvPkProgressRightside.setText(side02 + "0");
        }

        rlPkprogressPanel.setVisibility(View.VISIBLE);
        rlLiveRoot.setBackground(getResources().getDrawable(R.drawable.at7));


        // For a 1080 px wide screen each video is 540 by 720 (540*4/3), and the container is 1080
        // by 720, pushed down by a quarter of the screen height.
        int videoRoomWidth = mScreenWidth / 2;//窄
        int videoRoomMatchParentWidth = mScreenWidth / 2; // 宽

        int videoRoomHeight = videoRoomMatchParentWidth * 4 / 3; //高

        int TeachersWidth = mScreenWidth / 2;
        int TechersHeight = TeachersWidth * 4 / 3;

        int allWidth = mScreenWidth;
        int allHeight = TechersHeight;

        RelativeLayout.LayoutParams layoutParamsOne = new RelativeLayout.LayoutParams(videoRoomMatchParentWidth, videoRoomHeight);
        RelativeLayout.LayoutParams layoutParamsTwo = new RelativeLayout.LayoutParams(TeachersWidth, TechersHeight);
        RelativeLayout.LayoutParams layoutParamsThree = new RelativeLayout.LayoutParams(allWidth, allHeight);
        layoutParamsThree.setMargins(0, mScreenHeight / 4, 0, 0);

        llVideoplay.setLayoutParams(layoutParamsThree);
        videoView02.setVisibility(View.VISIBLE);

        if (TextUtils.equals(pk_type, "pk_rank")) {
            ivPkRank.setVisibility(View.VISIBLE);
        }

        String playUrl = "";
        // When the room's anchor is the active side, its video sits on the left and the opponent's
        // on the right (left margin 540 in the example). Otherwise the anchor's video moves right
        // and the opponent's left. Either way mLivePlayer02 plays the other side's pull URL.
        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
            layoutParamsTwo.setMargins(0, 0, 0, 0);
            layoutParamsOne.setMargins(videoRoomMatchParentWidth, 0, 0, 0);
            videoView.setLayoutParams(layoutParamsTwo);
            videoView02.setLayoutParams(layoutParamsOne);
            playUrl = targetInfo.getPull_url();
        } else {
            layoutParamsOne.setMargins(videoRoomMatchParentWidth, 0, 0, 0);
            layoutParamsTwo.setMargins(0, 0, videoRoomMatchParentWidth, 0);
            videoView.setLayoutParams(layoutParamsOne);
            videoView02.setLayoutParams(layoutParamsTwo);
            playUrl = activeInfo.getPull_url();
        }

        mLottieView.setVisibility(View.VISIBLE);
        rl_arrow.setVisibility(View.VISIBLE);

        mLottieView.setImageAssetsFolder("images/");
        mLottieView.setAnimation("VS.json");
        mLottieView.loop(false);
        mLottieView.playAnimation();

        // 加载头像
        GlideUtil.getInstance().loadRound(mthis, avatarUrlleft, pkAvatarOther);
        pkNameOther.setText(nameLeft);
        tv_info_left.setText(side01);
        tv_info_right.setText(side02);
        GlideUtil.getInstance().loadRound(mthis, avatarUrlRight, pkAvatarMy);
        pkNameMy.setText(nameRight);

        RelativeLayout.LayoutParams cons_left_LayoutParams = (RelativeLayout.LayoutParams) cons_left.getLayoutParams();
        // Each banner is half the screen minus 60 px wide and 50 dp tall.
        cons_left_LayoutParams.width = videoRoomWidth - 60;
        cons_left_LayoutParams.height = DimensUtil.dp2px(mthis, 50);
        cons_left.setLayoutParams(cons_left_LayoutParams);

        RelativeLayout.LayoutParams cons_right_LayoutParams = (RelativeLayout.LayoutParams) cons_right.getLayoutParams();
        cons_right_LayoutParams.width = videoRoomWidth - 60;
        cons_right_LayoutParams.height = DimensUtil.dp2px(mthis, 50);
        cons_right.setLayoutParams(cons_right_LayoutParams);

        // Keyframes slide each banner in from its own width off-screen, overshoot 60 px past its
        // place, and settle at 0, both within 500 ms.
        ObjectAnimator left = ObjectAnimator.ofFloat(cons_left, "translationX", -cons_left_LayoutParams.width, 60.0F, 0.0f);
        ObjectAnimator right = ObjectAnimator.ofFloat(cons_right, "translationX", cons_right_LayoutParams.width, -60.0F, 0.0f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(left).with(right);
        animSet.setDuration(500);
        animSet.start();

        if (mHandler != null) {
            // 4.6 s later both banners slide back out in 300 ms. The post is skipped once the
            // handler has been dropped.
            mHandler.postDelayed(() -> {
                ObjectAnimator leftX = ObjectAnimator.ofFloat(cons_left, "translationX", 0, -cons_left_LayoutParams.width);
                ObjectAnimator rightX = ObjectAnimator.ofFloat(cons_right, "translationX", 0, cons_right_LayoutParams.width);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(leftX, rightX);
                animatorSet.setDuration(300);
                animatorSet.start();
            }, 4600);
        }


        // The audience lists for both sides appear only after the VS animation ends.
        mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (hlRoomUserTargetList != null) {
                    hlRoomUserTargetList.setVisibility(View.VISIBLE);
                }

                if (hlRoomUserActiveList != null) {
                    hlRoomUserActiveList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        initVideoPlayer(mLivePlayer02, playUrl, videoView02, true);
    }

    /**
     * Returns to a single full-size stream: PK fields are cleared, the icon is centered, the
     * second view gets zero size and is hidden, and the opponent's player is stopped. The rank
     * badge is hidden only while pk_type is still "pk_rank".
     */
    final void endPK() {
        pk_id = "";
        isPkstate = false;
        pkenergy = null;
        idProgressbar01.setProgress(50);
        ivProgressicon.setTranslationX(progresswidth / 2 - ivProgressicon.getWidth() / 2);
        tvTimetext.setTextColor(getResources().getColor(R.color.white));
        ivVideo01Result.setVisibility(View.GONE);
        ivVideo02Result.setVisibility(View.GONE);
        hlRoomUserTargetList.setVisibility(View.GONE);
        hlRoomUserActiveList.setVisibility(View.GONE);
        tvTimetext.setText("");

        RelativeLayout.LayoutParams layoutParamsOne = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams layoutParamsTwo = new RelativeLayout.LayoutParams(0, 0);
        RelativeLayout.LayoutParams layoutParamsThree = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        llVideoplay.setLayoutParams(layoutParamsThree);
        videoView.setLayoutParams(layoutParamsOne);
        videoView02.setLayoutParams(layoutParamsTwo);
        videoView02.setVisibility(View.GONE);
        llTimepanel.setVisibility(View.GONE);
        rlPkprogressPanel.setVisibility(View.GONE);

        if (TextUtils.equals(pk_type, "pk_rank")) {
            ivPkRank.setVisibility(View.GONE);
        }

        onLiveStopVideo02();
    }

    /**
     * Stops the PK player and destroys its view; both are null-checked, so this can run even when
     * no PK took place.
     */
    private void onLiveStopVideo02() {
        if (mLivePlayer02 != null) {
            mLivePlayer02.stopPlay(true);
        }

        if (videoView02 != null) {
            videoView02.onDestroy();
        }
    }


    /**
     * A new fragment is created on each call. "set.tv_record" swaps the bottom menu for the record
     * panel. "set.connect_voice" opens the personal dialog for an active link, or the
     * permission-checked application otherwise. "set.sendRedPacket" does nothing here.
     */
    protected void showSetDialog() {
        PlaySetDialogFragment playSetDialogFragment = new PlaySetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("connectVoice", mConnectVoiceStatus);
        playSetDialogFragment.setArguments(bundle);
        if (playSetDialogFragment.isAdded()) {
            playSetDialogFragment.dismiss();
        } else {
            playSetDialogFragment.setListener(action -> {
                switch (action) {
                    case "set.tv_record":
                        llBottomMenu.setVisibility(View.INVISIBLE);
                        record_layout.setVisibility(View.VISIBLE);
                        break;
                    case "set.tv_share":
                        onShare();
                        break;
                    case "set.connect_voice":
                        if (mConnectVoiceStatus != 0 && mConnectVoiceStatus != 1) {
                            personConnectInfo(mSelfConnectMicId);
                        } else {
                            VideoPlayerActivityPermissionsDispatcher.applyConnectVoiceWithPermissionCheck(VideoPlayerActivity.this);
                        }
                        break;
                    case "set.sendRedPacket":
                        break;
                }
            });
            playSetDialogFragment.show(getSupportFragmentManager(), "playSetDialogFragment", true);
        }
    }

    @Override
    protected void sendRedPacket(String num) {
        super.sendRedPacket(num);
        // Sends the red-packet count over the socket after the parent's handling.
        if (wsChatService != null) {
            wsChatService.sendRedPacket(roomId, num);
        }
    }

    /**
     * Passes the link start time and id to the dialog. Its hang-up callback sends finishConnect
     * with the id the dialog returns.
     */
    private void personConnectInfo(String connectMicId) {
        PersonConnectVoiceDialog personConnectVoiceDialog = new PersonConnectVoiceDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("connectTime", mConnectTime);
        bundle.putString("connectMicId", connectMicId);
        bundle.putString("iv_apply_connect", connectMicId);
        personConnectVoiceDialog.setArguments(bundle);
        personConnectVoiceDialog.setOnCallDownConnectListener(connectMicId1 -> {
            if (wsChatService != null) {
                wsChatService.finishConnect(anchorUid, roomId, connectMicId1);
            }
        });
        if (!personConnectVoiceDialog.isAdded() && !personConnectVoiceDialog.isVisible()) {
            personConnectVoiceDialog.show(getSupportFragmentManager(), PersonConnectVoiceDialog.class.getSimpleName());
        } else {
            personConnectVoiceDialog.dismiss();
        }
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void applyConnectVoice() {
        ApplyConnectVoiceDialog applyConnectVoiceDialog = new ApplyConnectVoiceDialog();
        applyConnectVoiceDialog.setConnectListener(() -> {
            if (wsChatService != null) {
                wsChatService.replyConnectMic(roomId, anchorUid);
            }
        });
        if (!applyConnectVoiceDialog.isAdded() && !applyConnectVoiceDialog.isShowing()) {
            applyConnectVoiceDialog.show(getSupportFragmentManager(), "voiceDialog", true);
        } else {
            applyConnectVoiceDialog.dismiss();
        }
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void showRationaleForCamera(final PermissionRequest request) {
        // Both the rationale and the never-ask cases show the same missing-permission dialog.
        AppManager.getInstance().showMissingPermissionDialog(this);
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void showNotAskForStartLive() {
        AppManager.getInstance().showMissingPermissionDialog(this);
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void showDeniedByCamera() {
        Toasty.info(VideoPlayerActivity.this, "该功能需要访问相关权限，不开启将无法正常工作！").show();
    }

    public void startRecord() {
        // startRecordTime is reset to 0 so that isMoreFiveSecond compares the progress
        // milliseconds directly. The screenshot and exit buttons are hidden while recording.
        mLivePlayer.startRecord(4);
        startRecordTime = 0;
        record_progress.setProgress(0);
        record_layout.setBackground(getResources().getDrawable(R.color.transparent));
        recordProgress(record_progress);
        screen_shot.setVisibility(View.GONE);
        out_record.setVisibility(View.GONE);

    }

    public void stopRecord() {

        mLivePlayer.stopRecord();
        // Requires widthAnimation to exist, which only startRecord creates. When this is called
        // from inside the animation's own update listener, cancel ends it there.
        if (widthAnimation.isRunning()) {
            widthAnimation.cancel();
        }
        record_progress.setProgress(0);
        record_layout.setVisibility(View.GONE);
        llBottomMenu.setVisibility(View.VISIBLE);
        screen_shot.setVisibility(View.VISIBLE);
        record_layout.setBackgroundColor(getResources().getColor(R.color.black30));
        out_record.setVisibility(View.VISIBLE);

    }

    // 录制进度，30秒后自动停止
    private void recordProgress(CircularProgressButton view) {
        // Animates from 1 to 100 over 30 s with an accelerate-decelerate curve, so progress is not
        // linear in time. At 99 or above the recording stops by itself.
        widthAnimation = ValueAnimator.ofInt(1, 100);
        widthAnimation.setDuration(30 * 1000);
        widthAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        widthAnimation.addUpdateListener(animation -> {
            Integer value = (Integer) animation.getAnimatedValue();
            view.setProgress(value);
            if (value >= 99) {
                isRecording = false;
                stopRecord();
            }

        });
        widthAnimation.start();
    }


    private boolean isMoreFiveSecond() {
        // For example, 5200 ms of progress gives 5200 - 0 > 5000, which is true, while exactly
        // 5000 ms is false.
        return endRecordTime - startRecordTime > 5 * 1000;
    }

    private void showLoadDialog(TXRecordCommon.TXRecordResult result) {
        // Only a retCode of 0 goes on to processing. The dialog gets the anchor id, the recorded
        // duration and the file path; when processing ends it clears mVideoGenerate and shows the
        // finished video dialog.
        if (result.retCode == 0) {
            RoundProgressDialog progressDialog = new RoundProgressDialog(this);
            progressDialog.show();
            progressDialog.setVideoInfo(anchorUid, 1, endRecordTime, result.videoPath);
            progressDialog.setOnDealVideoCommplete(new RoundProgressDialog.OnDealVideoComplete() {
                @Override
                public void onDealVideoComplete() {
                    mVideoGenerate = false;
                    progressDialog.dismiss();
                    showRecordVideoDialog(endRecordTime, result.videoPath);
                }

                @Override
                public void onVideoGenerate() {
                    mVideoGenerate = true;
                }
            });
        } else {
            Toasty.info(this, "录制视频失败！").show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(startShotFinishScreen event) {
        if (event.isState()) {
            GlobalScreenshot screenshot = new GlobalScreenshot(VideoPlayerActivity.this);
            Bitmap bitmap = ((MyApplication) getApplication()).getmScreenCaptureBitmap();
            if (bitmap != null)
                screenshot.takeScreenshot(bitmap, VideoPlayerActivity.this, true, true);
        } else {
            Toasty.info(VideoPlayerActivity.this, "截屏失败，请重试").show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The share dialog sees every result first. Code 101 starts screen recording through the
        // base's projection and record service; code 18 is the result of requestCapturePermission.
        if (mShareLiveRoomDialog != null) {
            mShareLiveRoomDialog.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mediaProjection = projectionManager.getMediaProjection(resultCode, data);
                startRecord();
                recordService.setMediaProject(mediaProjection);
                recordService.startRecord();
            } else {
                Toasty.info(this, "录屏失败，该机型不支持录屏").show();
            }
        } else if (requestCode == 18 && resultCode == RESULT_OK) {
            if (data != null) {
                ShotScreenService.setResultData(data);
                //开始截屏
                EventBus.getDefault().post(new startShotScreen());

            }
        }
    }

    private void getLiveAppendInfo() {
        // Only fetched while the anchor is not followed. follow_remind has the form "first,step"
        // in seconds; a value with no comma gives no reminder.
        if (anchorInfo.getIs_follow() == 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("room_id", roomId);
            AppApiService.getInstance().getLiveAppendInfo(map, new NetObserver<LiveAppendInfo>(this, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(LiveAppendInfo result) {
                    String followRemind = result.getData().getFollow_remind();
                    String[] times = followRemind.split(",");
                    if (times.length > 1) {
                        firstTime = StringUtils.getInsatance().toLong(times[0]);
                        secondTime = StringUtils.getInsatance().toLong(times[1]);
                        showFollowDialog();
                    }
                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        }
    }

    /**
     * Delay in seconds before the next follow reminder, and the amount it grows by after each one.
     */
    private long firstTime = 0, secondTime = 0;

    // 延时弹出关注提醒，每次弹出后间隔累加
    private void showFollowDialog() {
        // Traced with "60,120": the first reminder comes after 60 s and firstTime becomes 180;
        // after "continue" the next comes 180 s later, then 300 s. The post is skipped once the
        // handler has been dropped.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFellowInfoDialogFragment();
                }
            }, firstTime * 1000);
            firstTime += secondTime;
        }

    }

    /**
     * True between onResume and onPause; passed to the follow dialog's show and dismiss calls.
     */
    private boolean isResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    /**
     * Returns without showing anything once the anchor is followed. The dialog is built once with
     * anchorInfo and reused. If it is already added it is dismissed; otherwise it is shown, and
     * choosing "continue" schedules the next reminder.
     */
    private void showFellowInfoDialogFragment() {
        Log.e("VideoPlayerActivity", "showFellowInfoDialogFragment: " + anchorInfo.getIs_follow());
        // 已关注则不再提醒
        if (anchorInfo.getIs_follow() != 0) return;

        if (infoDialogFragment == null) {
            infoDialogFragment = new FellowInfoDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("anchorInfo", anchorInfo);
            infoDialogFragment.setArguments(bundle);
        }

        if (!infoDialogFragment.isAdded()) {
            infoDialogFragment.setListener(new DialogListener() {
                @Override
                public void onComplete(String action) {
                    if (action.equals("continue")) {
                        showFollowDialog();
                    }
                }
            });
            infoDialogFragment.show(getSupportFragmentManager(), "FellowInfoDialogFragment", isResume);
        } else {
            infoDialogFragment.dismiss(isResume);
        }
    }
}
