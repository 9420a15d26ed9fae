/*
 * Binds MainFollowHeaderView's annotated fields to the views in its inflated layout and clears
 * them again on unbind. The constructor looks each id up under the source view. unbind nulls every
 * field and the stored target, so it can run only once.
 */
package com.evvivex.tv.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class MainFollowHeaderView_ViewBinding implements Unbinder {
  private MainFollowHeaderView target;

  @UiThread
  public MainFollowHeaderView_ViewBinding(MainFollowHeaderView target) {
    // With no separate source, the target view itself is searched for the ids. This works because
    // the layout is inflated into the target.
    this(target, target);
  }

  @UiThread
  public MainFollowHeaderView_ViewBinding(MainFollowHeaderView target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not of the given class. The
    // quoted field name goes into that error message.
    target.mRvFollow = Utils.findRequiredViewAsType(source, R.id.rlv_videoItem, "field 'mRvFollow'", RecyclerView.class);
    target.mRlFollowRoot = Utils.findRequiredViewAsType(source, R.id.rl_follow_root, "field 'mRlFollowRoot'", RelativeLayout.class);
    target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRvRecommend'", RecyclerView.class);
    target.mIvDefaultAvatar = Utils.findRequiredViewAsType(source, R.id.default_avatar, "field 'mIvDefaultAvatar'", ImageView.class);
    target.mTvFollowNums = Utils.findRequiredViewAsType(source, R.id.follow_nums, "field 'mTvFollowNums'", TextView.class);
    target.mPkIv = Utils.findRequiredViewAsType(source, R.id.pk_iv, "field 'mPkIv'", ImageView.class);
    target.mTvPk = Utils.findRequiredViewAsType(source, R.id.tv_pk, "field 'mTvPk'", TextView.class);
    target.mTvPkMore = Utils.findRequiredViewAsType(source, R.id.tv_pk_more, "field 'mTvPkMore'", TextView.class);
    target.mIvRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'mIvRightIcon'", ImageView.class);
    // The spacer is kept as a plain View, so no type check is done on it.
    target.mSpace = Utils.findRequiredView(source, R.id.space, "field 'mSpace'");
    target.mRlRecomment = Utils.findRequiredViewAsType(source, R.id.rl_recomment, "field 'mRlRecomment'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFollowHeaderView target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped before its fields are cleared, so the binding no longer holds
    // the view.
    this.target = null;

    target.mRvFollow = null;
    target.mRlFollowRoot = null;
    target.mRvRecommend = null;
    target.mIvDefaultAvatar = null;
    target.mTvFollowNums = null;
    target.mPkIv = null;
    target.mTvPk = null;
    target.mTvPkMore = null;
    target.mIvRightIcon = null;
    target.mSpace = null;
    target.mRlRecomment = null;
  }
}
