/*
 * Binds ChooseCountryListActivity's search box, country list and letter index fields to the views
 * with ids search_et, recyclerview and letterView, and sets them back to null on unbind. The
 * one-argument constructor searches the window's decor view, so the activity's content view must
 * already be set. Each lookup uses findRequiredViewAsType, which fails if a view is missing or has
 * the wrong type.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.evvivex.tv.widget.LetterView;

public class ChooseCountryListActivity_ViewBinding implements Unbinder {
  private ChooseCountryListActivity target;

  @UiThread
  public ChooseCountryListActivity_ViewBinding(ChooseCountryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCountryListActivity_ViewBinding(ChooseCountryListActivity target, View source) {
    this.target = target;

    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", AppCompatEditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mLetterView = Utils.findRequiredViewAsType(source, R.id.letterView, "field 'mLetterView'", LetterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCountryListActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_et = null;
    target.recyclerview = null;
    target.mLetterView = null;
  }
}
