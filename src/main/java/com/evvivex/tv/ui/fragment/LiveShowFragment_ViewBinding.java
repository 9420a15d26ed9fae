/*
 * Binds and unbinds LiveShowFragment's two view fields. The constructor finds the refresh layout
 * and recycler view in source by id and assigns them, and Utils.findRequiredViewAsType throws if
 * either is missing or of the wrong type. unbind nulls both fields and works only once: a second
 * call throws IllegalStateException.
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

public class LiveShowFragment_ViewBinding implements Unbinder {
    private LiveShowFragment target;

    @UiThread
    public LiveShowFragment_ViewBinding(LiveShowFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyClerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyClerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveShowFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyClerview = null;
    }
}
