/*
 * Lists the command strings of the chosen menu, one per row, each shown in the text_content view
 * of adapter_command_content. The rows have no selection state or click handling.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.CommandListBean;

import java.util.List;

public class CommandMenuContentAdapter extends BaseQuickAdapter<CommandListBean.DataBean, BaseViewHolder> {

    public CommandMenuContentAdapter(@Nullable List<CommandListBean.DataBean> data) {
        super(R.layout.adapter_command_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommandListBean.DataBean item) {
        helper.setText(R.id.text_content, item.getCommand());
    }
}
