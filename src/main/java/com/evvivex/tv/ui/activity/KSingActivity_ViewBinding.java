/*
 * Binds KSingActivity's annotated view fields from a view tree and sends clicks on the cancel and
 * clear-history views to the activity's onClick. Bindings are set in the constructor, and unbind
 * clears them and detaches the listeners. unbind may be called only once.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Keeps the bound activity and the click-listener views, so unbind can release them.
 */
public class KSingActivity_ViewBinding implements Unbinder {
  private KSingActivity target;

  private View tvCancelView;

  private View clearHistoryTvView;

  @UiThread
  public KSingActivity_ViewBinding(KSingActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KSingActivity_ViewBinding(final KSingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, and the quoted field name
    // goes into the error message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerRecord = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'mRecyclerRecord'", RecyclerView.class);
    target.mHistoryPage = Utils.findRequiredViewAsType(source, R.id.history_page, "field 'mHistoryPage'", LinearLayout.class);
    target.mRecyclerResult = Utils.findRequiredViewAsType(source, R.id.recycler_result, "field 'mRecyclerResult'", RecyclerView.class);
    target.mLlLet = Utils.findRequiredViewAsType(source, R.id.ll_et, "field 'mLlLet'", LinearLayout.class);
    // The cancel view fills a field and also carries a click method, so it is stored in
    // tvCancelView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener drops further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchResultTv = Utils.findRequiredViewAsType(source, R.id.search_result_tv, "field 'mSearchResultTv'", TextView.class);
    // clear_history_tv has only a click method and no field, so clearHistoryTvView is its one
    // reference here.
    view = Utils.findRequiredView(source, R.id.clear_history_tv, "method 'onClick'");
    clearHistoryTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KSingActivity target = this.target;
    // target is cleared below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtSearch = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mRecyclerRecord = null;
    target.mHistoryPage = null;
    target.mRecyclerResult = null;
    target.mLlLet = null;
    target.mTvCancel = null;
    target.mSearchResultTv = null;

    // Detaching the listeners removes the views' references to the activity held by the anonymous
    // listeners.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    clearHistoryTvView.setOnClickListener(null);
    clearHistoryTvView = null;
  }
}
