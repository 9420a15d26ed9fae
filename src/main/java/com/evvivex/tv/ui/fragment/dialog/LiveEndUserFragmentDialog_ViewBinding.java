/*
 * Looks up the end-of-live dialog's views by id and assigns them to its fields. Clicks on the
 * follow, homepage and back views are routed to onViewClicked through debounced listeners. Those
 * three views are kept so unbind can detach their listeners and clear every field. unbind works
 * once; a second call throws IllegalStateException.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.evvivex.tv.widget.AvatarView;

public class LiveEndUserFragmentDialog_ViewBinding implements Unbinder {
  private LiveEndUserFragmentDialog target;

  /**
   * Holds the follow view so unbind can remove its click listener; the next two fields do the same
   * for the homepage and back views.
   */
  private View view2131297042;

  private View view2131298279;

  private View view2131296381;

  @UiThread
  public LiveEndUserFragmentDialog_ViewBinding(final LiveEndUserFragmentDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view has a
    // different type, so a layout mismatch fails at bind time.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.avUserHead = Utils.findRequiredViewAsType(source, R.id.av_user_head, "field 'avUserHead'", AvatarView.class);
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'tvUserNick'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    // The description string names both the field and the method, so a lookup failure message
    // shows what the view was needed for.
    view = Utils.findRequiredView(source, R.id.ib_follow, "field 'ibFollow' and method 'onViewClicked'");
    target.ibFollow = Utils.castView(view, R.id.ib_follow, "field 'ibFollow'", ImageView.class);
    view2131297042 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecommendTitle = Utils.findRequiredViewAsType(source, R.id.recommend_title, "field 'mRecommendTitle'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.skip_anchor_homepage, "field 'mSkipHomePage' and method 'onViewClicked'");
    target.mSkipHomePage = Utils.castView(view, R.id.skip_anchor_homepage, "field 'mSkipHomePage'", TextView.class);
    view2131298279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", TextView.class);
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveEndUserFragmentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.ivBg = null;
    target.avUserHead = null;
    target.tvUserNick = null;
    target.mTvLocation = null;
    target.ibFollow = null;
    target.mRecommendTitle = null;
    target.mGridView = null;
    target.mSkipHomePage = null;
    target.mBack = null;

    // Detaching the listeners stops these views from keeping the fragment reachable after
    // unbinding.
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131298279.setOnClickListener(null);
    view2131298279 = null;
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
  }
}
