/*
 * Binds the tab bar and pager into WorldHeroesFragment's fields by resource id and nulls them in
 * unbind. Calling unbind twice throws, because target is already cleared.
 */
package com.evvivex.tv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.evvivex.tv.R;

public class WorldHeroesFragment_ViewBinding implements Unbinder {
  private WorldHeroesFragment target;

  @UiThread
  public WorldHeroesFragment_ViewBinding(WorldHeroesFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.stlHeroes = Utils.findRequiredViewAsType(source, R.id.stl_heroes, "field 'stlHeroes'", SegmentTabLayout.class);
    target.vpHeroes = Utils.findRequiredViewAsType(source, R.id.vp_heroes, "field 'vpHeroes'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorldHeroesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlHeroes = null;
    target.vpHeroes = null;
  }
}
