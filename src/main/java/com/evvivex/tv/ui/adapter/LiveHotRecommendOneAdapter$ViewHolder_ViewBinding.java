/*
 * Wires the views of a LiveHotRecommendOneAdapter.ViewHolder for ButterKnife. The constructor
 * looks up each required id in the inflated item view, casts the view to the field's type and
 * assigns it; unbind nulls every field again. Construction must come first, and unbind may run
 * only once per binding.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evvivex.tv.R;

public class LiveHotRecommendOneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveHotRecommendOneAdapter.ViewHolder target;

  @UiThread
  public LiveHotRecommendOneAdapter$ViewHolder_ViewBinding(LiveHotRecommendOneAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.watchNum = Utils.findRequiredViewAsType(source, R.id.watch_num, "field 'watchNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLiveCity = Utils.findRequiredViewAsType(source, R.id.tv_live_city, "field 'tvLiveCity'", TextView.class);
    target.lottview = Utils.findRequiredViewAsType(source, R.id.lottview, "field 'lottview'", LottieAnimationView.class);
    target.ivRest = Utils.findRequiredViewAsType(source, R.id.iv_rest, "field 'ivRest'", ImageView.class);
    target.barrier = Utils.findRequiredViewAsType(source, R.id.barrier, "field 'barrier'", Barrier.class);
    target.ivPkQueenBg = Utils.findRequiredViewAsType(source, R.id.iv_pk_queen_bg, "field 'ivPkQueenBg'", ImageView.class);
    target.ivPkQueen = Utils.findRequiredViewAsType(source, R.id.iv_pk_queen, "field 'ivPkQueen'", ImageView.class);
    target.cons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'cons'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHotRecommendOneAdapter.ViewHolder target = this.target;
    // The first call clears target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // holder.
    this.target = null;

    target.ivCover = null;
    target.watchNum = null;
    target.tvTitle = null;
    target.tvLiveCity = null;
    target.lottview = null;
    target.ivRest = null;
    target.barrier = null;
    target.ivPkQueenBg = null;
    target.ivPkQueen = null;
    target.cons = null;
  }
}
