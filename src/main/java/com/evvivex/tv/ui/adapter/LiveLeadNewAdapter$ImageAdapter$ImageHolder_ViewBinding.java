/*
 * Fills the two views of one image tile in LiveLeadNewAdapter's nested image grid and clears them
 * on unbind. The constructor must run before unbind, and unbind works only once.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class LiveLeadNewAdapter$ImageAdapter$ImageHolder_ViewBinding implements Unbinder {
  private LiveLeadNewAdapter.ImageAdapter.ImageHolder target;

  @UiThread
  public LiveLeadNewAdapter$ImageAdapter$ImageHolder_ViewBinding(LiveLeadNewAdapter.ImageAdapter.ImageHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type in the tile layout throws here, with the field
    // named in the message.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_imgnums = Utils.findRequiredViewAsType(source, R.id.tv_imgnums, "field 'tv_imgnums'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLeadNewAdapter.ImageAdapter.ImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any repeat call fail at the check above.
    this.target = null;

    target.iv_cover = null;
    target.tv_imgnums = null;
  }
}
