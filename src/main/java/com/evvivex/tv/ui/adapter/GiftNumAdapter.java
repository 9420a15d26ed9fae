/*
 * Shows the number and title of each GiftVideoBean.InfoBean in a layout_gift_num row; the number
 * becomes text by appending an empty string.
 */
package com.evvivex.tv.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.bean.GiftVideoBean;

public class GiftNumAdapter extends BaseQuickAdapter<GiftVideoBean.InfoBean, BaseViewHolder> {
    public GiftNumAdapter() {
        super(R.layout.layout_gift_num);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftVideoBean.InfoBean item) {
        helper.setText(R.id.text_num,item.getNum()+"")
        .setText(R.id.text_name,item.getTitle());
    }
}
