/*
 * Binds the views of SetPKDialogFragment to its fields and sends clicks on its two text views to
 * its onViewClicked method. unbind later clears those fields and listeners. The constructor runs
 * on the UI thread against the fragment's inflated layout. unbind may run only once.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class SetPKDialogFragment_ViewBinding implements Unbinder {
    private SetPKDialogFragment target;
    private View tvInfoRuleView;
    private View tvPkRecordView;

    @UiThread
    public SetPKDialogFragment_ViewBinding(final SetPKDialogFragment target, View source) {
        this.target = target;
        View view;
        // If the layout lacks this id, findRequiredView throws an IllegalStateException that
        // includes the description text, so the layout must contain the view.
        view = Utils.findRequiredView(source, R.id.tv_info_rule, "field 'tvInfoRule' and method 'onViewClicked'");
        target.tvInfoRule = Utils.castView(view, R.id.tv_info_rule, "field 'tvInfoRule'", TextView.class);
        tvInfoRuleView = view;
        // Both listeners forward to the same onViewClicked, so the fragment must tell the two text
        // views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pk_record, "field 'tvPkRecord' and method 'onViewClicked'");
        target.tvPkRecord = Utils.castView(view, R.id.tv_pk_record, "field 'tvPkRecord'", TextView.class);
        tvPkRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // ll_pkselect gets no listener, so only its field is bound here and cleared in unbind.
        target.ll_pkselect = Utils.findRequiredViewAsType(source, R.id.ll_pkselect, "field 'll_pkselect'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPKDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a second unbind call fails the check above instead of
        // clearing things twice.
        this.target = null;
        target.tvInfoRule = null;
        target.tvPkRecord = null;
        target.ll_pkselect=null;
        // The raw views kept in this binding's own fields are what make removing the listeners
        // possible after the fragment's fields are gone.
        tvInfoRuleView.setOnClickListener(null);
        tvInfoRuleView = null;
        tvPkRecordView.setOnClickListener(null);
        tvPkRecordView = null;
    }
}
