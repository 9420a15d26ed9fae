/*
 * Binds VideoLocation items to a location card: the cover goes through GlideUtil's
 * rounded-rectangle loader, and the name, street address, city name and comment score fill four
 * text views. The constructor passes no data list, so items must be supplied later through the
 * base adapter.
 */
package com.evvivex.tv.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.VideoLocation;
import com.evvivex.tv.utils.GlideUtil;

public class LocationCollectAdapter extends BaseQuickAdapter<VideoLocation, BaseViewHolder> {

    public LocationCollectAdapter() {
        super(R.layout.layout_location_item);
    }


    @Override
    protected void convert(final BaseViewHolder holder, VideoLocation item) {
        GlideUtil.getInstance().loadRectangleWHDefaultCorner(holder.itemView.getContext(), item.getCover(), (ImageView) holder.getView(R.id.iv_cover));
        holder.setText(R.id.text_Name, item.getName()).setText(R.id.street_tv, item.getStreet_address()).
                setText(R.id.tv_city,item.getCity_name()).setText(R.id.text_joinNum,item.getComment_score());
    }
}
