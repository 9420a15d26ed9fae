package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveChannelActivity_ViewBinding implements Unbinder {
  private LiveChannelActivity target;

  @UiThread
  public LiveChannelActivity_ViewBinding(LiveChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveChannelActivity_ViewBinding(LiveChannelActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rlvLiveChannel = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rlvLiveChannel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.rlvLiveChannel = null;
  }
}
