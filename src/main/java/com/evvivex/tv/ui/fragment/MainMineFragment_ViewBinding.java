/*
 * Connects MainMineFragment's view fields to views found by id in its inflated layout, and clears
 * them on unbind. The constructor stores the fragment, then resolves each id in the source view
 * and assigns the result to the matching field, checking the type for most of them. unbind
 * reverses this once, nulling the stored target first so that a repeat call fails. Every field set
 * in the constructor is nulled again in unbind, so adding a bound view means adding it in both
 * places.
 */
package com.evvivex.tv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.evvivex.tv.widget.slidemenu.HorizontalViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainMineFragment_ViewBinding implements Unbinder {
  private MainMineFragment target;

  /**
   * Must run on the UI thread with the inflated root as source. Any missing id or mismatched view
   * type stops binding with an exception, so the layout must contain all the ids listed here.
   */
  @UiThread
  public MainMineFragment_ViewBinding(MainMineFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The toolbar title and the tv_nickname text view are bound to two separate fields,
    // mNickName_1 and mNickName_2.
    target.mNickName_1 = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mNickName_1'", TextView.class);
    target.mMenuBtn = Utils.findRequiredViewAsType(source, R.id.menu_btn, "field 'mMenuBtn'", ImageView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.main_abl_app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    // The layout id is spelled collspsing and must match the resource name exactly.
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collspsing, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mCons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'mCons'", ConstraintLayout.class);
    // Although named like a text field, mTvMyWallet is bound and cast as ImageView, so the layout
    // view with this id must be an ImageView.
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
    // The pager is the app's own HorizontalViewPager type, so the layout must declare that class
    // rather than a plain ViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_vp_container, "field 'mViewPager'", HorizontalViewPager.class);
    target.mFMyTask = Utils.findRequiredViewAsType(source, R.id.f_my_task, "field 'mFMyTask'", FrameLayout.class);
    // This field and mLl are fetched with findRequiredView and typed as plain View, so any view
    // class is accepted for these ids.
    target.mViewMyTaskDot = Utils.findRequiredView(source, R.id.view_my_task_dot, "field 'mViewMyTaskDot'");
    target.mLl = Utils.findRequiredView(source, R.id.ll, "field 'mLl'");
    target.mUcZoomIv = Utils.findRequiredViewAsType(source, R.id.uc_zoomiv, "field 'mUcZoomIv'", ImageView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    target.mIconGuan = Utils.findRequiredViewAsType(source, R.id.icon_guan, "field 'mIconGuan'", ImageView.class);
    target.ivTakePhoto = Utils.findRequiredViewAsType(source, R.id.iv_take_photo, "field 'ivTakePhoto'", ImageView.class);
    // magic_indicator is the same id name used in the live fragment's binding, but each lookup
    // searches only within its own source view, so the two do not collide.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
  }

  /**
   * Called once when the fragment drops its views; after it runs, any access to these fields
   * yields null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainMineFragment target = this.target;
    // Reading target into a local and clearing the field before nulling the views makes a second
    // call throw rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all 36 fields releases the fragment's hold on the old view tree; a field left out
    // here would keep that view reachable after unbind.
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
    target.mViewPager = null;
    target.mFMyTask = null;
    target.mViewMyTaskDot = null;
    target.mLl = null;
    target.mUcZoomIv = null;
    target.mTvBirthday = null;
    target.mIconGuan = null;
    target.ivTakePhoto = null;
    target.mMagicIndicator = null;
    target.coordinator = null;
  }
}
