/*
 * Connects ReWardRankDialogFragment's fields to views inside the given source, which is the
 * dialog's inflated content view. Clicks on R.id.view are routed to onClick through a debouncing
 * listener. unbind clears the four fields and that listener and refuses to run twice.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.evvivex.tv.view.PullDismissLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReWardRankDialogFragment_ViewBinding implements Unbinder {
    private ReWardRankDialogFragment target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View view2131299335;

    @UiThread
    public ReWardRankDialogFragment_ViewBinding(ReWardRankDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is absent or has another type, so the layout must contain
        // all four of these views.
        target.pulldisslayout = Utils.findRequiredViewAsType(source, R.id.pulldisslayout, "field 'pulldisslayout'", PullDismissLayout.class);
        target.customRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'customRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
        // The quoted text names the method in the error raised when R.id.view is missing.
        view = Utils.findRequiredView(source, R.id.view, "method 'onClick'");
        view2131299335 = view;
        // Repeated taps in quick succession reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReWardRankDialogFragment target = this.target;
        // Clearing target first makes any later unbind call throw instead of clearing an already
        // released fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pulldisslayout = null;
        target.customRefreshLayout = null;
        target.mRecyclerView = null;
        target.rel = null;

        // Detaching the listener drops its link to the fragment held through target.
        view2131299335.setOnClickListener(null);
        view2131299335 = null;
    }
}
