/*
 * Binds BeanRankActivity's fields to views found by id and attaches click listeners to the back
 * and title-right icons that call the activity's onViewClicked. Those two views are also kept in
 * fields of their own, so unbind can remove their listeners after clearing the activity's fields.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.evvivex.tv.R;

public class BeanRankActivity_ViewBinding implements Unbinder {
  private BeanRankActivity target;

  /**
   * Kept only so unbind can remove the title-right icon's listener.
   */
  private View view2131297344;

  /**
   * Kept only so unbind can remove the back icon's listener.
   */
  private View view2131297155;

  @UiThread
  public BeanRankActivity_ViewBinding(BeanRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeanRankActivity_ViewBinding(final BeanRankActivity target, View source) {
    this.target = target;

    // Temporary holder reused for each clickable view, which needs both a cast field and a
    // listener.
    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The view is looked up untyped first, because it is needed both for the typed field and for
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    view2131297344 = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before forwarding to
    // onViewClicked, which dispatches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stlMini = Utils.findRequiredViewAsType(source, R.id.stl_mini, "field 'stlMini'", SegmentTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeanRankActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.ivTitleRight = null;
    target.toolbar = null;
    target.ivBack = null;
    target.stlMini = null;
    target.vp = null;

    // Removing the listeners drops the anonymous objects that hold the activity, then the view
    // fields are cleared too.
    view2131297344.setOnClickListener(null);
    view2131297344 = null;
    view2131297155.setOnClickListener(null);
    view2131297155 = null;
  }
}
