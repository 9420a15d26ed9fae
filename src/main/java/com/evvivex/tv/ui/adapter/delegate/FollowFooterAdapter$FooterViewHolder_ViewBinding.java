/*
 * Attaches each of the fourteen view fields of the follow-feed item holder to its view in the
 * inflated item layout, and detaches them again. The constructor finds every id in the source
 * view, checks that the view has the expected type, and stores it on the target holder. unbind
 * nulls the same fields and works once per binding: it clears the stored target first, so a second
 * call throws instead of running again.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evvivex.tv.R;
import com.shuyu.textutillib.RichTextView;

public class FollowFooterAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is set to null by unbind, which marks the binding
   * as used up.
   */
  private FollowFooterAdapter.FooterViewHolder target;

  @UiThread
  public FollowFooterAdapter$FooterViewHolder_ViewBinding(
      FollowFooterAdapter.FooterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and its message names the field quoted here. A layout that lacks any of these ids
    // therefore fails when the holder is built, not later when a post is bound to it.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_headTrend, "field 'mAvatar'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.text_userName, "field 'mTvNickName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTime'", TextView.class);
    target.mRicchTv = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mRicchTv'", RichTextView.class);
    target.mTrendsCover = Utils.findRequiredViewAsType(source, R.id.trendsCover, "field 'mTrendsCover'", ImageView.class);
    target.mPlayNums = Utils.findRequiredViewAsType(source, R.id.text_playNum, "field 'mPlayNums'", TextView.class);
    target.mZanNums = Utils.findRequiredViewAsType(source, R.id.text_zanNum, "field 'mZanNums'", TextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.mWatchNumTv = Utils.findRequiredViewAsType(source, R.id.watch_num_tv, "field 'mWatchNumTv'", TextView.class);
    target.cons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'cons'", ConstraintLayout.class);
    target.zan_iv = Utils.findRequiredViewAsType(source, R.id.zan_iv, "field 'zan_iv'", ImageView.class);
    target.mTvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'mTvZanNum'", TextView.class);
    target.animation_view = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animation_view'", LottieAnimationView.class);
    target.mFollowTv = Utils.findRequiredViewAsType(source, R.id.follow_tv, "field 'mFollowTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFooterAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields is what makes a repeated unbind hit the
    // check above and throw.
    this.target = null;

    target.mAvatar = null;
    target.mTvNickName = null;
    target.mTime = null;
    target.mRicchTv = null;
    target.mTrendsCover = null;
    target.mPlayNums = null;
    target.mZanNums = null;
    target.iv_more = null;
    target.mWatchNumTv = null;
    target.cons = null;
    target.zan_iv = null;
    target.mTvZanNum = null;
    target.animation_view = null;
    target.mFollowTv = null;
  }
}
