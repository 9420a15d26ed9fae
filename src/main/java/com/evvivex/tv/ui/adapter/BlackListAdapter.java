/*
 * Binds a blocked user's row in the fans row layout and relabels its follow button as a
 * remove-from-blacklist action.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.bean.BlacklistBean;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.LiveUtils;

import java.util.List;

public class BlackListAdapter extends BaseQuickAdapter<BlacklistBean, BaseViewHolder> {

    public BlackListAdapter(@Nullable List<BlacklistBean> data) {
        super(R.layout.adapter_fans, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlacklistBean item) {
        Context context = helper.itemView.getContext();
        ImageView avatar = helper.getView(R.id.avatar);
        GlideUtil.getInstance().loadRound(context, item.getAvatar(), avatar);
        // setGone shows a view when its flag is true. The VIP icon therefore appears for any
        // vip_status except "0" and "2", including null, and the verified icon appears for any
        // verified value except "0". Concatenating with an empty string passes the level as text
        // whatever its declared type.
        helper.setText(R.id.username, item.getNickname())
                .setText(R.id.tv_masterFollow,mContext.getString(R.string.remove_blacklist))
                .setText(R.id.tv_content, item.getSign())
                .setImageResource(R.id.iv_sex, LiveUtils.getSexRes(item.getGender()))
                .setImageResource(R.id.iv_level, LiveUtils.getLevelRes("" + item.getLevel()))
                .setGone(R.id.vip_iv, !TextUtils.equals("0", item.getVip_status())
                        && !TextUtils.equals("2", item.getVip_status()))
                .setGone(R.id.verify_iv, !TextUtils.equals("0", item.getVerified()));

        // Only the relabelled button is registered, so the row's other views raise no child click.
        helper.addOnClickListener(R.id.tv_masterFollow);
    }
}
