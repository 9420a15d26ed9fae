/*
 * Binds MainTabFollowFragment's five views by id into its fields, throwing if any view is missing
 * or has the wrong type, and clears those fields again in unbind. No click listeners are set here;
 * the fragment installs its own in initClickListener.
 */
package com.evvivex.tv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainTabFollowFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by the first unbind, after which any further unbind throws.
     */
    private MainTabFollowFragment target;

    @UiThread
    public MainTabFollowFragment_ViewBinding(MainTabFollowFragment target, View source) {
        this.target = target;

        target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
        target.mIbSearch = Utils.findRequiredViewAsType(source, R.id.ib_live_search, "field 'mIbSearch'", ImageView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.friendlist = Utils.findRequiredViewAsType(source, R.id.friendlist, "field 'friendlist'", TextView.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.vp_live, "field 'mViewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainTabFollowFragment target = this.target;
        // The check comes before clearing, so the fields are set to null exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlTop = null;
        target.mIbSearch = null;
        target.magicIndicator = null;
        target.friendlist = null;
        target.mViewpager = null;
    }
}
