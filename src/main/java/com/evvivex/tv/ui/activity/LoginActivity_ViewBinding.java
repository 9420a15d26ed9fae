/*
 * Looks up each view LoginActivity uses by its resource id within a root view and assigns it to
 * the matching field, cast to the field's type; unbind reverses this by nulling the same fields.
 * The one-argument constructor uses the activity window's decor view as the root, so it only works
 * once the login layout is in place. After unbind has run, the binder holds no activity reference
 * and cannot be used again.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        // target is stored before the lookups so unbind can later reach the same activity.
        this.target = target;

        // Each call throws if the id is absent from the root or the view is not of the given
        // class, so every listed id must exist in the login layout.
        target.tvbarright = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvbarright'", TextView.class);
        // Field names and ids do not always match, for example mBtnQqLogin is bound to
        // iv_other_login_qq, so trace a field through its id here rather than by its name.
        target.mBtnQqLogin = Utils.findRequiredViewAsType(source, R.id.iv_other_login_qq, "field 'mBtnQqLogin'", ImageView.class);
        target.mBtnWxLogin = Utils.findRequiredViewAsType(source, R.id.iv_other_login_wechat, "field 'mBtnWxLogin'", ImageView.class);
        // The telephone, code and password inputs are bound as TextInputEditText, so the layout
        // must declare that type for each of these three ids.
        target.mEtTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mEtTel'", TextInputEditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", TextInputEditText.class);
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", TextInputEditText.class);
        target.mCbPwdStatus = Utils.findRequiredViewAsType(source, R.id.cb_pwd_status, "field 'mCbPwdStatus'", CheckBox.class);
        target.mForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'mForgetPwd'", TextView.class);
        target.mLlUserXy = Utils.findRequiredViewAsType(source, R.id.ll_user_xy, "field 'mLlUserXy'", LinearLayout.class);
        target.llForgetPassword = Utils.findRequiredViewAsType(source, R.id.ll_forgetPassword, "field 'llForgetPassword'", LinearLayout.class);
        target.mBtnDologin = Utils.findRequiredViewAsType(source, R.id.btn_dologin, "field 'mBtnDologin'", TextView.class);
        target.tv_reg_getcode = Utils.findRequiredViewAsType(source, R.id.tv_reg_getcode, "field 'tv_reg_getcode'", TextView.class);
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        // llContent is the only field bound as LinearLayoutCompat; changing that view's type in
        // the layout means changing the field type too.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayoutCompat.class);
        target.ll_pwdinput = Utils.findRequiredViewAsType(source, R.id.ll_pwdinput, "field 'll_pwdinput'", LinearLayout.class);
        target.ll_codeinput = Utils.findRequiredViewAsType(source, R.id.ll_codeinput, "field 'll_codeinput'", LinearLayout.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.tvRegProtocol = Utils.findRequiredViewAsType(source, R.id.tv_reg_protocol, "field 'tvRegProtocol'", TextView.class);
        target.tvRegPrivate = Utils.findRequiredViewAsType(source, R.id.tv_reg_private, "field 'tvRegPrivate'", TextView.class);
        target.code_login = Utils.findRequiredViewAsType(source, R.id.code_login, "field 'code_login'", TextView.class);
        target.tv_phonelogin = Utils.findRequiredViewAsType(source, R.id.tv_phonelogin, "field 'tv_phonelogin'", TextView.class);
        target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Guards against a second unbind: target is set to null on the next line, so a repeat call
        // finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvbarright = null;
        target.mBtnQqLogin = null;
        target.mBtnWxLogin = null;
        target.mEtTel = null;
        target.et_code = null;
        target.mEtPwd = null;
        target.mCbPwdStatus = null;
        target.mForgetPwd = null;
        target.mLlUserXy = null;
        target.llForgetPassword = null;
        target.mBtnDologin = null;
        target.tv_reg_getcode = null;
        target.titleTxt = null;
        target.ivTitleRight = null;
        target.textView = null;
        target.llContent = null;
        target.ll_pwdinput = null;
        target.ll_codeinput = null;
        target.textView2 = null;
        target.tvRegProtocol = null;
        target.tvRegPrivate = null;
        target.code_login = null;
        target.tv_phonelogin = null;
        // Every field assigned in the constructor is nulled here; a field added there must also be
        // cleared here or the activity's views stay referenced.
        target.cb_agree = null;
    }
}
