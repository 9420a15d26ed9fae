/*
 * Fills one row of a voice-connection request list with the requester's round avatar, nickname,
 * gender icon and level icon. It registers the accept button and the avatar as child click
 * targets, so the adapter's item-child click listener can act on the request.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.ApplyConnectVoice;
import com.evvivex.tv.ui.adapter.base.BaseAppQuickAdapter;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.LiveUtils;

import java.util.List;

public class ApplyConnectVoiceAdapter extends BaseAppQuickAdapter<ApplyConnectVoice.ApplyConnect, BaseViewHolder> {


    public ApplyConnectVoiceAdapter(@Nullable List<ApplyConnectVoice.ApplyConnect> data) {
        super(R.layout.item_apply_connect_voice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyConnectVoice.ApplyConnect item) {
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), helper.<ImageView>getView(R.id.iv_header));
        helper.<TextView>getView(R.id.tv_user_nick).setText(item.getNickname());
        ImageView ivAge=helper.getView(R.id.iv_sex);
        String ages=item.getGender();
        // Putting the constant first keeps a null gender from throwing. Anything other than "1" or
        // "2", including null, gets the unknown icon.
        if("1".equals(ages)) ivAge.setImageResource(R.mipmap.male);
        else if("2".equals(ages))  ivAge.setImageResource(R.mipmap.female);
        else  ivAge.setImageResource(R.mipmap.unkown);
        ImageView ivUserLevel=helper.getView(R.id.iv_user_level);
        ivUserLevel.setImageResource(LiveUtils.getLevelRes(item.getLevel()));
        // Both ids go to the same item-child listener, which can tell them apart by the clicked
        // view's id.
        helper.addOnClickListener(R.id.tv_accept);
        helper.addOnClickListener(R.id.iv_header);

    }
}
