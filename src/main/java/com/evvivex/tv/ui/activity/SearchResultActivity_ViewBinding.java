/*
 * Fills the activity's view fields from its layout. The one-argument constructor uses the window's
 * decor view as the search root, and the two-argument one looks up each id under source. Each
 * lookup is required: a missing view, or one of the wrong class, makes the lookup fail with a
 * message naming the field. unbind clears the target and every field, and may run only once.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.evvivex.tv.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Binding against the decor view covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    // The string names the field so a failed lookup reports which binding broke. The class
    // argument casts the view to the field's type.
    target.mtopHead = Utils.findRequiredViewAsType(source, R.id.top_head, "field 'mtopHead'", RelativeLayout.class);
    target.mLlLet = Utils.findRequiredViewAsType(source, R.id.ll_et, "field 'mLlLet'", LinearLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mSearch'", ImageView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mLeftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'mLeftBack'", ImageButton.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // mHistoryPage and mUnderLine are plain View fields, so no cast is needed.
    target.mHistoryPage = Utils.findRequiredView(source, R.id.history_page, "field 'mHistoryPage'");
    target.mRecyHistory = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'mRecyHistory'", RecyclerView.class);
    target.mClearHistoryTv = Utils.findRequiredViewAsType(source, R.id.clear_history_tv, "field 'mClearHistoryTv'", TextView.class);
    target.mUnderLine = Utils.findRequiredView(source, R.id.underline, "field 'mUnderLine'");
    target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.flex_layout_history, "field 'mFlexboxLayout'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.mtopHead = null;
    target.mLlLet = null;
    target.mEtSearch = null;
    target.mSearch = null;
    target.mTvCancel = null;
    target.mLeftBack = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mHistoryPage = null;
    target.mRecyHistory = null;
    target.mClearHistoryTv = null;
    target.mUnderLine = null;
    target.mFlexboxLayout = null;
  }
}
