/*
 * Binds each followed user into the shared fan-row layout: the avatar is loaded rounded, level and
 * sex come from LiveUtils icon lookups, and name and signature are set as text. Badge visibility
 * is decided by comparing string status codes. In this library the boolean given to setGone means
 * "visible": true shows the view and false removes it.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.MyFollowResponse;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.LiveUtils;

public class MyFollowAdapter extends BaseQuickAdapter<MyFollowResponse.ListBean, BaseViewHolder> {

    public MyFollowAdapter() {
        super(R.layout.adapter_fans);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyFollowResponse.ListBean item) {

        Context context = helper.itemView.getContext();
        // The signature is forced onto one line so long text cannot grow the row height.
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setSingleLine(true);

        ImageView avatar = helper.getView(R.id.avatar);
        GlideUtil.getInstance().loadRound(context, item.getAvatar(), avatar);

        // The numeric level is turned into a string because getLevelRes takes a String.
        helper.setImageResource(R.id.iv_level, LiveUtils.getLevelRes(item.getLevel() + ""));
        helper.setImageResource(R.id.iv_sex, LiveUtils.getSexRes(item.getGender()));
        helper.setText(R.id.username, item.getNickname())
                .setText(R.id.tv_content, item.getSign())
                .setVisible(R.id.iv_arrow, true)
                .setGone(R.id.tv_masterFollow, false)
                .setGone(R.id.vip_iv,
                        !(TextUtils.equals("0", item.getVip_status())
                                || TextUtils.equals("2", item.getVip_status())))
                .setGone(R.id.verify_iv, !TextUtils.equals("0", item.getVerified()))
                .setGone(R.id.creation_iv, !TextUtils.equals("0", item.getIs_creation()));
    }


}
