/*
 * Shows VIP plans with a name and a price, and reports taps on a row's open button along with the
 * plan's id and name.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.VipCenterResponse;
import com.star.baselibrary.util.AppConfig;

public class VipcenterRechargeAdapter extends BaseQuickAdapter<VipCenterResponse.VipsBean, BaseViewHolder> {
    /**
     * Holds the constructor's context in its own field, which hides the base class's field of the
     * same name inside this class.
     */
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public VipcenterRechargeAdapter(Context context) {
        super(R.layout.viprecharge_item);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCenterResponse.VipsBean item) {
        helper.setText(R.id.vip_date, item.getName())
                .setText(R.id.vip_money, item.getPrice() + AppConfig.CURRENCY_NAME);
        // Only the open_one_vip view is clickable, and with no listener set, taps do nothing.
        helper.setOnClickListener(R.id.open_one_vip, v -> {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(v, item.getId(), item.getName());
        });
    }

    /**
     * Receives the tapped view and the plan's id and name as strings.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String vipId, String vipName);
    }
}
