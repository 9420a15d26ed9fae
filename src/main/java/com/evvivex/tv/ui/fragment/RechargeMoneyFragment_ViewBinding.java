/*
 * Butter Knife binding for RechargeMoneyFragment. The constructor finds each bound view in source,
 * assigns it to the target's field, and puts a DebouncingOnClickListener on six of them that
 * forwards to onViewClicked. Those six views are also kept here so unbind can detach their
 * listeners. unbind nulls the target's fields and the listeners, and a second call throws
 * IllegalStateException.
 */
package com.evvivex.tv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.evvivex.tv.widget.ShiftyTextview;

public class RechargeMoneyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to mean the bindings are
     * already cleared.
     */
    private RechargeMoneyFragment target;

    /**
     * Holds the clickable views only so unbind can remove their listeners, since the target's
     * fields are nulled first.
     */
    private View tvRecordRechargeView;
    private View tvChongzhiView;
    private View checkboxView;
    private View tvAgreementView;
    private View txtRechargeView;
    private View textConsumerDetailsView;

    @UiThread
    public RechargeMoneyFragment_ViewBinding(final RechargeMoneyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
        // quoted text names the field in that error.
        target.consRechargeMoney = Utils.findRequiredViewAsType(source, R.id.cons_rechargeMoney, "field 'consRechargeMoney'", ConstraintLayout.class);
        // Views with clicks are found once and then cast for the field; the uncast view is kept
        // for the listener.
        view = Utils.findRequiredView(source, R.id.tv_record_recharge, "field 'tvRecordRecharge' and method 'onViewClicked'");
        target.tvRecordRecharge = Utils.castView(view, R.id.tv_record_recharge, "field 'tvRecordRecharge'", TextView.class);
        tvRecordRechargeView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding the view to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The RecyclerView, label and balance views get fields only and no listener.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_chongzhi, "field 'tvChongzhi' and method 'onViewClicked'");
        target.tvChongzhi = Utils.castView(view, R.id.tv_chongzhi, "field 'tvChongzhi'", TextView.class);
        tvChongzhiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onViewClicked'");
        target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        checkboxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
        target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        tvAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_recharge, "field 'txtRecharge' and method 'onViewClicked'");
        target.txtRecharge = Utils.castView(view, R.id.txt_recharge, "field 'txtRecharge'", TextView.class);
        txtRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textIncome = Utils.findRequiredViewAsType(source, R.id.text_income, "field 'textIncome'", TextView.class);
        // textMoney must be a ShiftyTextview, because the fragment calls setNumberString on it.
        target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", ShiftyTextview.class);
        view = Utils.findRequiredView(source, R.id.text_consumerDetails, "field 'text_consumerDetails' and method 'onViewClicked'");
        target.text_consumerDetails = Utils.castView(view, R.id.text_consumerDetails, "field 'text_consumerDetails'", TextView.class);
        textConsumerDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeMoneyFragment target = this.target;
        // Guards against a second unbind; the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a failure partway through still counts as
        // unbound.
        this.target = null;

        // Nulling the fields drops the fragment's references to the view hierarchy.
        target.consRechargeMoney = null;
        target.tvRecordRecharge = null;
        target.recyclerview = null;
        target.tvChongzhi = null;
        target.checkbox = null;
        target.tvAgreement = null;
        target.txtRecharge = null;
        target.textIncome = null;
        target.textMoney = null;
        target.text_consumerDetails = null;

        // The listeners capture target, so each one is removed before the saved view reference is
        // dropped.
        tvRecordRechargeView.setOnClickListener(null);
        tvRecordRechargeView = null;
        tvChongzhiView.setOnClickListener(null);
        tvChongzhiView = null;
        checkboxView.setOnClickListener(null);
        checkboxView = null;
        tvAgreementView.setOnClickListener(null);
        tvAgreementView = null;
        txtRechargeView.setOnClickListener(null);
        txtRechargeView = null;
        textConsumerDetailsView.setOnClickListener(null);
        textConsumerDetailsView = null;
    }
}
