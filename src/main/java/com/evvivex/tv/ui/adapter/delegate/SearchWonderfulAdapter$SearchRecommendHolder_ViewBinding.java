/*
 * Links the four view fields of a SearchWonderfulAdapter.SearchRecommendHolder to the views in its
 * row layout, then clears them again. The constructor looks up each view by id under the given
 * source view, and unbind may run only once after that.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class SearchWonderfulAdapter$SearchRecommendHolder_ViewBinding implements Unbinder {
  private SearchWonderfulAdapter.SearchRecommendHolder target;

  @UiThread
  public SearchWonderfulAdapter$SearchRecommendHolder_ViewBinding(
      SearchWonderfulAdapter.SearchRecommendHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, and the quoted field
    // name goes into that error message.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.cons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'cons'", ConstraintLayout.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWonderfulAdapter.SearchRecommendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call fail the check above.
    this.target = null;

    target.mIvCover = null;
    target.tv_desc = null;
    target.cons = null;
    target.fl = null;
  }
}
