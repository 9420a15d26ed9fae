/*
 * Looks up nine views by resource id in the activity's layout and stores them in the activity's
 * fields. unbind then sets those fields back to null. Construction fills the fields, and unbind
 * may run once afterwards, because a second call throws.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class BindWithdrawAccountActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. Set to null by unbind, which is how a repeated unbind
     * is detected.
     */
    private BindWithdrawAccountActivity target;

    @UiThread
    public BindWithdrawAccountActivity_ViewBinding(BindWithdrawAccountActivity target) {
        // With no source view given, the window's decor view is searched, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindWithdrawAccountActivity_ViewBinding(BindWithdrawAccountActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view is not of the
        // requested class. mEtPhoneNum is fetched as a TextView, not an EditText.
        target.mEtAlipayAccount = Utils.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'mEtAlipayAccount'", EditText.class);
        target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
        target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", TextView.class);
        target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_reg_getcode, "field 'mTvCode'", TextView.class);
        target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mEtAuthCode'", EditText.class);
        target.mSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mSubmit'", TextView.class);
        target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
        target.llRealName = Utils.findRequiredViewAsType(source, R.id.ll_realName, "field 'llRealName'", LinearLayout.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindWithdrawAccountActivity target = this.target;
        // A second unbind stops here with IllegalStateException and touches no fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtAlipayAccount = null;
        target.mEtRealName = null;
        target.mEtPhoneNum = null;
        target.mTvCode = null;
        target.mEtAuthCode = null;
        target.mSubmit = null;
        target.llAlipay = null;
        target.llRealName = null;
        target.ivIcon = null;
    }
}
