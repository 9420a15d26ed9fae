/*
 * Connects the four views that LiveFilmFragment declares with @BindView by finding each id in the
 * given root view. unbind clears them. The constructor must run before the fragment touches those
 * fields, and unbind may run only once.
 */
package com.evvivex.tv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveFilmFragment_ViewBinding implements Unbinder {
  private LiveFilmFragment target;

  @UiThread
  public LiveFilmFragment_ViewBinding(LiveFilmFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type throws here rather than
    // leaving a null field.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'mCardView'", CardView.class);
    target.mNoticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'mNoticeTv'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyClerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyClerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFilmFragment target = this.target;
    // A second unbind fails fast. The target reference is cleared before the fields so this
    // binding no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the view fields are null, which is why LiveFilmFragment's error callback checks
    // mRefreshLayout before using it.
    target.mCardView = null;
    target.mNoticeTv = null;
    target.mRefreshLayout = null;
    target.mRecyClerview = null;
  }
}
