/*
 * Shows one purchase record per row, copying the title, creation time and description into the
 * same layout and text views the recharge record adapter uses.
 */
package com.evvivex.tv.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.BuyRecordResponse;

public class RechargeRecordAdapter extends BaseQuickAdapter<BuyRecordResponse, BaseViewHolder> {
    public RechargeRecordAdapter() {
        super(R.layout.adapter_recharge);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyRecordResponse item) {
        helper.setText(R.id.balance_tv, item.getTitle())
                .setText(R.id.state_tv, item.getCreate_time())
                .setText(R.id.balance_payment, item.getDescr());
    }
}
