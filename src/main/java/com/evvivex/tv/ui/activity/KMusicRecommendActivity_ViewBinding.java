/*
 * Finds the refresh layout, list and title views of a KMusicRecommendActivity by resource id and
 * stores them in its fields. unbind sets them back to null. It may be unbound only once.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KMusicRecommendActivity_ViewBinding implements Unbinder {
  private KMusicRecommendActivity target;

  @UiThread
  public KMusicRecommendActivity_ViewBinding(KMusicRecommendActivity target) {
    // Without a given root, the window's decor view is searched, so the content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KMusicRecommendActivity_ViewBinding(KMusicRecommendActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KMusicRecommendActivity target = this.target;
    // Throws when called a second time, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.titleTxt = null;
  }
}
