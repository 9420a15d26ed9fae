/*
 * Connects ReviseAndSetPwdActivity's four annotated fields to views found by id and clears them
 * again. The one-argument constructor searches the window's decor view; findRequiredViewAsType
 * requires each view to exist with the stated type. unbind nulls the fields and the stored target,
 * so calling it twice throws IllegalStateException.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class ReviseAndSetPwdActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields unbind clears; it is null after the first unbind.
     */
    private ReviseAndSetPwdActivity target;

    @UiThread
    public ReviseAndSetPwdActivity_ViewBinding(ReviseAndSetPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReviseAndSetPwdActivity_ViewBinding(ReviseAndSetPwdActivity target, View source) {
        this.target = target;

        // The ce_get_auth_code id feeds mLoginPwd, the field read as the new password on submit.
        target.mLoginPwd = Utils.findRequiredViewAsType(source, R.id.ce_get_auth_code, "field 'mLoginPwd'", EditText.class);
        target.mLoginSecondPwd = Utils.findRequiredViewAsType(source, R.id.ce_repeat_pwd, "field 'mLoginSecondPwd'", EditText.class);
        target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        target.mOldLoginPwd = Utils.findRequiredViewAsType(source, R.id.old_login_pwd, "field 'mOldLoginPwd'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReviseAndSetPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoginPwd = null;
        target.mLoginSecondPwd = null;
        target.mTvSubmit = null;
        target.mOldLoginPwd = null;
    }
}
