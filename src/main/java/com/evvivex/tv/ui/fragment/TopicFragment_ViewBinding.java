/*
 * Binds and releases TopicFragment's two views: the constructor looks up the refresh layout and
 * recycler view by id in the inflated source view and assigns them to the fragment's fields, and
 * unbind clears those fields again.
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

public class TopicFragment_ViewBinding implements Unbinder {
    private TopicFragment target;

    @UiThread
    public TopicFragment_ViewBinding(TopicFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyClerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyClerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicFragment target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyClerview = null;
    }
}
