/*
 * Lists records in the shared adapter_recharge row layout, writing the title, creation time and
 * description into three of its text views.
 */
package com.evvivex.tv.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.BeanCommentResponse;

public class BeanCommentAdapter extends BaseQuickAdapter<BeanCommentResponse, BaseViewHolder> {
    public BeanCommentAdapter() {
        super(R.layout.adapter_recharge);}
    @Override
    protected void convert(BaseViewHolder holder, BeanCommentResponse item) {
        // Here state_tv holds the creation time, whereas CashRecordAdapter uses state_tv for a
        // status.
        holder.setText(R.id.balance_tv,item.getTitle())
                .setText(R.id.state_tv,item.getCreate_time())
                .setText(R.id.balance_payment,item.getDescr());
    }
}
