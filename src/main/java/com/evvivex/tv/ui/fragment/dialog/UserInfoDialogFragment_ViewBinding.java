/*
 * Connects the user-info dialog fragment's fields to the views in its layout and routes clicks on
 * thirteen of those views to the fragment's single onViewClicked method. The constructor looks up
 * every view by resource id and stores it on the fragment. For clickable views, it also keeps its
 * own reference and attaches a debouncing click listener that forwards to the fragment. Calling
 * unbind later nulls every fragment field, detaches each listener and drops the references held
 * here. Construction must happen once, after the layout is inflated, and unbind may be called at
 * most once.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.evvivex.tv.view.PullDismissCommonLayout;
import com.evvivex.tv.view.wave.WaveView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the bound fragment plus one reference per clickable view, because unbind needs those views
 * again to remove their listeners after the fragment's own fields have been cleared.
 */
public class UserInfoDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value is how unbind detects that it has
   * already run.
   */
  private UserInfoDialogFragment target;

  /**
   * The thirteen view fields below each mirror a clickable view from the constructor. They are
   * used only to reach those views in unbind and are all null afterwards.
   */
  private View userLevelView;
  private View liveLevelView;
  private View tvDialogManagerView;
  private View tvReportView;
  private View tvSendMsgView;
  private View tvBlacklistView;
  private View userHeadView;
  private View manageKickView;
  private View manageShutupView;
  private View followBtnView;
  private View aboutMeBtnView;
  private View homeBtnView;
  private View addLabelView;

  @UiThread
  public UserInfoDialogFragment_ViewBinding(final UserInfoDialogFragment target, View source) {
    this.target = target;

    // One scratch variable is reused for every clickable view. Each block copies it into its own
    // field before the next lookup overwrites it.
    View view;
    // Stored without a cast, so the fragment field only needs to be a View. The quoted text
    // appears only in the exception message when the id is missing.
    target.mViewDismiss = Utils.findRequiredView(source, R.id.view_dismiss, "field 'mViewDismiss'");
    target.mConsFontLiveLevel = Utils.findRequiredViewAsType(source, R.id.cons_live_level, "field 'mConsFontLiveLevel'", ConstraintLayout.class);
    target.mLConsLevel = Utils.findRequiredViewAsType(source, R.id.l_cons_level, "field 'mLConsLevel'", LinearLayoutCompat.class);
    // The description names both the field and the click method, so a missing id reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.f__user_level, "field 'mFUserLevel' and method 'onViewClicked'");
    // castView checks the found view against FrameLayout before assigning it. It fails with the
    // same kind of descriptive exception if the layout uses another class for this id.
    target.mFUserLevel = Utils.castView(view, R.id.f__user_level, "field 'mFUserLevel'", FrameLayout.class);
    userLevelView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it. A
    // fast double tap on a level badge therefore calls onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to this same method with the clicked view. The fragment
        // must tell the thirteen sources apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.f__live_level, "field 'mFLiveLevel' and method 'onViewClicked'");
    target.mFLiveLevel = Utils.castView(view, R.id.f__live_level, "field 'mFLiveLevel'", FrameLayout.class);
    liveLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFUserBack = Utils.findRequiredViewAsType(source, R.id.f_user_back, "field 'mFUserBack'", FrameLayout.class);
    target.mFLiveBack = Utils.findRequiredViewAsType(source, R.id.f_live_back, "field 'mFLiveBack'", FrameLayout.class);
    target.mConsFontLevel = Utils.findRequiredViewAsType(source, R.id.cons_font_level, "field 'mConsFontLevel'", ConstraintLayout.class);
    target.mIvUserBackLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_back_level, "field 'mIvUserBackLevel'", ImageView.class);
    target.mIvLiveBackLevel = Utils.findRequiredViewAsType(source, R.id.iv_live_back_level, "field 'mIvLiveBackLevel'", ImageView.class);
    target.mLiveWaveView = Utils.findRequiredViewAsType(source, R.id.live_wave_view, "field 'mLiveWaveView'", WaveView.class);
    target.mUserWaveView = Utils.findRequiredViewAsType(source, R.id.user_wave_view, "field 'mUserWaveView'", WaveView.class);
    // The resource id is named R.id.mPullDismissCommonLayout while the field is
    // mPullDismissLayout. Any rename has to keep the layout id and this line in step.
    target.mPullDismissLayout = Utils.findRequiredViewAsType(source, R.id.mPullDismissCommonLayout, "field 'mPullDismissLayout'", PullDismissCommonLayout.class);
    target.mConsStroke = Utils.findRequiredViewAsType(source, R.id.cons_stroke, "field 'mConsStroke'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_manager, "field 'tvDialogManager' and method 'onViewClicked'");
    target.tvDialogManager = Utils.castView(view, R.id.tv_dialog_manager, "field 'tvDialogManager'", TextView.class);
    tvDialogManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'mTvSendMsg' and method 'onViewClicked'");
    target.mTvSendMsg = Utils.castView(view, R.id.tv_send_msg, "field 'mTvSendMsg'", TextView.class);
    tvSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_blacklist, "field 'mTvBlacklist' and method 'onViewClicked'");
    target.mTvBlacklist = Utils.castView(view, R.id.tv_blacklist, "field 'mTvBlacklist'", TextView.class);
    tvBlacklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar is a CircleImageView. Its layout entry must use that class or the cast on the
    // next line throws.
    view = Utils.findRequiredView(source, R.id.iv_userHead, "field 'ivUserHead' and method 'onViewClicked'");
    target.ivUserHead = Utils.castView(view, R.id.iv_userHead, "field 'ivUserHead'", CircleImageView.class);
    userHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mivVipIdentity = Utils.findRequiredViewAsType(source, R.id.iv_vip_identity, "field 'mivVipIdentity'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Like mViewDismiss, this one is bound as a plain View with no type check, so the layout may
    // use any view class for identity_ll.
    target.iDentityll = Utils.findRequiredView(source, R.id.identity_ll, "field 'iDentityll'");
    target.ivGuard = Utils.findRequiredViewAsType(source, R.id.iv_guard, "field 'ivGuard'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.mIvVipBorderBg = Utils.findRequiredViewAsType(source, R.id.iv_vip_border_bg, "field 'mIvVipBorderBg'", ImageView.class);
    target.ivVerified = Utils.findRequiredViewAsType(source, R.id.iv_verify, "field 'ivVerified'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_manage_kick, "field 'mTvManageKick' and method 'onViewClicked'");
    target.mTvManageKick = Utils.castView(view, R.id.tv_manage_kick, "field 'mTvManageKick'", TextView.class);
    manageKickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage_shutup, "field 'mTvManageShutup' and method 'onViewClicked'");
    target.mTvManageShutup = Utils.castView(view, R.id.tv_manage_shutup, "field 'mTvManageShutup'", TextView.class);
    manageShutupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.userLevelIv = Utils.findRequiredViewAsType(source, R.id.user_level_iv, "field 'userLevelIv'", ImageView.class);
    target.userLevelTv = Utils.findRequiredViewAsType(source, R.id.user_level_tv, "field 'userLevelTv'", TextView.class);
    target.mLiveLevelIv = Utils.findRequiredViewAsType(source, R.id.live_level_iv, "field 'mLiveLevelIv'", ImageView.class);
    target.mLiveLevelTv = Utils.findRequiredViewAsType(source, R.id.live_level_tv, "field 'mLiveLevelTv'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.tvSendNum = Utils.findRequiredViewAsType(source, R.id.tv_send_num, "field 'tvSendNum'", TextView.class);
    target.tvIncomeNum = Utils.findRequiredViewAsType(source, R.id.tv_income_num, "field 'tvIncomeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow_btn, "field 'tvFollowBtn' and method 'onViewClicked'");
    target.tvFollowBtn = Utils.castView(view, R.id.tv_follow_btn, "field 'tvFollowBtn'", TextView.class);
    followBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_me_btn, "field 'mAboutMeBtn' and method 'onViewClicked'");
    target.mAboutMeBtn = Utils.castView(view, R.id.about_me_btn, "field 'mAboutMeBtn'", TextView.class);
    aboutMeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_btn, "field 'tvHomeBtn' and method 'onViewClicked'");
    target.tvHomeBtn = Utils.castView(view, R.id.tv_home_btn, "field 'tvHomeBtn'", TextView.class);
    homeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mUserLevelPercent = Utils.findRequiredViewAsType(source, R.id.user_level_percent, "field 'mUserLevelPercent'", TextView.class);
    target.mLiveLevelPercent = Utils.findRequiredViewAsType(source, R.id.live_level_percent, "field 'mLiveLevelPercent'", TextView.class);
    // This is the last clickable binding. After it only the label container and its horizontal
    // scroller are bound, and neither gets a listener.
    view = Utils.findRequiredView(source, R.id.tv_add_label, "field 'mTvAddLabel' and method 'onViewClicked'");
    target.mTvAddLabel = Utils.castView(view, R.id.tv_add_label, "field 'mTvAddLabel'", TextView.class);
    addLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLAnchorLabel = Utils.findRequiredViewAsType(source, R.id.l_anchor_label, "field 'mLAnchorLabel'", LinearLayoutCompat.class);
    target.mSAnchorLabel = Utils.findRequiredViewAsType(source, R.id.s_anchor_label, "field 'mSAnchorLabel'", HorizontalScrollView.class);
  }

  /**
   * Releases everything the constructor set up. It is annotated CallSuper, so an override must
   * still call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoDialogFragment target = this.target;
    // A second call finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is cleared before the fields are nulled. The local copy keeps the
    // fragment reachable for the rest of this method.
    this.target = null;

    // Nulling each fragment field releases the views, so the fragment object no longer holds the
    // old view hierarchy after its view is destroyed.
    target.mViewDismiss = null;
    target.mConsFontLiveLevel = null;
    target.mLConsLevel = null;
    target.mFUserLevel = null;
    target.mFLiveLevel = null;
    target.mFUserBack = null;
    target.mFLiveBack = null;
    target.mConsFontLevel = null;
    target.mIvUserBackLevel = null;
    target.mIvLiveBackLevel = null;
    target.mLiveWaveView = null;
    target.mUserWaveView = null;
    target.mPullDismissLayout = null;
    target.mConsStroke = null;
    target.tvDialogManager = null;
    target.tvReport = null;
    target.mTvSendMsg = null;
    target.mTvBlacklist = null;
    target.ivUserHead = null;
    target.mivVipIdentity = null;
    target.tvName = null;
    target.iDentityll = null;
    target.ivGuard = null;
    target.ivVip = null;
    target.mIvVipBorderBg = null;
    target.ivVerified = null;
    target.ivSex = null;
    target.tvUserId = null;
    target.mTvManageKick = null;
    target.mTvManageShutup = null;
    target.tvAddress = null;
    target.userLevelIv = null;
    target.userLevelTv = null;
    target.mLiveLevelIv = null;
    target.mLiveLevelTv = null;
    target.tvSign = null;
    target.tvFansNum = null;
    target.tvFollowNum = null;
    target.tvSendNum = null;
    target.tvIncomeNum = null;
    target.tvFollowBtn = null;
    target.mAboutMeBtn = null;
    target.tvHomeBtn = null;
    target.mUserLevelPercent = null;
    target.mLiveLevelPercent = null;
    target.mTvAddLabel = null;
    target.mLAnchorLabel = null;
    target.mSAnchorLabel = null;

    // Each anonymous listener captured the fragment, so a view left with its listener would keep
    // the fragment reachable. The saved views are therefore detached here, then dropped.
    userLevelView.setOnClickListener(null);
    userLevelView = null;
    liveLevelView.setOnClickListener(null);
    liveLevelView = null;
    tvDialogManagerView.setOnClickListener(null);
    tvDialogManagerView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
    tvSendMsgView.setOnClickListener(null);
    tvSendMsgView = null;
    tvBlacklistView.setOnClickListener(null);
    tvBlacklistView = null;
    userHeadView.setOnClickListener(null);
    userHeadView = null;
    manageKickView.setOnClickListener(null);
    manageKickView = null;
    manageShutupView.setOnClickListener(null);
    manageShutupView = null;
    followBtnView.setOnClickListener(null);
    followBtnView = null;
    aboutMeBtnView.setOnClickListener(null);
    aboutMeBtnView = null;
    homeBtnView.setOnClickListener(null);
    homeBtnView = null;
    addLabelView.setOnClickListener(null);
    addLabelView = null;
  }
}
