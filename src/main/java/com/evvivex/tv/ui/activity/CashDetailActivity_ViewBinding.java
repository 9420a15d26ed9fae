/*
 * Binds ten text and image view fields of CashDetailActivity to views in its layout by id, and
 * sets them back to null on unbind. Binding needs the content view to exist already. unbind may
 * run once, and a second call throws IllegalStateException.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class CashDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null marks the binding as cleared.
     */
    private CashDetailActivity target;

    @UiThread
    public CashDetailActivity_ViewBinding(CashDetailActivity target) {
        // Uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashDetailActivity_ViewBinding(CashDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws, with the quoted field name in its message, if the id is
        // missing or the view's class does not match. So a layout change that drops or retypes a
        // view fails here rather than later through a null field.
        target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", TextView.class);
        target.textState = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'textState'", TextView.class);
        target.textCustomMoneyName = Utils.findRequiredViewAsType(source, R.id.text_customMoneyName, "field 'textCustomMoneyName'", TextView.class);
        target.textCustomMoney = Utils.findRequiredViewAsType(source, R.id.text_customMoney, "field 'textCustomMoney'", TextView.class);
        target.textResultMoney = Utils.findRequiredViewAsType(source, R.id.text_resultMoney, "field 'textResultMoney'", TextView.class);
        target.textCreateTime = Utils.findRequiredViewAsType(source, R.id.text_createTime, "field 'textCreateTime'", TextView.class);
        target.textReasonName = Utils.findRequiredViewAsType(source, R.id.text_reasonName, "field 'textReasonName'", TextView.class);
        target.textReason = Utils.findRequiredViewAsType(source, R.id.text_reason, "field 'textReason'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.textPayName = Utils.findRequiredViewAsType(source, R.id.text_payName, "field 'textPayName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above catches a repeated call.
        this.target = null;

        // Nulling the fields drops the activity's references to the view tree.
        target.textMoney = null;
        target.textState = null;
        target.textCustomMoneyName = null;
        target.textCustomMoney = null;
        target.textResultMoney = null;
        target.textCreateTime = null;
        target.textReasonName = null;
        target.textReason = null;
        target.ivIcon = null;
        target.textPayName = null;
    }
}
