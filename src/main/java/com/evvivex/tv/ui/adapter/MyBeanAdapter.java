/*
 * Lists bean purchase options, each showing the bean count, the price behind a "￥" sign and the
 * option name. Tapping a row passes that option's id to the listener given to
 * setOnItemClickListener.
 */
package com.evvivex.tv.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.MyBeanResponse;

public class MyBeanAdapter extends BaseQuickAdapter<MyBeanResponse.ListBean, BaseViewHolder> {
    private OnItemClickListener mListener;

    public MyBeanAdapter() {
        super(R.layout.adapter_mybean);
    }

    /**
     * Takes the adapter's own OnItemClickListener, which reports an id, so this overloads the base
     * adapter's item-click setter rather than replacing it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyBeanResponse.ListBean item) {
        helper.setText(R.id.tv_item_recharge_record_cuckoo, item.getBean_num())
            .setText(R.id.tv_item_recharge_record_money, "￥"+item.getPrice())
            .setText(R.id.tv_item_recharge_list_title, item.getName());
         helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // mListener is not null-checked, so it must be set before any row is tapped.
                mListener.onItemClick(item.getId());
            }
        });
    }
    public interface OnItemClickListener {
        void onItemClick(String id);
    }
}
