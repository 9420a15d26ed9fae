/*
 * Binds the views of a DemoMainMineFragment layout to the fragment's fields and clears them again.
 * The constructor looks up each view id in the given source view and assigns it to the matching
 * target field, cast to the class named in the call. unbind then nulls those same fields. Both
 * methods share the target reference: it is set on construction and cleared on the first unbind,
 * so each binding can be unbound once. Any field added to the lookup list needs a matching null
 * assignment in unbind, or the fragment keeps that view after unbinding.
 */
package com.evvivex.tv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.evvivex.tv.widget.slidemenu.HorizontalViewPager;

public class DemoMainMineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it becomes null after unbind, which is how a second
   * unbind call is detected.
   */
  private DemoMainMineFragment target;

  /**
   * Runs on the UI thread. Each required lookup throws an IllegalStateException naming the quoted
   * field when its id is absent from source or the view is not of the given class, so a layout
   * missing any of these ids cannot be bound at all.
   */
  @UiThread
  public DemoMainMineFragment_ViewBinding(DemoMainMineFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNickName_1 = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mNickName_1'", TextView.class);
    target.mMenuBtn = Utils.findRequiredViewAsType(source, R.id.menu_btn, "field 'mMenuBtn'", ImageView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.main_abl_app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collspsing, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mCons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'mCons'", ConstraintLayout.class);
    // The class argument must match both the layout element and the field type, so changing the
    // element here means changing this argument and the field together.
    target.mTvMyWallet = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet, "field 'mTvMyWallet'", ImageView.class);
    target.mTvMyLive = Utils.findRequiredViewAsType(source, R.id.tv_my_live, "field 'mTvMyLive'", TextView.class);
    target.mNickName_2 = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mNickName_2'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mGender'", ImageView.class);
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
    target.mIvLiveLevel = Utils.findRequiredViewAsType(source, R.id.iv_live_level, "field 'mIvLiveLevel'", ImageView.class);
    target.mIvDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'mIvDot'", ImageView.class);
    target.mIdTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'mIdTv'", TextView.class);
    target.mTvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'mTvCreate'", TextView.class);
    target.mTvFollowNums = Utils.findRequiredViewAsType(source, R.id.tv_follow_nums, "field 'mTvFollowNums'", TextView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    target.mTvFansNums = Utils.findRequiredViewAsType(source, R.id.tv_fans_nums, "field 'mTvFansNums'", TextView.class);
    target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mTvFans'", TextView.class);
    target.mTvPublishNum = Utils.findRequiredViewAsType(source, R.id.tv_publish_nums, "field 'mTvPublishNum'", TextView.class);
    target.mTvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
    target.mTvXZanNums = Utils.findRequiredViewAsType(source, R.id.tv_zan_nums, "field 'mTvXZanNums'", TextView.class);
    target.mTvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'mTvZan'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mTvAddress'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_tl_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_vp_container, "field 'mViewPager'", HorizontalViewPager.class);
    target.mFMyTask = Utils.findRequiredViewAsType(source, R.id.f_my_task, "field 'mFMyTask'", FrameLayout.class);
    // These two use the untyped lookup, so the fields get a plain View and no cast check is made,
    // but the view must still exist.
    target.mViewMyTaskDot = Utils.findRequiredView(source, R.id.view_my_task_dot, "field 'mViewMyTaskDot'");
    target.mLl = Utils.findRequiredView(source, R.id.ll, "field 'mLl'");
    target.mUcZoomIv = Utils.findRequiredViewAsType(source, R.id.uc_zoomiv, "field 'mUcZoomIv'", ImageView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    target.mIconGuan = Utils.findRequiredViewAsType(source, R.id.icon_guan, "field 'mIconGuan'", ImageView.class);
    target.ivTakePhoto = Utils.findRequiredViewAsType(source, R.id.iv_take_photo, "field 'ivTakePhoto'", ImageView.class);
  }

  /**
   * A second call throws because target is already null. CallSuper means any subclass that
   * overrides this must still call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared, so the field resets below can still reach
    // the fragment.
    DemoMainMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment drop its view references; this list mirrors the
    // constructor one for one.
    target.mToolbar = null;
    target.mNickName_1 = null;
    target.mMenuBtn = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mCons = null;
    target.mTvMyWallet = null;
    target.mTvMyLive = null;
    target.mNickName_2 = null;
    target.mGender = null;
    target.mIvLevel = null;
    target.mIvLiveLevel = null;
    target.mIvDot = null;
    target.mIdTv = null;
    target.mTvCreate = null;
    target.mTvFollowNums = null;
    target.mTvFollow = null;
    target.mTvFansNums = null;
    target.mTvFans = null;
    target.mTvPublishNum = null;
    target.mTvPublish = null;
    target.mTvXZanNums = null;
    target.mTvZan = null;
    target.mTvSign = null;
    target.mTvAddress = null;
    target.mAvatar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mFMyTask = null;
    target.mViewMyTaskDot = null;
    target.mLl = null;
    target.mUcZoomIv = null;
    target.mTvBirthday = null;
    target.mIconGuan = null;
    target.ivTakePhoto = null;
  }
}
