/*
 * Connects a ListHotPkAdapter.ViewHolder to the views of one PK card: the two side images, the two
 * nickname texts and the progress bar. The constructor finds each of them by id in the source view
 * and assigns it to the holder, and unbind nulls them again. A missing id, or a view of the wrong
 * class, makes construction throw. The binding holds the target until unbind, which may be called
 * only once.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.evvivex.tv.view.TrapezoniadaImageView;

public class ListHotPkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListHotPkAdapter.ViewHolder target;

  @UiThread
  public ListHotPkAdapter$ViewHolder_ViewBinding(ListHotPkAdapter.ViewHolder target, View source) {
    this.target = target;

    // These two ids must be TrapezoniadaImageView in the layout, because the cast checks for that
    // class and not just ImageView.
    target.mTrapeImgLeft = Utils.findRequiredViewAsType(source, R.id.trapeImg_left, "field 'mTrapeImgLeft'", TrapezoniadaImageView.class);
    target.mTrapeImgRight = Utils.findRequiredViewAsType(source, R.id.trapeImg_right, "field 'mTrapeImgRight'", TrapezoniadaImageView.class);
    target.nickname_left = Utils.findRequiredViewAsType(source, R.id.nickname_left, "field 'nickname_left'", TextView.class);
    target.nickname_right = Utils.findRequiredViewAsType(source, R.id.nickname_right, "field 'nickname_right'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListHotPkAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTrapeImgLeft = null;
    target.mTrapeImgRight = null;
    target.nickname_left = null;
    target.nickname_right = null;
    target.mProgressBar = null;
  }
}
