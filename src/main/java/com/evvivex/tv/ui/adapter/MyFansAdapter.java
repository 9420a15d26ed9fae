/*
 * Binds follower rows: avatar, name, sign, level and sex icons, VIP and verified badges, and a
 * follow button whose style reflects is_follow. Tapping the button sends a masterFollow request
 * with the user's id. On success, the item's is_follow is set from the returned status, the button
 * is restyled only while the holder is still bound to that item, and the server's message is
 * toasted.
 */
package com.evvivex.tv.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.entity.response.FansResponse;
import com.evvivex.tv.entity.response.MasterClickItemResponse;
import com.evvivex.tv.ui.adapter.base.BaseAppQuickAdapter;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.LiveUtils;
import com.evvivex.tv.utils.Toasty;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MyFansAdapter extends BaseAppQuickAdapter<FansResponse, BaseViewHolder> {
    public MyFansAdapter() {
        super(R.layout.adapter_fans);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansResponse item) {
        // Resources come from the row's own context, while the follow request below uses the
        // adapter's mContext.
        Context context = helper.itemView.getContext();
        ImageView ivAvatar = helper.getView(R.id.avatar);
        GlideUtil.getInstance().loadRound(context, item.getAvatar(), ivAvatar);
        helper.setText(R.id.username, item.getNickname())
                .setText(R.id.tv_content, item.getSign())
                .setImageResource(R.id.iv_level, LiveUtils.getLevelRes(item.getLevel()))
                .setImageResource(R.id.iv_sex, LiveUtils.getSexRes(item.getGender()))
                .setGone(R.id.vip_iv, !TextUtils.equals("0", item.getVip_status()) && !TextUtils.equals("2", item.getVip_status()))
                .setGone(R.id.verify_iv, !TextUtils.equals("0",item.getVerified()));

        // is_follow 1 gets the grey cancel style; any other value gets the blue follow style.
        if (item.getIs_follow() == 1) {
            helper.setBackgroundRes(R.id.tv_masterFollow, R.drawable.background_grey_no_20);
            helper.setTextColor(R.id.tv_masterFollow, context.getResources().getColor(R.color.text_select));
            helper.setText(R.id.tv_masterFollow, context.getResources().getString(R.string.cancel));
        } else {
            helper.setTextColor(R.id.tv_masterFollow, context.getResources().getColor(R.color.main_blue));
            helper.setBackgroundRes(R.id.tv_masterFollow, R.drawable.background_blue_no_20);
            helper.setText(R.id.tv_masterFollow, context.getResources().getString(R.string.follow_str));
        }
        helper.setOnClickListener(R.id.tv_masterFollow,view -> {
            Map<String, Object> map = new HashMap<>();
            // Only the user id is sent; the new follow state is read from the response status, not
            // toggled locally.
            map.put("user_id", item.getUser_id());
            AppApiService.getInstance()
                    .masterFollow(
                            map,
                            new NetObserver<BaseResponse<MasterClickItemResponse>>((Activity) mContext, false) {
                                @Override
                                public void disposable(Disposable d) {
                                    addCompositeDisposable(d);
                                }
                                @Override
                                public void onSuccess(BaseResponse<MasterClickItemResponse> result) {
                                    String msg = result.getMsg();
                                    // The item is updated either way, but the button is restyled
                                    // only when bound is true; a later bind of this item draws the
                                    // new state from is_follow.
                                    boolean bound = isBoundTo(helper, item);
                                    if (result.getData().getStatus() == 1) {
                                        item.setIs_follow(1);
                                        if (bound) {
                                            helper.setBackgroundRes(R.id.tv_masterFollow, R.drawable.background_grey_no_20);
                                            helper.setTextColor(R.id.tv_masterFollow, context.getResources().getColor(R.color.text_select));
                                            helper.setText(R.id.tv_masterFollow, context.getResources().getString(R.string.cancel));
                                        }
                                    } else {
                                        item.setIs_follow(0);
                                        if (bound) {
                                            helper.setTextColor(R.id.tv_masterFollow, context.getResources().getColor(R.color.main_blue));
                                            helper.setBackgroundRes(R.id.tv_masterFollow, R.drawable.background_blue_no_20);
                                            helper.setText(R.id.tv_masterFollow, context.getResources().getString(R.string.follow_str));
                                        }
                                    }
                                    // The server's message is shown after both a follow and an
                                    // unfollow.
                                    Toasty.info(context, msg).show();
                                }

                                // Errors change nothing and show nothing.
                                @Override
                                public void onError(int code, String msg) {

                                }
                            }
                    );
        });
    }
}
