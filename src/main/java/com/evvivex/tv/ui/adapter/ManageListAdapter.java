/*
 * Binds rows of a manager list using the fans layout: round avatar, nickname, signature, sex and
 * level images, and a button labelled with the cancel-manager string. Taps on the button, avatar
 * and nickname are registered as child clicks, so the owning screen's child-click listener handles
 * them.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.bean.ManageListBean;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.LiveUtils;

import java.util.List;

public class ManageListAdapter extends BaseQuickAdapter<ManageListBean, BaseViewHolder> {

    public ManageListAdapter(@Nullable List<ManageListBean> data) {
        super(R.layout.adapter_fans, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManageListBean item) {

        ImageView imageView = helper.getView(R.id.avatar);
        // 圆形的头像
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), imageView);

        // setGone(id, true) shows the view and false hides it, so each badge appears only when its
        // value is exactly "1"; vip_status is concatenated with "" first, so 1 gives "1" and
        // shows, while a null gives "null" and hides.
        helper.setText(R.id.username, item.getNickname())
                .setText(R.id.tv_masterFollow, mContext.getString(R.string.cancel_manger))
                .setText(R.id.tv_content, item.getSign())
                .setImageResource(R.id.iv_sex, LiveUtils.getSexRes(item.getGender()))
                .setImageResource(R.id.iv_level, LiveUtils.getLevelRes(item.getLevel() + ""))
                .setGone(R.id.vip_iv, TextUtils.equals("1", item.getVip_status() + ""))
                .setGone(R.id.verify_iv, TextUtils.equals("1", item.getVerified()))
                .setGone(R.id.creation_iv, TextUtils.equals("1", item.getIs_creation()));

        // These ids reach the adapter's item-child click listener rather than each having its own
        // handler.
        helper.addOnClickListener(R.id.tv_masterFollow).addOnClickListener(R.id.avatar)
                .addOnClickListener(R.id.username);
    }
}
