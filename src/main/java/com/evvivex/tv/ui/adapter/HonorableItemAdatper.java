/*
 * Shows one purchasable car entry with its icon, seo description, description, name and price
 * text, and a buy button that opens HonorableCarBuyDialog for that entry's item.
 */
package com.evvivex.tv.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.HonorableCarBean;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.view.HonorableCarBuyDialog;

public class HonorableItemAdatper extends BaseQuickAdapter<HonorableCarBean.ListBean, BaseViewHolder> {

    public HonorableItemAdatper() {
        super(R.layout.adapter_honorable_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HonorableCarBean.ListBean item) {
        ImageView imageView=helper.getView(R.id.iv_card_item);
        // The icon loads without a placeholder image.
        GlideUtil.getInstance().loadUrlNoDefaultImg(helper.itemView.getContext(), item.getIcon(),imageView);
        helper.setText(R.id.tv_new_arrival,item.getSeo_desc())
                .setText(R.id.tv_enter_honorable,item.getDescribe())
                .setText(R.id.tv_luxury_super_run,item.getName())
                .setText(R.id.tv_bean_num,item.getPrice_desc())
        ;
        // Each tap builds a new dialog from the row's view context and the item bound at that
        // moment.
        helper.setOnClickListener(R.id.ib_buy, (v) -> {
            new HonorableCarBuyDialog(helper.itemView.getContext(), item.getItem()).show();
        });
    }


}
