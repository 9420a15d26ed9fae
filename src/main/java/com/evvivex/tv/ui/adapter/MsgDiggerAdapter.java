/*
 * Binds like notifications: the sender's round avatar and nickname, a rounded-corner content
 * cover, the alt text and the elapsed time. Taps on the avatar and username go to the owning
 * screen as child clicks.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.CommentListResponse;
import com.evvivex.tv.utils.GlideUtil;

import java.util.List;

public class MsgDiggerAdapter extends BaseQuickAdapter<CommentListResponse, BaseViewHolder> {

    public MsgDiggerAdapter(@Nullable List<CommentListResponse> data) {
        super(R.layout.adapter_msg_digger, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListResponse item) {

        Context context = helper.itemView.getContext();

        ImageView avatar = helper.getView(R.id.avatar);

        ImageView cover = helper.getView(R.id.content_cover);

        GlideUtil.getInstance().loadRound(context, item.getSend_avatar(), avatar);
        GlideUtil.getInstance().loadSquareDefaultCorner(context, item.getCover_url(), cover);

        // The date line shows only time_before, without the at_alt prefix that the mention list
        // adds.
        helper.setText(R.id.username, item.getSend_nickname()).setText(R.id.content_tv, item.getAlt()).setText(R.id.tv_date, item.getTime_before());
        // These ids reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.avatar).addOnClickListener(R.id.username).addOnClickListener(R.id.avatar);
    }
}
