/*
 * Connects UpdateDialog's annotated fields and click handler to views of the inflated layout. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it. It
 * also gives both buttons listeners that forward to UpdateDialog.onClick. unbind() reverses this
 * once, clearing the fields and detaching the listeners.
 */
package com.evvivex.tv.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.star.baselibrary.widget.NumberProgressBar;

public class UpdateDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here means the bindings were already released.
     */
    private UpdateDialog target;

    /**
     * Kept so unbind can detach the listeners from the same two button views.
     */
    private View view2131299314;
    private View view2131299313;

    @UiThread
    public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.versionchecklib_version_dialog_commit, "field 'mVersionchecklibVersionDialogCommit' and method 'onClick'");
        target.mVersionchecklibVersionDialogCommit = Utils.castView(view, R.id.versionchecklib_version_dialog_commit, "field 'mVersionchecklibVersionDialogCommit'", Button.class);
        view2131299314 = view;
        // DebouncingOnClickListener ignores repeat clicks in quick succession, in addition to
        // UpdateDialog's own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.versionchecklib_version_dialog_cancel, "field 'mBtnCancel' and method 'onClick'");
        target.mBtnCancel = Utils.castView(view, R.id.versionchecklib_version_dialog_cancel, "field 'mBtnCancel'", Button.class);
        view2131299313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlUpdate = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'mLlUpdate'", LinearLayout.class);
        target.mPbDialogUpdateProgress = Utils.findRequiredViewAsType(source, R.id.pb_dialog_update_progress, "field 'mPbDialogUpdateProgress'", NumberProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateDialog target = this.target;
        // A second call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVersionchecklibVersionDialogCommit = null;
        target.mBtnCancel = null;
        target.mLlUpdate = null;
        target.mPbDialogUpdateProgress = null;

        // Detaching the listeners drops the buttons' references to target.
        view2131299314.setOnClickListener(null);
        view2131299314 = null;
        view2131299313.setOnClickListener(null);
        view2131299313 = null;
    }
}
