/*
 * Shows cash records in the shared recharge row layout. The creation time goes in tv_date, and
 * state_tv gets a status label and colour chosen from the status string.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.CashRecodResponse;

public class CashRecordAdapter extends BaseQuickAdapter<CashRecodResponse, BaseViewHolder> {
    public CashRecordAdapter() {
        super(R.layout.adapter_recharge);}
    @Override
    protected void convert(BaseViewHolder holder, CashRecodResponse item) {
        Context context = holder.itemView.getContext();
        holder.setVisible(R.id.tv_date,true);
        holder.setText(R.id.balance_tv,item.getTitle())
                .setText(R.id.tv_date,item.getCreate_time())
                .setText(R.id.balance_payment,item.getDescr());
                /*"wait"=有待审核,"failed"=审核失败,其他=审核成功*/
        if(TextUtils.equals(item.getStatus(),"wait")) {
            holder.setText(R.id.state_tv,"待审核");
            holder.setTextColor(R.id.state_tv,context.getResources().getColor(R.color.text_select));
        }
        else if(TextUtils.equals(item.getStatus(),"failed")){
            holder.setText(R.id.state_tv,"失败");
            holder.setTextColor(R.id.state_tv,context.getResources().getColor(R.color.red));}
        else {
            holder.setText(R.id.state_tv,"成功");
            holder.setTextColor(R.id.state_tv,context.getResources().getColor(R.color.success_color));
        }
    }
}
