/*
 * Lists VIP purchase options, each row showing a name and a price followed by the currency name,
 * and marks one row as selected by its position. Taps are forwarded, with the row's layout
 * position, to the click listener from RecyclerBaseAdapter. The caller then picks the selection
 * through setSelect.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivex.tv.R;
import com.evvivex.tv.base.RecyclerBaseAdapter;
import com.evvivex.tv.entity.response.VipCenterResponse;
import com.star.baselibrary.util.AppConfig;

public class VipRechargeAdapter extends RecyclerBaseAdapter<VipCenterResponse.VipsBean> {
    /**
     * Position of the selected row. It starts at the first row, and a value outside the list
     * selects nothing.
     */
    private int select = 0;    //默认是选择第一个
    public VipRechargeAdapter(Context context) {
        super(context);
    }

    /**
     * Redraws every row, so the old selection clears as the new one is set.
     */
    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder loadOnCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout_ attributes on the item's root are not applied.
        View view = inflater.inflate(R.layout.layout_recharge_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getLayoutPosition is read at tap time, so the listener gets the row's current
                // position, not the one it had when created.
                onItemClickListener.onItemClickListener(v, viewHolder.getLayoutPosition());
            }
        });
        return viewHolder;
    }

    @Override
    protected void loadOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            VipCenterResponse.VipsBean entity = list.get(position);
            viewHolder.tvGetGold.setText(entity.getName());
            viewHolder.tvPayMoney.setText(entity.getPrice() + AppConfig.CURRENCY_NAME);
            // Both branches set the state because holders are reused; without the else, a recycled
            // row would keep its old selection.
            if (position == select) {
                viewHolder.itemView.setSelected(true);
            } else {
                viewHolder.itemView.setSelected(false);
            }
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_getGold)
        TextView tvGetGold;
        @BindView(R.id.tv_payMoney)
        TextView tvPayMoney;

        public ViewHolder(View view) {
            super(view);
            // Fills tvGetGold and tvPayMoney through the matching binding class.
            ButterKnife.bind(this, view);
        }
    }
}
