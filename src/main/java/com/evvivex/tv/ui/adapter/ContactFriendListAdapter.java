/*
 * Binds FansResponse entries into the adapter_contactfriendlist row, with a rounded avatar,
 * nickname and signature. The message button is registered as a child click target, so the
 * listener set on the adapter handles the tap instead of the row click.
 */
package com.evvivex.tv.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.FansResponse;
import com.evvivex.tv.utils.GlideUtil;

/**
 * <p>描述：好友列表适配器</p>
 */
public class ContactFriendListAdapter extends BaseQuickAdapter<FansResponse,BaseViewHolder> {


    public ContactFriendListAdapter() {
        super(R.layout.adapter_contactfriendlist);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansResponse item) {
        final ImageView imageView = helper.getView(R.id.avatar);
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), imageView);

        helper.setText(R.id.nickname,item.getNickname())
                .setText(R.id.sign,item.getSign());
        helper.addOnClickListener(R.id.ib_msg);
    }
}
