/*
 * Connects a ListHotPkAdapter.MyViewHolder to the views of its inflated header row. The
 * constructor finds each view by id in the source view and stores it in the holder's field, and
 * unbind sets those same six fields back to null. If an id is missing from the layout, or names a
 * view of another class, Utils throws during construction. The binding keeps its target until
 * unbind, which may run only once.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class ListHotPkAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ListHotPkAdapter.MyViewHolder target;

  @UiThread
  public ListHotPkAdapter$MyViewHolder_ViewBinding(ListHotPkAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mPkIv = Utils.findRequiredViewAsType(source, R.id.pk_iv, "field 'mPkIv'", ImageView.class);
    target.mTvPk = Utils.findRequiredViewAsType(source, R.id.tv_pk, "field 'mTvPk'", TextView.class);
    target.mTvPkMore = Utils.findRequiredViewAsType(source, R.id.tv_pk_more, "field 'mTvPkMore'", TextView.class);
    target.mIvRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'mIvRightIcon'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_videoItem, "field 'mRecyclerView'", RecyclerView.class);
    target.mSpace = Utils.findRequiredView(source, R.id.space, "field 'mSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ListHotPkAdapter.MyViewHolder target = this.target;
    // Clearing the target on the first call makes any second unbind throw here instead of quietly
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPkIv = null;
    target.mTvPk = null;
    target.mTvPkMore = null;
    target.mIvRightIcon = null;
    target.mRecyclerView = null;
    target.mSpace = null;
  }
}
