/*
 * Lists invited users in the fans row layout. Each row shows the invited user's avatar, nickname
 * and signature, the invite's create_time, the follow button hidden, and a VIP icon. Rows come
 * from the list given to the constructor.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.InviteFriendListResponse;
import com.evvivex.tv.utils.GlideUtil;

import java.util.List;

public class InviteFriendAdapter extends BaseQuickAdapter<InviteFriendListResponse, BaseViewHolder> {
    public InviteFriendAdapter(@Nullable List<InviteFriendListResponse> data) {
        super(R.layout.adapter_fans, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteFriendListResponse item) {
        // A null user clears the row so a recycled holder does not keep what it showed before.
        InviteFriendListResponse.UserBean userBean = item.getUser();
        if (userBean != null) {
            ImageView imageView = helper.getView(R.id.avatar);
            GlideUtil.getInstance().loadRound(mContext, userBean.getAvatar(), imageView);
            // In this adapter library, setGone's boolean means visible. So tv_masterFollow is
            // hidden, and the VIP icon shows for any vip_status other than "0". A null status also
            // shows it, since TextUtils.equals treats null as unequal to "0".
            helper.setText(R.id.username, userBean.getNickname())
                    .setText(R.id.tv_content,userBean.getSign())
                    .setText(R.id.tv_date,item.getCreate_time())
                    .setVisible(R.id.tv_date,true)
                    .setGone(R.id.tv_masterFollow,false)
                    .setGone(R.id.vip_iv, !TextUtils.equals(userBean.getVip_status(),"0"));
        } else {
            helper.setImageDrawable(R.id.avatar, null)
                    .setText(R.id.username, "")
                    .setText(R.id.tv_content, "")
                    .setText(R.id.tv_date, "")
                    .setGone(R.id.tv_masterFollow, false)
                    .setGone(R.id.vip_iv, false);
        }

    }
}
