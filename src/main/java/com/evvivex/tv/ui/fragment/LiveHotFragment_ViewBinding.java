/*
 * Sets LiveHotFragment's two view fields from views looked up by id under the given root, and
 * clears them on unbind. Binding throws if either view is missing or has the wrong type. target is
 * nulled on the first unbind, so a second unbind throws IllegalStateException.
 */
package com.evvivex.tv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveHotFragment_ViewBinding implements Unbinder {
    private LiveHotFragment target;

    @UiThread
    public LiveHotFragment_ViewBinding(LiveHotFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyClerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyClerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveHotFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the fragment's references to views that are being destroyed.
        target.mRefreshLayout = null;
        target.mRecyClerview = null;
    }
}
