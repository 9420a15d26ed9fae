/*
 * Wires the ten views of one hot-recommend grid cell into a LiveHotRecommendTwoAdapter.ViewHolder
 * and releases them again. The constructor runs once per holder, when ButterKnife.bind in the
 * holder's constructor finds this class by the holder's class name. unbind must come after the
 * constructor and works only once, because it clears the stored target first.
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

public class LiveHotRecommendTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveHotRecommendTwoAdapter.ViewHolder target;

  @UiThread
  public LiveHotRecommendTwoAdapter$ViewHolder_ViewBinding(LiveHotRecommendTwoAdapter.ViewHolder target,
      View source) {
    // The target is kept so that unbind can later clear the fields of this same holder.
    this.target = target;

    // Each required lookup throws an exception naming the field if the item layout lacks the id or
    // holds a view of another type. A layout edit that drops one of these ids therefore breaks
    // holder creation.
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
    LiveHotRecommendTwoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind call fail at the check above
    // instead of nulling the fields twice.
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
