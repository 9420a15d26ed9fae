/*
 * Shows command menu names, where one row at a time can be put in the selected view state.
 * setIsSelect records a position and redraws every row so that only that position reports
 * selected.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.CommandMenuBean;

import java.util.List;

public class CommandMenuAdapter extends BaseQuickAdapter<CommandMenuBean.DataBean, BaseViewHolder> {
    /**
     * The value -1 matches no adapter position, so no row starts out selected.
     */
    private int isSelect = -1;

    public CommandMenuAdapter(@Nullable List<CommandMenuBean.DataBean> data) {
        super(R.layout.adapter_command_menu, data);
    }

    public void setIsSelect(int position) {
        this.isSelect = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CommandMenuBean.DataBean item) {
        helper.setText(R.id.text_menu, item.getName());
        // Setting selected on itemView lets state-based drawables in the row layout switch
        // appearance. Rows that are not selected are reset explicitly, because view holders are
        // reused.
        if (isSelect == helper.getAdapterPosition()) {
            helper.itemView.setSelected(true);
        } else {
            helper.itemView.setSelected(false);
        }
    }
}
