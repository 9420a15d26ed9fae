/*
 * Binds each view field of SetPK_SecDialogFragment from its dialog layout and wires the back icon
 * and send button to onViewClicked. unbind reverses this. The fragment reaches this constructor
 * through ButterKnife.bind in onCreateDialog. It calls unbind in onDestroyView after destroying
 * its WebViews, because unbind nulls those fields.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class SetPK_SecDialogFragment_ViewBinding implements Unbinder {
    private SetPK_SecDialogFragment target;
    private View ivBackView;
    private View btnSendPkView;

    @UiThread
    public SetPK_SecDialogFragment_ViewBinding(final SetPK_SecDialogFragment target, View source) {
        this.target = target;
        // Every id here is required: a missing view or a view of the wrong type throws an
        // IllegalStateException naming the field. So fragment_dialog_secpk must contain all the
        // sections, even though initView shows only one.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llRuleinfo = Utils.findRequiredViewAsType(source, R.id.ll_ruleinfo, "field 'llRuleinfo'", LinearLayout.class);
        target.llPkrecord = Utils.findRequiredViewAsType(source, R.id.ll_pkrecord, "field 'llPkrecord'", LinearLayout.class);
        target.llPkAllpeople = Utils.findRequiredViewAsType(source, R.id.ll_pk_allpeople, "field 'llPkAllpeople'", RelativeLayout.class);
        target.llPkFriedn = Utils.findRequiredViewAsType(source, R.id.ll_pk_friedn, "field 'llPkFriedn'", LinearLayout.class);
        View view;
        // The two clickable views are looked up and cast in separate steps so the raw View can be
        // kept; unbind needs it to remove the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Both listeners call the same onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send_pk, "field 'btnSendPk' and method 'onViewClicked'");
        target.btnSendPk = Utils.castView(view, R.id.btn_send_pk, "field 'btnSendPk'", Button.class);
        btnSendPkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvText01 = Utils.findRequiredViewAsType(source, R.id.tv_text01, "field 'tvText01'", TextView.class);
        target.webViewRuleinfo = Utils.findRequiredViewAsType(source, R.id.webView_ruleinfo, "field 'webViewRuleinfo'", WebView.class);
        target.webViewPkrecord = Utils.findRequiredViewAsType(source, R.id.webView_pkrecord, "field 'webViewPkrecord'", WebView.class);
        target.pkfriendlist = Utils.findRequiredViewAsType(source, R.id.pkfriendlist, "field 'pkfriendlist'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPK_SecDialogFragment target = this.target;
        // The first unbind nulls target, so a second call throws here instead of touching released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        target.llRuleinfo = null;
        target.llPkrecord = null;
        target.llPkAllpeople = null;
        target.llPkFriedn = null;
        target.ivBack = null;
        target.btnSendPk = null;
        target.tvText01 = null;
        target.webViewRuleinfo = null;
        target.webViewPkrecord = null;
        target.pkfriendlist = null;
        target.tvEmpty = null;
        // Removing the listeners stops later clicks from calling onViewClicked on the fragment
        // after its fields have been cleared.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnSendPkView.setOnClickListener(null);
        btnSendPkView = null;
    }
}
