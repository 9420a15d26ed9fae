/*
 * Binds SearchActivity's view fields to the views with matching ids under a root view and clears
 * them on unbind. The one-argument constructor uses the window's decor view as that root. Every
 * lookup is required: a missing id, or a view that is not of the field's type, throws an
 * IllegalStateException naming the field.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.evvivex.tv.R;
import com.evvivex.tv.widget.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.mtopHead = Utils.findRequiredViewAsType(source, R.id.top_head, "field 'mtopHead'", RelativeLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", ClearEditText.class);
    target.mLlLet = Utils.findRequiredViewAsType(source, R.id.ll_et, "field 'mLlLet'", LinearLayout.class);
    target.mLeftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'mLeftBack'", ImageButton.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mSearch'", ImageView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mCustomRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mCustomRefresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // mHistoryPage and mUnderLine are declared as plain View, so this lookup does no type check;
    // every other field is checked against its declared class.
    target.mHistoryPage = Utils.findRequiredView(source, R.id.history_page, "field 'mHistoryPage'");
    target.mRecyHistory = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'mRecyHistory'", RecyclerView.class);
    target.mClearHistoryTv = Utils.findRequiredViewAsType(source, R.id.clear_history_tv, "field 'mClearHistoryTv'", TextView.class);
    target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.flex_layout_history, "field 'mFlexboxLayout'", FlexboxLayout.class);
    target.mUnderLine = Utils.findRequiredView(source, R.id.underline, "field 'mUnderLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // unbind works once: target is nulled right after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, SearchActivity's view fields read null until bound again.
    target.mtopHead = null;
    target.mEtSearch = null;
    target.mLlLet = null;
    target.mLeftBack = null;
    target.mSearch = null;
    target.mTvCancel = null;
    target.mCustomRefresh = null;
    target.recyclerView = null;
    target.mHistoryPage = null;
    target.mRecyHistory = null;
    target.mClearHistoryTv = null;
    target.mFlexboxLayout = null;
    target.mUnderLine = null;
  }
}
