/*
 * Binds voice-connection applicants into rows showing a rounded avatar, nickname, gender icon and
 * level badge. The hang-up button and the avatar are registered as child click targets, so the
 * owning screen handles them through the base adapter's child-click listener.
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

public class ConnectVoiceManagerAdapter extends BaseAppQuickAdapter<ApplyConnectVoice.ApplyConnect, BaseViewHolder> {

    public ConnectVoiceManagerAdapter(@Nullable List<ApplyConnectVoice.ApplyConnect> data) {
        super(R.layout.item_connect_voice_manager, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ApplyConnectVoice.ApplyConnect item) {
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_header));
        ((TextView) helper.getView(R.id.tv_user_nick)).setText(item.getNickname());
        ImageView ivSex = helper.getView(R.id.iv_sex);
        String sex = item.getGender();
        // Gender "1" shows the male icon and "2" the female icon; any other value, null included,
        // falls back to the unknown icon.
        if ("1".equals(sex)) {
            ivSex.setImageResource(R.mipmap.male);
        } else if ("2".equals(sex)) {
            ivSex.setImageResource(R.mipmap.female);
        } else {
            ivSex.setImageResource(R.mipmap.unkown);
        }
        ((ImageView) helper.getView(R.id.iv_user_level)).setImageResource(LiveUtils.getLevelRes(item.getLevel()));
        helper.addOnClickListener(R.id.tv_call_down);
        helper.addOnClickListener(R.id.iv_header);
    }
}
