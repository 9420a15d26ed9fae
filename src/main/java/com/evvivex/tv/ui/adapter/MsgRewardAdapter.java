/*
 * Binds gift-reward rows. Each RewardMineBean shows a video cover, gift picture, sender avatar and
 * name, relative time, gift name, the price followed by the configured currency name, and the
 * sender's left message and reply. Whether the left message, reply button and reply text are
 * visible is derived from leave_msg and msg_status. Taps on four child views are forwarded to the
 * adapter's child-click listener for the hosting screen to handle.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.RewardMineBean;
import com.evvivex.tv.utils.GlideUtil;
import com.star.baselibrary.util.AppConfig;

import java.util.List;

public class MsgRewardAdapter extends BaseQuickAdapter<RewardMineBean, BaseViewHolder> {
    public MsgRewardAdapter(@Nullable List<RewardMineBean> data) {
        super(R.layout.adapter_msgreward, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RewardMineBean item) {
        GlideUtil.getInstance().loadRectangleHWDefaultCorner(holder.itemView.getContext(), item.getCover_url(), (ImageView) holder.getView(R.id.video_cover));
        GlideUtil.getInstance().loadSquareDefaultCorner(holder.itemView.getContext(), item.getPicture_url(), (ImageView) holder.getView(R.id.gift_iv));
        GlideUtil.getInstance().loadRound(holder.itemView.getContext(), item.getSend_avatar(), (ImageView) holder.getView(R.id.avatar));
        holder.setText(R.id.tv_name, item.getSend_nickname())
                .setText(R.id.time_tv, item.getTime_before())
                .setText(R.id.gift_record, "赠送了" + "  " + item.getGift_name())
                .setText(R.id.text_reply_msg, item.getReply_msg())
                .setText(R.id.text_giftMoney, item.getPrice() + AppConfig.CURRENCY_NAME)
                .setText(R.id.reply_content, item.getLeave_msg());
        // setGone(id, true) shows the view and setGone(id, false) hides it as GONE, so
        // reply_content appears only when leave_msg is non-empty.
        if (TextUtils.isEmpty(item.getLeave_msg())) {
            holder.setGone(R.id.reply_content, false);
        } else {
            holder.setGone(R.id.reply_content, true);
        }
        // With a left message, msg_status "2" shows the reply text and hides the reply button, and
        // any other status, including null, shows the button instead; without a left message both
        // are hidden.
        if (!TextUtils.isEmpty(item.getLeave_msg())) {
            if (!TextUtils.equals(item.getMsg_status(), "2")) {
                holder.setGone(R.id.btn_reply, true);
                holder.setGone(R.id.text_reply_msg, false);
            } else {
                holder.setGone(R.id.btn_reply, false);
                holder.setGone(R.id.text_reply_msg, true);
            }
        } else {
            holder.setGone(R.id.btn_reply, false);
            holder.setGone(R.id.text_reply_msg, false);
        }
        holder
                .addOnClickListener(R.id.btn_reply)
                .addOnClickListener(R.id.avatar)
                .addOnClickListener(R.id.tv_name)
                .addOnClickListener(R.id.video_cover);
    }
}
