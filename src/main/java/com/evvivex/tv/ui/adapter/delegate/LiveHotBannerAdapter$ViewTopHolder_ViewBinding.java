/*
 * Binds a LiveHotBannerAdapter.ViewTopHolder to its banner and its indicator container by id, and
 * unbind nulls both fields. Construction throws if either id is missing or has the wrong class. A
 * second unbind throws because the first one clears the target.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.youth.banner.Banner;

public class LiveHotBannerAdapter$ViewTopHolder_ViewBinding implements Unbinder {
  private LiveHotBannerAdapter.ViewTopHolder target;

  @UiThread
  public LiveHotBannerAdapter$ViewTopHolder_ViewBinding(LiveHotBannerAdapter.ViewTopHolder target,
      View source) {
    this.target = target;

    target.mBannderHotLive = Utils.findRequiredViewAsType(source, R.id.banner_hot_live, "field 'mBannderHotLive'", Banner.class);
    // The indicator container must be a LinearLayout, since the adapter adds its dots with
    // LinearLayout.LayoutParams.
    target.mViewInDictor = Utils.findRequiredViewAsType(source, R.id.view_indictor, "field 'mViewInDictor'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHotBannerAdapter.ViewTopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannderHotLive = null;
    target.mViewInDictor = null;
  }
}
