/*
 * Shows recharge packages as selectable tiles. Each tile shows the bean count with a unit read
 * from the application properties and the price with a yuan sign. Background and text colors
 * follow each item's selected flag. The adapter never changes that flag itself: a tap only reports
 * the item id, its adapter position and the opposite of its current flag to the registered
 * OnChildViewClick. The highlight changes only when the flag changes and the row is bound again.
 */
package com.evvivex.tv.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.MyBeanResponse;

public class RechargeMoneyAdapter extends BaseQuickAdapter<MyBeanResponse.ListBean, BaseViewHolder> {


    public RechargeMoneyAdapter() {
        super(R.layout.view_chongzhi);
    }

    /**
     * The listener stays null until setOnChildViewClick is called, and taps are ignored while it
     * is null.
     */
    private RechargeMoneyAdapter.OnChildViewClick onChildViewClick ;



    @Override
    protected void convert(BaseViewHolder helper, MyBeanResponse.ListBean item) {
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        TextView tv_goldcoin = helper.getView(R.id.tv_goldcoin);
        TextView tv_millet = helper.getView(R.id.tv_millet);

        // The unit text is appended directly to the bean count, so a bean_num of 60 shows as "60"
        // followed by the unit with no space.
        tv_goldcoin.setText(item.getBean_num()+MyApplication.getInstance().getProperty("app_recharge_unit"));
        tv_millet.setText("￥"+item.getPrice());
        if(item.isSeleted()){
            ll_item.setBackground(helper.itemView.getResources().getDrawable(R.mipmap.icon_xuanzhong));
            tv_goldcoin.setTextColor(helper.itemView.getResources().getColor(R.color.white));
            tv_millet.setTextColor(helper.itemView.getResources().getColor(R.color.white));
        }else{
            ll_item.setBackground(helper.itemView.getResources().getDrawable(R.mipmap.icon_weixuanzhong));
            tv_goldcoin.setTextColor(helper.itemView.getResources().getColor(R.color.textColor7));
            tv_millet.setTextColor(helper.itemView.getResources().getColor(R.color.textColor3));

        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onChildViewClick!=null){
                    // The flag passed is the requested new state: a selected item reports false
                    // and an unselected one reports true.
                    if(item.isSeleted()){
                        onChildViewClick.onClickItem(item.getId(),helper.getAdapterPosition(),false);
                    }else{
                        onChildViewClick.onClickItem(item.getId(),helper.getAdapterPosition(),true);
                    }

                }
            }
        });

    }
    public void setOnChildViewClick(OnChildViewClick onChildViewClick) {
        this.onChildViewClick = onChildViewClick;
    }
    public interface OnChildViewClick {
        void onClickItem(String id, int pos,boolean isSelected);
    }
}
