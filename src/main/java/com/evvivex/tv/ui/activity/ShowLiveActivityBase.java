/*
 * Abstract base activity for a live room that serves both the "Anchor" and "Consumer" user types
 * it checks for: it binds the room views, builds the chat, audience and PK guard adapters, and
 * reacts to chat-socket events and user actions. Socket callbacks arrive in MyChatServerInterface,
 * which wraps each ChatBean in a Message with a numeric code and posts it to mHandler. onHandle
 * then routes each code into the chat list, danmaku layer, gift animations, entry banners or
 * counters. User actions go the other way: view clicks and EventBus MessageEvents become
 * WsChatService sends, AppApiService requests and lazily created dialog fragments. roomId,
 * anchorUid, userType and pk_id are read here but never assigned in this class, and mHandler must
 * be non-null before startLiveStream connects because every socket callback posts to it without a
 * null check.
 */
package com.evvivex.tv.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.evvivex.hipraiseanimation.HiPraiseAnimationView;
import com.evvivex.hipraiseanimation.HiPraiseWithCallback;
import com.evvivex.hipraiseanimation.OnDrawCallback;
import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.dialog.ShareLiveRoomDialog;
import com.evvivex.tv.entity.response.ChortcutBean;
import com.evvivex.tv.entity.response.PkParams;
import com.evvivex.tv.entity.response.ReportList;
import com.evvivex.tv.entity.response.ShareResponse;
import com.evvivex.tv.entity.response.bean.CreateRoomBean;
import com.evvivex.tv.entity.response.bean.DanMu;
import com.evvivex.tv.entity.response.bean.EnterRoomBean;
import com.evvivex.tv.entity.response.bean.GuardListBean;
import com.evvivex.tv.entity.response.bean.LiveGiftBean;
import com.evvivex.tv.entity.response.bean.LiveSetBean;
import com.evvivex.tv.entity.response.bean.LiveUserPopBeanV2;
import com.evvivex.tv.entity.response.bean.OnlineAudienceBean;
import com.evvivex.tv.entity.response.bean.SendGiftBean;
import com.evvivex.tv.entity.response.socket.ActiveInfo;
import com.evvivex.tv.entity.response.socket.BroadCast;
import com.evvivex.tv.entity.response.socket.ChatMsg;
import com.evvivex.tv.entity.response.socket.EnterMsg;
import com.evvivex.tv.entity.response.socket.OnlineTotal;
import com.evvivex.tv.entity.response.socket.PkMsg;
import com.evvivex.tv.entity.response.socket.ShowGift;
import com.evvivex.tv.entity.response.socket.ShowLight;
import com.evvivex.tv.entity.response.socket.TargetInfo;
import com.evvivex.tv.entity.response.socket.TipMsg;
import com.evvivex.tv.entity.response.socket.UpdatePkEnergy;
import com.evvivex.tv.event.PayResultEvent;
import com.evvivex.tv.listener.GiftSwitchPlayAnimListener;
import com.evvivex.tv.service.RecordService;
import com.evvivex.tv.ui.adapter.AudienceAdapter;
import com.evvivex.tv.ui.adapter.ChatListAdapter;
import com.evvivex.tv.ui.adapter.PK_GuardList;
import com.evvivex.tv.ui.fragment.dialog.GiftDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.InputPKDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.LiveEndAnchorFragmentDialog;
import com.evvivex.tv.ui.fragment.dialog.LiveEndUserFragmentDialog;
import com.evvivex.tv.ui.fragment.dialog.LiveNiuDanJiDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.PkInviteDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.PkInviteSetDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.PlaySetDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.PmDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.RecordVideoDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.ResolutionDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.SelectPKSetDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.SetDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.SetPKDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.SetPK_SecDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.UserInfoDialogFragment;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.GiftUtil;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.GsonUtils;
import com.evvivex.tv.utils.InputMethodUtils;
import com.evvivex.tv.utils.LiveUtils;
import com.evvivex.tv.utils.PaymentHelper;
import com.evvivex.tv.utils.PropertyAnimationUtils;
import com.evvivex.tv.utils.StringUtils;
import com.evvivex.tv.utils.TLog;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.view.PKMatchAlertDialog;
import com.evvivex.tv.view.ReportViewDialog;
import com.evvivex.tv.websocket.ChatBean;
import com.evvivex.tv.websocket.WsChatService;
import com.evvivex.tv.websocket.listener.ChatServerInterface;
import com.evvivex.tv.widget.DanMuControl;
import com.evvivex.tv.widget.ManagerPopupWindow;
import com.evvivex.tv.widget.MyLinearLayoutManager;
import com.evvivex.tv.widget.MySurfaceView;
import com.evvivex.tv.widget.ShowListPopupWindow;
import com.evvivex.tv.widget.SpaceItemDecoration;
import com.evvivex.tv.widget.VerticalImageSpan;
import com.evvivex.tv.widget.circularPro.CircularProgressButton;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.IDanmakus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The EventBus entry point is onMessageEvent. onDestroy unregisters this activity only if it is
 * registered, so registering is left to the caller, and the screenshot listener interface is
 * declared without a handler here.
 */
public abstract class ShowLiveActivityBase extends BaseActivity implements IEventBus, GlobalScreenshot.onScreenShotListener {


    /**
     * Report reasons handed to ReportViewDialog. They come from the JSON cached under the
     * "reportlistfilm" property, or from reportList() when that property is empty.
     */
    private List<ReportList> reportLists;
    /**
     * Surface on which GiftUtil.loadBigGift and loadBigGiftByFog play luxury gift animations.
     */
    @BindView(R.id.sv_main)
    MySurfaceView mSurfaceView;
    @BindView(R.id.et_live_chat_input)//输入聊天框
            EditText etLiveChatInput;
    /**
     * Tip that shows how many messages arrived while the chat list was scrolled away from the
     * bottom. addChatMessage fills its text, and tapping it flushes the cache and jumps to the
     * last row.
     */
    @BindView(R.id.tv_cacheChat)
    TextView tvCacheChat;  // 聊天悬浮提示文本
    /**
     * Handed to DanMuControl in initView. Its click listener in initListener opens the profile of
     * the user on the last danmaku in the clicked set.
     */
    @BindView(R.id.danmakuView)
    IDanmakuView danmakuView;               //弹幕视图
    /**
     * Receives getStringTime's hh:mm:ss text once a second from the task built in startTimer.
     */
    @BindView(R.id.time)
    TextView mTvTimer;
    @BindView(R.id.out_record)
    TextView out_record;
    @BindView(R.id.screen_shot)
    TextView screen_shot;
    //公聊，私聊发送
    @BindView(R.id.bt_send_chat)
    Button btSendChat;
    @BindView(R.id.video_view)
    TXCloudVideoView videoView;
    @BindView(R.id.video_view02)
    TXCloudVideoView videoView02;//视频画面
    @BindView(R.id.iv_video01_result)
    ImageView ivVideo01Result;
    @BindView(R.id.iv_video02_result)
    ImageView ivVideo02Result;
    /**
     * SVGA player for type 2 room-entry mounts. The SVGACallback set in initListener advances the
     * entry queue when a mount finishes.
     */
    @BindView(R.id.animationView)
    SVGAImageView animationView;
    /**
     * Clicking it opens the guard popup. updateGuard loads the first guard's avatar into it after
     * gift 131 or 132 plays.
     */
    @BindView(R.id.iv_shou)
    ImageView ivShou;            //守护显示
    /**
     * Its background flips between the on and off images each time openOrCloseDanMu toggles
     * mDanMuIsOpen.
     */
    @BindView(R.id.vtn_danMu)
    Button btnDanMu;

    @BindView(R.id.rl_live_root)
    RelativeLayout rlLiveRoot;
    @BindView(R.id.webview_niudanji)
    WebView mWevViewNiuDanji;
    /**
     * Praise bubbles queued by showLit. The view is started in onResume and stopped in onStop, so
     * bubbles only animate while the activity is visible.
     */
    @BindView(R.id.bubbleView)
    HiPraiseAnimationView bubbleView;

    @BindView(R.id.iv_pkRank)
    ImageView ivPkRank;             //pk段位等级显示

    /**
     * This list and the one below use horizontal LinearLayoutManagers and PK_GuardList adapters
     * over guardListBeans_active and guardListBeans_target, set up in initView.
     */
    @BindView(R.id.hl_room_user_active_list)
    RecyclerView hlRoomUserActiveList;  //主播守护列表
    @BindView(R.id.hl_room_user_target_list)
    RecyclerView hlRoomUserTargetList;  //pk对方守护列表


    @BindView(R.id.ll_timepanel)//倒计时栏
            LinearLayout llTimepanel;
    @BindView(R.id.iv_star)
    AppCompatImageView ivStar;
    /**
     * Container for the type 1 entry banner. startJoinRoomAnimation makes it visible for the
     * slide-in, and it is hidden again when the animation ends.
     */
    @BindView(R.id.fl_one)
    FrameLayout mFlOne;
    @BindView(R.id.iv_live_head)
    ImageView ivLiveHead;  //左上角主播头像
    @BindView(R.id.iv_sun)
    ImageView ivSun;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    /**
     * Shows one drawable from arrayId per tick of the countdown started by createCountdownThread,
     * each shrinking from full size to nothing.
     */
    @BindView(R.id.countdown_iv)
    ImageView mCountDownIv;  // 倒计时数字图片
    @BindView(R.id.ic_close)
    ImageView icClose;
    @BindView(R.id.tv_userNick)
    TextView tvUserNick;
    @BindView(R.id.ll_live_room_info)
    LinearLayout llLiveRoomInfo;
    @BindView(R.id.cons_left)
    ConstraintLayout cons_left;
    @BindView(R.id.cons_right)
    ConstraintLayout cons_right;
    @BindView(R.id.rl_arrow)
    RelativeLayout rl_arrow;
    @BindView(R.id.ll_view_container)
    LinearLayout ll_view_container;


    /**
     * Chat list. initView sets its width to 80% of the screen and gives it MyLinearLayoutManager
     * with 5 dp spacing between rows.
     */
    @BindView(R.id.lv_live_room)//聊天列表
            RecyclerView lvLiveRoom;


    @BindView(R.id.record_layout)
    RelativeLayout record_layout;

    @BindView(R.id.record_progress)
    CircularProgressButton record_progress;



    //房间内容
    @BindView(R.id.view_live_content)
    RelativeLayout viewLiveContent;

    //默认礼物动画
    @BindView(R.id.cons_default_gift)
    ConstraintLayout consDefaultGift;
    /**
     * Together with consDefaultGift, ivSun and ivIcon this hosts GiftUtil.startAnim, the fallback
     * every switchPlayAnimation branch uses when a gift's resource is missing.
     */
    @BindView(R.id.fl_default_gift)
    FrameLayout flDefaultGift;

    @BindView(R.id.tv_timetext)
    TextView tvTimetext;
    @BindView(R.id.iv_timeicon)
    ImageView ivTimeicon;
    @BindView(R.id.iv_progressicon)
    ImageView ivProgressicon;
    @BindView(R.id.id_progressbar01)
    ProgressBar idProgressbar01;

    //PK进度条两侧文本
    @BindView(R.id.tv_pk_progress_leftside)
    TextView tvPkProgressLeftside;
    @BindView(R.id.tv_pk_progress_rightside)
    TextView tvPkProgressRightside;
    /**
     * Fog overlay. The gift 208 branch shows it under the PK rank condition, and onFogCountDown
     * hides it when its countdown reaches zero.
     */
    @BindView(R.id.ll_fogShelter)
    LinearLayout llFogShelter;
    /**
     * Container that GiftUtil.showOrdinaryGiftInit receives for gifts whose type is not "0".
     */
    @BindView(R.id.ll_show_gift_animator)
    LinearLayout llShowGiftAnimator;

    //私信未读红点
    @BindView(R.id.view_dot)
    View ViewDot;
    //PK界面组件
    @BindView(R.id.rl_pkprogress_panel)
    RelativeLayout rlPkprogressPanel;  //pk显示面板

    //头像
    @BindView(R.id.pk_avatar_my)
    ImageView pkAvatarMy;
    @BindView(R.id.pk_avatar_other)
    ImageView pkAvatarOther;
    //名字
    @BindView(R.id.pk_name_my)
    TextView pkNameMy;
    @BindView(R.id.pk_name_other)
    TextView pkNameOther;
    //底部UI
    @BindView(R.id.ll_bottom_menu)//底部菜单栏
            View llBottomMenu;
    @BindView(R.id.ll_room_info)
    LinearLayout llRoomInfo; //左上角用户信息栏
    /**
     * Follow button. It is hidden after a successful follow, either from the "follow" event with
     * data "1" or from getFollow with a non-zero status, and shown again otherwise.
     */
    @BindView(R.id.tv_attention)
    ImageView tvAttention;  //关注按钮
    @BindView(R.id.ll_live_chat_edit)
    LinearLayout llLiveChatEdit; // 聊天输入栏
    @BindView(R.id.tv_info_left)
    TextView tv_info_left;
    @BindView(R.id.tv_info_right)
    TextView tv_info_right;
    /**
     * Online count written by onOnline as the total followed by "人".
     */
    @BindView(R.id.tv_live_num)
    TextView tvLiveNum;  //用户在线人数
    /**
     * Audience avatars backed by audienceAdapter. getAudienceList replaces its contents only when
     * the server returns a non-empty list.
     */
    @BindView(R.id.hl_room_user_list)
    RecyclerView hlRoomUserList;// 顶部在线观众头像列表
    /**
     * Anchor income text, overwritten by onShowGift on every shown gift. Its click listener in
     * initListener opens BeanRankActivity for anchorUid.
     */
    @BindView(R.id.tv_yingpiao_num)
    TextView tvTatolGoldNum;//主播收入，点击进入贡献榜
    @BindView(R.id.ll_videoplay)
    RelativeLayout llVideoplay;     //pk打开的布局
    /**
     * Entry banner text. It starts far off screen and slides in together with ivStar for type 1
     * entries.
     */
    @BindView(R.id.tv_live_join_room_animation)
    TextView tvLiveJoinRoomAnimation;//进房提示动画
    @BindView(R.id.lottieview)
    LottieAnimationView mLottieView;
    @BindView(R.id.ll_animation)
    LinearLayout mLlAnimation;
    @BindView(R.id.rel_live_content_new_title)
    RelativeLayout relLiveContentNewTitle;  //左上角信息栏显示

    /**
     * Single reused instance. openNiuDanjiFragment creates it on first use and toggles it between
     * shown and dismissed.
     */
    protected LiveNiuDanJiDialogFragment liveNiuDanJiDialogFragment;

    /**
     * Null until connection.onServiceConnected runs after the asynchronous bind in recordScreen.
     */
    protected RecordService recordService;
    //录屏服务连接
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Sends the full display width, height and densityDpi to RecordService as soon as it
            // binds, so its config matches the real screen before any recording starts.
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            RecordService.RecordBinder binder = (RecordService.RecordBinder) service;
            recordService = binder.getRecordService();
            recordService.setConfig(metrics.widthPixels, metrics.heightPixels,
                    metrics.densityDpi);
        }

        // recordService is not cleared here, so it keeps pointing at the last bound service object
        // after a disconnect.
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    /**
     * onDestroy stops this service intent on Lollipop and later, and only when it is non-null.
     */
    Intent shotScreenService;

    //弹幕控制
    protected DanMuControl danMuControl;
    protected static final int AUDIO_REQUEST_CODE = 103;
    protected static final int STORAGE_REQUEST_CODE = 102;
    public static final int RECORD_REQUEST_CODE = 101;
    public static final int REQUEST_MEDIA_PROJECTION = 18;
    /**
     * Ten mipmap ids indexed by the countdown tick in createCountdownThread. Ticks 0 to 9 select
     * indices 0 to 9, and later ticks show nothing.
     */
    protected int[] arrayId = {R.mipmap.apz, R.mipmap.apy, R.mipmap.apx, R.mipmap.apw, R.mipmap.apv, R.mipmap.apu,
            R.mipmap.apt, R.mipmap.aps, R.mipmap.apr, R.mipmap.apq};
    /**
     * Set to true in MyChatServerInterface.onConnected. sendChat and sendBarrage send nothing
     * while it is false and leave the typed text in the box.
     */
    public boolean mConnectionState = false;//WsManager连接状态-连接,就标注true
    //聊天个人房间信息,消息
    protected boolean isHistoryMsg = false;
    /**
     * FIFO of entry messages for animation. Its head is the entry on screen, so a size of 1 right
     * after an add means nothing was playing and playback must be started.
     */
    protected List<EnterMsg.DataBean> mJoinRoomAnimationQueue = new ArrayList<>();
    /**
     * While isHistoryMsg is true, addChatMessage appends here instead of to mListChats, so this
     * list must be non-null at that point.
     */
    protected List<ChatBean> msgBeans;//历史消息
    /**
     * Backing list of mChatListAdapter. addChatMessage appends to it and drops its first row once
     * it holds more than 100 rows.
     */
    protected List<ChatBean> mListChats = new ArrayList<>();  //实时聊天消息
    /**
     * Messages that arrived while the list was scrolled away from the bottom. Its size drives the
     * tip text and the over-6 jump, and it is cleared whenever the list is brought back to the
     * bottom.
     */
    protected List<ChatBean> mChatCache = new ArrayList<>();   //聊天缓存
    protected List<ChatBean> mHistoryCache = new ArrayList<>();
    //是否第一次连接
    protected boolean isFirstConnect = true;
    //弹幕是否启用
    protected boolean mDanMuIsOpen = false;
    //礼物动画播放结束
    protected boolean giftAnimationPlayEnd = true;
    //PK是否开启
    protected boolean isPkstate = false;
    //礼物选择显示
    protected GiftDialogFragment mGiftDialogFragment;
    protected ImageView[] mIndictorViews;
    //计时器
    protected Timer mTimer;
    /**
     * Paired with mTimer. stopTimer calls timerTask.cancel() directly, so startTimer must have run
     * before stopTimer is called.
     */
    protected TimerTask timerTask;
    protected PKMatchAlertDialog pkMatchAlertDialog;
    protected String from;
    /**
     * Empty outside a PK. It is sent with room entry and every gift, and onConnected asks the
     * server to verify it when a Consumer enters with a non-empty value.
     */
    protected String pk_id = "";
    //主播ID，房间ID
    protected String anchorUid, roomId;
    protected EnterRoomBean.UserBean userInfo;
    protected CreateRoomBean.AnchorBean anchorInfo; // 主播信息
    protected EnterRoomBean.RoomBean roomInfo; // 房间信息
    /**
     * For gift 97, anchorBean's avatar is used when anchorBean is set, otherwise anchorInfo's, so
     * at least one of them must be non-null before that gift plays.
     */
    protected CreateRoomBean.AnchorBean anchorBean;
    protected CreateRoomBean.RoomBean roomBean;
    protected String guardId;
    protected CreateRoomBean.ActivityBean.GuardBean guardInfo;
    protected CreateRoomBean.ActivityBean.GuardBean guardBean;
    protected CreateRoomBean.ActivityBean.ActivityUrlBean liveInfo;
    protected CreateRoomBean.ActivityBean.ActivityUrlBean liveSlider;
    protected ActiveInfo activeInfo;
    protected TargetInfo targetInfo;

    /**
     * Screen size from DimensUtil, filled in initView. The chat list width is derived from the
     * width.
     */
    protected int mScreenWidth;
    protected int mScreenHeight;
    protected int widthPixels;

    //推流地址
    protected String publishUrl;
    //用户身份 ： 主播，消费者
    protected String userType;
    protected String title;
    //聊天长连接服务
    protected WsChatService wsChatService;
    protected ChatListAdapter mChatListAdapter;
    private AudienceAdapter audienceAdapter;
    protected UpdatePkEnergy.DataBean pkenergy;
    private PmDialogFragment pmDialogFragment;
    private ShortcutRechargeDialogFragment rechargeDialogFragment;
    //分享对话框
    protected ShareLiveRoomDialog mShareLiveRoomDialog;
    //PK面板
    protected PkInviteDialogFragment pkInviteDialogFragment;
    protected PkInviteSetDialogFragment pkInviteSetDialogFragment;
    protected InputPKDialogFragment inputPKDialogFragment;
    protected SelectPKSetDialogFragment selectPKSetDialogFragment;
    protected PkParams params;
    /**
     * Sent with requestPk. When it equals "pk_rank", the gift 208 branch can show the fog overlay.
     */
    protected String pk_type = "";
    /**
     * Danmaku price inserted into the input hint by openOrCloseDanMu.
     */
    protected String barrageFee = "";
    /**
     * Last known coin balance. It is updated by PayResultEvent in onMessageEvent and by socket
     * code 8 in onHandle.
     */
    protected String coin = "";
    // PK双方守护列表数据
    protected ArrayList<GuardListBean> guardListBeans_active = new ArrayList<>();
    protected ArrayList<GuardListBean> guardListBeans_target = new ArrayList<>();
    protected PK_GuardList pk_guardList_active;
    protected PK_GuardList pk_guardList_target;
    /**
     * Friend chosen through the "pkfriend" event, later used as the opponent id in requestPk.
     */
    protected String pkfriendId = "";
    protected List<String> mNiuDanjiList = new ArrayList<>();
    protected SetPK_SecDialogFragment setPK_secDialogFragment;
    protected SetDialogFragment setDialogFragment;
    protected SetPKDialogFragment setPKDialogFragment;
    protected PlaySetDialogFragment playSetDialogFragment;
    protected ResolutionDialogFragment resolutionDialogFragment;
    protected MediaProjectionManager projectionManager;
    protected MediaProjection mediaProjection;
    protected RecordVideoDialogFragment recordVideoDialogFragment;
    /**
     * Only recomputed when scrolling goes idle. The cache-tip click and the over-6 jump in
     * addChatMessage also force it to true.
     */
    private boolean isListViewFlag = true;// 聊天列表是否停在底部
    /**
     * Baseline mChatCache size recorded while away from the bottom. updateChatAdapter resets it to
     * 0 after scrolling to the last row.
     */
    private int currentChatCache = 0; //离开底部时的缓存消息数
    private boolean isSlidingToLast = false;  //滚到底部

    /**
     * Runs after super.initView(), so the bound views already exist. It creates every adapter and
     * helper that initListener and the message handlers use, so initListener must run after it.
     */
    @Override
    protected void initView() {
        super.initView();
        DimensUtil.getInsatance().getwidthPixels(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //禁灭屏
        //禁止左滑动：手势滑动
        setSwipeBackEnable(false);

        //添加聊天RecyclerView
        mChatListAdapter = new ChatListAdapter(this, mListChats);
        // Vertical chat layout with a 5 dp decoration between rows, converted to pixels for this
        // display.
        lvLiveRoom.setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        lvLiveRoom.addItemDecoration(new SpaceItemDecoration(DimensUtil.dp2px(this, 5)));

        // BaseQuickAdapter skips the load animation for the first two positions, so the initial
        // rows appear at once while later ones fade in with ALPHAIN.
        mChatListAdapter.openLoadAnimation(); //动画加载
        mChatListAdapter.setNotDoAnimationCount(2); //前两条不执行动画
        mChatListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);//透明渐入动画
        lvLiveRoom.setAdapter(mChatListAdapter);
        //在线观众显示
        audienceAdapter = new AudienceAdapter(this);
        hlRoomUserList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        hlRoomUserList.setAdapter(audienceAdapter);
        // Both banner views start at twice the screen width, far past the right edge, so nothing
        // shows until startJoinRoomAnimation slides them from one screen width to 0.
        tvLiveJoinRoomAnimation.setX(DimensUtil.getInsatance().getwidthPixels(this) * 2);
        ivStar.setX(DimensUtil.getInsatance().getwidthPixels(this) * 2);

        // DanMuControl owns the danmaku view from here on. onResume, onPause and onDestroy forward
        // lifecycle calls to it.
        danMuControl = new DanMuControl(this);
        danMuControl.setDanmakuView(danmakuView);


        /**
         ** 聊天列表宽度为屏幕宽度的80%
         ***/
        mScreenWidth = DimensUtil.getInsatance().getwidthPixels(this);
        mScreenHeight = DimensUtil.getInsatance().getheightPixels(this);
        ViewGroup.LayoutParams layoutParams = lvLiveRoom.getLayoutParams();
        // The chat list takes 80% of the screen width, for example 1080 px gives (int)(1080 × 0.8)
        // = 864 px.
        layoutParams.width = (int) (mScreenWidth * 0.8F);
        lvLiveRoom.setLayoutParams(layoutParams);

        /** pk主播守护列表*/
        pk_guardList_active = new PK_GuardList(R.layout.item_menber_img, guardListBeans_active);
        pk_guardList_target = new PK_GuardList(R.layout.item_menber_img, guardListBeans_target);


        /**
         ** PK守护
         ***/
        hlRoomUserTargetList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        hlRoomUserTargetList.setAdapter(pk_guardList_target);
        pk_guardList_target.addData(guardListBeans_target);

        hlRoomUserActiveList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        hlRoomUserActiveList.setAdapter(pk_guardList_active);
        pk_guardList_active.addData(guardListBeans_active);


        //定义录屏服务
        recordScreen();
        //初始化未读红点提示
        if (NIMClient.getService(MsgService.class).getTotalUnreadCount() == 0) {
            ViewDot.setVisibility(View.GONE);
        } else {
            ViewDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only on Lollipop and later, this fetches the MediaProjectionManager and binds RecordService
     * with BIND_AUTO_CREATE. recordService therefore appears later, in
     * connection.onServiceConnected, and onDestroy unbinds under the same SDK check.
     */
    public void recordScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            //启动service
            bindService(new Intent(ShowLiveActivityBase.this, RecordService.class), connection,
                    BIND_AUTO_CREATE);
        }
    }

    //RecyclerView初始化
    @Override
    protected void initListener() {
        // Wires clicks, danmaku taps, chat scrolling and the SVGA finish callback onto objects
        // created in initView. It uses audienceAdapter and mChatListAdapter, so initView must have
        // run first.
        super.initListener();
        // Tapping an audience avatar opens that viewer's profile, but only when the item carries a
        // non-empty user id.
        audienceAdapter.setOnItemClickListener((view, position) -> {
            OnlineAudienceBean onlineAudienceBean = audienceAdapter.getItem(position);
            if (!TextUtils.isEmpty(onlineAudienceBean.getUser_id())) {
                showUserInfoDialog(onlineAudienceBean.getUser_id());
            }
        });


        //点击聊天-详情
        mChatListAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChatBean chatBean = mChatListAdapter.getItem(position);
            // Chat rows whose user id is 0 open no profile. Any other id is turned into a string
            // and passed to showUserInfoDialog.
            if (chatBean != null && !TextUtils.isEmpty("" + chatBean.getUserId()) && chatBean.getUserId() != 0) {
                showUserInfoDialog("" + chatBean.getUserId());
            }
        });
        // Opens the ranking screen with flag "fromlive" and the anchor's id, without finishing
        // this activity.
        tvTatolGoldNum.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("flag", "fromlive");
            bundle.putString("userId", anchorUid);
            gotoActivity(BeanRankActivity.class, false, bundle);
        });

        danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
            @Override
            public boolean onDanmakuClick(IDanmakus danmakus) {
                // The clicked set can hold several danmaku; the last one's userHash is used as the
                // user id, and an empty hash opens nothing.
                String userHash = danmakus.last().userHash;
                if (!userHash.isEmpty()) {
                    showUserInfoDialog(userHash);
                }

                return false;
            }

            @Override
            public boolean onDanmakuLongClick(IDanmakus danmakus) {
                return false;
            }

            @Override
            public boolean onViewClick(IDanmakuView view) {
                return false;
            }
        });

        // Tracks whether the chat list rests at its bottom, which decides whether addChatMessage
        // auto-scrolls or caches new messages.
        lvLiveRoom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Bottom detection waits for SCROLL_STATE_IDLE, so a fling that passes the end is
                // not counted. While dragging or settling, isListViewFlag keeps its previous
                // value.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) //仅在滚动停止时判断是否到底
                    isListViewFlag = isListViewReachBottomEdge(recyclerView);
                // Runs on every state change. At the bottom it hides the tip and flushes cached
                // messages into view. Away from the bottom it resets currentChatCache to the
                // current cache size, which restarts the over-6 count in addChatMessage.
                if (isListViewFlag) {
                    if (tvCacheChat != null) {
                        tvCacheChat.setVisibility(View.GONE);
                    }
                    if (mChatCache.size() > 0) {
                        mChatListAdapter.notifyDataSetChanged();
                        if (lvLiveRoom != null) {
                            lvLiveRoom.scrollToPosition(mChatListAdapter.getItemCount() - 1);
                            mChatCache.clear();
                        }
                    }
                } else {
                    currentChatCache = mChatCache.size();
                }
            }
        });
        // Set once and shared by every mount played in animationView. Only onFinished acts: it
        // removes the finished type 2 entry from the queue and starts the next one.
        animationView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                TLog.error("==================================");
                playNextJoinRoomAnimation();
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
    }

    /**
     * 判断聊天列表是否已滚动到最底部
     *
     * @param view
     * @return
     */
    public boolean isListViewReachBottomEdge(RecyclerView view) {
        boolean result = false;
        int lastVisibleItem, visibleItemCount, totalItemCount; //可见的最后一项，可见项数，全部项数
        // The cast assumes a LinearLayoutManager, which holds because initView installs
        // MyLinearLayoutManager on the chat list.
        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
        lastVisibleItem = layoutManager.findLastVisibleItemPosition(); //最后一个
        visibleItemCount = layoutManager.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        int lastComState = view.getScrollState();

        // Needs at least one attached row and the last visible position on the final index. For
        // example, 20 items with position 19 visible gives true, while an empty list gives false
        // because getChildCount is 0.
        if (visibleItemCount > 0 && lastVisibleItem == (totalItemCount - 1)) {
            result = true;
        }
        return result;
    }


    //弹幕开启关闭
    protected void openOrCloseDanMu() {
        // Toggles danmaku display and input mode together. Turning it on shows the layer and, only
        // when the box is empty, a hint priced with barrageFee and AppConfig.CURRENCY_NAME.
        // Turning it off hides the layer and clears the hint, and the button image follows the new
        // state.
        mDanMuIsOpen = !mDanMuIsOpen;
        if (mDanMuIsOpen) {
            danMuControl.show();
            if (etLiveChatInput.getText().toString().equals(""))
            {
                etLiveChatInput.setHintTextColor(getResources().getColor(R.color.text_input_title));
                etLiveChatInput.setHint("开启弹幕，" + barrageFee + "" + AppConfig.CURRENCY_NAME + "/条");
            }
        } else {
            danMuControl.hide();
            etLiveChatInput.setHint("");
        }
        btnDanMu.setBackgroundResource(mDanMuIsOpen ? R.mipmap.tanmubutton_on : R.mipmap.tuanmubutton_off);
    }

    //发送弹幕
    protected void sendBarrage() {
        // Sends the box text as message type "2", the type that onChat routes to addDanmu. Blank
        // text is dropped. While disconnected the text stays in the box, and the emptiness check
        // trims but the sent text is untrimmed.
        if (etLiveChatInput.getText().toString().trim().length() == 0) {
            return;
        }
        if (mConnectionState) {
            if (wsChatService != null)
                wsChatService.sendchatMsg(roomId, getUserID(), "2", etLiveChatInput.getText().toString());
            etLiveChatInput.setText("");
        } else {
            //WS还没连接成功
        }
    }


    //发送公聊
    protected void sendChat() {
        // Sends trimmed text as type "1", which onChat puts in the chat list. Empty text or a
        // missing connection only logs. Otherwise the box is cleared before the send, even when
        // wsChatService is null.
        String chatContent = etLiveChatInput.getText().toString().trim();
        TLog.log("onDataAvailable roomid:" + roomId);
        if (!mConnectionState || chatContent.equals("")) {
            TLog.log("onDataAvailable roomid: 未连接");
        } else {
            etLiveChatInput.setText("");
            if (wsChatService != null)
                wsChatService.sendchatMsg(roomId, getUserID(), "1", chatContent);
        }
    }

    /**
     * Butter Knife routes the five listed ids here. The cache-tip branch repeats the scroll
     * listener's flush and also forces isListViewFlag to true, so later messages keep
     * auto-scrolling.
     */
    @OnClick({R.id.iv_live_head, R.id.iv_shou, R.id.tv_cacheChat, R.id.fl_send_msg, R.id.vtn_danMu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_shou://守护
                showGuardPopwindow();
                break;
            case R.id.iv_live_head:
                showUserInfoDialog(anchorUid);
                break;
            case R.id.tv_cacheChat:
                tvCacheChat.setVisibility(View.GONE);
                if (mChatCache.size() > 0) {
                    isListViewFlag = true;
                    mChatListAdapter.notifyDataSetChanged();
                    if (lvLiveRoom != null) {
                        lvLiveRoom.scrollToPosition(mChatListAdapter.getItemCount() - 1);
                        mChatCache.clear();
                    }
                }
                break;
            case R.id.fl_send_msg:
                showPmDialog();
                break;
            case R.id.vtn_danMu:
                openOrCloseDanMu();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent baseEvent) {
        // Called by EventBus on the main thread. PayResultEvent carries no flag, so it is handled
        // first. Any other event that is not a MessageEvent is ignored, and the rest are routed by
        // their flag string.
        if (baseEvent instanceof PayResultEvent) {
            coin = ((PayResultEvent) baseEvent).getBean();
            return;
        }
        if (!(baseEvent instanceof MessageEvent)) {
            return;
        }
        MessageEvent messageEvent = (MessageEvent) baseEvent;
        switch (messageEvent.flag) {

            // The three moderation flags pass messageEvent.data unchanged to the matching
            // WsChatService call for this room and the current user. Nothing is sent while
            // wsChatService is null.
            case "set.manage": //设置管理
                if (wsChatService != null)
                    wsChatService.sendControl(roomId, getUserID(), messageEvent.data);
                break;
            case "set.kick": //踢人
                if (wsChatService != null)
                    wsChatService.sendKicking(roomId, getUserID(), messageEvent.data);
                break;
            case "set.shutUp": //禁言
                if (wsChatService != null) {
                    wsChatService.sendShutup(roomId, getUserID(), messageEvent.data);
                    TLog.error("=======>");
                }
                break;
            // Gifts and props share sendGift with count "1" and the current pk_id; only the last
            // argument differs. The event object must be a LiveGiftBean for the cast to succeed.
            case "giftLive": // 送礼物
                LiveGiftBean giftBean = (LiveGiftBean) messageEvent.object;
                if (wsChatService != null)
                    wsChatService.sendGift(roomId, getUserID(), giftBean.getId(), "1", pk_id, "gift");
                break;
            case "propsLive": // 送道具
                LiveGiftBean propsBean = (LiveGiftBean) messageEvent.object;
                if (wsChatService != null)
                    wsChatService.sendGift(roomId, getUserID(), propsBean.getId(), "1", pk_id, "props");
                break;
            case "follow": //关注、取消关注刷新
                // Data "1" tells the room about the follow over the socket, marks anchorInfo as
                // followed when it exists, and hides the button. Any other value shows the button
                // again.
                if (messageEvent.data.equals("1")) {
                    if (wsChatService != null) {
                        wsChatService.sendFollow(roomId, getUserID());
                        if (anchorInfo != null) {
                            anchorInfo.setIs_follow(1);
                        }
                    }
                    tvAttention.setVisibility(View.GONE);
                } else {
                    tvAttention.setVisibility(View.VISIBLE);
                }
                break;
            case "report": //举报
                // When the cached JSON is empty, reportList() is started asynchronously and the
                // dialog still opens at once with whatever reportLists holds now; the cached list
                // is used once it exists.
                if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("reportlistfilm"))) {
                    reportList();
                } else {
                    reportLists = GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("reportlistfilm"), ReportList.class);
                }
                new ReportViewDialog(this, messageEvent.data, reportLists, "user").showAtLocation(rlLiveRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case "aboutMe": //@他
                // Builds the {nickname, isAboutMe:true} object that changeEditStatus reads to
                // prefill the box with "@nickname ".
                String nickname = messageEvent.data;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("nickname", nickname);
                    jsonObject.put("isAboutMe", true);
                    changeEditStatus(true, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "chortcut_live_room":
                // Quick recharge: initPay maps payMode "alipay" to PaymentHelper mode 1 and
                // "wechat" to mode 2. Any other mode starts no payment.
                ChortcutBean object = (ChortcutBean) messageEvent.object;    //快捷充值
                initPay(object.getPayMode(), object.getRecharge());   // 充值选取，微信/支付宝
                break;
            case "chortcutCallback"://充值-支付回调
                onRechargeCallback(messageEvent.data);
                break;
            case "vipRecharge":
                onVipCallback(messageEvent.data);
                break;
            /** 充值金币*/
            case "fromGift":
                // Opens the recharge dialog with callback marker "0", the same marker onHandle
                // uses when tip code 1005 arrives.
                showRechargeDialog("0");
                break;
            case "vipCancel":
                onCancelRecharge("vip");
                break;
            case "chargeCancel":
                onCancelRecharge("charge");
                break;
            case "pkfriend": // PK好友
                // Closes both PK setup dialogs before opening the invite setup, so both fields
                // must already hold instances. The chosen friend id is kept for the later
                // requestPk.
                setPKDialogFragment.dismiss();
                setPK_secDialogFragment.dismiss();
                pkfriendId = messageEvent.data;//PK朋友的id
                pkInviteSetDialogFragment();
                break;


            /**
             ** 邀请PK好友，设置内容
             ***/
            case "pkfriend_inputtopic":
                // The three typed inputs go back to the invite setup dialog keyed by the same flag
                // they arrived with.
                pkInviteSetDialogFragment.setReturnContent(messageEvent.flag, messageEvent.data);
                break;
            case "pkfriend_inputpunish":
                pkInviteSetDialogFragment.setReturnContent(messageEvent.flag, messageEvent.data);
                break;
            case "pkfriend_inputtime":
                pkInviteSetDialogFragment.setReturnContent(messageEvent.flag, messageEvent.data);
                break;
            /**
             ** PK参数选择
             ***/
            case "pkfriend_selecttopic":
                // Each select case stores the PkParams payload and opens the picker with the
                // matching default list: topics, punishments or durations.
                params = (PkParams) messageEvent.object;
                SelectPKSetDialogFragment(messageEvent.flag, params.getPk_default().getPk_topic());
                break;
            case "pkfriend_selectpunish":
                params = (PkParams) messageEvent.object;
                SelectPKSetDialogFragment(messageEvent.flag, params.getPk_default().getAc_topic());
                break;
            case "pkfriend_selecttime":
                params = (PkParams) messageEvent.object;
                SelectPKSetDialogFragment(messageEvent.flag, params.getPk_default().getPk_duration());
                break;

            // A picked value is returned under the matching input flag, so the invite dialog
            // receives it the same way as a typed one. The picker is dismissed first.
            case "return_pkfriend_selecttopic":
                selectPKSetDialogFragment.dismiss();
                pkInviteSetDialogFragment.setReturnContent("pkfriend_inputtopic", messageEvent.data);
                break;
            case "return_pkfriend_selectpunish":
                selectPKSetDialogFragment.dismiss();
                pkInviteSetDialogFragment.setReturnContent("pkfriend_inputpunish", messageEvent.data);
                break;
            case "return_pkfriend_selecttime":
                selectPKSetDialogFragment.dismiss();
                // Durations are picked in seconds and reported in whole minutes by integer
                // division, for example "300" gives "5" and "90" gives "1". Non-numeric data would
                // throw NumberFormatException here.
                pkInviteSetDialogFragment.setReturnContent("pkfriend_inputtime", Integer.parseInt(messageEvent.data) / 60 + "");
                break;
            case "select.pkinviteset_friend": //发起PK
                // Starts the PK with the user-defined duration, topic and punishment from the
                // payload, sent to pkfriendId with the current pk_type.
                params = (PkParams) messageEvent.object;
                if (wsChatService != null)
                    wsChatService.requestPk(getUserID(), pkfriendId, params.getUser_defined().getPk_duration(), params.getUser_defined().getPk_topic(),
                            params.getUser_defined().getAc_topic(), pk_type); //时间，主题，惩罚
                break;
            case "sendRedPacket": //发送红包
                sendRedPacket(messageEvent.data);
                break;
        }

    }

    //弹出PK部分
    protected void pkInviteSetDialogFragment() {
        // Like the other dialog helpers below, one lazily created instance is toggled: if it is
        // already added it is dismissed, otherwise its listener is reset and it is shown. Each
        // input flag it reports opens the input dialog of that type.
        if (pkInviteSetDialogFragment == null) {
            pkInviteSetDialogFragment = new PkInviteSetDialogFragment();  //初始化
        }
        if (pkInviteSetDialogFragment.isAdded()) {
            pkInviteSetDialogFragment.dismiss();
        } else {
            pkInviteSetDialogFragment.setListener((flag) -> {
                switch (flag) {
                    case "pkfriend_inputtopic":
                        /** 获取主题*/
                        inputPKDialogFragment("pkfriend_inputtopic");
                        break;
                    case "pkfriend_inputpunish":
                        inputPKDialogFragment("pkfriend_inputpunish");
                        break;
                    case "pkfriend_inputtime":
                        inputPKDialogFragment("pkfriend_inputtime");
                        break;
                }
            });
            pkInviteSetDialogFragment.show(getSupportFragmentManager(), "PkInviteSetDialogFragment", true);
        }
    }

    /**
     * Same toggle as above. The "type" argument tells the input dialog which field it edits. The
     * listener's only case does nothing, so results come back as MessageEvents instead.
     */
    protected void inputPKDialogFragment(String type) {
        if (inputPKDialogFragment == null) {
            inputPKDialogFragment = new InputPKDialogFragment();
        }
        if (inputPKDialogFragment.isAdded()) {
            inputPKDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            inputPKDialogFragment.setArguments(bundle);
            inputPKDialogFragment.setListener((flag) -> {
                switch (flag) {
                    case "select.pkinviteset_friend":
                        break;
                }
            });

            inputPKDialogFragment.show(getSupportFragmentManager(), "InputPKDialogFragment", true);
        }
    }

    //设置参数选取
    protected void SelectPKSetDialogFragment(String type, ArrayList list) {
        // Same toggle again. The list is passed as a CharSequence ArrayList together with the flag
        // that chose it, and the raw ArrayList type is not checked at compile time.
        if (selectPKSetDialogFragment == null) {
            selectPKSetDialogFragment = new SelectPKSetDialogFragment();
        }
        if (selectPKSetDialogFragment.isAdded()) {
            selectPKSetDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putCharSequenceArrayList("list", list);
            selectPKSetDialogFragment.setArguments(bundle);
            selectPKSetDialogFragment.show(getSupportFragmentManager(), "InputPKDialogFragment", true);
        }
    }

    /**
     * Builds a fresh PaymentHelper for each request. Unknown payMode values fall through the
     * switch with no payment started.
     */
    private void initPay(String payMode, String recharge) {
        PaymentHelper ph = new PaymentHelper(this);
        switch (payMode) {
            case "alipay":
                ph.initPay(recharge, 1);
                break;
            case "wechat":
                ph.initPay(recharge, 2);
                break;
        }


    }

    /**
     * An empty url hides the WebView with INVISIBLE, which keeps its layout space. Otherwise the
     * page gets user_id and room_id appended and loads with JavaScript on, caching off and a
     * transparent background.
     */
    protected void initThemeActivities(WebView liveWebview, String url) {
        if (TextUtils.isEmpty(url)) {
            liveWebview.setVisibility(View.INVISIBLE);
        } else {
            liveWebview.setVisibility(View.VISIBLE);
            //设置WebView
            String urlNeed;
            // A url that already contains "?" gets "&user_id=…&room_id=…" appended, one without a
            // query gets "?user_id=…&room_id=…", so the page always receives both ids.
            if (url.contains("?")) {
                urlNeed = url + "&user_id=" + getUserID() + "&room_id=" + roomId;
            } else {
                urlNeed = url + "?user_id=" + getUserID() + "&room_id=" + roomId;
            }
            WebSettings mWebSettings = liveWebview.getSettings();
            mWebSettings.setJavaScriptEnabled(true);
            mWebSettings.setUseWideViewPort(true);
            mWebSettings.setLoadWithOverviewMode(true);
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            mWebSettings.setSupportZoom(true);
            mWebSettings.setBuiltInZoomControls(true);
            mWebSettings.setDisplayZoomControls(false); //隐藏webview缩放按钮
            mWebSettings.setAppCacheEnabled(false);  //缓存禁用
            mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebSettings.setAllowFileAccess(true); // 允许访问文件
            mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            mWebSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
            mWebSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
            // On KitKat and later the WebView is drawn in a software layer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                liveWebview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            liveWebview.setBackgroundColor(Color.TRANSPARENT);
            liveWebview.loadUrl(urlNeed);
            // Every navigation the page starts is diverted by webViewClient into
            // AgnetWebViewActivity instead of loading inside this small view.
            liveWebview.setWebChromeClient(mWebChromeClient);
            liveWebview.setWebViewClient(webViewClient);

        }
    }


    /**
     * Does nothing unless both url and params are non-empty. params must hold at least four
     * comma-separated numbers in dp: right margin, bottom margin, width and height. For example
     * "10,20,100,150" gives a 100×150 dp view placed 10 dp from the right and 20 dp from the
     * bottom.
     */
    public void initNiuDanjiWebView(WebView webView, String url, String params) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(params)) {
            /**
             ** 显示位置参数：右边距,下边距,宽,高
             ***/
            String[] split = params.split(",");
            String end_x = split[0];   //距离右边界的距离
            String end_y = split[1];
            String width = split[2];    //宽度
            String height = split[3];

            // The cast requires this WebView to sit inside a LinearLayout. Each dp value is
            // converted for the current display before being applied.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
            layoutParams.width = DimensUtil.dp2px(mthis, StringUtils.getInsatance().toInt(width));
            layoutParams.height = DimensUtil.dp2px(mthis, StringUtils.getInsatance().toInt(height));
            layoutParams.rightMargin = DimensUtil.dp2px(mthis, StringUtils.getInsatance().toInt(end_x));
            layoutParams.bottomMargin = DimensUtil.dp2px(mthis, StringUtils.getInsatance().toInt(end_y));

            webView.setLayoutParams(layoutParams); //设置显示位置
        /**
         ** 页面内容显示
         ***/
            //设置WebView
            String urlNeed;
            if (url.contains("?"))  //url 中已有参数时用&拼接
            {
                urlNeed = url + "&user_id=" + getUserID() + "&room_id=" + roomId;
            } else {
                urlNeed = url + "?user_id=" + getUserID() + "&room_id=" + roomId;
            }
            webView.setVerticalScrollBarEnabled(true);
            webView.setHorizontalScrollBarEnabled(false);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);   // 支持通过js打开新窗口
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setJavaScriptEnabled(true); //启用js
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON); // 支持插件
            webView.requestFocus();
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
            webView.setBackgroundColor(Color.TRANSPARENT); //背景透明
            // A transparent background color plus alpha 0 on the background drawable keeps the
            // page from covering the video.
            webView.getBackground().setAlpha(0);
            webView.loadUrl(urlNeed);
            webView.setWebViewClient(new WebViewClient() {
                //设置在APP跳转打开网页
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Links containing "&active_type=1" open the dialog with the link's
                    // view_height query parameter. Any other link goes to JsToJumpUtil, and
                    // returning true keeps the WebView itself from navigating.
                    if (url.contains("&active_type=1")) {
                        Uri uri = Uri.parse(url);
                        String view_height = uri.getQueryParameter("view_height");
                        openNiuDanjiFragment(url, view_height);
                    } else {
                        JsToJumpUtil.getInstance().JsTo(url, mthis, "", false);
                    }

                    return true; //表示我已经处理好了
                }
            });
        }
    }


    /**
     * Fetches the "film" report reasons, stores them in reportLists and caches them as JSON under
     * "reportlistfilm", so the "report" event can skip the request next time. Errors are ignored.
     */
    public void reportList() {
        Map<String, Object> map = new HashMap<>();
        map.put("target", "film");
        AppApiService.getInstance().reportList(map, new NetObserver<BaseResponse<List<ReportList>>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> result) {
                reportLists = result.getData();
                MyApplication.getInstance().setProperty("reportlistfilm", GsonUtils.getInsatance().beanToJson(result.getData()));
            }

            @Override
            public void onError(int status, String message) {
            }
        });
    }

    /**
     * 用户信息弹框
     *
     * @param user_id
     */
    protected void showUserInfoDialog(String user_id) {
        // Fetches this user's popup data for the room, then shows a new UserInfoDialogFragment
        // each time. Room id, target id and anchor id are passed so the dialog can tell whose
        // profile it shows. A failed request only shows a toast.
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("user_id", user_id);
        AppApiService.getInstance().liveUserPop(map, new NetObserver<BaseResponse<LiveUserPopBeanV2>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveUserPopBeanV2> result) {
                LiveUserPopBeanV2 bean = result.getData();
                UserInfoDialogFragment dialogFragment = new UserInfoDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("roomId", roomId);
                bundle.putString("uid", user_id);
                bundle.putString("anchorId", anchorUid);
                bundle.putParcelable("liveUserPopBean", bean);

                dialogFragment.setArguments(bundle);
                dialogFragment.show(getSupportFragmentManager(), "UserInfoDialogFragment", true);

            }

            @Override
            public void onError(int status, String message) {
                Toasty.info(mthis, "数据获取错误！").show();
            }
        });
    }

    /**
     * 直播结束 弹框
     *
     * @param roomId
     * @param userType
     */
    protected void showLiveEndDialog(String roomId, String userType) {
        // Only the exact string "anchor" selects the anchor variant; any other userType shows the
        // viewer variant. Both get just the room id.
        if (userType.equals("anchor")) {
            LiveEndAnchorFragmentDialog dialogFragment = new LiveEndAnchorFragmentDialog();
            Bundle bundle = new Bundle();
            bundle.putString("roomId", roomId);
            dialogFragment.setArguments(bundle);
            dialogFragment.show(getSupportFragmentManager(), "liveEndFragmentDialog", true);
        } else {
            LiveEndUserFragmentDialog dialogFragment = new LiveEndUserFragmentDialog();
            Bundle bundle = new Bundle();
            bundle.putString("roomId", roomId);
            dialogFragment.setArguments(bundle);
            dialogFragment.show(getSupportFragmentManager(), "liveEndFragmentDialog", true);
        }
    }


    /**
     * The message's icon name is resolved to a drawable by LiveUtils; if that throws, livelight_1
     * is used. An empty icon adds no bubble.
     */
    protected void showLit(ChatBean chatBean) {
        int resId;
        ShowLight showLight = chatBean.getShowLight(); //点亮消息
        if (!showLight.getData().getIcon().isEmpty()) {
            try {
                resId = LiveUtils.getDrawResourceID(this, showLight.getData().getIcon());
            } catch (Exception e) {
                e.printStackTrace();
                resId = R.mipmap.livelight_1;
            }
            HiPraiseWithCallback callback = new HiPraiseWithCallback(getHeartBitmap(resId), new OnDrawCallback() {
                @Override
                public void onFinish() {
                }
            });
            bubbleView.addPraise(callback);
        }

    }

    /**
     * Decoded praise bitmaps keyed by resource id, held through SoftReferences so the system can
     * reclaim them under memory pressure.
     */
    private SparseArray<SoftReference<Bitmap>> mBitmapCacheArray = new SparseArray<>();

    /**
     * A hit returns the cached bitmap. A missing entry, or one the collector has cleared, is
     * decoded again and re-cached, so repeated lights of the same icon usually decode once.
     */
    private Bitmap getHeartBitmap(int resId) {
        Bitmap bitmap;
        SoftReference<Bitmap> bitmapSoftReference = mBitmapCacheArray.get(resId);
        if (bitmapSoftReference != null) {
            bitmap = bitmapSoftReference.get();
        } else {
            bitmap = null;
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), resId);
            mBitmapCacheArray.put(resId, new SoftReference<>(bitmap));
        }
        return bitmap;
    }

    /**
     * Only logs load progress.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i("Info", "progress:" + newProgress);
        }
    };

    /**
     * Opens every link from the theme WebView in AgnetWebViewActivity and returns true so the
     * embedded view never navigates away.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            gotoActivity(AgnetWebViewActivity.class, false, bundle);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
    };

    /**
     * Obtains the WsChatService, initializes its manager with this activity and installs
     * MyChatServerInterface. From then on socket events reach mHandler, which must already be set.
     */
    protected void startLiveStream() {
        wsChatService = WsChatService.getWsChatServiceManager();
        if (wsChatService != null)
            wsChatService.initWsManager(this);
        if (wsChatService != null)
            wsChatService.setChatServer(new MyChatServerInterface());
    }


    //切换聊天输入状态
    protected void changeEditStatus(boolean isOn, JSONObject jsonObject) {
        // Turning input on focuses the box, optionally prefills "@nickname " with the caret at the
        // end, toggles the keyboard, then swaps the bottom menu for the edit bar. A JSON object
        // without "nickname" throws before the keyboard toggle, so the keyboard stays as it was.
        if (isOn) {

            etLiveChatInput.setFocusable(true);
            etLiveChatInput.setFocusableInTouchMode(true);
            etLiveChatInput.requestFocus();
            if (jsonObject != null) {
                try {
                    String nickname = jsonObject.getString("nickname");
                    if (jsonObject.getBoolean("isAboutMe")) {
                        etLiveChatInput.setText("@" + nickname + " ");
                        etLiveChatInput.setSelection(etLiveChatInput.getText().toString().length());
                    }
                    InputMethodUtils.toggleSoftKeyboardState(this);   //弹出软键盘
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                InputMethodUtils.toggleSoftKeyboardState(this);   //弹出软键盘
            }
            llLiveChatEdit.setVisibility(View.VISIBLE);
            llBottomMenu.setVisibility(View.GONE);
        } else {
            // Turning input off only acts while the edit bar is visible and the keyboard is
            // showing. If the keyboard is already hidden, the edit bar stays on screen.
            if (llLiveChatEdit.getVisibility() != View.GONE) {
                if (InputMethodUtils.isShowSoft(this)) {
                    InputMethodUtils.closeSoftKeyboard(this);
                    llBottomMenu.setVisibility(View.VISIBLE);
                    llLiveChatEdit.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The live room always runs full screen.
     */
    @Override
    public boolean isSetFullScreen() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes bubbles and danmaku that onStop and onPause halted.
        bubbleView.start();
        danMuControl.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        bubbleView.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        danMuControl.pause();
    }

    @Override
    protected void onDestroy() {
        // Cleans up in order: danmaku, then pending handler work, then the EventBus registration,
        // then the screenshot service, then the RecordService binding.
        super.onDestroy();
        if (danMuControl != null) {
            danMuControl.destroy();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        //停止截屏服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && shotScreenService != null) {
            stopService(shotScreenService);
        }
        // SDK above KITKAT is the same as Lollipop and later, matching the condition under which
        // recordScreen bound the service.
        if (connection != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            unbindService(connection);
        }
    }

    /**
     * Receives every socket event from MyChatServerInterface and drives onFogCountDown, startTimer
     * ticks and GiftUtil animations. This class never assigns it, so it must be set before any of
     * those run.
     */
    protected Handler mHandler;


    /**
     * Dispatches the codes posted by MyChatServerInterface. Codes without a case here, such as 23
     * to 28 and 50 to 56, do nothing in this method, and codes 7, 11 to 13 and 18 to 22 reach
     * empty cases.
     */
    protected void onHandle(Message msg) {
        ChatBean bean;
        switch (msg.what) {
            case 0:// 提示消息
                bean = (ChatBean) msg.obj;
                TipMsg tipMsg = bean.getTipMsg();
                // Tip code 1005 closes the gift dialog and opens the recharge dialog. Any other
                // tip is shown as a toast, but only when its text is non-empty.
                if (tipMsg.getCode() == 1005) {
                    hideGiftDialogFragment();
                    showRechargeDialog("0");
                } else {
                    if (!TextUtils.isEmpty(tipMsg.getMsg())) {
                        Toasty.info(this, tipMsg.getMsg()).show();
                    }
                }
                break;

            case 1:  // 系统消息
                bean = (ChatBean) msg.obj;
                addChatMessage(bean);
                break;
            case 2:  //聊天内容
                bean = (ChatBean) msg.obj;
                onChat(bean);
                break;
            case 3:  //进房消息
                bean = (ChatBean) msg.obj;
                onEnter(bean);
                break;
            case 4:  //礼物消息
                bean = (ChatBean) msg.obj;
                addChatMessage(bean);
                break;
            case 5:  //点亮消息
                bean = (ChatBean) msg.obj;
                onLight(bean);
                break;
            case 6:  //禁言数据
                bean = (ChatBean) msg.obj;
                addChatMessage(bean);
                break;
            case 7:
                break;
            case 8:  //个人金币信息回调
                bean = (ChatBean) msg.obj;
                // The new balance is broadcast as a "coin" MessageEvent before being cached here,
                // so listeners and this field end up with the same value.
                EventBus.getDefault().post(new MessageEvent("coin", bean.getInfo().getData().getCuckoo()));
                coin = bean.getInfo().getData().getCuckoo();
                break;
            case 9:  //在线人数更新
                bean = (ChatBean) msg.obj;
                onOnline(bean);
                break;
            case 10:  // 礼物展示
                bean = (ChatBean) msg.obj;
                ShowGift showGift = bean.getShowGift();
                // When the gift was sent by the current user, the level in the message is stored
                // as the app's "level" setting before the animation starts.
                if (TextUtils.equals(showGift.getData().getUser_info().getUser_id(), getUserID())) {
                    String level = showGift.getData().getUser_info().getLevel();
                    TLog.error("======================level=========>" + level);
                    AppConfig.getAppConfig().set(this, "level", level);
                }
                onShowGift(bean);
                break;
            case 11:
                break;
            case 12:
                break;
            case 13:
                break;
            case 14: //全局广播
                bean = (ChatBean) msg.obj;
                onBroad(bean);
                break;
            case 15:
                bean = (ChatBean) msg.obj;
                showLit(bean);
                break;
            case 16: //关注消息
                bean = (ChatBean) msg.obj;
                addChatMessage(bean);
                break;
            case 17:
                bean = (ChatBean) msg.obj;
                addChatMessage(bean);
                break;
            case 18:
                break;
            case 19:
                break;
            case 20:
                break;
            case 21:
                break;
            case 22:
                break;
            // PK notices are only shown as toasts, and empty ones are skipped.
            case 29:
                bean = (ChatBean) msg.obj;
                PkMsg pkMsg = bean.getPkMsg(); //PK消息
                if (!TextUtils.isEmpty(pkMsg.getMsg())) {
                    Toasty.info(this, pkMsg.getMsg()).show();
                }
                break;
            case 57:
                bean = (ChatBean) msg.obj;
                addChatMessage(bean);
                break;
        }
    }


    /**
     ** 全局通知
     ***/
    private void onBroad(ChatBean chatBean) {
        // Global broadcasts are animated by PropertyAnimationUtils over the root layout, using
        // mHandler and this room's id.
        BroadCast broadCast = chatBean.getBroadCast();//获取广播信息
        PropertyAnimationUtils.playWithAfter(this, mHandler, rlLiveRoot, broadCast, roomId, "systemBroadCast");
    }


    //礼物展示
    protected void onShowGift(ChatBean bean) {


        // Converts the socket gift into a SendGiftBean with count 1. Ids are parsed by
        // StringUtils.toInt, and the animation is started before the anchor income text is
        // updated.
        SendGiftBean sendGiftBean = new SendGiftBean();
        ShowGift showGift = bean.getShowGift();
        sendGiftBean.setAvatar(showGift.getData().getUser_info().getAvatar());
        sendGiftBean.setGiftid(StringUtils.getInsatance().toInt(showGift.getData().getGift_info().getId()));
        sendGiftBean.setGifticon(showGift.getData().getGift_info().getIcon()); //礼物图标
        sendGiftBean.setNicename(showGift.getData().getUser_info().getNice_name()); //赠送用户昵称
        sendGiftBean.setGiftname(showGift.getData().getGift_info().getName()); //礼物名称
        sendGiftBean.setUser_id(StringUtils.getInsatance().toInt(showGift.getData().getUser_info().getUser_id()));
        sendGiftBean.setGiftcount(1);//礼物个数，默认1个
        sendGiftBean.setType(showGift.getData().getGift_info().getType());//礼物类型
        // A frame duration is only copied when show_params exists and its duration is non-empty;
        // otherwise the SendGiftBean keeps its default.
        if (showGift.getData().getGift_info().getShow_params() != null && !TextUtils.isEmpty(showGift.getData().getGift_info().getShow_params().getDuration())) {
            sendGiftBean.setFps((showGift.getData().getGift_info().getShow_params().getDuration()));
        }
        showGiftInit(sendGiftBean);
        tvTatolGoldNum.setText(showGift.getData().getAnchor_income()); // 主播收入
    }

    /**
     * Type "0" gifts are luxury gifts. They are added to GiftUtil's luxury queue and played on the
     * surface, and the sender's own gift dialog is closed. Every other type goes to the
     * ordinary-gift animator.
     */
    protected void showGiftInit(SendGiftBean jsonObject) {
        /** 获取礼物ID值*/
        int giftId = jsonObject.getGiftid();


        if (TextUtils.equals("0", jsonObject.getType())) {//高档礼物type =0
            GiftUtil.getInstance().getmLuxuryGiftShowQueue().add(jsonObject);
            if (String.valueOf(jsonObject.getUser_id()).equals(getUserID())) {//判断送礼物的是否为本人
                hideGiftDialogFragment(); //关闭礼物选中窗口
            }
            switchPlayAnimation(jsonObject);//高档礼物，礼物结束回调播放新的一组动画
        } else {
            GiftUtil.getInstance().showOrdinaryGiftInit(this, mHandler, llShowGiftAnimator, jsonObject); //普通礼物
        }
    }

    /**
     * Safe to call before the gift dialog was ever created, because a null field is skipped.
     */
    private void hideGiftDialogFragment() {
        if (mGiftDialogFragment != null)
            mGiftDialogFragment.dismiss();
    }

    /**
     * Chooses the player by gift id: castle, angel and cute-girl ids use dedicated animations, 208
     * uses the fog variant, and every other id, listed or not, uses loadBigGift. Each onComplete
     * calls this method again with the gift it receives, so playback chains gift to gift, and
     * onMissingResource falls back to startAnim with the same listener.
     */
    protected void switchPlayAnimation(SendGiftBean giftBean) {
        switch (giftBean.getGiftid()) {
            case 96:
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, giftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int mFpsLen, String url2, SendGiftBean mGift) {
                        switchPlayAnimation(mGift);
                    }

                    @Override
                    public void onMissingResource(int mFpsLen, String url2, SendGiftBean mGift) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, mGift, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            case 97://城堡
                // The castle animation shows the anchor's avatar, taken from anchorBean when set,
                // otherwise from anchorInfo.
                String headIcon = anchorBean == null ? anchorInfo.getAvatar() : anchorBean.getAvatar();
                GiftUtil.getInstance().showNewCastalAnimation(this, mHandler, viewLiveContent, headIcon, giftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int mFpsLen, String url2, SendGiftBean mGift) {
                        switchPlayAnimation(mGift);
                    }

                    @Override
                    public void onMissingResource(int mFpsLen, String url2, SendGiftBean mGift) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, mGift, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            case 98:
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, giftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int mFpsLen, String url2, SendGiftBean mGift) {
                        switchPlayAnimation(mGift);
                    }

                    @Override
                    public void onMissingResource(int mFpsLen, String url2, SendGiftBean mGift) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, mGift, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            case 99:
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, giftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int mFpsLen, String url2, SendGiftBean mGift) {
                        switchPlayAnimation(mGift);
                    }

                    @Override
                    public void onMissingResource(int mFpsLen, String url2, SendGiftBean mGift) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, mGift, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            case 100://天使
                GiftUtil.getInstance().showAngelAnimation(this, mHandler, viewLiveContent, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int mFpsLen, String url2, SendGiftBean mGift) {
                        switchPlayAnimation(mGift);
                    }

                    @Override
                    public void onMissingResource(int mFpsLen, String url2, SendGiftBean mGift) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, mGift, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            case 101://可爱
                GiftUtil.getInstance().showCuteGirlAnimation(this, mHandler, viewLiveContent, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int mFpsLen, String url2, SendGiftBean mGift) {
                        switchPlayAnimation(mGift);
                    }

                    @Override
                    public void onMissingResource(int mFpsLen, String url2, SendGiftBean mGift) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, mGift, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            case 132:
            case 131:
                GiftSwitchPlayAnimListener giftSwitchPlayAnimListener = new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int mFpsLen, String url2, SendGiftBean mGift) {
                        switchPlayAnimation(mGift);
                    }

                    @Override
                    public void onMissingResource(int mFpsLen, String url2, SendGiftBean mGift) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, mGift, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                };
                // Ids 131 and 132 share one animation: the id is rewritten to 131 before loading,
                // and the guard avatar is refreshed right away, without waiting for the animation
                // to end.
                giftBean.setGiftid(131);
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, giftBean, giftSwitchPlayAnimListener);
                //刷新守护头像
                updateGuard();

                break;
            case 208: //雾
                GiftUtil.getInstance().loadBigGiftByFog(this, mSurfaceView, giftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int mFpsLen, String url2, SendGiftBean mGift) {

                        //PK排位赛中，非主播且非送礼者本人时显示迷雾遮挡
                        if (!TextUtils.equals(userType, "Anchor")
                                && !TextUtils.equals(url2, getUserID())
                                && TextUtils.equals(pk_type, "pk_rank")
                                && mFpsLen == 208
                        )
                        {
                            llFogShelter.setVisibility(View.VISIBLE);
                            onFogCountDown(20);
                        }


                        // Unlike the other branches, this one checks mGift before continuing, so a
                        // null next gift ends the chain here.
                        if (mGift != null) {
                            switchPlayAnimation(mGift);
                        }

                    }

                    @Override
                    public void onMissingResource(int mFpsLen, String url2, SendGiftBean mGift) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, mGift, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            case 134:
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, giftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int mFpsLen, String url2, SendGiftBean mGift) {
                        switchPlayAnimation(mGift);
                    }

                    @Override
                    public void onMissingResource(int mFpsLen, String url2, SendGiftBean mGift) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, mGift, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            case 107:
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, giftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int mFpsLen, String url2, SendGiftBean mGift) {
                        switchPlayAnimation(mGift);
                    }

                    @Override
                    public void onMissingResource(int mFpsLen, String url2, SendGiftBean mGift) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, mGift, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;

            default:
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, giftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int mFpsLen, String url2, SendGiftBean mGift) {
                        switchPlayAnimation(mGift);
                    }

                    @Override
                    public void onMissingResource(int mFpsLen, String url2, SendGiftBean mGift) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, mGift, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });

                break;
        }


    }

    /**
     * Restarting cancels any countdown already pending, so only the latest one can hide the fog.
     * With 20 seconds, the first run happens at once and drops the count to 19, later runs follow
     * every second, and the overlay hides when the count reaches 0, about 19 seconds after the
     * start.
     */
    protected void onFogCountDown(int seconds) {
        TLog.error("==================onFogCountDown=>start");
        if (runnable != null) {
            mHandler.removeCallbacks(runnable);
            runnable = null;
        }
        time = new int[]{seconds};
        runnable = new Runnable() {
            @Override
            public void run() {
                time[0]--;
                TLog.error("==================onFogCountDown=>" + time[0]);
                if (time[0] < 1) {
                    llFogShelter.setVisibility(View.GONE);
                    mHandler.removeCallbacks(this);
                } else {
                    mHandler.postDelayed(this, 1000);
                }
            }
        };
        mHandler.postDelayed(runnable, 0);
    }

    /**
     * Fetches the anchor's guard list and loads the first guard's avatar, rounded, into ivShou. An
     * empty list leaves the old image and errors are ignored.
     */
    private void updateGuard() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", anchorUid);
        AppApiService.getInstance().guardList(map, new NetObserver<BaseResponse<List<GuardListBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<GuardListBean>> result) {
                List<GuardListBean> data = result.getData();
                if (data.size() > 0) {
                    String avatar = data.get(0).getAvatar();
                    GlideUtil.getInstance().loadRound(mthis, avatar, ivShou);
                }

            }

            @Override
            public void onError(int status, String message) {

            }
        });
    }

    /**
     * A one-element array so the anonymous Runnable in onFogCountDown can update the remaining
     * seconds.
     */
    private int[] time = {20};
    private Runnable runnable = null;

    /**
     * Rocks the view between +0.2 and −0.2 degrees, 200 ms each way, forever: each animation's end
     * starts the other. The pivot is the given value times density over 2, for example 100 at
     * density 3 gives 150 px.
     */
    private void shakeAnimation(final View target, int pivotX, int pivotY) {
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        final float mDensity = mDisplayMetrics.density;
        Log.e("TAG", "mDensity=" + mDensity);
        final RotateAnimation ra1 = new RotateAnimation(0.2f, (float) -0.2, pivotX * mDensity / 2, pivotY * mDensity / 2);
        final RotateAnimation ra2 = new RotateAnimation((float) -0.2, 0.2f, pivotX * mDensity / 2, pivotY * mDensity / 2);
        ra1.setDuration(200);
        ra2.setDuration(200);
        ra1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ra1.reset();
                target.startAnimation(ra2);
            }
        });
        ra2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ra2.reset();
                target.startAnimation(ra1);
            }
        });
        target.startAnimation(ra1);
    }

    /**
     * The trim runs before the add and only when the size exceeds 100, so the list settles at 101
     * rows: 101 drops to 100, then the new message makes 101 again.
     */
    protected void addChatMessage(ChatBean bean) {
        if (mListChats.size() > 100) { //清理，保持100条以内数据
            mListChats.remove(0);
        }

        // History messages skip the visible list and are appended to msgBeans. The adapter's
        // duration is set to 0 so they appear without animation.
        if (isHistoryMsg) {
            msgBeans.add(bean);
            mChatListAdapter.setDuration(0);
        } else {
            // A 300 ms duration is used for live messages.
            mChatListAdapter.setDuration(300);
        /*
          更新公聊列表(mListChats)
         */
            if (isListViewFlag) {//列表停在底部
                tvCacheChat.setVisibility(View.GONE);//消息提示
                mListChats.add(bean);
                updateChatAdapter();//刷新adapter
            } else {
                // currentChatCache is the cache size recorded when the user scrolled away from the
                // bottom. Once more than 6 messages have piled up since then, the message is added,
                // the list is forced back to the bottom and the method returns. For example, a
                // baseline of 3 and a cache of 10 gives 7, which triggers it.
                if (currentChatCache < mChatCache.size()) {
                    if ((mChatCache.size() - currentChatCache) > 6) {
                        tvCacheChat.setVisibility(View.GONE);//消息提示
                        isListViewFlag = true;
                        mListChats.add(bean);
                        updateChatAdapter();
                        return;
                    }
                }
                mListChats.add(bean);
                mChatCache.add(bean);
                mChatListAdapter.notifyDataSetChanged();
                tvCacheChat.setText(mChatCache.size() + " 条新信息");
                tvCacheChat.setVisibility(View.VISIBLE);//消息提示
            }
        }
    }

    /**
     * Refreshes the whole list and jumps to the last row. Because the list is now at the bottom,
     * the cache and its baseline are reset too.
     */
    public void updateChatAdapter() {

        mChatListAdapter.notifyDataSetChanged();

        if (lvLiveRoom != null) {
            lvLiveRoom.scrollToPosition(mChatListAdapter.getItemCount() - 1);//滚到底部
            mChatCache.clear();
            currentChatCache = 0;
        }
    }

    /**
     ** 在线用户回调
     ***/
    protected void onOnline(ChatBean bean) {
        // The count text is shown as the total followed by "人", for example a total of "35" reads
        // "35人". need_pull 1 also reloads the audience avatars, and other values leave them alone.
        OnlineTotal onlineTotal = bean.getOnlineTotal(); //在线用户数
        if (onlineTotal == null) {
            return;
        }
        if (tvLiveNum != null) {

            tvLiveNum.setText(String.format("%s人", onlineTotal.getData().getTotal()));
            int need_pull = onlineTotal.getData().getNeed_pull();

            if (need_pull == 1)   //拉取在线用户
            {
                getAudienceList();
            }
        }
    }


    protected void onLight(ChatBean bean) {
        addChatMessage(bean);
    }


    /**
     * Type "1" goes to the chat list and type "2" becomes a danmaku; other types are dropped. The
     * current user's own danmaku also updates the stored level, and a danmaku with an empty user
     * id is not shown.
     */
    protected void onChat(ChatBean bean) {
        ChatMsg chatMsg = bean.getChatMsg(); //聊天消息
        /**
         ** type的值，1为公聊，2为弹幕
         ***/
        if (TextUtils.equals(chatMsg.getData().getType(), "1")) {
            addChatMessage(bean); //聊天显示
        } else if (TextUtils.equals(chatMsg.getData().getType(), "2")) {
            String userId = chatMsg.getData().getUser_info().getUser_id();
            if (TextUtils.equals(userId, getUserID())) {
                String level = chatMsg.getData().getUser_info().getLevel();
                AppConfig.getAppConfig().set(this, "level", level);
            }
            if (!TextUtils.isEmpty(userId)) {
                addDanmu(bean);
            }
        }


    }

    /**
     ** 添加弹幕
     ***/
    protected void addDanmu(ChatBean bean) {
        // The danmaku is built only in onResourceReady, once the sender's avatar has been
        // circle-cropped. If the avatar never loads, the danmaku never appears.
        new SoftReference<>(bean);
        Glide.with(this).applyDefaultRequestOptions(RequestOptions.circleCropTransform()).asDrawable().load(bean.getChatMsg().getData().getUser_info().getAvatar()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                DanMu bean2 = new DanMu(bean.getChatMsg().getData().getUser_info().getUser_id(),
                        bean.getChatMsg().getData().getUser_info().getNice_name(), bean.getChatMsg().getData().getContent(), bean.getChatMsg().getData().getUser_info().getLevel(),
                        resource);
                danMuControl.addDanmu(ShowLiveActivityBase.this, bean2);
            }
        });
    }


    /**
     * Entry types 1 and 2 also queue a banner animation. Every entry, whatever its type, is added
     * to the chat list.
     */
    protected void onEnter(ChatBean bean) {
        EnterMsg enterMsg = bean.getEnterMsg(); //进入消息
        int typeInt = enterMsg.getData().getType();
        if (typeInt != 0) {
            if (typeInt == 2 || typeInt == 1) {
                joinRoomAnimation(enterMsg);
            }
        }
        addChatMessage(bean);

    }

    /**
     * 进房间动画
     *
     * @param enterMsg
     */
    private void joinRoomAnimation(EnterMsg enterMsg) {
        // Playback starts only when this entry is the sole element. Otherwise the entry on screen
        // will reach it through playNextJoinRoomAnimation when it finishes.
        mJoinRoomAnimationQueue.add(enterMsg.getData());
        if (mJoinRoomAnimationQueue.size() == 1) {
            startJoinRoomAnimation();

        }
    }

    /**
     * Takes the head that finished, or could not play, off the entry queue and starts the next
     * entry if any wait, so the head stays the entry on screen.
     */
    private void playNextJoinRoomAnimation() {
        mJoinRoomAnimationQueue.remove(0);
        // The next entry starts only when more remain, which keeps startJoinRoomAnimation from
        // reading an empty queue.
        if (mJoinRoomAnimationQueue.size() != 0) {
            startJoinRoomAnimation();
        }
    }

    final void startJoinRoomAnimation() {
        // Reads the head without removing it. Removal happens when the animation finishes: here
        // for type 1, and in animationView's onFinished callback for type 2 (here too when its
        // mount cannot play). Calling this on an empty queue throws.
        EnterMsg.DataBean enterMsg = mJoinRoomAnimationQueue.get(0);// 队首的进房消息
        EnterMsg.DataBean.UserInfoBean user_info = enterMsg.getUser_info();
        int type = enterMsg.getType(); //进入类型
        if (type == 1) {
            mFlOne.setVisibility(View.VISIBLE);
            // The two-space text gives the first character an image span: the user's level badge
            // sized 34×14 dp. The nickname and "进入房间" follow it.
            SpannableStringBuilder builder = new SpannableStringBuilder("  ");
            Drawable drawable = getResources().getDrawable(LiveUtils.getLevelRes(user_info.getLevel()));
            drawable.setBounds(0, 0, DimensUtil.getInsatance().dp2px(this, 34), DimensUtil.getInsatance().dp2px(this, 14));
            VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
            builder.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(user_info.getNice_name() + "进入房间");
            tvLiveJoinRoomAnimation.setText(builder);
            // Both views slide from one screen width to 0 together over 1500 ms. The end listener
            // hides the container and advances the queue.
            ObjectAnimator transitionOne = ObjectAnimator.ofFloat(tvLiveJoinRoomAnimation, "translationX", DimensUtil.getInsatance().getwidthPixels(this), 0);
            ObjectAnimator transitionTwo = ObjectAnimator.ofFloat(ivStar, "translationX", DimensUtil.getInsatance().getwidthPixels(this), 0);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(transitionOne, transitionTwo);
            set.setDuration(1500);
            set.start();
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mFlOne.setVisibility(View.GONE);
                    //第一个消息看完以后就给他删掉
                    //再次进行判断如果集合中还有消息那么再走一波
                    playNextJoinRoomAnimation();
                }
            });
        } else if (type == 2) {
            // Type 2 plays the mount animation in animationView. Its end is handled by the
            // SVGACallback set in initListener, which dequeues this entry and starts the next one.
            // With no mount to play (no url, or it fails to load), the entry is dequeued here.
            if (!TextUtils.isEmpty(user_info.getMount_url())) {
                SVGAParser parser = new SVGAParser(this);
                try {
                    // The mount is downloaded and decoded asynchronously. Success starts it in
                    // animationView, whose shared callback advances the queue. A parse error, or a
                    // url that cannot be built, advances the queue at once so later entries are
                    // not stuck.
                    parser.decodeFromURL(new URL(user_info.getMount_url()), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                            animationView.setVideoItem(videoItem);
                            animationView.startAnimation();
                        }

                        @Override
                        public void onError() {
                            playNextJoinRoomAnimation();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    playNextJoinRoomAnimation();
                }
            } else {
                playNextJoinRoomAnimation();
            }
        }
    }


    /**
     ** 守护弹框
     ***/

    private void showGuardPopwindow() {
        // Shows the anchor's guard list as a popup anchored to the bottom of the root layout.
        ShowListPopupWindow listPopupWindow = new ShowListPopupWindow(this, anchorUid);
        listPopupWindow.showAtLocation(rlLiveRoot, Gravity.BOTTOM, 0, 0);
    }


    //直播管理菜单
    protected void showManagePopwindow() {
        // Management menu for this room and anchor, shown at the bottom of the root layout. It is
        // exposed for subclasses.
        ManagerPopupWindow managerPopupWindow = new ManagerPopupWindow(this, roomId, anchorUid);
        managerPopupWindow.showAtLocation(rlLiveRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 获取房间内在线用户
     */
    private void getAudienceList() {

        // Requests the online audience for this room. A non-empty result replaces the adapter
        // contents, and an empty result keeps the previous avatars.
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        AppApiService.getInstance().onlineAudience(map, new NetObserver<BaseResponse<List<OnlineAudienceBean>>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<OnlineAudienceBean>> result) {
                List<OnlineAudienceBean> data = result.getData();
                if (data.size() > 0) {
                    audienceAdapter.clear();
                    audienceAdapter.addList(data);
                    audienceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int status, String message) {
            }
        });
    }


    /**
     * 关注
     */
    protected void getFollow(String userId) {
        // Sends the follow request. A status of 0 leaves the button visible; any other status
        // hides it, shows a success toast and tells the room over the socket.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> result) {

                LiveSetBean data = result.getData();
                if (data.getStatus() == 0) {
                    if (tvAttention != null) {
                        tvAttention.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (tvAttention != null) {
                        tvAttention.setVisibility(View.GONE);
                    }
                    Toasty.info(mthis, "关注成功").show();
                    if (wsChatService != null) {
                        wsChatService.sendFollow(roomId, getUserID());
                    }
                    if (anchorInfo != null) {
                        anchorInfo.getUser_id().equals(userId);
                    }
                }
            }

            @Override
            public void onError(int status, String message) {

            }
        });
    }


    /**
     ** 充值金币数
     ***/
    protected void showRechargeDialog(String mcallback) {
        // Unlike the toggled dialogs, this only shows the dialog when it is neither added, visible
        // nor being removed, so a second request while it is open does nothing. The callback
        // marker and the "liveRoom" origin are passed in the arguments.
        if (rechargeDialogFragment == null) {
            rechargeDialogFragment = new ShortcutRechargeDialogFragment();
        }

        if (!rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible() && !rechargeDialogFragment.isRemoving()) {

            Bundle bundle = new Bundle();
            bundle.putString("isCallback", mcallback);

            bundle.putString("from", "liveRoom");
            rechargeDialogFragment.setArguments(bundle);
            rechargeDialogFragment.onAttach(this);
            rechargeDialogFragment.show(getSupportFragmentManager(), "ShortcutRechargeDialogFragment");
        }
    }


    /**
     * Shown only when not already on screen. Its count callback keeps the unread dot in sync: 0
     * hides it and any other count shows it.
     */
    protected void showPmDialog() {
        if (pmDialogFragment == null) {
            pmDialogFragment = new PmDialogFragment();
        }

        if (!pmDialogFragment.isAdded() && !pmDialogFragment.isVisible() && !pmDialogFragment.isRemoving()) {
            pmDialogFragment.setMsg((count) -> {
                if (count == 0) {
                    ViewDot.setVisibility(View.GONE);
                } else {
                    ViewDot.setVisibility(View.VISIBLE);

                }
            });
            pmDialogFragment.show(getSupportFragmentManager(), "PmDialogFragment");
        }
    }


    //倒计时数字动画
    protected void createCountdownThread() {

        // The interval emits 0, 1, 2 … every second, starting immediately, and is observed on the
        // main thread. Ticks 0 to 9 each show arrayId[tick] shrinking to nothing over 500 ms.
        // Later ticks keep arriving but draw nothing, until the composite disposable is cleared.
        addCompositeDisposable(Observable.interval(0, 1, TimeUnit.SECONDS)   //订阅无限的计时序列
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((aLong) -> {
                    if (aLong < 10) {
                        if (mCountDownIv != null) {
                            mCountDownIv.setImageResource(arrayId[aLong.intValue()]);
                            mCountDownIv.setScaleX(0);
                            mCountDownIv.setScaleY(0);
                            ObjectAnimator animatorX = ObjectAnimator.ofFloat(mCountDownIv, "scaleX", 1, 0);
                            animatorX.setDuration(500);
                            ObjectAnimator animatorY = ObjectAnimator.ofFloat(mCountDownIv, "scaleY", 1, 0);
                            animatorY.setDuration(500);
                            AnimatorSet set = new AnimatorSet();
                            set.playTogether(animatorX, animatorY);
                            set.start();
                        }
                    }
                }));
    }


    //底部显示--分享
    protected void onShare() {
        // Fetches share parameters for this anchor and room. The dialog is created once with the
        // first response's data, later responses do not change its arguments, and each successful
        // call toggles it between shown and dismissed.
        final Map<String, Object> map = new HashMap<>();
        map.put("type", "live");
        map.put("anchor", anchorUid);
        map.put("room_id", roomId);

        AppApiService.getInstance().getShareParams(map, new NetObserver<BaseResponse<ShareResponse>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ShareResponse> result) {
                LogUtils.wTag("分享成功", new Gson().toJson(result));
                ShareResponse shareResponse = result.getData();
                if (mShareLiveRoomDialog == null) {
                    mShareLiveRoomDialog = new ShareLiveRoomDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ShareResponse", shareResponse);
                    mShareLiveRoomDialog.setArguments(bundle);
                }
                if (!mShareLiveRoomDialog.isAdded() && !mShareLiveRoomDialog.isShowing()) {
                    mShareLiveRoomDialog.show(getSupportFragmentManager(), ShareLiveRoomDialog.class.getSimpleName(), true);
                } else {
                    mShareLiveRoomDialog.dismiss();
                }
            }

            @Override
            public void onError(int status, String message) {
            }
        });
    }

    /**
     ** 开始计时
     ***/
    protected void startTimer() {
        // The TimerTask runs on the Timer's own thread, so each tick posts its text through
        // mHandler. Ticks start at 0, so the first text is 00:00:00. While mHandler is null a tick
        // draws nothing, but the count still advances.
        mTimer = new Timer();
        timerTask = new TimerTask() {
            private int count = 0;

            @Override
            public void run() {
                final int seconds = count++;
                if (mHandler != null) {
                    mHandler.post(() -> {
                        if (mTvTimer != null) {
                            mTvTimer.setText(getStringTime(seconds));
                        }
                    });
                }
            }
        };
        //每秒执行一次
        mTimer.schedule(timerTask, 0, 1000);
    }


    /**
     * Empty hook called by onConnected on every connection.
     */
    protected void onTimeFee() {
    }

    /**
     * Splits a second count into hours, minutes and seconds. For example 3725 gives 1, 2 and 5,
     * shown as "01:02:05". Hours are not capped at 24, and the fixed Locale.CHINA keeps the digits
     * ASCII.
     */
    final String getStringTime(int cnt) {
        int hour = cnt / 3600; //时
        int min = cnt % 3600 / 60; //分
        int second = cnt % 60; //秒
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, second);
    }


    /**
     ** 缓存聊天消息部分
     ***/
    protected void onCacheChatMsg() {

    }

    /**
     ** 主动停止计时
     ***/
    protected void stopTimer() {
        // Cancels the task and then the Timer, clearing mTimer so a later startTimer creates a
        // fresh one.
        if (!timerTask.cancel()) {
            timerTask.cancel();
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Same toggle as the PK dialogs. It passes type 1 with the recording's duration and file path.
     */
    public void showRecordVideoDialog(long duration, String path) {
        if (recordVideoDialogFragment == null) {
            recordVideoDialogFragment = new RecordVideoDialogFragment();
        }
        if (recordVideoDialogFragment.isAdded()) {
            recordVideoDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putLong("duration", duration);
            bundle.putString("path", path);
            recordVideoDialogFragment.setArguments(bundle);
            recordVideoDialogFragment.show(getSupportFragmentManager(), "recordVideoDialogFragment", true);
        }
    }

    /**
     * Toggles the shared dialog, handing it the link and the view_height taken from its query.
     */
    public void openNiuDanjiFragment(String url, String viewHeight) {
        if (liveNiuDanJiDialogFragment == null) {
            liveNiuDanJiDialogFragment = new LiveNiuDanJiDialogFragment();
        }
        if (liveNiuDanJiDialogFragment.isAdded()) {
            liveNiuDanJiDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("niudanjiurl", url);
            bundle.putString("view_height", viewHeight);
            liveNiuDanJiDialogFragment.setArguments(bundle);
            liveNiuDanJiDialogFragment.show(getSupportFragmentManager(), "LiveNiuDanJiDialogFragment", true);
        }
    }

    /**
     ** 支付回调
     ***/
    protected void onRechargeCallback(String mcallback) {
    }

    /**
     ** 取消支付
     ***/
    protected void onCancelRecharge(String mcallback) {
    }

    /**
     * Empty hook reached from the "vipRecharge" event. Like onRechargeCallback and
     * onCancelRecharge, it does nothing unless a subclass overrides it.
     */
    protected void onVipCallback(String mcallback) {
    }

    /**
     * Socket listener installed by startLiveStream. Apart from onConnected, which acts directly,
     * and onWebMsg, which does nothing, every callback only wraps the bean in a Message with its
     * own code and sends it to mHandler, so onHandle runs on that handler's thread.
     */
    public class MyChatServerInterface implements ChatServerInterface {

        @Override
        public void onConnected() {
            // The first connection creates the room when userType is "Anchor" or enters it when it
            // is "Consumer", also verifying a non-empty pk_id. Any other userType sends nothing
            // but still clears isFirstConnect. Later reconnections rejoin the room instead.
            if (isFirstConnect) {
                if (userType.equals("Anchor")) {
                    if (wsChatService != null)
                        wsChatService.onCreate(roomId, getUserID());
                } else if (userType.equals("Consumer")) {
                    if (wsChatService != null)
                        wsChatService.onEnter(roomId, getUserID(), pk_id, from);
                    if (!TextUtils.isEmpty(pk_id)) {
                        if (wsChatService != null) {
                            wsChatService.verifyPk(pk_id, getUserID());//校验PK
                        }
                    }
                }
                isFirstConnect = false;
            } else {
                if (wsChatService != null)
                    wsChatService.joinAgain(roomId, getUserID());  //重新加入房间
            }
            // Set only after the create, enter or rejoin request has been issued, so chat sent
            // through sendChat follows it. Then the two subclass hooks run.
            mConnectionState = true;
            onTimeFee();
            //通讯恢复，继续发消息
            onCacheChatMsg();
        }

        @Override
        public void onTipMsg(ChatBean bean) {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onSystemMsg(ChatBean bean) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onChatMsg(ChatBean bean) {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onEnterMsg(ChatBean bean) {
            Message msg = new Message();
            msg.what = 3;
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onGiftMsg(ChatBean bean) {   //礼物消息
            Message msg = new Message();
            msg.what = 4;
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onLightMsg(ChatBean bean) {
            Message msg = new Message();
            msg.what = 5;
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onShutupMsg(ChatBean bean) {
            Message msg = new Message();
            msg.what = 6;
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onKickingMsg(ChatBean bean) {
            Message msg = new Message();
            msg.what = 1;// 按系统消息处理
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onKicking(ChatBean bean) {
            Message msg = new Message();
            // Code 7 reaches an empty case in onHandle, so this event has no effect in this class.
            msg.what = 7;
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onCuckooInfo(ChatBean bean) {
            Message msg = new Message();
            msg.what = 8;
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onOnlineTotal(ChatBean bean) {
            Message msg = new Message();
            msg.what = 9;
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onShowGift(ChatBean bean) {
            Message msg = new Message();
            msg.what = 10;                      //标识
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onCloseRoom(ChatBean bean) {
            Message msg = new Message();
            msg.what = 11;
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onSuperClose(ChatBean bean) {
            Message msg = new Message();
            msg.what = 12;
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onExit(ChatBean bean) {
            Message msg = new Message();
            msg.what = 13;
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onBroadCast(ChatBean bean) {
            Message msg = new Message();
            msg.what = 14;
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onShowLight(ChatBean bean) {
            Message msg = new Message();
            msg.what = 15;
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onFollowMsg(ChatBean bean) {
            Message msg = new Message();
            msg.what = 16;
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onControlMsg(ChatBean bean) {
            Message msg = new Message();
            msg.what = 17;
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onRedPacket(ChatBean bean) {
            Message msg = new Message();
            msg.what = 18;
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onKickRoom(ChatBean bean) {
            Message msg = new Message();
            msg.what = 19;
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onSwitchMode(ChatBean bean) {
            Message msg = new Message();
            msg.what = 20;
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onLivePay(ChatBean bean) {
            Message msg = new Message();
            msg.what = 21;
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onAskPk(ChatBean bean) {
            Message msg = new Message();
            msg.what = 22;                //“what”字段用来区分不同的消息类型
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onBeginPk(ChatBean bean) {
            // A begin-PK event is forwarded only while isPkstate is false, so a repeated begin
            // during a running PK never reaches the handler.
            if (isPkstate == false) { // 未在PK中时才处理开始PK
                Message msg = new Message();
                msg.what = 23;
                msg.obj = bean;
                mHandler.sendMessage(msg);
            }
        }

        @Override
        public void onPking(ChatBean bean) {
            Message msg = new Message();
            msg.what = 24;
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onPkResult(ChatBean bean) {
            Message msg = new Message();
            msg.what = 25;
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onAcing(ChatBean bean) {
            Message msg = new Message();
            msg.what = 26;
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onEndPk(ChatBean bean) {//pk结束
            Message msg = new Message();
            msg.what = 27;
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onUpdatePkEnergy(ChatBean bean) {//pk能量值改变
            Message msg = new Message();
            msg.what = 28;
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onPkMsg(ChatBean bean) {
            Message msg = new Message();
            msg.what = 29;
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void inviteLinkMic(ChatBean obj) {
            // The link-mic and later callbacks take pooled Messages from Message.obtain, while the
            // earlier callbacks allocate new ones; either way the handler receives the same code
            // and bean.
            Message msg = Message.obtain();
            msg.what = 50;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        @Override
        public void denyConnect(ChatBean obj) {
            Message msg = Message.obtain();
            msg.what = 51;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        @Override
        public void replyLinkMic(ChatBean obj) {
            Message msg = Message.obtain();
            msg.what = 52;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        @Override
        public void buildLinkMic(ChatBean obj) {
            Message msg = Message.obtain();
            msg.what = 53;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        @Override
        public void finishLinkMic(ChatBean obj) {
            Message msg = Message.obtain();
            msg.what = 54;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        @Override
        public void refreshReplyLinkmic(ChatBean obj) {
            Message msg = Message.obtain();
            msg.what = 55;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        @Override
        public void refreshRedPacket(ChatBean obj) {
            Message msg = Message.obtain();
            msg.what = 56;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onComMsg(ChatBean obj) {
            Message msg = Message.obtain();
            msg.what = 57;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        /**
         * Web messages are dropped here without reaching mHandler.
         */
        @Override
        public void onWebMsg(ChatBean obj) {

        }
    }

    /**
     * Empty hook for the "sendRedPacket" event. The data string is ignored unless a subclass
     * overrides this.
     */
    protected void sendRedPacket(String data) {

    }
}
