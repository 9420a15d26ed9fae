/*
 * Runs a viewer's film-room screen: it reads an EnterRoomBean from the launch extras, copies its
 * parts into the room, user and film fields shared with MovieLiveActivityBase, and builds the
 * player's playlist. The playlist is either ad clips followed by the film stream, or the film
 * stream alone. Player callbacks and onConfigurationChanged switch between a 200dp portrait strip
 * and a full-screen landscape view. Socket events arrive as Handler messages; stop, force-close
 * and kick events all tear down through videoPlayerEnd before a dialog or finish. Sharing first
 * fetches share parameters from the API, then opens the Umeng share panel.
 */
package com.evvivex.tv.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.dialog.DialogHelp;
import com.evvivex.tv.entity.response.ShareResponse;
import com.evvivex.tv.entity.response.bean.EnterRoomBean;
import com.evvivex.tv.ui.fragment.dialog.GiftDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.MovieLiveDialogFragment;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.GiftUtil;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.PropertyAnimationUtils;
import com.evvivex.tv.utils.StringUtils;
import com.evvivex.tv.utils.TLog;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.websocket.ChatBean;
import com.evvivex.tv.widget.wkvideoplayer.model.Video;
import com.evvivex.tv.widget.wkvideoplayer.model.VideoUrl;
import com.evvivex.tv.widget.wkvideoplayer.view.MediaController;
import com.evvivex.tv.widget.wkvideoplayer.view.SuperVideoPlayer;
import com.evvivex.tv.widget.wkvideoplayer.view.VodRspData;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MoviePlayerActivity extends MovieLiveActivityBase {

    @BindView(R.id.ll_room_info)
    LinearLayout llRoomInfo;
    @BindView(R.id.fl_bottom_menu)
    FrameLayout flBottomMenu;
    @BindView(R.id.tv_videoTitle)
    TextView tvVideoTitle;

    @Override
    protected void initView() {
        super.initView();
        // Result code 1221 is set up front, so the caller receives it however this screen is
        // closed.
        setResult(1221);
        // mHandler is created here, and fillUi and videoPlayerEnd both depend on it; initData does
        // not create it.
        initHandler();
    }


    @Override
    protected void initData() {
        super.initData();
        // Marks this screen as the audience side; the same "Consumer" string is passed to the gift
        // dialog and the live-end dialog.
        userType = "Consumer";

        Bundle bundle = getIntent().getExtras();
        // Without extras, or without the "enterRoom" parcelable, nothing below can be filled in,
        // so the screen toasts and closes; return stops the rest of initData from running.
        if (bundle == null) {
            Toasty.info(MoviePlayerActivity.this, "房间信息错误，请重新获取！").show();
            finish();
            return;
        }
        EnterRoomBean enterRoomBean = bundle.getParcelable("enterRoom");
        if (enterRoomBean == null) {
            Toasty.info(MoviePlayerActivity.this, "房间信息错误，请重新获取！").show();
            finish();
            return;
        }
        anchorInfo = enterRoomBean.getAnchor();
        roomInfo = enterRoomBean.getRoom();
        guardInfo = enterRoomBean.getActivity().getGuard();
        userInfo = enterRoomBean.getUser();
        filmInfo = enterRoomBean.getFilm();
        // These shared fields are read later by the chat, barrage, gift, share and follow actions,
        // so they must be set before playVideo starts the stream.
        roomId = roomInfo.getRoom_id();
        publishUrl = roomInfo.getPull();
        barrageFee = roomInfo.getBarrage();
        coin = userInfo.getAct_balance();
        anchorUid = anchorInfo.getUser_id();
        // String concatenation turns the numeric guard uid into text.
        guardId = "" + guardInfo.getGuard_uid();
        title = roomInfo.getTitle();

        //传入APP连接的socket服务器
        AppConfig.chat_server = roomInfo.getChat_server();
        // The chat server host and port are stored in AppConfig before playVideo, which calls
        // startLiveStream.
        AppConfig.chat_server_port = roomInfo.getChat_server_port();

        playVideo();
    }

    /**
     * 加载视频
     */
    private void playVideo() {
        mSuperVideoPlayer.setVisibility(View.VISIBLE);
        mSuperVideoPlayer.setAutoHideController(false);

        String start_time_stamp = filmInfo.getStart_time_stamp();
        // The parsed start timestamp selects the playlist by its sign: "-15" gives -1 and the ad
        // playlist, while "0" or "30" give the film-only playlist.
        int time = StringUtils.getInsatance().toInt(start_time_stamp);

        switch (Integer.signum(time)) {
            case -1: //负数 有广告
                advertising();
                break;
            case 0: //0、1 无广告
            case 1:
                noAdvertising();
                break;
        }
        /**视频标题*/
        tvVideoTitle.setText(filmInfo.getTitle());
        // The anchor header is filled in, and only then does the base class start the live stream.
        fillUi();
        startLiveStream();
    }

    /**
     * 有广告
     */
    private void advertising() {
        Video video = new Video();
        ArrayList<VideoUrl> videoUrls = new ArrayList<>();
        // Each ad yields one VideoUrl that carries both the clip URL and the link opened when the
        // ad is tapped (see openWeb); all ads go into one Video entry that plays ahead of the
        // film.
        for (EnterRoomBean.FilmBean.AdBean adBean : filmInfo.getAd()) {
            VideoUrl url = new VideoUrl();
            url.setFormatName("720P");
            url.setFormatUrl(adBean.getAd_video());
            url.setAdUrl(adBean.getAd_link());
            videoUrls.add(url);
        }
        video.setVideoName("广告时间");
        video.setVideoUrl(videoUrls);

        Video video1 = new Video();
        ArrayList<VideoUrl> videoUrls1 = new ArrayList<>();

        VideoUrl url1 = new VideoUrl();
        url1.setFormatName("720P");
        url1.setFormatUrl(publishUrl);
        videoUrls1.add(url1);
        video1.setVideoName(filmInfo.getTitle());
        video1.setVideoUrl(videoUrls1);

        ArrayList<Video> videos = new ArrayList<>();
        videos.add(video);
        videos.add(video1);

        // The player header shows the film title even while the ads play.
        mSuperVideoPlayer.updateUI(filmInfo.getTitle());

        long begin = 0;
        if (!TextUtils.isEmpty(filmInfo.getStart_time_stamp())) {
            begin = StringUtils.getInsatance().toInt(filmInfo.getStart_time_stamp());
        }
        // The negative timestamp is passed as a positive offset: "-15" parses to begin = -15, and
        // Math.abs gives 15. The final true marks this as the playlist that contains ads.
        mSuperVideoPlayer.loadMultipleVideo(videos, filmInfo.getStart_time_stamp(),
                filmInfo.getNotice(), 0, 0, Math.abs((int) begin), true);
    }

    /**
     * 无广告
     */
    private void noAdvertising() {
        Video video = new Video();
        ArrayList<VideoUrl> videoUrls = new ArrayList<>();
        VideoUrl url1 = new VideoUrl();
        url1.setFormatName("720P");
        url1.setFormatUrl(publishUrl);
        videoUrls.add(url1);

        video.setVideoName(filmInfo.getTitle());
        video.setVideoUrl(videoUrls);
        ArrayList<Video> videos = new ArrayList<>();
        videos.add(video);

        mSuperVideoPlayer.updateUI(filmInfo.getTitle());
        // The offset of 20 is used only when the timestamp string is empty; otherwise the parsed
        // value replaces it, and the final flag is false because no ad entry is present.
        int begin = 20;
        if (!TextUtils.isEmpty(filmInfo.getStart_time_stamp())) {
            begin = StringUtils.getInsatance().toInt(filmInfo.getStart_time_stamp());
        }
        mSuperVideoPlayer.loadMultipleVideo(videos, filmInfo.getStart_time_stamp(),
                filmInfo.getNotice(), 0, 0, begin, false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);
        // Only ACTION_DOWN is handled, so each tap closes the chat editor and sends one "light"
        // event over the socket. Returning false leaves the touch unconsumed, so normal touch
        // handling still runs.
        rlLiveRoot.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                changeEditStatus(false);
                if (wsChatService != null) {
                    wsChatService.sendLight(roomId, getUserID());
                }
            }
            return false;
        });
    }

    private void fillUi() {
        GlideUtil.getInstance().loadRound(this, anchorInfo.getAvatar(), ivLiveHead);
        tvUserNick.setText(anchorInfo.getNickname());
        tvYingpiaoNum.setText(anchorInfo.getTotal_millet());
        if (!title.isEmpty()) {
            // The title animation runs 2 seconds later through mHandler, so the
            // removeCallbacksAndMessages call in videoPlayerEnd also cancels it if the room is
            // left first.
            mHandler.postDelayed(() -> {
                PropertyAnimationUtils.onLiveTitleAnimation(MoviePlayerActivity.this, mHandler,
                        rlLiveRoot, title);
            }, 2000);
        }
        tvLiveNum.setText(roomInfo.getAudience() + "人");
        // The follow button shows only when is_follow is 0; any other value hides it.
        if (anchorInfo.getIs_follow() == 0) {
            tvAttention.setVisibility(View.VISIBLE);
        } else {
            tvAttention.setVisibility(View.GONE);
        }
    }

    //视频全屏播放回调接口
    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
        @Override
        public void onCloseVideo() {
            mSuperVideoPlayer.onDestroy();
            mSuperVideoPlayer.setVisibility(View.GONE);
            resetPageToPortrait();
        }

        @Override
        public void openWeb(String url) {
            // The URL comes from the ad link stored in each VideoUrl by advertising().
            JsToJumpUtil.getInstance().JsTo(url, MoviePlayerActivity.this, "广告", false);
        }

        @Override
        public void onSwitchPageType() {
            // Toggles using the orientation this activity requested, not the sensor's. The resize
            // itself happens in onConfigurationChanged; this only switches the room info, page
            // type and toolbar, and the toolbar is shown only in landscape.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                llRoomInfo.setVisibility(View.VISIBLE);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
                mSuperVideoPlayer.setIsShowToolBar(false);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                llRoomInfo.setVisibility(View.GONE);
                mSuperVideoPlayer.setPageType(MediaController.PageType.EXPAND);
                mSuperVideoPlayer.setIsShowToolBar(true);
            }
        }

        @Override
        public void onPlayFinish() {
        }

        @Override
        public void onBack() {
            // In landscape, back only returns to portrait; in portrait it finishes the activity.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                llRoomInfo.setVisibility(View.VISIBLE);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                finish();
            }
        }

        @Override
        public void onSendChatMsg() {
            // The barrage fee is handed to the chat dialog as an argument, so the fee shown
            // matches this room.
            MovieLiveDialogFragment fragment = new MovieLiveDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("barrageFee", barrageFee);
            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(), "MovieLiveDialogFragment", true);
        }

        @Override
        public void onShare() {
            onShareLive();
        }

        @Override
        public void onLoadVideoInfo(VodRspData data) {
        }
    };

    /**
     * 屏幕方向改变时触发的方法
     * configChanges拦截的屏幕方向
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The player may not exist yet when a configuration change arrives, so nothing is resized
        // in that case.
        if (null == mSuperVideoPlayer) {
            return;
        }
        // The cast below requires the player's parent to be a RelativeLayout; any other parent
        // layout throws ClassCastException here.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//全屏
            //隐藏status bar
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().invalidate();
            //当前屏幕的实际宽高
            float width = DimensUtil.getInsatance().getwidthPixels(this);
            float height = DimensUtil.getInsatance().getheightPixels(this);
            // 获取mRlPlayerSuperVideoPlayer的父容器RelativeLayout.LayoutParams对象
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSuperVideoPlayer.getLayoutParams();
            // In landscape the player takes the full screen size in pixels with no top margin, and
            // the bottom menu and room list are hidden so they do not overlap it.
            layoutParams.height = (int) height;
            layoutParams.width = (int) width;
            layoutParams.topMargin = DimensUtil.getInsatance().dp2px(MoviePlayerActivity.this, 0);
            //设置完大小之后，通知刷新该View
            mSuperVideoPlayer.setLayoutParams(layoutParams);
            flBottomMenu.setVisibility(View.GONE);
            lvLiveRoom.setVisibility(View.GONE);
            mSuperVideoPlayer.setIsShowToolBar(true);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//小屏
            //显示status bar
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Clearing FLAG_FULLSCREEN through the attributes brings the status bar back for the
            // portrait layout.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            //当前屏幕的实际宽
            float width = DimensUtil.getInsatance().getwidthPixels(this);
            // In portrait the player is screen-wide, 200dp tall and placed 130dp from the top,
            // leaving room for the header above and the chat list below.
            float height = DimensUtil.getInsatance().dp2px(MoviePlayerActivity.this, 200);  //把200dp像素转换成PX
            // 获取mRlPlayerSuperVideoPlayer的父容器RelativeLayout.LayoutParams对象
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSuperVideoPlayer.getLayoutParams();
            layoutParams.height = (int) height;
            layoutParams.width = (int) width;
            layoutParams.topMargin = DimensUtil.getInsatance().dp2px(MoviePlayerActivity.this, 130);
            //设置完大小之后，通知刷新该View
            mSuperVideoPlayer.setLayoutParams(layoutParams);
            flBottomMenu.setVisibility(View.VISIBLE);
            lvLiveRoom.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setIsShowToolBar(false);
            mSuperVideoPlayer.alwaysHideController();
            mSuperVideoPlayer.setImgBack();
        }
    }

    @Override
    public boolean isSetFullScreen() {
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_movie_player;
    }

    private void videoPlayerEnd() {
        // Teardown can run more than once, for example from onKeyDown and again from
        // onBackPressed. The socket and handler are nulled after use, so a second pass skips them,
        // while the later steps simply repeat.
        if (llShowGiftAnimator != null) {
            llShowGiftAnimator.removeAllViews();
        }
/*      socket通知房间id和用户id退出*/
        if (wsChatService != null) {
            // Leaving the room is announced before the socket is closed; the field is then nulled
            // so later null checks, such as the one in onKick's dialog, skip the socket.
            wsChatService.exitRoom(roomId, getUserID());
            wsChatService.closeWebSocket();
            wsChatService = null;
        }
        if (null != mHandler) {
            // Removing every callback and message stops pending animations and queued socket
            // events from touching the screen after teardown.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (danMuControl != null) {
            danMuControl.hide();
        }
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onDestroy();
        }
        GiftUtil.getInstance().onGiftClear();
    }

    /**
     * 退出全屏
     */
    private void resetPageToPortrait() {
        // Acts only when landscape was requested; in portrait nothing changes.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            llRoomInfo.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        }
    }

    @OnClick({R.id.iv_live_zoom, R.id.iv_live_chat,
            R.id.iv_live_gift, R.id.bt_send_chat, R.id.iv_live_share, R.id.tv_attention, R.id.iv_live_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_live_chat://编辑聊天信息
                changeEditStatus(true);
                break;
            case R.id.iv_live_gift: //显示礼物列表
                // One gift dialog instance is reused, and pressing the button again while it is
                // shown dismisses it. Its arguments are set again before each show, so the balance
                // shown is the current coin value.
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
                    mGiftDialogFragment.show(getSupportFragmentManager(), "GiftListDialogFragment", true);
                }
                break;
            case R.id.bt_send_chat:
                // The send button posts a paid barrage when danmu mode is on, and a plain chat
                // message otherwise.
                if (mDanMuIsOpen) {
                    sendBarrage();
                } else {
                    sendChat();
                }
                break;
            case R.id.iv_live_share:
                onShareLive();
                break;
            case R.id.tv_attention: //关注
                getFollow(anchorInfo.getUser_id());
                break;
            case R.id.iv_live_zoom://屏幕切换 全屏非全屏
                // Uses the same toggle as the player's own zoom control, so both paths stay
                // consistent.
                mVideoPlayCallback.onSwitchPageType();
                break;
            case R.id.iv_live_close://关闭视频
                // Tears down the socket, handler and player before finishing, so nothing keeps
                // running after the screen closes.
                videoPlayerEnd();
                finish();
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // The no-argument Handler binds to the looper of the thread that calls initHandler, which
        // is the UI thread during initView, so dialogs can be shown directly from handleMessage.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 11) {//直播推流异常或停播
                    videoPlayerEnd();
                    showLiveEndDialog(roomId, "Consumer");
                } else if (msg.what == 7) {
                    onKick((ChatBean) msg.obj);
                } else if (msg.what == 12) {
                    // A forced close ends playback first, then shows the server's message in a
                    // dialog that cannot be cancelled, so the live-end dialog is reached only
                    // through its button.
                    videoPlayerEnd();
                    DialogHelp.getMessageDialog(MoviePlayerActivity.this,
                            ((ChatBean) msg.obj).getSuperClose().getData().getMsg(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showLiveEndDialog(roomId, "Consumer");
                                }
                            }).setCancelable(false).show();
                } else if (msg.what == 19) {
                    // Removal from the room ends playback and shows the server's message; its
                    // button finishes the activity.
                    videoPlayerEnd();
                    DialogHelp.getMessageDialog(MoviePlayerActivity.this,
                            ((ChatBean) msg.obj).getKickRoom().getData().getMsg(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }).show();
                } else {
                    // Any other message code goes to the base class handler.
                    onHandle(msg);
                }
            }
        };
    }

    /**
     * 分享
     */
    private void onShareLive() {
        // The share request identifies the live room by anchor uid and room id; the server returns
        // the link, title, description and thumbnail used below.
        Map<String, Object> params = new HashMap<>();
        params.put("type", "live");
        params.put("anchor", anchorUid);
        params.put("room_id", roomId);

        AppApiService.getInstance().getShareParams(params, new NetObserver<BaseResponse<ShareResponse>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                // The request's subscription is added to the activity's composite disposable.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ShareResponse> reponse) {
                //U盟分享

                UMImage thumb = null;
                // The web share card is built entirely from the server response, and the panel
                // offers only the five listed QQ and WeChat targets.
                UMWeb web = new UMWeb(reponse.getData().getUrl());
                web.setTitle(reponse.getData().getTitle());
                web.setDescription(reponse.getData().getDescr());
                thumb = new UMImage(mthis, reponse.getData().getThumb());
                web.setThumb(thumb);

                new ShareAction(mthis).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                        .setCallback(new UMShareListener() {
                            /**
                             * @descrption 分享开始的回调
                             * @param share_media 平台类型
                             */
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                TLog.error("================>onStart,share_media:" + share_media.getName());
                            }

                            /**
                             * @descrption 分享成功的回调
                             * @param share_media 平台类型
                             */

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                Toasty.info(MoviePlayerActivity.this, "分享成功！").show();
                                // A completed share is also reported over the socket, if it is
                                // still open.
                                if (wsChatService != null) {
                                    wsChatService.sendShare(roomId, getUserID());
                                }

                                TLog.error("================>onResult,share_media:" + share_media.getName());
                            }

                            /**
                             * @descrption 分享失败的回调
                             * @param share_media 平台类型
                             * @param throwable 错误原因
                             */

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                TLog.error("================>onError:,share_media:" + share_media.getName() + ",throwable:" + throwable.toString());
                            }

                            /**
                             * @descrption 分享取消的回调
                             * @param share_media 平台类型
                             */
                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                Toasty.info(MoviePlayerActivity.this, "分享取消！").show();
                                TLog.error("================>onCancel,share_media:" + share_media.getName());
                            }
                        }).open();

            }

            // A failed request does nothing here, so no share panel opens and no message is shown.
            @Override
            public void onError(int errorCode, String msg) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback pauses and resumes together with the activity.
        if (null != mSuperVideoPlayer) {
            mSuperVideoPlayer.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onPause();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In landscape, back is consumed and only restores portrait. In portrait, playback is
            // torn down and the key goes on to default handling, which leads to onBackPressed.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                llRoomInfo.setVisibility(View.VISIBLE);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
                return true;
            } else {
                videoPlayerEnd();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Only logs; all teardown happens in videoPlayerEnd, which the close, back and socket
        // paths call.
        super.onDestroy();
        TLog.error("====life======>onDestroy");
    }

    @Override
    public void onBackPressed() {
        // Teardown runs after the default back handling has already started finishing the
        // activity.
        super.onBackPressed();
        videoPlayerEnd();
        finish();
    }

    /**
     * 踢出房间
     */
    private void onKick(ChatBean chatBean) {
        String userID = chatBean.getKicking().getData().getUser_id();
        // 是被踢出房间者
        if (userID.equals(getUserID())) {
            videoPlayerEnd();
            AlertDialog dialog = DialogHelp.getMessageDialog(this,
                    "您已被踢出房间", (dialog1, which) -> {
                        if (wsChatService != null) {
                            wsChatService.exitRoom(roomId, getUserID());
                        }
                        finish();
                    }).create();
            // The dialog cannot be cancelled by back or by an outside tap, so its button, which
            // finishes the activity, is the only way out.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

}
