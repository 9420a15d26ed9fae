/*
 * Shows recharge packages as a list in which one position at a time is marked selected. Clicks are
 * reported to the base class's listener with the holder's layout position, and setSelect moves the
 * mark and rebinds every row.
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
import com.evvivex.tv.entity.response.MyBeanResponse;
import com.star.baselibrary.util.AppConfig;

public class ShortcutRechargeAdapter extends RecyclerBaseAdapter<MyBeanResponse.ListBean> {
    /**
     * Position of the selected package; 0 by default, so the first row starts selected.
     */
    private int select = 0;

    public ShortcutRechargeAdapter(Context context) {
        super(context);
    }

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder loadOnCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.layout_recharge_item, null);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(itemView);
        itemView.setOnClickListener(v -> {
        if (onItemClickListener != null) {
            // getLayoutPosition is read when the click happens, so it gives the row's current
            // place rather than its position when the holder was created.
            onItemClickListener.onItemClickListener(v, viewHolder.getLayoutPosition());
        }
    });
        return viewHolder;
    }

    @Override
    protected void loadOnBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewHolder) {
            ((ViewHolder) viewHolder).tvGetGold.setText(list.get(position).getBean_num() + AppConfig.CURRENCY_NAME);
            ((ViewHolder) viewHolder).tvPayMoney.setText("￥" + list.get(position).getPrice());
            // Both branches set the state because holders are reused: a holder that showed the
            // selected row must be cleared when it shows another row.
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
            ButterKnife.bind(this, view);
        }
    }
}
