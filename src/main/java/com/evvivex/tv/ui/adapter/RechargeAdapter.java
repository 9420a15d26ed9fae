/*
 * Shows one recharge record per row, copying the title, creation time and description into three
 * text views without formatting.
 */
package com.evvivex.tv.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.RechargeResponse;

public class RechargeAdapter extends BaseQuickAdapter<RechargeResponse, BaseViewHolder> {
    public RechargeAdapter() {
        super(R.layout.adapter_recharge);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeResponse item) {
        helper.setText(R.id.balance_tv, item.getTitle())
                .setText(R.id.state_tv, item.getCreate_time())
                .setText(R.id.balance_payment, item.getDescr());
    }
}
