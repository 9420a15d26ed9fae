/*
 * Connects each view field of a LocationVideoAdapter.FooterViewHolder to its view in the item
 * layout, and later disconnects them. The constructor looks up fourteen ids inside the given
 * source view and stores each result in the holder. unbind then nulls the same fields and may be
 * called only once per binding.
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

public class LocationVideoAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is set in the constructor and cleared by unbind, so
   * null here means the bindings were already released.
   */
  private LocationVideoAdapter.FooterViewHolder target;

  @UiThread
  public LocationVideoAdapter$FooterViewHolder_ViewBinding(LocationVideoAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the stated view type. The quoted
    // field name is the label used when a lookup fails, so the layout and the holder fields must
    // stay in step.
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
    LocationVideoAdapter.FooterViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the inflated layout be released while the holder object
    // itself may live on.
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
