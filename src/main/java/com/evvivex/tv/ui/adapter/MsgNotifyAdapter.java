/*
 * Shows a notification list that mixes two row kinds, chosen by each NotifyResponse's item type.
 * Type 1 rows put the content text into a time label. Type 2 rows show the content and, when
 * tapped, open its url through JsToJumpUtil.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.entity.response.NotifyResponse;

import java.util.List;

public class MsgNotifyAdapter extends BaseMultiItemQuickAdapter<NotifyResponse, BaseViewHolder> {
    public MsgNotifyAdapter(List<NotifyResponse> data) {
        super(data);
        addItemType(1, R.layout.msg_notify_time_item);
        addItemType(2, R.layout.msg_notify_content_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, NotifyResponse item) {
        Context mContext = holder.itemView.getContext();
        // Only the two types registered in the constructor are bound; any other type falls through
        // the switch and binds nothing.
        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.msg_time, item.getContent());
                break;
            case 2:
                holder.setText(R.id.tv_content, item.getContent());
                holder.itemView.setOnClickListener(view -> JsToJumpUtil.getInstance().JsTo(item.getUrl(), mContext, "", false));
                break;
        }
    }
}
