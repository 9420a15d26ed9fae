/*
 * Binds the live-room activity's views and click handlers from a layout hierarchy, using
 * ButterKnife's Unbinder contract. The two-argument constructor does all the work: it looks up
 * each required view by id, checks its type, stores it in a field of ShowLiveActivityBase, and
 * attaches listeners to five views that all forward to the activity's onClick. unbind reverses
 * this by nulling the activity's view fields and detaching those five listeners. It can run once
 * per binding; the target field doubles as the "still bound" flag.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evvivex.hipraiseanimation.HiPraiseAnimationView;
import com.evvivex.tv.R;
import com.evvivex.tv.widget.MySurfaceView;
import com.evvivex.tv.widget.circularPro.CircularProgressButton;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import master.flame.danmaku.controller.IDanmakuView;

/**
 * Holds only what unbind needs later: the activity and the five views that carry click listeners.
 */
public class ShowLiveActivityBase_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value means the bindings are
   * gone, and a second unbind fails on it.
   */
  private ShowLiveActivityBase target;

  /**
   * Keeps the head image view so unbind can remove its listener after the activity's own fields
   * have been nulled.
   */
  private View view2131297235;

  /**
   * Keeps the view for the ivShou field so unbind can detach its click listener.
   */
  private View view2131297316;

  /**
   * Keeps the button behind btnDanMu so its listener can be removed in unbind.
   */
  private View view2131299394;

  /**
   * Keeps the view behind tvCacheChat so unbind can detach its listener.
   */
  private View view2131298931;

  /**
   * Keeps the send-message view, whose only reference is here because the activity has no field
   * for it.
   */
  private View view2131296970;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set;
   * otherwise the required lookups below fail.
   */
  @UiThread
  public ShowLiveActivityBase_ViewBinding(ShowLiveActivityBase target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowLiveActivityBase_ViewBinding(final ShowLiveActivityBase target, View source) {
    this.target = target;

    // Scratch holder for the views that need both a field and a click listener, so each is found
    // once, then cast, stored and wired.
    View view;
    target.rlLiveRoot = Utils.findRequiredViewAsType(source, R.id.rl_live_root, "field 'rlLiveRoot'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
    // The description string names both the field and the method, so a failure message points at
    // the click binding too.
    view = Utils.findRequiredView(source, R.id.iv_live_head, "field 'ivLiveHead' and method 'onClick'");
    target.ivLiveHead = Utils.castView(view, R.id.iv_live_head, "field 'ivLiveHead'", ImageView.class);
    // Saved before the listener is attached so unbind can reach this view even after the
    // activity's field is cleared.
    view2131297235 = view;
    // ButterKnife's debouncing listener suppresses a rapid repeat click across these debounced
    // views, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, so the activity must tell them apart by the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_userNick, "field 'tvUserNick'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", ImageView.class);
    target.llRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_info, "field 'llRoomInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_shou, "field 'ivShou' and method 'onClick'");
    target.ivShou = Utils.castView(view, R.id.iv_shou, "field 'ivShou'", ImageView.class);
    view2131297316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hlRoomUserList = Utils.findRequiredViewAsType(source, R.id.hl_room_user_list, "field 'hlRoomUserList'", RecyclerView.class);
    target.icClose = Utils.findRequiredViewAsType(source, R.id.ic_close, "field 'icClose'", ImageView.class);
    target.ivPkRank = Utils.findRequiredViewAsType(source, R.id.iv_pkRank, "field 'ivPkRank'", ImageView.class);
    target.llLiveRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_live_room_info, "field 'llLiveRoomInfo'", LinearLayout.class);
    // The field name and the view id differ here; the id alone decides which view is found.
    target.tvTatolGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_yingpiao_num, "field 'tvTatolGoldNum'", TextView.class);
    target.tvLiveNum = Utils.findRequiredViewAsType(source, R.id.tv_live_num, "field 'tvLiveNum'", TextView.class);
    target.lvLiveRoom = Utils.findRequiredViewAsType(source, R.id.lv_live_room, "field 'lvLiveRoom'", RecyclerView.class);
    target.llShowGiftAnimator = Utils.findRequiredViewAsType(source, R.id.ll_show_gift_animator, "field 'llShowGiftAnimator'", LinearLayout.class);
    target.relLiveContentNewTitle = Utils.findRequiredViewAsType(source, R.id.rel_live_content_new_title, "field 'relLiveContentNewTitle'", RelativeLayout.class);
    target.bubbleView = Utils.findRequiredViewAsType(source, R.id.bubbleView, "field 'bubbleView'", HiPraiseAnimationView.class);
    target.viewLiveContent = Utils.findRequiredViewAsType(source, R.id.view_live_content, "field 'viewLiveContent'", RelativeLayout.class);
    // The type check is against the IDanmakuView interface, so any layout view implementing it
    // satisfies the cast.
    target.danmakuView = Utils.findRequiredViewAsType(source, R.id.danmakuView, "field 'danmakuView'", IDanmakuView.class);
    target.etLiveChatInput = Utils.findRequiredViewAsType(source, R.id.et_live_chat_input, "field 'etLiveChatInput'", EditText.class);
    target.tvLiveJoinRoomAnimation = Utils.findRequiredViewAsType(source, R.id.tv_live_join_room_animation, "field 'tvLiveJoinRoomAnimation'", TextView.class);
    // Bound from the id vtn_danMu; the field btnDanMu must stay a Button or the cast fails.
    view = Utils.findRequiredView(source, R.id.vtn_danMu, "field 'btnDanMu' and method 'onClick'");
    target.btnDanMu = Utils.castView(view, R.id.vtn_danMu, "field 'btnDanMu'", Button.class);
    view2131299394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLiveChatEdit = Utils.findRequiredViewAsType(source, R.id.ll_live_chat_edit, "field 'llLiveChatEdit'", LinearLayout.class);
    target.llFogShelter = Utils.findRequiredViewAsType(source, R.id.ll_fogShelter, "field 'llFogShelter'", LinearLayout.class);
    // Found without a type argument, so no cast is checked and the field receives the plain View.
    target.llBottomMenu = Utils.findRequiredView(source, R.id.ll_bottom_menu, "field 'llBottomMenu'");
    target.btSendChat = Utils.findRequiredViewAsType(source, R.id.bt_send_chat, "field 'btSendChat'", Button.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'mSurfaceView'", MySurfaceView.class);
    // Second video view, bound alongside videoView; both must exist in the layout even when only
    // one is used.
    target.videoView02 = Utils.findRequiredViewAsType(source, R.id.video_view02, "field 'videoView02'", TXCloudVideoView.class);
    target.llVideoplay = Utils.findRequiredViewAsType(source, R.id.ll_videoplay, "field 'llVideoplay'", RelativeLayout.class);
    target.ivTimeicon = Utils.findRequiredViewAsType(source, R.id.iv_timeicon, "field 'ivTimeicon'", ImageView.class);
    target.tvTimetext = Utils.findRequiredViewAsType(source, R.id.tv_timetext, "field 'tvTimetext'", TextView.class);
    target.llTimepanel = Utils.findRequiredViewAsType(source, R.id.ll_timepanel, "field 'llTimepanel'", LinearLayout.class);
    target.idProgressbar01 = Utils.findRequiredViewAsType(source, R.id.id_progressbar01, "field 'idProgressbar01'", ProgressBar.class);
    target.tvPkProgressLeftside = Utils.findRequiredViewAsType(source, R.id.tv_pk_progress_leftside, "field 'tvPkProgressLeftside'", TextView.class);
    target.tvPkProgressRightside = Utils.findRequiredViewAsType(source, R.id.tv_pk_progress_rightside, "field 'tvPkProgressRightside'", TextView.class);
    target.ivProgressicon = Utils.findRequiredViewAsType(source, R.id.iv_progressicon, "field 'ivProgressicon'", ImageView.class);
    target.rlPkprogressPanel = Utils.findRequiredViewAsType(source, R.id.rl_pkprogress_panel, "field 'rlPkprogressPanel'", RelativeLayout.class);
    target.ivVideo01Result = Utils.findRequiredViewAsType(source, R.id.iv_video01_result, "field 'ivVideo01Result'", ImageView.class);
    target.ivVideo02Result = Utils.findRequiredViewAsType(source, R.id.iv_video02_result, "field 'ivVideo02Result'", ImageView.class);
    target.cons_left = Utils.findRequiredViewAsType(source, R.id.cons_left, "field 'cons_left'", ConstraintLayout.class);
    target.cons_right = Utils.findRequiredViewAsType(source, R.id.cons_right, "field 'cons_right'", ConstraintLayout.class);
    target.rl_arrow = Utils.findRequiredViewAsType(source, R.id.rl_arrow, "field 'rl_arrow'", RelativeLayout.class);
    target.pkAvatarMy = Utils.findRequiredViewAsType(source, R.id.pk_avatar_my, "field 'pkAvatarMy'", ImageView.class);
    target.pkNameMy = Utils.findRequiredViewAsType(source, R.id.pk_name_my, "field 'pkNameMy'", TextView.class);
    target.pkAvatarOther = Utils.findRequiredViewAsType(source, R.id.pk_avatar_other, "field 'pkAvatarOther'", ImageView.class);
    target.pkNameOther = Utils.findRequiredViewAsType(source, R.id.pk_name_other, "field 'pkNameOther'", TextView.class);
    target.tv_info_left = Utils.findRequiredViewAsType(source, R.id.tv_info_left, "field 'tv_info_left'", TextView.class);
    target.tv_info_right = Utils.findRequiredViewAsType(source, R.id.tv_info_right, "field 'tv_info_right'", TextView.class);
    target.mLottieView = Utils.findRequiredViewAsType(source, R.id.lottieview, "field 'mLottieView'", LottieAnimationView.class);
    target.mCountDownIv = Utils.findRequiredViewAsType(source, R.id.countdown_iv, "field 'mCountDownIv'", ImageView.class);
    target.hlRoomUserTargetList = Utils.findRequiredViewAsType(source, R.id.hl_room_user_target_list, "field 'hlRoomUserTargetList'", RecyclerView.class);
    target.hlRoomUserActiveList = Utils.findRequiredViewAsType(source, R.id.hl_room_user_active_list, "field 'hlRoomUserActiveList'", RecyclerView.class);
    // The timer text comes from the id time, not from a name matching the field.
    target.mTvTimer = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTvTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cacheChat, "field 'tvCacheChat' and method 'onClick'");
    target.tvCacheChat = Utils.castView(view, R.id.tv_cacheChat, "field 'tvCacheChat'", TextView.class);
    view2131298931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A WebView is bound like any other view; binding it does not load content.
    target.mWevViewNiuDanji = Utils.findRequiredViewAsType(source, R.id.webview_niudanji, "field 'mWevViewNiuDanji'", WebView.class);
    target.ll_view_container = Utils.findRequiredViewAsType(source, R.id.ll_view_container, "field 'll_view_container'", LinearLayout.class);
    target.record_layout = Utils.findRequiredViewAsType(source, R.id.record_layout, "field 'record_layout'", RelativeLayout.class);
    target.record_progress = Utils.findRequiredViewAsType(source, R.id.record_progress, "field 'record_progress'", CircularProgressButton.class);
    target.screen_shot = Utils.findRequiredViewAsType(source, R.id.screen_shot, "field 'screen_shot'", TextView.class);
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", AppCompatImageView.class);
    target.mFlOne = Utils.findRequiredViewAsType(source, R.id.fl_one, "field 'mFlOne'", FrameLayout.class);
    target.mLlAnimation = Utils.findRequiredViewAsType(source, R.id.ll_animation, "field 'mLlAnimation'", LinearLayout.class);
    target.out_record = Utils.findRequiredViewAsType(source, R.id.out_record, "field 'out_record'", TextView.class);
    // Like llBottomMenu, taken as a plain View with no type check.
    target.ViewDot = Utils.findRequiredView(source, R.id.view_dot, "field 'ViewDot'");
    target.consDefaultGift = Utils.findRequiredViewAsType(source, R.id.cons_default_gift, "field 'consDefaultGift'", ConstraintLayout.class);
    target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.flDefaultGift = Utils.findRequiredViewAsType(source, R.id.fl_default_gift, "field 'flDefaultGift'", FrameLayout.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", SVGAImageView.class);
    // Bound only for its click; the string mentions just the method because no activity field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.fl_send_msg, "method 'onClick'");
    view2131296970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Order matters: the target is captured and this.target cleared before any other work, so a
   * repeated call throws immediately instead of touching nulled fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShowLiveActivityBase target = this.target;
    // Thrown on the second call, or on any call after this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so the view hierarchy is not kept alive or used
    // through these fields after unbinding.
    target.rlLiveRoot = null;
    target.videoView = null;
    target.ivLiveHead = null;
    target.tvUserNick = null;
    target.tvAttention = null;
    target.llRoomInfo = null;
    target.ivShou = null;
    target.hlRoomUserList = null;
    target.icClose = null;
    target.ivPkRank = null;
    target.llLiveRoomInfo = null;
    target.tvTatolGoldNum = null;
    target.tvLiveNum = null;
    target.lvLiveRoom = null;
    target.llShowGiftAnimator = null;
    target.relLiveContentNewTitle = null;
    target.bubbleView = null;
    target.viewLiveContent = null;
    target.danmakuView = null;
    target.etLiveChatInput = null;
    target.tvLiveJoinRoomAnimation = null;
    target.btnDanMu = null;
    target.llLiveChatEdit = null;
    target.llFogShelter = null;
    target.llBottomMenu = null;
    target.btSendChat = null;
    target.mSurfaceView = null;
    target.videoView02 = null;
    target.llVideoplay = null;
    target.ivTimeicon = null;
    target.tvTimetext = null;
    target.llTimepanel = null;
    target.idProgressbar01 = null;
    target.tvPkProgressLeftside = null;
    target.tvPkProgressRightside = null;
    target.ivProgressicon = null;
    target.rlPkprogressPanel = null;
    target.ivVideo01Result = null;
    target.ivVideo02Result = null;
    target.cons_left = null;
    target.cons_right = null;
    target.rl_arrow = null;
    target.pkAvatarMy = null;
    target.pkNameMy = null;
    target.pkAvatarOther = null;
    target.pkNameOther = null;
    target.tv_info_left = null;
    target.tv_info_right = null;
    target.mLottieView = null;
    target.mCountDownIv = null;
    target.hlRoomUserTargetList = null;
    target.hlRoomUserActiveList = null;
    target.mTvTimer = null;
    target.tvCacheChat = null;
    target.mWevViewNiuDanji = null;
    target.ll_view_container = null;
    target.record_layout = null;
    target.record_progress = null;
    target.screen_shot = null;
    target.ivStar = null;
    target.mFlOne = null;
    target.mLlAnimation = null;
    target.out_record = null;
    target.ViewDot = null;
    target.consDefaultGift = null;
    target.ivSun = null;
    target.ivIcon = null;
    target.flDefaultGift = null;
    target.animationView = null;

    // Each anonymous listener captured target, so removing them breaks the reference from the
    // views back to the activity; the stored view fields are then cleared too.
    view2131297235.setOnClickListener(null);
    view2131297235 = null;
    view2131297316.setOnClickListener(null);
    view2131297316 = null;
    view2131299394.setOnClickListener(null);
    view2131299394 = null;
    view2131298931.setOnClickListener(null);
    view2131298931 = null;
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
  }
}
