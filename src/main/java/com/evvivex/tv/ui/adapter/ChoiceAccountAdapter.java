/*
 * Lists payout accounts, each with an icon chosen by account type, its card name and its account
 * number. A single row can be marked as chosen. The host calls setIsSelected with a row position,
 * which redraws every row so that only that position shows the check mark.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.AccountListBean;
import com.evvivex.tv.ui.adapter.base.BaseAppQuickAdapter;

import java.util.List;

/**
 * 账户转账
 */
public class ChoiceAccountAdapter extends BaseAppQuickAdapter<AccountListBean.DataBean.ListBean,BaseViewHolder> {

    /**
     * Holds the adapter position of the chosen row. The value -1 matches no row, so nothing is
     * marked until setIsSelected is called.
     */
    private int isSelected = -1;

    public ChoiceAccountAdapter(@Nullable List<AccountListBean.DataBean.ListBean> data) {
        super(R.layout.adapter_choice_account,data);
    }

    /**
     * A full data-set refresh is needed so that the row that was marked before is rebound and
     * loses its mark.
     */
    public void setIsSelected(int position){
        this.isSelected = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountListBean.DataBean.ListBean item) {
        // The string "0" picks the Alipay icon, and every other account_type value gets the WeChat
        // icon.
        if (item.getAccount_type().equals("0")){
            helper.setImageResource(R.id.iv_icon,R.mipmap.icon_alipay_cash);
        }else {
            helper.setImageResource(R.id.iv_icon,R.mipmap.icon_wechat_cash);
        }
        helper.setText(R.id.textPayType,item.getCard_name())
                .setText(R.id.textPayAccount,"账号 "+ item.getAccount());

        // Selection is keyed by position, not by item. If the list changes, the mark stays on the
        // same index.
        if (isSelected == helper.getAdapterPosition()){
            helper.setGone(R.id.iv_isSelected,true);
        }else{
            helper.setGone(R.id.iv_isSelected,false);
        }


    }
}
