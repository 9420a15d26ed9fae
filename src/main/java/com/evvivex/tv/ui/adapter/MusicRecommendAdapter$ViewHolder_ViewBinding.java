/*
 * Butter Knife binding that fills MusicRecommendAdapter.ViewHolder's title text, look-all text and
 * inner RecyclerView from the inflated row, and nulls them again on unbind.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class MusicRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MusicRecommendAdapter.ViewHolder target;

  @UiThread
  public MusicRecommendAdapter$ViewHolder_ViewBinding(MusicRecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the stated type,
    // so a layout that drops one of these ids fails when the holder is created.
    target.textClassifyTitle = Utils.findRequiredViewAsType(source, R.id.text_classify_title, "field 'textClassifyTitle'", TextView.class);
    target.textLookAll = Utils.findRequiredViewAsType(source, R.id.text_lookAll, "field 'textLookAll'", TextView.class);
    target.rlvTwoCategories = Utils.findRequiredViewAsType(source, R.id.rlv_two_categories, "field 'rlvTwoCategories'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicRecommendAdapter.ViewHolder target = this.target;
    // Clearing target first makes unbind one-shot: a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textClassifyTitle = null;
    target.textLookAll = null;
    target.rlvTwoCategories = null;
  }
}
