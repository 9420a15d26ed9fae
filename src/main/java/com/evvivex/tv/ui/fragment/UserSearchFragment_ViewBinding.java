/*
 * Binds and releases UserSearchFragment's refresh layout and recycler view: the constructor finds
 * each by id in the source view and assigns it to the fragment field, failing if a view is missing
 * or of another type, and unbind sets both fields back to null.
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

public class UserSearchFragment_ViewBinding implements Unbinder {
    private UserSearchFragment target;

    @UiThread
    public UserSearchFragment_ViewBinding(UserSearchFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRlvRecommendVideo = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRlvRecommendVideo'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserSearchFragment target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRlvRecommendVideo = null;
    }
}
