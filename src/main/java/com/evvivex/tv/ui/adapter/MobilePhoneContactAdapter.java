/*
 * Binds phone-contact matches: round avatar, the name from the address book, the app nickname and
 * a follow button. The list starts empty and its data is set later. A follow tap sends the
 * friend's id to masterFollow; on success it updates the item and button and posts a
 * UserAttentionAction on the default EventBus so other screens can refresh.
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
import com.evvivex.tv.event.UserAttentionAction;
import com.evvivex.tv.utils.GlideUtil;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/*手机联系人适配器
 */
public class MobilePhoneContactAdapter extends BaseQuickAdapter<ContactFindFriendResponse, BaseViewHolder> {
    public MobilePhoneContactAdapter() {
        super(R.layout.adapter_mobilephonecontact);
    }

    @Override
    protected void convert(BaseViewHolder holder, ContactFindFriendResponse item) {
        //1.找到组件
        ImageView imageView = holder.getView(R.id.avatar);
        //2.设置圆形的头像
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), imageView);
        holder.setText(R.id.mobile_nickname, item.getAddbook_name())
                .setText(R.id.app_nickname, "昵称：" + item.getNickname());

        // Only the exact string "1" counts as followed; null, "0" or any other value shows "关注".
        if (TextUtils.equals("1", item.getIs_follow())) {
            holder.setText(R.id.tv_follow, "已关注")
                    .setBackgroundRes(R.id.tv_follow, R.drawable.follow_tv_shape);
        } else {
            holder.setText(R.id.tv_follow, "关注")
                    .setBackgroundRes(R.id.tv_follow, R.drawable.unfollow_tv_shape);
        }
        holder.setOnClickListener(R.id.tv_follow, v -> {
            Map<String, Object> map = new HashMap<>();
            // The contact's friend_id is sent as the "user_id" of the account to follow or
            // unfollow.
            map.put("user_id", item.getFriend_id());
            AppApiService.getInstance()
                    .masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>(mContext, false) {
                        // A failed request leaves the button and item as they were.
                        @Override
                        public void onError(int code, String msg) {
                        }

                        @Override
                        public void onSuccess(BaseResponse<MasterClickItemResponse> result) {
                            // Status 1 means followed. The view and the item's is_follow are
                            // both updated here.
                            if (result.getData().getStatus() == 1) {
                                item.setIs_follow("1");
                                holder.setText(R.id.tv_follow, "已关注")
                                        .setBackgroundRes(R.id.tv_follow, R.drawable.follow_tv_shape);
                            } else {
                                item.setIs_follow("0");
                                holder.setText(R.id.tv_follow, "关注")
                                        .setBackgroundRes(R.id.tv_follow, R.drawable.unfollow_tv_shape);
                            }
                            // Posted after every successful toggle, whichever way it went, with a
                            // null user and 0.
                            EventBus.getDefault().post(new UserAttentionAction(null, 0));
                        }

                        @Override
                        public void disposable(Disposable d) {
                        }
                    });
        });

    }
}
