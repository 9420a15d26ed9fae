/*
 * Binds suggested contacts into rows with an avatar, nickname, gender and level icons, a tip line
 * and a follow button. The follow button calls masterFollow itself and updates the row from the
 * server's reply, without involving the host. The close icon is only registered as a child click
 * target, so the host decides what it does.
 */
package com.evvivex.tv.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.entity.response.ContactFindFriendResponse;
import com.evvivex.tv.entity.response.MasterClickItemResponse;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.LiveUtils;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ContactFindFriendAdapter extends BaseQuickAdapter<ContactFindFriendResponse, BaseViewHolder> {
    /**
     * No data is passed in; the caller supplies items later.
     */
    public ContactFindFriendAdapter() {
        super(R.layout.adapter_contactfindfriend);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ContactFindFriendResponse item) {
        ImageView tv_avatar = helper.getView(R.id.avatar);
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), tv_avatar);
        helper.setText(R.id.nickname, item.getNickname())
                .setImageResource(R.id.sex_iv, LiveUtils.getSexRes(item.getGender()))
                .setImageResource(R.id.iv_level, LiveUtils.getLevelRes(item.getLevel()))
                .setText(R.id.tv_can_renshi, item.getTip());
                // The initial label comes from is_follow: "1" shows followed, and any other value,
                // null included, shows follow.
                if (TextUtils.equals("1", item.getIs_follow())) {
                    helper.setText(R.id.tv_follow, "已关注").setBackgroundRes(R.id.tv_follow, R.drawable.follow_tv_shape);
                } else {
                    helper.setText(R.id.tv_follow, "关注").setBackgroundRes(R.id.tv_follow, R.drawable.unfollow_tv_shape);
                }
        // Sends friend_id, not a user_id field. The server status decides the label: 1 is
        // followed, anything else unfollowed. The views and item.is_follow both change, so a
        // rebind shows the same state. Errors change nothing.
        helper.setOnClickListener(R.id.tv_follow, v -> {
            Map<String, Object> maps = new HashMap<>();
            maps.put("user_id", item.getFriend_id());
            AppApiService.getInstance().masterFollow(maps, new NetObserver<BaseResponse<MasterClickItemResponse>>(mContext, false) {
                @Override
                public void disposable(Disposable disposable) {

                }

                @Override
                public void onSuccess(BaseResponse<MasterClickItemResponse> result) {
                    if (result.getData().getStatus() == 1) {
                        item.setIs_follow("1");
                        helper.setText(R.id.tv_follow, "已关注").setBackgroundRes(R.id.tv_follow, R.drawable.follow_tv_shape);
                    } else {
                        item.setIs_follow("0");
                        helper.setText(R.id.tv_follow, "关注").setBackgroundRes(R.id.tv_follow, R.drawable.unfollow_tv_shape);
                    }

                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        });

        // Only registered here; the host's child-click listener handles the close tap.
        helper.addOnClickListener(R.id.iv_close);
    }
}
