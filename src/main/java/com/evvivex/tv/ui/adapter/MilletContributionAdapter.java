/*
 * Binds rows of a contribution ranking whose displayed rank starts at 3, showing each user's
 * amount with the app's balance unit. Users with is_show "1" get avatar, nickname, level and a
 * follow button; other users get a private avatar, a mosaic overlay and no follow button. A follow
 * tap calls masterFollow, stores the new state on the item, and updates the button only if the row
 * still holds that item, because the holder may have been rebound while the request ran. Request
 * subscriptions go to the base adapter's composite disposable.
 */
package com.evvivex.tv.ui.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.entity.response.BeanRankResponse;
import com.evvivex.tv.entity.response.MasterClickItemResponse;
import com.evvivex.tv.ui.adapter.base.BaseAppQuickAdapter;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.LiveUtils;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 贡献米蜜榜
 */
public class MilletContributionAdapter extends BaseAppQuickAdapter<BeanRankResponse.ListBean, BaseViewHolder> {
    public MilletContributionAdapter(@Nullable List<BeanRankResponse.ListBean> data) {
        super(R.layout.layout_rank_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanRankResponse.ListBean item) {

        View view = helper.getView(R.id.show_layout);
        // Tags the row with its current item so the async follow callback can tell whether this
        // holder was recycled to another item.
        helper.itemView.setTag(R.id.tv_contribution_att, item);
        boolean showLayout = TextUtils.equals(item.getIs_show(), "1");
        if (showLayout) {
            view.setVisibility(View.VISIBLE);
            helper.setGone(R.id.iv_nick_masaike, false);
            GlideUtil.getInstance().loadRound(helper.itemView.getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.ri_head));
            helper.setText(R.id.tv_nick_name, item.getNickname());
            // Rank is position plus 3, zero-padded below 10: position 0 shows "03", position 6
            // shows "09", position 7 shows "10".
            helper.setText(R.id.tv_contribution_num, helper.getLayoutPosition() + 3 > 9 ? (helper.getLayoutPosition() + 3 + "") : ("0" + (helper.getLayoutPosition() + 3)));
            helper.setImageResource(R.id.tv_item_ulevel, LiveUtils.getLevelRes(item.getLevel() + ""));
            // getIs_follow() must not be null here; selected means not yet followed, so "0"
            // selects the button and shows "关注".
            if (item.getIs_follow().equals("0")) {
                helper.getView(R.id.tv_contribution_att).setSelected(true);
                helper.setText(R.id.tv_contribution_att, "关注");
            } else {
                helper.getView(R.id.tv_contribution_att).setSelected(false);
                helper.setText(R.id.tv_contribution_att, "已关注");
            }
            // Shown only in this branch; the hidden-user branch hides it.
            helper.setGone(R.id.tv_contribution_att, true);
            //关注按钮点击事件
            helper.getView(R.id.tv_contribution_att).setOnClickListener(v -> {
                Map<String, Object> map = new HashMap<>();
                map.put("user_id", item.getUser_id());
                // The observer needs an Activity, so mContext must be one or the cast throws.
                AppApiService.getInstance()
                        .masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>((Activity) mContext, false) {
                            @Override
                            public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                                // The item is updated before the recycle check so a later bind of
                                // this item shows the new state even if this view is no longer its
                                // row.
                                item.setIs_follow(response.getData().getStatus() == 1 ? "1" : "0");
                                // Another item now owns this holder; touching its views would show
                                // the wrong user's follow state.
                                if (helper.itemView.getTag(R.id.tv_contribution_att) != item) {
                                    return;
                                }
                                if (response.getData().getStatus() == 1) {
                                    helper.getView(R.id.tv_contribution_att).setSelected(false);
                                    helper.setText(R.id.tv_contribution_att, "已关注");
                                } else {
                                    helper.getView(R.id.tv_contribution_att).setSelected(true);
                                    helper.setText(R.id.tv_contribution_att, "关注");
                                }
                            }

                            // Errors leave both the item and the button unchanged.
                            @Override
                            public void onError(int code, String msg) {

                            }

                            @Override
                            public void disposable(Disposable d) {
                                // Lets the base adapter cancel the request together with its other
                                // subscriptions.
                                addCompositeDisposable(d);
                            }
                        });

            });
        } else {
            // Hidden users keep their rank number but lose name, level and follow button.
            view.setVisibility(View.GONE);
            helper.setGone(R.id.iv_nick_masaike, true);
            GlideUtil.getInstance().loadNativeResource(mContext, R.mipmap.private_avatar, (ImageView) helper.getView(R.id.ri_head));
            helper.setText(R.id.tv_contribution_num, helper.getLayoutPosition() + 3 > 9 ? (helper.getLayoutPosition() + 3 + "") : ("0" + (helper.getLayoutPosition() + 3)));
            helper.setGone(R.id.tv_contribution_att, false);
        }

        // Runs for both shown and hidden users, so the amount is always visible.
        helper.setText(R.id.tv_contribution_mini, AppConfig.APP_BALANCE_UNIT + item.getMillet());
    }
}
