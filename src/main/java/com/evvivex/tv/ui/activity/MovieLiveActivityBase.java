/*
 * Runs a live movie room screen built around a WebSocket chat service: chat list, danmaku, gift
 * and entry animations, audience list, reports and payments. startLiveStream registers
 * MyChatServerInterface, whose callbacks wrap each ChatBean in a Message with a numeric what code
 * and send it to mHandler. Those codes match the cases of onHandle, which routes them to the chat,
 * gift, entry, light, coin and online-count handlers. Outgoing actions from the input box, click
 * handlers and EventBus MessageEvents call WsChatService send methods. mHandler, roomId, anchorUid
 * and userType are read but never assigned in this class, and mHandler must exist before any
 * socket callback arrives.
 */
package com.evvivex.tv.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.koushikdutta.async.http.WebSocket;
import com.evvivex.hipraiseanimation.HiPraiseAnimationView;
import com.evvivex.hipraiseanimation.HiPraiseWithCallback;
import com.evvivex.hipraiseanimation.OnDrawCallback;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.base.RecyclerBaseAdapter;
import com.evvivex.tv.entity.response.ChatMessageText;
import com.evvivex.tv.entity.response.ChortcutBean;
import com.evvivex.tv.entity.response.ReportList;
import com.evvivex.tv.entity.response.bean.CreateRoomBean;
import com.evvivex.tv.entity.response.bean.DanMu;
import com.evvivex.tv.entity.response.bean.EnterRoomBean;
import com.evvivex.tv.entity.response.bean.GuardListBean;
import com.evvivex.tv.entity.response.bean.LiveGiftBean;
import com.evvivex.tv.entity.response.bean.LiveSetBean;
import com.evvivex.tv.entity.response.bean.LiveUserPopBeanV2;
import com.evvivex.tv.entity.response.bean.OnlineAudienceBean;
import com.evvivex.tv.entity.response.bean.SendGiftBean;
import com.evvivex.tv.entity.response.socket.BroadCast;
import com.evvivex.tv.entity.response.socket.ChatMsg;
import com.evvivex.tv.entity.response.socket.EnterMsg;
import com.evvivex.tv.entity.response.socket.OnlineTotal;
import com.evvivex.tv.entity.response.socket.ShowGift;
import com.evvivex.tv.entity.response.socket.ShowLight;
import com.evvivex.tv.event.PayResultEvent;
import com.evvivex.tv.listener.GiftSwitchPlayAnimListener;
import com.evvivex.tv.ui.adapter.AudienceAdapter;
import com.evvivex.tv.ui.adapter.ChatMovieListAdapter;
import com.evvivex.tv.ui.fragment.dialog.GiftDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.LiveEndAnchorFragmentDialog;
import com.evvivex.tv.ui.fragment.dialog.LiveEndUserFragmentDialog;
import com.evvivex.tv.ui.fragment.dialog.SetDialogFragment;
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
import com.evvivex.tv.utils.WebSocketUtils;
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
import com.evvivex.tv.widget.wkvideoplayer.view.SuperVideoPlayer;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses inherit every bound view and the socket plumbing. EventBus events arrive through
 * onMessageEvent, and onDestroy unregisters only when registered, since registration does not
 * happen in this class.
 */
public abstract class MovieLiveActivityBase extends BaseActivity implements IEventBus {

    @BindView(R.id.danmakuView)
    DanmakuView danmakuView;
    @BindView(R.id.video_view)
    SuperVideoPlayer mSuperVideoPlayer;

    @BindView(R.id.ll_show_gift_animator)
    LinearLayout llShowGiftAnimator;

    @BindView(R.id.tv_live_num)
    TextView tvLiveNum;

    @BindView(R.id.tv_live_join_room_animation)
    TextView tvLiveJoinRoomAnimation;

    @BindView(R.id.vtn_danMu)
    Button vtnDanMu;

    @BindView(R.id.rl_live_root)
    RelativeLayout rlLiveRoot;

    @BindView(R.id.ll_animation)
    LinearLayout mLlAnimation;
    @BindView(R.id.ll_bottom_menu)
    LinearLayout llBottomMenu;
    @BindView(R.id.view_live_content)
    RelativeLayout viewLiveContent;
    @BindView(R.id.et_live_chat_input)
    EditText etLiveChatInput;
    @BindView(R.id.bt_send_chat)
    Button btSendChat;
    @BindView(R.id.ll_live_chat_edit)
    LinearLayout llLiveChatEdit;
    @BindView(R.id.hl_room_user_list)
    RecyclerView hlRoomUserList;
    @BindView(R.id.lv_live_room)
    RecyclerView lvLiveRoom;
    @BindView(R.id.sv_main)
    MySurfaceView mSurfaceView;

    @BindView(R.id.tv_live_honorcar_join_room_animation)
    TextView mLiveHonorCar;
    @BindView(R.id.fl_one)
    FrameLayout mFlOne;
    @BindView(R.id.fl_two)
    ConstraintLayout mFlTwo;
    @BindView(R.id.live_honorcar_avatar)
    ImageView mLiveHonorCarAvatar;

    @BindView(R.id.tv_honorcar_name)
    TextView mTvHonorCarName;

    @BindView(R.id.iv_live_head)
    ImageView ivLiveHead;
    @BindView(R.id.tv_userNick)
    TextView tvUserNick;
    @BindView(R.id.iv_live_zoom)
    ImageView ivLiveZoom;

    @BindView(R.id.tv_yingpiao_num)
    TextView tvYingpiaoNum;

    @BindView(R.id.iv_shou)
    ImageView ivShou;

    @BindView(R.id.tv_attention)
    ImageView tvAttention;

    @BindView(R.id.bubbleView)
    HiPraiseAnimationView bubbleView;

    @BindView(R.id.tv_cacheChat)
    TextView tvCacheChat;

    @BindView(R.id.iv_star)
    AppCompatImageView ivStar;
    @BindView(R.id.iv_live_gift)
    ImageView ivLiveGift;
    @BindView(R.id.iv_live_chat)
    ImageView ivLiveChat;
    @BindView(R.id.iv_live_close)
    ImageView ivLiveClose;

    @BindView(R.id.iv_live_share)
    ImageView ivLiveShare;
    /**
     * Created in initView around danmakuView. onResume, onPause and onDestroy pass the activity
     * lifecycle on to it, and openOrCloseDanMu shows or hides it.
     */
    protected DanMuControl danMuControl;

    /**
     * Used here only by hideGiftDialogFragment, which dismisses it when the current user's own
     * luxury gift starts playing; null means there is nothing to dismiss.
     */
    protected GiftDialogFragment mGiftDialogFragment;//礼物

    protected String roomId;

    protected String anchorUid;

    protected int mScreenWidth;
    protected int mScreenHeight;

    /**
     * 存储直播间基本数据
     */
    protected CreateRoomBean.RoomBean roomBean;
    protected CreateRoomBean.AnchorBean anchorBean;
    protected EnterRoomBean.RoomBean roomInfo;
    protected CreateRoomBean.AnchorBean anchorInfo;
    protected EnterRoomBean.FilmBean filmInfo;
    protected EnterRoomBean.UserBean userInfo;
    protected CreateRoomBean.ActivityBean.GuardBean guardInfo;
    protected CreateRoomBean.ActivityBean.GuardBean guardBean;

    /**
     * Coin balance kept as a string. It is replaced by PayResultEvent payloads and by socket coin
     * messages (handler code 8), and the second path also rebroadcasts it on EventBus under the
     * flag coin.
     */
    protected String coin = ""; //用户的金币
    /**
     * Per-message barrage price shown in the input hint when danmaku is switched on; while it is
     * still empty the hint carries no number before the currency name.
     */
    protected String barrageFee = "";
    protected WebSocket chatSocket;
    protected String publishUrl;
    protected String title;
    protected String userType;
    protected String guardId;

    //主事件处理
    protected Handler mHandler;
    protected Random mRandom = new Random();
    /**
     * FIFO of special entry notices (types 1 and 2). The head is the banner on screen and is
     * removed only when that banner finishes. startJoinRoomAnimation reads index 0, so the queue
     * must not be empty when it is called.
     */
    protected List<EnterMsg.DataBean> mJoinRoomAnimationQueue = new ArrayList<>();
    //聊天列表
    protected List<ChatBean> mListChats = new ArrayList<>();
    //websocket聊天服务类
    protected WsChatService wsChatService;
    /**
     * Messages that arrived while the chat list was scrolled away from the bottom. Each one is
     * also in mListChats; this list only counts unread items for the badge and is cleared whenever
     * the list jumps back to the bottom.
     */
    protected List<ChatBean> mChatCache = new ArrayList<>();
    /**
     * Separates the first onConnected, which creates or enters the room, from later reconnects,
     * which call joinAgain instead.
     */
    private boolean isFirstConnect = true;  //首次链接服务器
    /**
     * Gate for sendChat and sendBarrage: both return without sending while it is false.
     * onConnected sets it to true.
     */
    public boolean mConnectionState = false;   //服务器链接状态 ，false 断开，true 链接
    protected boolean mDanMuIsOpen = false;
    protected boolean giftAnimationPlayEnd = true;
    protected int mShowGiftFirstUid = 0;
    protected int mShowGiftSecondUid = 0;
    private ChatMovieListAdapter mChatListAdapter;
    private AudienceAdapter audienceAdapter;
    /**
     * True while the chat list counts as sitting at its bottom edge. Only the idle scroll state
     * recomputes it; forced jumps in addChatMessage and the unread badge click set it back to
     * true. While it is false, new messages are buffered instead of refreshing the adapter.
     */
    private boolean isListViewFlag = true;
    /**
     * Size of mChatCache at the last scroll event seen while away from the bottom. addChatMessage
     * measures new unread messages against it, and updateChatAdapter resets it to 0.
     */
    private int currentChatCache = 0;
    private ShortcutRechargeDialogFragment rechargeDialogFragment;
    protected SetDialogFragment setDialogFragment;

    /**
     * Decoded light bitmaps keyed by drawable resource id. The SoftReference lets the garbage
     * collector reclaim them under memory pressure, in which case getHeartBitmap decodes the
     * resource again.
     */
    private SparseArray<SoftReference<Bitmap>> mBitmapCacheArray = new SparseArray<>();
    private List<ReportList> reportLists;
    /**
     * The star pulse that is currently running. It is kept so the next type-1 entry can cancel it
     * before starting its own, and so onDestroy can stop it.
     */
    private ObjectAnimator mStarScaleAnimator;

    /**
     * Sets up both lists and the danmaku control, parks the entry text and star off screen, and
     * caches the screen size. The entry banner relies on that off-screen start, because its
     * animators move the views in from the right edge.
     */
    @Override
    protected void initView() {
        super.initView();

        // Keeps the display awake for as long as this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setSwipeBackEnable(false);
        //显示聊天列表
        mChatListAdapter = new ChatMovieListAdapter(MovieLiveActivityBase.this, mListChats);
        lvLiveRoom.setLayoutManager(new MyLinearLayoutManager(MovieLiveActivityBase.this));
        lvLiveRoom.addItemDecoration(new SpaceItemDecoration(DimensUtil.dp2px(MovieLiveActivityBase.this, 5)));

        mChatListAdapter.openLoadAnimation();
        // Turns on the adapter's item load animation; the ALPHAIN call below selects the library's
        // fade-in for newly bound rows.
        mChatListAdapter.setNotDoAnimationCount(2);
        mChatListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        lvLiveRoom.setAdapter(mChatListAdapter);

        audienceAdapter = new AudienceAdapter(MovieLiveActivityBase.this);
        hlRoomUserList.setLayoutManager(new LinearLayoutManager(MovieLiveActivityBase.this, LinearLayoutManager.HORIZONTAL, false));
        hlRoomUserList.setAdapter(audienceAdapter);
        // Three screen widths to the right puts the join text and star fully out of view. On a
        // 1080 px wide screen both sit at x = 3240 until an entry banner slides them in.
        tvLiveJoinRoomAnimation.setX(DimensUtil.getInsatance().getwidthPixels(MovieLiveActivityBase.this) * 3);
        ivStar.setX(DimensUtil.getInsatance().getwidthPixels(MovieLiveActivityBase.this) * 3);
        danMuControl = new DanMuControl(this);
        danMuControl.setDanmakuView(danmakuView);

        mScreenWidth = DimensUtil.getInsatance().getwidthPixels(this);
        mScreenHeight = DimensUtil.getInsatance().getheightPixels(this);
        // Limits the chat list to 80 percent of the screen width; for a 1080 px screen that is
        // (int) 864.0 = 864 px.
        ViewGroup.LayoutParams layoutParams = lvLiveRoom.getLayoutParams();
        layoutParams.width = (int) (mScreenWidth * 0.8f);
        lvLiveRoom.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        super.initData();


    }

    @Override
    protected void initListener() {
        super.initListener();
        audienceAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Audience entries without a user id are ignored instead of opening an empty
                // profile.
                OnlineAudienceBean audience = audienceAdapter.getItem(position);
                if (!TextUtils.isEmpty(audience.getUser_id())) {
                    showUserInfoDialog(audience.getUser_id());
                }

            }
        });

        //聊天列表子项点击
        mChatListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                ChatBean chatBean = mChatListAdapter.getItem(position);
                //判断这条消息是否带有用户
                if (!TextUtils.isEmpty(chatBean.getUserId() + "") && chatBean.getUserId() != 0) {
                    showUserInfoDialog(chatBean.getUserId() + "");
                }
            }
        });

        tvYingpiaoNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("flag", "fromlive");
                bundle.putString("userId", anchorUid);
                gotoActivity(BeanRankActivity.class, false, bundle);
            }
        });


        // Tracks whether the user has scrolled back to the newest chat line. Once they have, it
        // flushes the messages buffered while they were reading older lines.
        lvLiveRoom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Bottom detection waits for the idle state, so a fling still in progress does not
                // count as reaching the end.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isListViewFlag = isListViewReachBottomEdge(recyclerView);
                }
                // Dragging and settling events reuse the last idle result. Example: the user
                // flings back to the bottom, idle fires, the flag becomes true, the adapter is
                // refreshed and scrolled to its last item, and the unread badge hides.
                if (isListViewFlag) {
                    tvCacheChat.setVisibility(View.GONE);
                    if (mChatCache.size() > 0) {
                        mChatListAdapter.notifyDataSetChanged();
                        if (lvLiveRoom != null) {
                            lvLiveRoom.scrollToPosition(mChatListAdapter.getItemCount() - 1);
                            mChatCache.clear();
                        }
                    }
                } else {
                    // Records how many unread messages existed when the user scrolled away, so
                    // addChatMessage counts only the ones that arrived afterwards.
                    currentChatCache = mChatCache.size();
                }
            }
        });
    }

    /**
     * The cast requires a LinearLayoutManager. Returns true when some children are laid out and
     * the last visible adapter position is the final item. An empty list gives false because it
     * has no children. Example: 30 items with positions 24 to 29 visible gives 29 == 30 - 1, which
     * is true.
     */
    public boolean isListViewReachBottomEdge(final RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();// 屏幕中最后一个可看到的 item 索引
        int visibleItemCount = layoutManager.getChildCount();// 当前屏幕所看到的 item 总数
        int totalItemCount = layoutManager.getItemCount();// RecyclerView的item总数
        recyclerView.getScrollState();

        if (visibleItemCount > 0 && lastVisiblePosition == totalItemCount - 1) {
            return true;
        }
        return false;
    }


    /**
     * 弹幕点击
     */
    protected void openOrCloseDanMu() {
        // The state is flipped first, and the hint and the button image are then derived from the
        // new value.
        mDanMuIsOpen = !mDanMuIsOpen;
        if (mDanMuIsOpen) {
            danMuControl.show();
            // The fee hint is written only while the box is empty; if text is already typed, no
            // hint is set.
            if (etLiveChatInput.getText().toString().equals("")) {
                etLiveChatInput.setHintTextColor(getResources().getColor(R.color.text_input_title));
                etLiveChatInput.setHint("开启弹幕，" + barrageFee + AppConfig.CURRENCY_NAME + "/条");
            }
        } else {
            danMuControl.hide();
            etLiveChatInput.setHint("");
        }
        vtnDanMu.setBackgroundResource(mDanMuIsOpen ? R.mipmap.tanmubutton_on : R.mipmap.tuanmubutton_off);
    }

    /**
     * 发送弹幕
     */
    protected void sendBarrage() {
        // Blank input or a dropped connection returns early without clearing the box, so the text
        // stays for a retry. Type 2 marks the message as barrage, and onChat treats incoming type
        // 2 as danmaku.
        if (etLiveChatInput.getText().toString().trim().length() == 0 || !mConnectionState) {
            return;
        }
        if (wsChatService != null) {
            wsChatService.sendchatMsg(roomId, getUserID(), "2", etLiveChatInput.getText().toString());
        }
        etLiveChatInput.setText("");
    }


    /**
     * 发送文字消息
     */
    protected void sendChat() {
        // The input is trimmed before the check, so whitespace-only text is not sent. Unlike
        // sendBarrage, this clears the box before sending, and the trimmed text goes out with type
        // 1.
        String chatString = etLiveChatInput.getText().toString().trim();
        TLog.log("onDataAvailable roomid:" + roomId);
        if (!mConnectionState || chatString.equals("")) {
            TLog.log("onDataAvailable roomid: 未连接");
            return;
        }
        etLiveChatInput.setText("");
        if (wsChatService != null) {
            wsChatService.sendchatMsg(roomId, getUserID(), "1", chatString);
        }
    }


    /**
     * Butter Knife routes clicks on the listed views here; iv_live_more is listed but has no case
     * and falls to default.
     */
    @OnClick({R.id.iv_live_more, R.id.vtn_danMu, R.id.iv_live_head, R.id.iv_shou, R.id.tv_cacheChat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_live_head:
                showUserInfoDialog(anchorUid);
                break;
            case R.id.tv_cacheChat:
                tvCacheChat.setVisibility(View.GONE);
                // Tapping the unread badge forces the flag to true and jumps to the last message.
                // This is the same flush that the scroll listener performs when the user reaches
                // the bottom.
                if (mChatCache.size() > 0) {
                    isListViewFlag = true;
                    mChatListAdapter.notifyDataSetChanged();
                    if (lvLiveRoom != null) {
                        lvLiveRoom.scrollToPosition(mChatListAdapter.getItemCount() - 1);
                        mChatCache.clear();
                    }
                }
                break;
            case R.id.vtn_danMu: //开启或关闭弹幕
                openOrCloseDanMu();
                break;
            case R.id.iv_shou:
                showGuardPopwindow();
                break;
            default:
                break;
        }
    }


    /**
     * EventBus delivers on the main thread, so these cases can change widgets directly. Each
     * MessageEvent's flag selects the action, and its data or object carries the payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        if (event instanceof MessageEvent) {
            MessageEvent messageEvent = (MessageEvent) event;
            // Each socket action is skipped when wsChatService is null, so events that arrive
            // before startLiveStream send nothing.
            switch (messageEvent.flag) {

                case "set.manage": //管理员设置
                    if (wsChatService != null) {
                        wsChatService.sendControl(roomId, getUserID(), messageEvent.data);
                    }
                    break;
                case "set.kick": //踢人
                    if (wsChatService != null) {
                        wsChatService.sendKicking(roomId, getUserID(), messageEvent.data);
                    }
                    break;
                case "set.shutUp": //禁言

                    if (wsChatService != null) {
                        wsChatService.sendShutup(roomId, getUserID(), messageEvent.data);
                        TLog.error("=======>");
                    }
                    break;
                case "giftLive":
                    //礼物赠送
                    LiveGiftBean liveGiftBean = (LiveGiftBean) messageEvent.object;
                    if (wsChatService != null) {
                        // Both gift and prop sends pass count 1 and an empty extra argument. Only
                        // the last argument tells gifts and props apart in the same call.
                        wsChatService.sendGift(roomId, getUserID(), liveGiftBean.getId(), "1", "", "gift");
                    }
                    break;

                case "propsLive":
                    //道具赠送
                    LiveGiftBean propsGiftBean = (LiveGiftBean) messageEvent.object;
                    if (wsChatService != null) {
                        wsChatService.sendGift(roomId, getUserID(), propsGiftBean.getId(), "1", "", "props");
                    }
                    break;

                case "chortcut": //充值
                    // Payment request from the shortcut recharge dialog; initPay maps its pay mode
                    // to a numeric channel.
                    ChortcutBean chortcutBean= (ChortcutBean) messageEvent.object;
                    initPay(chortcutBean.getPayMode(),chortcutBean.getRecharge());
                    break;

                case "fromGift":
                    //点击了充值
                    showRechargeDialog("0");
                    break;
                case "follow":
                    // Data 1 means the user now follows the anchor: the room is told over the
                    // socket and the follow button is hidden. Any other value shows the button
                    // again.
                    if (messageEvent.data.equals("1")) {
                        if (wsChatService != null) {
                            wsChatService.sendFollow(roomId, getUserID());
                        }
                        tvAttention.setVisibility(View.GONE);
                    } else {
                        tvAttention.setVisibility(View.VISIBLE);
                    }

                    break;
                case "report":
                    // Report reasons for films are cached as JSON in an application property. With
                    // no cached value a request starts, and it fills reportLists and the cache
                    // asynchronously. The dialog below receives whatever reportLists holds at the
                    // moment it opens.
                    if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("reportlistfilm"))) {
                        reportList();
                    } else {
                        reportLists = GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("reportlistfilm"), ReportList.class);
                    }

                    new ReportViewDialog(MovieLiveActivityBase.this, messageEvent.data, reportLists, "user"
                    ).showAtLocation(rlLiveRoot
                            , Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                    break;

                case "chatMessage":
                    //聊天内容
                    ChatMessageText chatMessageText= (ChatMessageText) messageEvent.object;
                    if (!TextUtils.isEmpty(chatMessageText.getContent())){
                        if (wsChatService!=null){
                            wsChatService.sendchatMsg(roomId,getUserID(),chatMessageText.getType(),chatMessageText.getContent());
                        }
                    }
                    break;
            }
        } else if (event instanceof PayResultEvent) {
            // A payment result carries the new coin balance, which replaces coin directly.
            PayResultEvent resultEvent = (PayResultEvent) event;
            coin = resultEvent.getBean();
        }
    }

    /**
     * Maps alipay to channel 1 and wechat to channel 2 for PaymentHelper; any other pay mode does
     * nothing. A null payMode throws in the string switch.
     */
    private void initPay(String payMode,String recharge) {
        PaymentHelper paymentHelper = new PaymentHelper(mthis);
        switch (payMode) {
            case "alipay": //支付宝 支付
                paymentHelper.initPay(recharge,1);
                break;
            case "wechat": //微信 支付
                paymentHelper.initPay(recharge,2);
                break;
            default:
                break;
        }
    }
    /**
     * 举报列表
     */
    public void reportList() {
        // Asks the server for the report reasons of the film target. On success the list goes into
        // reportLists and, serialized, under reportlistfilm, so later report events skip the
        // network. Errors are ignored and leave the cache empty for the next attempt.
        Map<String, Object> map = new HashMap<>();
        map.put("target","film");
        AppApiService.getInstance().reportList(map, new NetObserver<BaseResponse<List<ReportList>>>(mthis,false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> response) {
                reportLists=response.getData();
                MyApplication.getInstance().setProperty("reportlistfilm", GsonUtils.getInsatance().beanToJson(response.getData()));

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }
    /**
     * 展示用户详情
     *
     * @param uid 用户id
     */
    protected void showUserInfoDialog(final String uid) {
        // Fetches the profile card for uid in this room. Only on success does it open
        // UserInfoDialogFragment with the room, the user, the anchor id and the fetched data; a
        // failed request shows nothing.
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("user_id", uid);
        AppApiService.getInstance().liveUserPop(map, new NetObserver<BaseResponse<LiveUserPopBeanV2>>(mthis, false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<LiveUserPopBeanV2> response) {

                LiveUserPopBeanV2 data = response.getData();
                UserInfoDialogFragment userInfoDialogFragment = new UserInfoDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("roomId", roomId);
                bundle.putString("uid", uid);
                bundle.putString("anchorId", anchorUid);
                bundle.putParcelable("liveUserPopBean", data);
                userInfoDialogFragment.setArguments(bundle);

                userInfoDialogFragment.show(getSupportFragmentManager(),
                        "UserInfoDialogFragment", true);

            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * 展示直播结束对话框，区分主播和用户
     *
     * @param roomId
     * @param role
     */
    protected void showLiveEndDialog(String roomId, String role) {
        // role must be non-null. The value anchor opens the anchor summary and any other value
        // opens the viewer summary; both use the same fragment tag.
        if (role.equals("anchor")) {
            LiveEndAnchorFragmentDialog liveEndAnchorFragmentDialog = new LiveEndAnchorFragmentDialog();
            Bundle bundle = new Bundle();
            bundle.putString("roomId", roomId);
            liveEndAnchorFragmentDialog.setArguments(bundle);
            liveEndAnchorFragmentDialog.show(getSupportFragmentManager(),
                    "liveEndFragmentDialog", true);
        } else {
            LiveEndUserFragmentDialog liveEndUserFragmentDialog = new LiveEndUserFragmentDialog();
            Bundle bundle = new Bundle();
            bundle.putString("roomId", roomId);
            liveEndUserFragmentDialog.setArguments(bundle);
            liveEndUserFragmentDialog.show(getSupportFragmentManager(),
                    "liveEndFragmentDialog", true);
        }

    }

    /**
     * - Describe 闪闪发光
     */

    protected void showLit(ChatBean chatBean) {
        // Floats one light icon on bubbleView. The icon name must be non-null. An empty name stops
        // here, and a name that LiveUtils cannot resolve falls back to livelight_1.
        ShowLight showLight = chatBean.getShowLight();
        if (showLight.getData().getIcon().isEmpty()) {
            return;
        }
        int hearRes;
        try {
            hearRes = LiveUtils.getDrawResourceID(this, showLight.getData().getIcon());
        } catch (Exception e) {
            e.printStackTrace();
            hearRes = R.mipmap.livelight_1;
        }
        // The finish callback is empty, so nothing here waits for a praise after it is handed to
        // bubbleView.
        HiPraiseWithCallback praiseWithCallback = new HiPraiseWithCallback(getHeartBitmap(hearRes), new OnDrawCallback() {
            @Override
            public void onFinish() {

            }
        });
        bubbleView.addPraise(praiseWithCallback);
    }

    /*
    从资源中解码图片，并用软引用缓存
     */
    private Bitmap getHeartBitmap(int hearRes) {
        Bitmap heartBitmap = null;

        // A missing entry and a cleared soft reference both leave heartBitmap null and lead to
        // decoding. Example: two lights with the same icon in a row decode once, unless memory
        // pressure cleared the first bitmap in between.
        SoftReference<Bitmap> softReference = mBitmapCacheArray.get(hearRes);
        if (softReference != null) {
            heartBitmap = softReference.get();
        }

        if (heartBitmap == null) {
            heartBitmap = BitmapFactory.decodeResource(this.getResources(), hearRes);
            mBitmapCacheArray.put(hearRes, new SoftReference<>(heartBitmap));
        }
        return heartBitmap;
    }

    /**
     * 开启聊天服务连接
     */
    protected void startLiveStream() {
        // Obtains the WsChatService instance, initializes it with this activity and registers
        // MyChatServerInterface as its callback target. A successful connection then arrives in
        // onConnected, which joins the room and enables sending.
        wsChatService = WsChatService.getWsChatServiceManager();
        if (wsChatService != null) {
            wsChatService.initWsManager(this);
        }
        if (wsChatService != null) {
            wsChatService.setChatServer(new MyChatServerInterface());
        }
    }

    protected void changeEditStatus(boolean isOpenEdit) {
        // Opening focuses the input, toggles the soft keyboard and swaps the menu bar for the edit
        // bar. Closing acts only while the edit bar is showing and the keyboard is up; otherwise
        // both bars are left as they are.
        if (isOpenEdit) {
            etLiveChatInput.setFocusable(true);
            etLiveChatInput.setFocusableInTouchMode(true);
            etLiveChatInput.requestFocus();
            InputMethodUtils.toggleSoftKeyboardState(MovieLiveActivityBase.this);
            llLiveChatEdit.setVisibility(View.VISIBLE);
            llBottomMenu.setVisibility(View.GONE);

        } else {
            if (llLiveChatEdit.getVisibility() != View.GONE &&
                    InputMethodUtils.isShowSoft(MovieLiveActivityBase.this)) {
                InputMethodUtils.closeSoftKeyboard(MovieLiveActivityBase.this);
                llBottomMenu.setVisibility(View.VISIBLE);
                llLiveChatEdit.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bubbles start here and stop in onStop; danmaku resumes here and pauses in onPause.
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
        // The order matters for queued work. Removing all handler messages and then nulling
        // mHandler stops pending banner steps, and the animation end listeners check for a null
        // mHandler, so no new steps get posted after this.
        super.onDestroy();
        if (danMuControl != null) {
            danMuControl.destroy();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // The star pulse repeats without end, so it is cancelled explicitly here.
        if (mStarScaleAnimator != null) {
            mStarScaleAnimator.cancel();
            mStarScaleAnimator = null;
        }

        // The check leaves an activity that never registered alone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean isSetFullScreen() {
        return true;
    }

    /**
     * Dispatches the what codes that MyChatServerInterface produces. Codes 1, 4, 6, 16 and 17 only
     * append to the chat list. Codes 2, 3, 5, 9, 10 and 15 go through their own handlers. Code 0
     * shows a toast and 8 updates the coin balance. Other codes, including 7, 11 to 14, 18 and 19,
     * reach default and do nothing in this method.
     */
    protected void onHandle(Message msg) {
        switch (msg.what) {
            case 0: //单独发送
                Toasty.info(MovieLiveActivityBase.this, ((ChatBean) msg.obj).getTipMsg().getMsg()).show();
                break;
            case 1: //系统消息
                addChatMessage((ChatBean) msg.obj);
                break;
            case 2: //聊天消息
                onChat((ChatBean) msg.obj);
                break;
            case 3: //用户进入房间
                onEnter((ChatBean) msg.obj);
                break;
            case 4: //礼物消息
                addChatMessage((ChatBean) msg.obj);
                break;
            case 5: //点赞消息
                onLight((ChatBean) msg.obj);
                break;
            case 6: //禁言消息
                addChatMessage((ChatBean) msg.obj);
                break;
            case 8: //金币数信息
                // Posting on EventBus lets other subscribers pick up the new balance, and coin
                // keeps it for this activity.
                EventBus.getDefault().post(new MessageEvent("coin", ((ChatBean) msg.obj).getInfo().getData().getCuckoo()));
                coin = ((ChatBean) msg.obj).getInfo().getData().getCuckoo();
                break;
            case 9: //人数变更消息
                onOnline((ChatBean) msg.obj);
                break;
            case 10: //礼物飞屏
                onShowGift((ChatBean) msg.obj);
                break;
            case 15:
                //发光消息
                showLit((ChatBean) msg.obj);
                break;
            case 16:
               //关注了系统消息
                addChatMessage((ChatBean) msg.obj);
                break;
            case 17:
                //管控消息
                addChatMessage((ChatBean) msg.obj);
                break;
            default:
                break;
        }
    }

    /**
     * 广播消息
     */
    private void onBroad(ChatBean chatBean) {
        BroadCast broadCast = chatBean.getBroadCast();
        PropertyAnimationUtils.playWithAfter(MovieLiveActivityBase.this, mHandler,
                rlLiveRoot, broadCast,roomId, "systemBroadCast");
    }

    /**
     * 礼物展示，进入礼物展示队列
     *
     * @param msg
     */
    protected void onShowGift(ChatBean msg) {

        // Converts the socket gift payload into the SendGiftBean that the gift animation code
        // expects. String ids go through StringUtils.toInt and each show counts as one gift. fps
        // is copied from show_params.duration only when that block and its value are present.
        SendGiftBean sendGiftBean = new SendGiftBean();
        ShowGift showGift = msg.getShowGift();
        sendGiftBean.setAvatar(showGift.getData().getUser_info().getAvatar());
        sendGiftBean.setGiftid(StringUtils.getInsatance().toInt(showGift.getData().getGift_info().getId()));
        sendGiftBean.setGifticon(showGift.getData().getGift_info().getIcon());
        sendGiftBean.setNicename(showGift.getData().getUser_info().getNice_name());
        sendGiftBean.setGiftname(showGift.getData().getGift_info().getName());
        sendGiftBean.setUser_id(StringUtils.getInsatance().toInt(showGift.getData().getUser_info().getUser_id()));
        sendGiftBean.setGiftcount(1);
        sendGiftBean.setType(showGift.getData().getGift_info().getType());
        if (showGift.getData().getGift_info().getShow_params() != null
                && !TextUtils.isEmpty(showGift.getData().getGift_info().getShow_params().getDuration())) {
            sendGiftBean.setFps(showGift.getData().getGift_info().getShow_params().getDuration());
        }
        showGiftInit(sendGiftBean);
        // The anchor income label is refreshed from each gift show message, after the gift has
        // been routed for display.
        tvYingpiaoNum.setText(showGift.getData().getAnchor_income());

    }

    /**
     * 礼物展示队列入口，判断普通礼物还是豪华礼物
     * 然后作相应的逻辑处理
     */
    protected void showGiftInit(SendGiftBean sendGiftBean) {
        sendGiftBean.getGiftid();


        // Type 0 marks a luxury gift: it is added to GiftUtil's luxury queue and played through
        // switchPlayAnimation. Every other type goes to GiftUtil's ordinary gift display inside
        // llShowGiftAnimator.
        if (TextUtils.equals("0", sendGiftBean.getType())) {
            GiftUtil.getInstance().getmLuxuryGiftShowQueue().add(sendGiftBean);
            // The gift dialog is closed when the sender is the current user; the numeric id is
            // compared as a string with getUserID().
            if (String.valueOf(sendGiftBean.getUser_id()).equals(getUserID())) {
                hideGiftDialogFragment();
            }
            switchPlayAnimation(sendGiftBean);
        } else {
            GiftUtil.getInstance().showOrdinaryGiftInit(MovieLiveActivityBase.this, mHandler, llShowGiftAnimator, sendGiftBean);
        }
    }

    /**
     * 关闭礼物弹窗
     */
    private void hideGiftDialogFragment() {
        if (mGiftDialogFragment != null) {
            mGiftDialogFragment.dismiss();
        }
    }

    /**
     * 轮询 礼物队列，依次播放礼物
     *
     * @param sendGiftBean
     */
    protected void switchPlayAnimation(SendGiftBean sendGiftBean) {
        // Picks the animation by gift id. Each completion listener calls this method again with
        // the bean that GiftUtil passes back, which is how queued luxury gifts play one after
        // another. Ids without a case use loadBigGift on mSurfaceView, the same path as 96 to 99,
        // 107 and 134.
        int giftId = sendGiftBean.getGiftid();

        switch (giftId) {
            case 100:
                GiftUtil.getInstance().showAngelAnimation(MovieLiveActivityBase.this, mHandler, viewLiveContent, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int code, String msg, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int code, String msg, SendGiftBean sendGiftBean) {

                    }
                });
                break;
            case 101:
                GiftUtil.getInstance().showCuteGirlAnimation(MovieLiveActivityBase.this, mHandler, viewLiveContent, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int code, String msg, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int code, String msg, SendGiftBean sendGiftBean) {

                    }
                });
                break;


            case 134:
                GiftUtil.getInstance().loadBigGift(MovieLiveActivityBase.this, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int code, String msg, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int code, String msg, SendGiftBean sendGiftBean) {

                    }
                });
                break;
            case 97:

                // anchorBean is preferred and anchorInfo is the fallback, so one of them must be
                // set before gift 97 arrives.
                String avatar = anchorBean == null ? anchorInfo.getAvatar() : anchorBean.getAvatar();
                GiftUtil.getInstance().showNewCastalAnimation(MovieLiveActivityBase.this, mHandler, viewLiveContent, avatar, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int code, String msg, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int code, String msg, SendGiftBean sendGiftBean) {

                    }
                });
                break;
            case 96:
            case 107:
            case 98:
            case 99:
                GiftUtil.getInstance().loadBigGift(MovieLiveActivityBase.this, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int code, String msg, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int code, String msg, SendGiftBean sendGiftBean) {

                    }
                });
                break;
            case 131:
            case 132:
                // Ids 131 and 132 are normalized to 131, so both play the same big-gift asset.
                sendGiftBean.setGiftid(131);
                GiftUtil.getInstance().loadBigGift(MovieLiveActivityBase.this, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int code, String msg, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int code, String msg, SendGiftBean sendGiftBean) {
                    }
                });
                // Runs right after the animation starts, not when it completes, so the guard
                // avatar can change while the gift is still playing.
                updateGuard();
                break;


            default:
                GiftUtil.getInstance().loadBigGift(MovieLiveActivityBase.this, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int code, String msg, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int code, String msg, SendGiftBean sendGiftBean) {

                    }
                });
                break;

        }

    }

    /**
     * Loads the anchor's guard list and shows the first entry's avatar, rounded, on ivShou. An
     * empty list leaves the current image, and errors are ignored.
     */
    private void updateGuard() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", anchorUid);
        AppApiService.getInstance().guardList(map, new NetObserver<BaseResponse<List<GuardListBean>>>(mthis,false) {


            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<GuardListBean>> response) {
                List<GuardListBean> guardListBeans=response.getData();
                if(guardListBeans.size()>0){
                    String avatar=guardListBeans.get(0).getAvatar();
                    GlideUtil.getInstance().loadRound(mthis,avatar,ivShou);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * 将异步数据插入主队列中
     *
     * @param chatBean
     */
    protected void addChatMessage(ChatBean chatBean) {

        // The cap is applied before the add: at size 101 the oldest line is dropped to give 100,
        // and the add brings it back to 101. Through this method, the list therefore holds at most
        // 101 lines.
        if (mListChats.size() > 100) {
            mListChats.remove(0);
        }
        // At the bottom, the message is appended and the list refreshes and scrolls to it. Away
        // from the bottom it is appended silently and counted as unread, unless more than six
        // unread messages have arrived since the last scroll event.
        if (isListViewFlag) {
            tvCacheChat.setVisibility(View.GONE);
            mListChats.add(chatBean);
            updateChatAdapter();
        } else {
            //右下角缓存信息提示
            if (currentChatCache < mChatCache.size() && mChatCache.size() - currentChatCache > 6) {

                // Example: the user scrolls up with 2 unread, so currentChatCache is 2. Once the
                // cache has grown to 9, the next message finds 9 - 2 > 6, jumps back to the
                // bottom, shows everything and resets the unread count.
                tvCacheChat.setVisibility(View.GONE);
                isListViewFlag = true;
                mListChats.add(chatBean);
                updateChatAdapter();
                return;
            }

            // The adapter is not notified here; the new rows appear when updateChatAdapter or a
            // return to the bottom calls notifyDataSetChanged.
            mListChats.add(chatBean);
            mChatCache.add(chatBean);
            tvCacheChat.setText(mChatCache.size() + " 条新信息");
            tvCacheChat.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Refreshes the whole chat list, scrolls to its last item and clears the unread state. The
     * unread reset happens only inside the null check on lvLiveRoom.
     */
    private void updateChatAdapter() {
        mChatListAdapter.notifyDataSetChanged();
        if (lvLiveRoom != null) {
            lvLiveRoom.scrollToPosition(mChatListAdapter.getItemCount() - 1);
            mChatCache.clear();
            currentChatCache = 0;
        }
    }

    /**
     * 房间人数变化加入
     *
     * @param chatBean
     */
    protected void onOnline(ChatBean chatBean) {
        // The count label shows the total with a suffix. need_pull equal to 1 requests a fresh
        // audience list; other values keep the current avatars.
        OnlineTotal onlineTotal = chatBean.getOnlineTotal();
        tvLiveNum.setText(onlineTotal.getData().getTotal() + "人");
        if (onlineTotal.getData().getNeed_pull() == 1) {
            getAudienceList();
        }

    }

    protected void onLight(ChatBean chatBean) {
        //点赞消息
        addChatMessage(chatBean);
    }

    protected void onChat(ChatBean chatBean) {
        // Routes by the message's type field. Type 1 goes to the chat list and also as a text
        // danmaku on the video player. Type 2 is shown only as an avatar danmaku, and when it
        // comes from the current user its level is saved to AppConfig. Any other type is not
        // shown.
        ChatMsg chatMsg = chatBean.getChatMsg();
        TLog.log("onDataAvailable 聊天消息" + chatMsg.toString());
        //聊天消息 //弹幕消息
        if (TextUtils.equals(chatMsg.getData().getType(), "1")) {
            addChatMessage(chatBean);
            mSuperVideoPlayer.addDanMu(chatMsg.getData().getContent());

        } else if (TextUtils.equals(chatMsg.getData().getType(), "2")) {
            //弹幕消息
            String userId = chatMsg.getData().getUser_info().getUser_id();
            if (TextUtils.equals(userId, getUserID())) {
                String level = chatMsg.getData().getUser_info().getLevel();
                AppConfig.getAppConfig().set(this,"level", level);
            }
            // A danmaku needs a sender id; messages without one are dropped.
            if (!TextUtils.isEmpty(userId)) {
                addDanmu(chatBean);
            }
        }
    }

    protected void addDanmu(final ChatBean chatBean) {
        // Loads the sender's avatar as a circle-cropped Drawable and only then builds the DanMu,
        // so each danmaku appears after its image is ready. If the image fails to load,
        // onResourceReady is not called and that danmaku is not shown.
        Glide.with(this).applyDefaultRequestOptions(RequestOptions.circleCropTransform()).
                asDrawable().load(chatBean.getChatMsg().getData().getUser_info().getAvatar()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                DanMu danMu = new DanMu(chatBean.getChatMsg().getData().getUser_info().getUser_id(), chatBean.getChatMsg().getData().getUser_info().getNice_name(),
                        chatBean.getChatMsg().getData().getContent(), chatBean.getChatMsg().getData().getUser_info().getLevel(), resource);
                danMuControl.addDanmu(MovieLiveActivityBase.this, danMu);
            }
        });
    }

    protected void onEnter(ChatBean chatBean) {
        EnterMsg enterMsg = chatBean.getEnterMsg();
        // Type 0 is a plain entry and only goes to chat. Types 1 and 2 also queue an entry banner,
        // and any other type just goes to chat.
        if (enterMsg.getData().getType() == 0) {
            //普通进入房间
        } else if (enterMsg.getData().getType() == 1 || enterMsg.getData().getType() == 2) {
            //豪华车进入
            joinRoomAnimation(enterMsg);
        }
        addChatMessage(chatBean);
    }


    private void joinRoomAnimation(EnterMsg enterMsg) {
        mJoinRoomAnimationQueue.add(enterMsg.getData());
        // For type 2, the name label is set when the entry plays, not when it is queued.
        // Starts playback only when this entry is the sole one in the queue. If a chain is already
        // running, it reaches this entry after the entries ahead of it have been removed.
        if (mJoinRoomAnimationQueue.size() == 1) {
            startJoinRoomAnimation();
        }
    }

    final void startJoinRoomAnimation() {
        // Plays the head of mJoinRoomAnimationQueue, then removes it and starts the next one. Each
        // entry takes about 3 s: a 1500 ms slide-in, then a 1500 ms hold posted on mHandler, after
        // which the views are parked at twice the screen width.
        final EnterMsg.DataBean dataBean = mJoinRoomAnimationQueue.get(0);
        EnterMsg.DataBean.UserInfoBean userInfoBean = dataBean.getUser_info();
        // Type 1 shows the text banner in mFlOne with a level badge and the star; any other type
        // uses the car banner in mFlTwo.
        if (dataBean.getType() == 1) {
            mFlOne.setVisibility(View.VISIBLE);
            mFlTwo.setVisibility(View.GONE);
            String userLevel = userInfoBean.getLevel();
            //添加一个空格用来占位
            SpannableStringBuilder builder = new SpannableStringBuilder("  ");
            //用一个居中的imagespan来替换空格
            Drawable b = getResources().getDrawable(LiveUtils.getLevelRes(userLevel));
            // The badge is drawn at 34 x 14 dp and replaces the first of the two spaces, so one
            // space stays between the badge and the name.
            b.setBounds(0, 0, DimensUtil.getInsatance().dp2px(MovieLiveActivityBase.this, 34), DimensUtil.getInsatance().dp2px(MovieLiveActivityBase.this, 14));

            VerticalImageSpan imageSpan = new VerticalImageSpan(b);
            builder.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //在空格之后拼接上文字
            builder.append(userInfoBean.getNice_name() + "进入房间");
            tvLiveJoinRoomAnimation.setText(builder);
            // Both views slide from one screen width to their layout position over 1500 ms as one
            // AnimatorSet. The listener added after start still fires, because the set ends on a
            // later frame of the same thread.
            final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tvLiveJoinRoomAnimation, "translationX", DimensUtil.getInsatance().getwidthPixels(MovieLiveActivityBase.this), 0);
            final ObjectAnimator objectAnimatorStar = ObjectAnimator.ofFloat(ivStar, "translationX", DimensUtil.getInsatance().getwidthPixels(MovieLiveActivityBase.this), 0);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(objectAnimator, objectAnimatorStar);
            animatorSet.setDuration(1500);
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    //添加放大再缩小的循环动画
                    PropertyValuesHolder pvhx = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.5f, 0.5f, 0.8f);
                    PropertyValuesHolder pvhy = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.5f, 0.5f, 0.8f);
                    ObjectAnimator starScaleAnimator = ObjectAnimator.ofPropertyValuesHolder(ivStar, pvhx, pvhy);
                    starScaleAnimator.setDuration(1500);
                    // -1 is ValueAnimator.INFINITE. The pulse runs until the next entry's pulse
                    // replaces it or the activity is destroyed.
                    starScaleAnimator.setRepeatCount(-1);
                    // Cancelling the previous pulse keeps only one infinite animator on ivStar;
                    // without it, each type-1 entry would leave another repeating animator
                    // running.
                    if (mStarScaleAnimator != null) {
                        mStarScaleAnimator.cancel();
                    }
                    mStarScaleAnimator = starScaleAnimator;
                    starScaleAnimator.start();
                    // After onDestroy has cleared mHandler, the chain ends here and the queue is
                    // left as it is.
                    if (mHandler == null) {
                        return;
                    }
                    mHandler.postDelayed(() -> {
                        // Parks the views two widths to the right. The next entry's animator sets
                        // translationX from one width back to 0, so this parking spot does not
                        // affect the next slide-in.
                        tvLiveJoinRoomAnimation.setX(DimensUtil.getInsatance().getwidthPixels(MovieLiveActivityBase.this) * 2);
                        ivStar.setX(DimensUtil.getInsatance().getwidthPixels(MovieLiveActivityBase.this) * 2);
                        // The finished entry leaves the queue only now, so entries that arrived in
                        // the meantime waited their turn. A non-empty queue starts the next one
                        // through the handler.
                        mJoinRoomAnimationQueue.remove(0);
                        if (mJoinRoomAnimationQueue.size() == 0) {
                            return;
                        }
                        startJoinRoomAnimation();
                    }, 1500);
                }
            });

        } else {
            //豪华车 10 跑车 11 摩托车 12 活动车
            if (TextUtils.equals("10", userInfoBean.getProps_id())) {
                // props_id 10, 11 and 12 each pick their own animation drawable. Any other id
                // plays no car animation, but the name banner below is still shown. The completion
                // listener feeds the returned bean into switchPlayAnimation.
                GiftUtil.getInstance().showHonoraCarAnimation(MovieLiveActivityBase.this, mHandler, mLlAnimation, R.drawable.honorable_car_animation, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int code, String msg, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int code, String msg, SendGiftBean sendGiftBean) {

                    }
                });

            } else if (TextUtils.equals("11", userInfoBean.getProps_id())) {
                //11 摩托车
                GiftUtil.getInstance().showHonoraCarAnimation(MovieLiveActivityBase.this, mHandler, mLlAnimation, R.drawable.honorable_motor_animation, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int code, String msg, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int code, String msg, SendGiftBean sendGiftBean) {

                    }
                });


            } else if (TextUtils.equals("12", userInfoBean.getProps_id())) {
                //活动车
                GiftUtil.getInstance().showHonoraCarAnimation(MovieLiveActivityBase.this, mHandler, mLlAnimation, R.drawable.honorable_activity_car_animation, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int code, String msg, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int code, String msg, SendGiftBean sendGiftBean) {

                    }
                });
            }
            // The car banner shows the message content, the sender's rounded avatar and a 26 x 10
            // dp level badge to the left of the name.
            mFlOne.setVisibility(View.GONE);
            mFlTwo.setVisibility(View.VISIBLE);
            mTvHonorCarName.setText(dataBean.getContent());
            GlideUtil.getInstance().loadRound(mthis, userInfoBean.getAvatar(), mLiveHonorCarAvatar);
            Drawable b = getResources().getDrawable(LiveUtils.getLevelRes(userInfoBean.getLevel() + ""));
            b.setBounds(0, 0, DimensUtil.getInsatance().dp2px(mthis, 26), DimensUtil.getInsatance().dp2px(mthis, 10));
            mLiveHonorCar.setCompoundDrawables(b, null, null, null);
            mLiveHonorCar.setText(" " + userInfoBean.getNice_name());


            // Only mFlTwo slides in here, over 1500 ms. The 1500 ms hold and the queue advance
            // mirror the type-1 path.
            final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mFlTwo, "translationX", DimensUtil.getInsatance().getwidthPixels(MovieLiveActivityBase.this), 0);

            objectAnimator.setDuration(1500);
            objectAnimator.start();
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    if (mHandler == null) {
                        return;
                    }
                    mHandler.postDelayed(() -> {
                        mFlTwo.setX(DimensUtil.getInsatance().getwidthPixels(mthis) * 2);
                        mJoinRoomAnimationQueue.remove(0);
                        if (mJoinRoomAnimationQueue.size() == 0) {
                            return;
                        }
                        startJoinRoomAnimation();
                    }, 1500);
                }
            });

        }


    }

    /**
     * Opens the guard list for the anchor at the bottom of the root layout.
     */
    private void showGuardPopwindow() {
        ShowListPopupWindow showListPopupWindow = new ShowListPopupWindow(MovieLiveActivityBase.this, anchorUid);
        showListPopupWindow.showAtLocation(rlLiveRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 管理员设置
     */
    protected void showManagePopwindow() {
        ManagerPopupWindow managerPopupWindow = new ManagerPopupWindow(MovieLiveActivityBase.this, roomId, anchorUid
        );
        managerPopupWindow.showAtLocation(rlLiveRoot, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 获取房间观众列表
     */
    private void getAudienceList() {
        // Replaces the audience strip with the server's current list for the room. Old entries are
        // cleared only after a successful response, so a failure keeps them.
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        AppApiService.getInstance().onlineAudience(map, new NetObserver<BaseResponse<List<OnlineAudienceBean>>>(mthis, false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<OnlineAudienceBean>> response) {
                audienceAdapter.clear();
                List<OnlineAudienceBean> list = response.getData();
                audienceAdapter.addList(list);
                audienceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    protected void showRechargeDialog(String isCallback) {
        // A single fragment instance is reused. The isAdded, isVisible and isRemoving check stops
        // a second show while the fragment is still attached or leaving.
        if (rechargeDialogFragment == null) {
            rechargeDialogFragment = new ShortcutRechargeDialogFragment();
        }
        if (rechargeDialogFragment.isAdded() || rechargeDialogFragment.isVisible() || rechargeDialogFragment.isRemoving()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("isCallback", isCallback);
        rechargeDialogFragment.setArguments(bundle);
        rechargeDialogFragment.onAttach(this);
        rechargeDialogFragment.show(getSupportFragmentManager(), "ShortcutRechargeDialogFragment");

    }

    /**
     * Follows user_id through the API. Status 0 keeps the follow button visible; any other status
     * hides it, shows a toast and tells the room over the socket.
     */
    protected void getFollow(String user_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>(mthis, false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
                if (response.getData().getStatus() == 0) {
                    tvAttention.setVisibility(View.VISIBLE);
                } else {
                    if (tvAttention != null) {
                        tvAttention.setVisibility(View.GONE);
                    }
                    Toasty.info(mthis, "关注成功").show();
                    if (wsChatService != null) {
                        wsChatService.sendFollow(roomId, getUserID());
                    }
                    tvAttention.setVisibility(View.GONE);

                }

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Receives WsChatService callbacks. Each message callback only wraps the ChatBean in a Message
     * and sends it to mHandler, so the real handling happens wherever that handler runs. The empty
     * methods cover link-mic, PK and other events that this screen does not act on.
     */
    public class MyChatServerInterface implements ChatServerInterface {

        @Override
        public void buildLinkMic(ChatBean chatBean) {

        }

        @Override
        public void denyConnect(ChatBean chatBean) {

        }

        @Override
        public void finishLinkMic(ChatBean chatBean) {

        }

        @Override
        public void inviteLinkMic(ChatBean chatBean) {

        }

        @Override
        public void onAcing(ChatBean chatBean) {

        }

        @Override
        public void onAskPk(ChatBean chatBean) {

        }

        @Override
        public void onBeginPk(ChatBean chatBean) {

        }

        @Override
        public void onComMsg(ChatBean chatBean) {

        }

        @Override
        public void onConnected() {
            // Stores the socket from WebSocketUtils. userType must be non-null: Anchor creates the
            // room and Consumer enters it. Any other value does neither but still counts as the
            // first connect.
            chatSocket = WebSocketUtils.chatSocket;
            if (isFirstConnect) {
                //第一次连接
                if (userType.equals("Anchor")) {
                    //主播角色
                    if (wsChatService != null) {
                        wsChatService.onCreate(roomId, getUserID());
                    }
                } else if (userType.equals("Consumer")) {
                    //用户角色
                    if (wsChatService != null) {
                        wsChatService.onEnter(roomId, getUserID(), "", "");
                    }
                }
                isFirstConnect = false;
            } else {
                //多次连接
                if (wsChatService != null) {
                    // Every reconnect after the first rejoins the room instead of creating or
                    // entering it again.
                    wsChatService.joinAgain(roomId, getUserID());
                }

            }
            // Sending is enabled only after the join request above has been issued.
            mConnectionState = true;
        }

        @Override
        public void onEndPk(ChatBean chatBean) {

        }

        @Override
        public void onLivePay(ChatBean chatBean) {

        }

        @Override
        public void onPkMsg(ChatBean chatBean) {

        }

        @Override
        public void onPkResult(ChatBean chatBean) {

        }

        @Override
        public void onPking(ChatBean chatBean) {

        }

        @Override
        public void onSwitchMode(ChatBean chatBean) {

        }

        @Override
        public void onUpdatePkEnergy(ChatBean chatBean) {

        }

        @Override
        public void replyLinkMic(ChatBean chatBean) {

        }

        @Override
        public void onWebMsg(ChatBean chatBean) {

        }

        @Override
        public void onTipMsg(ChatBean msg) {
            // Code 0 makes onHandle show the tip text as a toast. mHandler must be non-null here
            // and in the callbacks below, or the send throws.
            Message message = new Message();
            message.what = 0;
            message.obj = msg;
            mHandler.sendMessage(message);

        }

        @Override
        public void onSystemMsg(ChatBean msg) {
            Message message = new Message();
            message.what = 1;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onChatMsg(ChatBean msg) {
            Message message = new Message();
            message.what = 2;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override //进入房间
        public void onEnterMsg(ChatBean msg) {
            Message message = new Message();
            message.what = 3;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override //礼物消息
        public void onGiftMsg(ChatBean msg) {
            Message message = new Message();
            message.what = 4;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onLightMsg(ChatBean msg) {
            Message message = new Message();
            message.what = 5;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onShutupMsg(ChatBean msg) {
            Message message = new Message();
            message.what = 6;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onKickingMsg(ChatBean msg) {
            //踢人消息按系统消息展示
            Message message = new Message();
            // Kicking notices reuse code 1, so they appear in the chat list the same way as system
            // messages.
            message.what = 1;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onKicking(ChatBean msg) {
            //踢人
            Message message = new Message();
            message.what = 7;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onCuckooInfo(ChatBean msg) {
            //金币信息
            Message message = new Message();
            message.what = 8;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onOnlineTotal(ChatBean msg) {
            //人数变化
            Message message = new Message();
            message.what = 9;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onShowGift(ChatBean msg) {
            //礼物展示
            Message message = new Message();
            message.what = 10;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onCloseRoom(ChatBean msg) {
            //关闭房间
            Message message = new Message();
            message.what = 11;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onSuperClose(ChatBean msg) {
            //超管关闭房间
            Message message = new Message();
            message.what = 12;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onExit(ChatBean msg) {
            //离开房间
            Message message = new Message();
            message.what = 13;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onBroadCast(ChatBean msg) {
            //广播消息
            Message message = new Message();
            message.what = 14;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onShowLight(ChatBean msg) {
            //发光消息
            Message message = new Message();
            message.what = 15;
            message.obj = msg;
            mHandler.sendMessage(message);
        }


        @Override
        public void onFollowMsg(ChatBean msg) {
            //关注消息
            Message message = new Message();
            message.what = 16;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onControlMsg(ChatBean msg) {
            //管控消息
            Message message = new Message();
            message.what = 17;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onRedPacket(ChatBean msg) {
            //红包消息
            Message message = new Message();
            message.what = 18;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onKickRoom(ChatBean msg) {
            Message message = new Message();
            message.what = 19;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void refreshRedPacket(ChatBean chatBean) {

        }

        @Override
        public void refreshReplyLinkmic(ChatBean chatBean) {

        }

    }
}
