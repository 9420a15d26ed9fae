/*
 * Binds ChooseMusicActivity's view fields to the views with matching ids under a root view, and
 * releases them again. The one-argument constructor uses the window's decor view as that root and
 * delegates to the two-argument constructor. That constructor looks up each required view, casts
 * it to the field's type and stores it on the target. The two tab-like text views also get
 * debounced click listeners that forward the tapped view to target.onViewClicked. unbind nulls
 * every bound field and detaches both listeners. It may run only once per binding; a second call
 * throws.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.evvivex.tv.widget.ClearEditText;
import com.evvivex.tv.widget.MyNestedScrollView;
import com.evvivex.tv.widget.NoScrollViewPager;
import com.youth.banner.Banner;

public class ChooseMusicActivity_ViewBinding implements Unbinder {
  private ChooseMusicActivity target;

  /**
   * Kept apart from the target's field so unbind can still reach the view and remove its listener
   * after the field has been nulled.
   */
  private View textDiscoveryMusicView;

  private View textMusoView;

  @UiThread
  public ChooseMusicActivity_ViewBinding(ChooseMusicActivity target) {
    // The decor view is the top of the activity's window, so every id in the inflated layout lies
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseMusicActivity_ViewBinding(final ChooseMusicActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception when the id is absent or the view has another
    // type; the quoted description names the field in that message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.bannerMusic = Utils.findRequiredViewAsType(source, R.id.banner_music, "field 'bannerMusic'", Banner.class);
    target.viewpagerMusic = Utils.findRequiredViewAsType(source, R.id.viewpager_music, "field 'viewpagerMusic'", NoScrollViewPager.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", ClearEditText.class);
    target.mLlLet = Utils.findRequiredViewAsType(source, R.id.ll_et, "field 'mLlLet'", LinearLayout.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.topHead = Utils.findRequiredViewAsType(source, R.id.top_head, "field 'topHead'", RelativeLayout.class);
    // Fetched as a plain View first because the same view must both fill the field and receive the
    // click listener; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.text_discovery_music, "field 'textDiscoveryMusic' and method 'onViewClicked'");
    target.textDiscoveryMusic = Utils.castView(view, R.id.text_discovery_music, "field 'textDiscoveryMusic'", TextView.class);
    textDiscoveryMusicView = view;
    // The debouncing wrapper drops rapid repeat clicks before doClick runs, so one tap cannot
    // start onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because both listeners share onViewClicked, which must
        // tell the two views apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_muso, "field 'textMuso' and method 'onViewClicked'");
    target.textMuso = Utils.castView(view, R.id.text_muso, "field 'textMuso'", TextView.class);
    textMusoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.musicPage = Utils.findRequiredViewAsType(source, R.id.music_page, "field 'musicPage'", LinearLayout.class);
    // android.R.id.content is the platform's content frame rather than an app id, so rootView is
    // the container that holds the inflated layout.
    target.rootView = Utils.findRequiredView(source, android.R.id.content, "field 'rootView'");
    target.cdMusic = Utils.findRequiredViewAsType(source, R.id.cd_music, "field 'cdMusic'", CardView.class);
    target.mScrollView1 = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mScrollView1'", MyNestedScrollView.class);
    target.mScrollView2 = Utils.findRequiredViewAsType(source, R.id.scrollView2, "field 'mScrollView2'", NestedScrollView.class);
    target.mRecyClerHistroy = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'mRecyClerHistroy'", RecyclerView.class);
    target.mClearHistoryTv = Utils.findRequiredViewAsType(source, R.id.clear_history_tv, "field 'mClearHistoryTv'", TextView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.mRecyclerViewResult = Utils.findRequiredViewAsType(source, R.id.recyclerView_layout, "field 'mRecyclerViewResult'", RecyclerView.class);
    target.mSearchResultTv = Utils.findRequiredViewAsType(source, R.id.search_result_tv, "field 'mSearchResultTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMusicActivity target = this.target;
    // Guards against a second unbind, since the fields and listener views have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later call hits the guard above.
    this.target = null;

    target.mToolbar = null;
    target.bannerMusic = null;
    target.viewpagerMusic = null;
    target.mEtSearch = null;
    target.mLlLet = null;
    target.mTvCancel = null;
    target.topHead = null;
    target.textDiscoveryMusic = null;
    target.textMuso = null;
    target.musicPage = null;
    target.rootView = null;
    target.cdMusic = null;
    target.mScrollView1 = null;
    target.mScrollView2 = null;
    target.mRecyClerHistroy = null;
    target.mClearHistoryTv = null;
    target.titleTxt = null;
    target.mRecyclerViewResult = null;
    target.mSearchResultTv = null;

    // The listeners are removed through the stored views because the target's fields are already
    // null; this also drops the anonymous listeners' hold on the activity.
    textDiscoveryMusicView.setOnClickListener(null);
    textDiscoveryMusicView = null;
    textMusoView.setOnClickListener(null);
    textMusoView = null;
  }
}
