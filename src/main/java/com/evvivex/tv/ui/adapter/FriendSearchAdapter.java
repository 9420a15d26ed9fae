/*
 * Shows user search results as rows with avatar, nickname, signature, gender and level icons and
 * three badges, plus a manager toggle label. The label's text follows the user's current manager
 * flag, and taps on it go to the adapter's child click listener.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.SearchUser;
import com.evvivex.tv.ui.adapter.base.BaseAppQuickAdapter;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.LiveUtils;

import java.util.List;

public class FriendSearchAdapter extends BaseAppQuickAdapter<SearchUser.DataBean,BaseViewHolder> {
    public FriendSearchAdapter(@Nullable List<SearchUser.DataBean> data) {
        super(R.layout.adapter_search_user_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUser.DataBean item) {
        final ImageView imageView = helper.getView(R.id.avatar);
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), imageView);

        // An is_manage of "1" shows the cancel-manager text and anything else shows the
        // set-manager text. Each badge is shown only when its field equals "1" and is hidden
        // otherwise. Level is turned into a String before the icon lookup.
        helper.setText(R.id.username,item.getNickname())
                .setText(R.id.tv_masterManager, mContext.getString(TextUtils.equals(item.getIs_manage(),"1")?R.string.cancel_manger:R.string.set_manager))
                .setText(R.id.tv_content, item.getSign())
                .setImageResource(R.id.iv_sex, LiveUtils.getSexRes(item.getGender()))
                .setImageResource(R.id.iv_level, LiveUtils.getLevelRes(item.getLevel() + ""))
                .setGone(R.id.vip_iv, TextUtils.equals("1", item.getVip_status()))
                .setGone(R.id.verify_iv, TextUtils.equals("1", item.getVerified()))
                .setGone(R.id.creation_iv, TextUtils.equals("1", item.getIs_creation()));
        helper.addOnClickListener(R.id.tv_masterManager);
    }
}
