/*
 * Connects RegisterAndForgetPwdActivity's annotated view fields to views in its layout and clears
 * them again. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches any given root. Each id is looked up with findRequiredViewAsType,
 * which requires the view to exist with the stated type. unbind nulls every field and the stored
 * target, so a second call throws IllegalStateException.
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

public class RegisterAndForgetPwdActivity_ViewBinding implements Unbinder {
    /**
     * Remembers which activity to clear in unbind; it is null once unbound.
     */
    private RegisterAndForgetPwdActivity target;

    @UiThread
    public RegisterAndForgetPwdActivity_ViewBinding(RegisterAndForgetPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterAndForgetPwdActivity_ViewBinding(RegisterAndForgetPwdActivity target, View source) {
        this.target = target;

        // The quoted description names the field, so an error for a missing or wrongly typed view
        // says which binding failed.
        target.mEdtRegPhone = Utils.findRequiredViewAsType(source, R.id.edt_reg_phone, "field 'mEdtRegPhone'", EditText.class);
        target.mTvRegGetcode = Utils.findRequiredViewAsType(source, R.id.tv_reg_getcode, "field 'mTvRegGetcode'", TextView.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edt_reg_pwd, "field 'mEdtPwd'", EditText.class);
        target.mEdtRepeatPwd = Utils.findRequiredViewAsType(source, R.id.edt_repeat_pwd, "field 'mEdtRepeatPwd'", EditText.class);
        target.mRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mRegister'", TextView.class);
        target.country_code = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'country_code'", TextView.class);
        target.tv_reg_protocol= Utils.findRequiredViewAsType(source, R.id.tv_reg_protocol, "field 'tv_reg_protocol'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterAndForgetPwdActivity target = this.target;
        // Guards against clearing twice; the target is nulled before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtRegPhone = null;
        target.mTvRegGetcode = null;
        target.mEtCode = null;
        target.mEdtPwd = null;
        target.mEdtRepeatPwd = null;
        target.mRegister = null;
        target.country_code = null;
        target.tv_reg_protocol = null;
    }
}
