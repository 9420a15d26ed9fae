/*
 * Binds GuideActivity's pager, enter button and dot container from a root view, wires the button's
 * click to onClick, and undoes all of this in unbind. Each lookup is required, so a missing or
 * wrongly typed view fails at bind time with the quoted field name in the error.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View view2131296492;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btn_enter' and method 'onClick'");
    target.btn_enter = Utils.castView(view, R.id.btn_enter, "field 'btn_enter'", ImageView.class);
    view2131296492 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the click to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.viewGroup, "field 'viewGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.btn_enter = null;
    target.viewGroup = null;

    // The click listener captures the activity, so removing it and dropping the stored view
    // releases that reference.
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
  }
}
