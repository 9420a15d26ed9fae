/*
 * Binds the home page activity's views from its layout into the activity's fields and clears them
 * again on unbind. The constructor looks up each view by id in a root view and assigns it to a
 * field of the target; unbind nulls the same fields. The views must be in the layout before the
 * constructor runs, and unbind may be called only once. The field list in both methods must stay
 * in step, or views will outlive the activity.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the bound activity from construction until unbind; a null target marks the binding as
 * already released.
 */
public class HomePageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a second unbind call finds null and throws rather than nulling
   * fields twice.
   */
  private HomePageActivity target;

  @UiThread
  public HomePageActivity_ViewBinding(HomePageActivity target) {
    // With no root given, the window's decor view is used, so the activity's content must already
    // be set or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePageActivity_ViewBinding(HomePageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class; the quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvLeftBack = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'mIvLeftBack'", ImageView.class);
    target.mNickName_1 = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mNickName_1'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.main_abl_app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collspsing, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mCons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'mCons'", ConstraintLayout.class);
    // Despite the field name, the view with id tv_my_wallet must be an ImageView in the layout, or
    // this cast fails at bind time.
    target.mTvMyWallet = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet, "field 'mTvMyWallet'", ImageView.class);
    target.mTvMyLive = Utils.findRequiredViewAsType(source, R.id.tv_my_live, "field 'mTvMyLive'", TextView.class);
    target.mNickName_2 = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mNickName_2'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mGender'", ImageView.class);
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
    target.mIvLiveLevel = Utils.findRequiredViewAsType(source, R.id.iv_live_level, "field 'mIvLiveLevel'", ImageView.class);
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
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_vp_container, "field 'mViewPager'", ViewPager.class);
    // Likewise, the view with id ib_follow must be a TextView here, not an image button.
    target.mIbFollow = Utils.findRequiredViewAsType(source, R.id.ib_follow, "field 'mIbFollow'", TextView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mUcZoomIvBg = Utils.findRequiredViewAsType(source, R.id.uc_zoomiv, "field 'mUcZoomIvBg'", ImageView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    // Bound with findRequiredView and no cast, so mLocation is typed as a plain View and any view
    // class under that id is accepted.
    target.mLocation = Utils.findRequiredView(source, R.id.ll_location, "field 'mLocation'");
    target.mIconGuan = Utils.findRequiredViewAsType(source, R.id.icon_guan, "field 'mIconGuan'", ImageView.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageActivity target = this.target;
    // Guards against a double unbind; the binding is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, so the view tree can be
    // released once the activity is gone.
    target.mToolbar = null;
    target.mIvLeftBack = null;
    target.mNickName_1 = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mCons = null;
    target.mTvMyWallet = null;
    target.mTvMyLive = null;
    target.mNickName_2 = null;
    target.mGender = null;
    target.mIvLevel = null;
    target.mIvLiveLevel = null;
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
    target.mIbFollow = null;
    target.mIvMore = null;
    target.mUcZoomIvBg = null;
    target.mTvBirthday = null;
    target.mLocation = null;
    target.mIconGuan = null;
    target.coordinator = null;
    target.mMagicIndicator = null;
  }
}
