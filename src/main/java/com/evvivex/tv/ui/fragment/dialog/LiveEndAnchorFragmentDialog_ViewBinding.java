/*
 * Wires LiveEndAnchorFragmentDialog's eleven annotated view fields to the inflated summary layout
 * and sends close-button clicks to the fragment's no-argument onViewClicked. Binding happens once,
 * in the constructor. unbind undoes it, nulling each field and detaching the one listener whose
 * view it kept.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.evvivex.tv.widget.AvatarView;

public class LiveEndAnchorFragmentDialog_ViewBinding implements Unbinder {
  private LiveEndAnchorFragmentDialog target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View tvCloseView;

  @UiThread
  public LiveEndAnchorFragmentDialog_ViewBinding(final LiveEndAnchorFragmentDialog target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is absent or the view has another type, so a layout
    // change that drops one of these IDs fails when the dialog is built.
    target.ivStartLiveReady = Utils.findRequiredViewAsType(source, R.id.iv_startlive_ready, "field 'ivStartLiveReady'", ImageView.class);
    target.avUserHead = Utils.findRequiredViewAsType(source, R.id.av_user_head, "field 'avUserHead'", AvatarView.class);
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_userNick, "field 'tvUserNick'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tvUserId'", TextView.class);
    target.tvLiveIncome = Utils.findRequiredViewAsType(source, R.id.tv_liveIncome, "field 'tvLiveIncome'", TextView.class);
    target.tvLiveDuration = Utils.findRequiredViewAsType(source, R.id.tv_live_duration, "field 'tvLiveDuration'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_lookNum, "field 'tvLookNum'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_likeNum, "field 'tvLikeNum'", TextView.class);
    // The close view is found once and used both for the field and for the listener.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onViewClicked'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on because the target method takes no arguments.
        target.onViewClicked();
      }
    });
    target.mNewAddFansNums = Utils.findRequiredViewAsType(source, R.id.new_add_fans_nums, "field 'mNewAddFansNums'", TextView.class);
    target.tvGuzi = Utils.findRequiredViewAsType(source, R.id.tv_guzi, "field 'tvGuzi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveEndAnchorFragmentDialog target = this.target;
    // Calling unbind twice throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStartLiveReady = null;
    target.avUserHead = null;
    target.tvUserNick = null;
    target.tvUserId = null;
    target.tvLiveIncome = null;
    target.tvLiveDuration = null;
    target.tvLookNum = null;
    target.tvLikeNum = null;
    target.tv_close = null;
    target.mNewAddFansNums = null;
    target.tvGuzi = null;

    // Detaching the listener stops the close view from keeping the fragment reachable.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
