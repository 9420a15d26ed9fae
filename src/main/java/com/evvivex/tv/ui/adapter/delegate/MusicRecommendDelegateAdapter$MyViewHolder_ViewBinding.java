/*
 * Binds the music recommendation holder's ViewPager to its view by id when constructed, and
 * unbind() releases that reference. unbind() drops its holder reference before nulling the field,
 * so a second unbind() call throws IllegalStateException instead of clearing twice.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class MusicRecommendDelegateAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MusicRecommendDelegateAdapter.MyViewHolder target;

  @UiThread
  public MusicRecommendDelegateAdapter$MyViewHolder_ViewBinding(
      MusicRecommendDelegateAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.recommend_music_viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicRecommendDelegateAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
  }
}
