/*
 * Binds the RecyclerView and the SmartRefreshLayout into ConsumerDetailsActivity by id and nulls
 * both on unbind. No click listeners are set, so unbind only clears fields.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConsumerDetailsActivity_ViewBinding implements Unbinder {
  private ConsumerDetailsActivity target;

  @UiThread
  public ConsumerDetailsActivity_ViewBinding(ConsumerDetailsActivity target) {
    // Uses the window's decor view as the root under which both ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsumerDetailsActivity_ViewBinding(ConsumerDetailsActivity target, View source) {
    this.target = target;

    target.recyclerViewConsumer = Utils.findRequiredViewAsType(source, R.id.recyclerView_consumer, "field 'recyclerViewConsumer'", RecyclerView.class);
    target.refreshLayoutConsumer = Utils.findRequiredViewAsType(source, R.id.refreshLayout_consumer, "field 'refreshLayoutConsumer'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumerDetailsActivity target = this.target;
    // A second unbind throws, because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewConsumer = null;
    // After this the activity's network callbacks see a null refresh layout, which its onError
    // checks before use.
    target.refreshLayoutConsumer = null;
  }
}
