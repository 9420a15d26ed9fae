/*
 * Assigns ManageListActivity's list, refresh layout and right bar text fields from the views with
 * matching ids, and nulls them on unbind.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ManageListActivity_ViewBinding implements Unbinder {
    private ManageListActivity target;

    @UiThread
    public ManageListActivity_ViewBinding(ManageListActivity target) {
        // Uses the activity window's decor view as the lookup root, so the activity's layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ManageListActivity_ViewBinding(ManageListActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_blacklist, "field 'recyclerView'", RecyclerView.class);
        // The refresh layout id is refreshLayout_blacklist and the list id is
        // recyclerView_blacklist; the field names do not carry those ids.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_blacklist, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ManageListActivity target = this.target;
        // Unbinding twice throws, because target is cleared before the views are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mRefreshLayout = null;
        target.tvBarRight = null;
    }
}
