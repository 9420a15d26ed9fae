/*
 * Lists consumption records, showing each as a trade-type title, a time and a negative amount in
 * the app currency.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.ConsumerDetails;
import com.star.baselibrary.util.AppConfig;

import java.util.List;

/**
 * 消费明细
 */

public class ConsumerDetailsAdapter extends BaseQuickAdapter<ConsumerDetails.DataBean, BaseViewHolder> {
    public ConsumerDetailsAdapter(@Nullable List<ConsumerDetails.DataBean> data) {
        super(R.layout.adapter_consumer_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumerDetails.DataBean item) {

        // The title joins trade type and amount with "*", so type "gift" with amount 3 reads
        // "gift*3"; the money column prefixes "-" and appends AppConfig.CURRENCY_NAME.
        helper.setText(R.id.text_name, item.getTrade_type() + "*" + item.getAmount())
                .setText(R.id.text_time, item.getCreate_time())
                .setText(R.id.text_money, "-" + item.getTotal() + AppConfig.CURRENCY_NAME);
    }
}
