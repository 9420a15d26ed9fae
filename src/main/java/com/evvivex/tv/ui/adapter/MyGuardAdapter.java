/*
 * Binds guard-list users into the same fan-row layout and with the same rules as the follow list.
 * The initial rows come in through the constructor, and each bind fills the avatar, level and sex
 * icons, name, signature and badges from one GuardListBean. For every badge, the boolean passed to
 * setGone means "visible".
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.bean.GuardListBean;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.LiveUtils;

import java.util.List;

public class MyGuardAdapter extends BaseQuickAdapter<GuardListBean, BaseViewHolder> {


    public MyGuardAdapter(@Nullable List<GuardListBean> data) {
        // The list passed in is handed straight to the base adapter as its backing data. It may be
        // null.
        super(R.layout.adapter_fans, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GuardListBean item) {

        Context context = helper.itemView.getContext();
        TextView tvContent = helper.getView(R.id.tv_content);
        // Single-line mode keeps long signatures from changing the row height.
        tvContent.setSingleLine(true);

        ImageView avatar = helper.getView(R.id.avatar);
        GlideUtil.getInstance().loadRound(context, item.getAvatar(), avatar);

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
