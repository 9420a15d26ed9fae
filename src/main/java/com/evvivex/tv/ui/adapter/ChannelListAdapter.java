/*
 * Fills each live-channel row with a round icon, a channel name and a description taken from the
 * channel bean.
 */
package com.evvivex.tv.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.bean.LiveChannelBean;
import com.evvivex.tv.utils.GlideUtil;

import java.util.List;

/**
 * Icon, name and description are each bound when non-empty and cleared when empty.
 */
public class ChannelListAdapter extends BaseQuickAdapter<LiveChannelBean, BaseViewHolder> {

    public ChannelListAdapter(List<LiveChannelBean> data) {
        super(R.layout.item_live_channel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveChannelBean item) {
        // TextUtils.isEmpty treats null and "" the same way. The else branches matter because rows
        // are recycled, and without them the previous channel's icon or text would stay in place.
        if (!TextUtils.isEmpty(item.getIcon())) {
            GlideUtil.getInstance().loadRound(mContext, item.getIcon(), helper.<ImageView>getView(R.id.rv_icon));
        } else {
            // Setting a null drawable blanks the icon without starting an image load.
            helper.<ImageView>getView(R.id.rv_icon).setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_channel_type, item.getName());
        } else {
            helper.setText(R.id.tv_channel_type, "");
        }
        if(!TextUtils.isEmpty(item.getDescription())){
            helper.setText(R.id.tv_channel_detail, item.getDescription());
        } else {
            helper.setText(R.id.tv_channel_detail, "");
        }
    }
}
