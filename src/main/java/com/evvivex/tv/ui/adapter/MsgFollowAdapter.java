/*
 * Binds follow-notification rows: each FollowResponse shows the sender's round avatar, nickname
 * and relative time, plus a button drawn in the cancel style when is_follow is 1 and in the follow
 * style otherwise. Tapping the button posts the sender's uid to masterFollow. On success, the
 * returned status becomes the item's new is_follow, the button is restyled and the server message
 * is shown as a toast. Tapping anywhere else on the row opens HomePageActivity for the sender. The
 * same item object is shared by convert and the network callback, so later rebinds draw from its
 * updated is_follow.
 */
package com.evvivex.tv.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.entity.response.FollowResponse;
import com.evvivex.tv.entity.response.MasterClickItemResponse;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.ui.adapter.base.BaseAppQuickAdapter;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.Toasty;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgFollowAdapter extends BaseAppQuickAdapter<FollowResponse, BaseViewHolder> {
    public MsgFollowAdapter(@Nullable List<FollowResponse> data) {
        super(R.layout.adapter_msgfollow, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowResponse item) {
        Context mContext = holder.itemView.getContext();
        ImageView mAvatar = holder.getView(R.id.avatar);
        GlideUtil.getInstance().loadRound(mContext, item.getSend_avatar(), mAvatar);
        holder.setText(R.id.username, item.getSend_nickname()).setText(R.id.tv_date, item.getTime_before());
        // Any is_follow value other than 1, including 0, gets the blue follow style; the same two
        // style blocks are repeated in onSuccess and must stay identical to these.
        if (item.getIs_follow() == 1) {
            holder.setBackgroundRes(R.id.tv_masterFollow, R.drawable.background_grey_no_20);
            holder.setTextColor(R.id.tv_masterFollow, mContext.getResources().getColor(R.color.text_select));
            holder.setText(R.id.tv_masterFollow, mContext.getResources().getString(R.string.cancel));
        } else {
            holder.setTextColor(R.id.tv_masterFollow, mContext.getResources().getColor(R.color.main_blue));
            holder.setBackgroundRes(R.id.tv_masterFollow, R.drawable.background_blue_no_20);
            holder.setText(R.id.tv_masterFollow, mContext.getResources().getString(R.string.follow_str));
        }
        // A new listener is set on every bind and replaces the one from the row's previous item,
        // so the request always carries the uid of the item currently drawn.
        holder.setOnClickListener(R.id.tv_masterFollow, v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", item.getSend_uid());
            AppApiService.getInstance()
                    .masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>((Activity) mContext, false) {
                        @Override
                        public void disposable(Disposable disposable) {
                            // Hands the request's subscription to addCompositeDisposable from the
                            // adapter base.
                            addCompositeDisposable(disposable);
                        }

                        @Override
                        public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                            String toast = response.getMsg();
                            // The holder may be recycled for another row while the request runs,
                            // so the views are restyled only when isBoundTo(holder, item) is true;
                            // is_follow is updated either way, so a later convert for this item
                            // draws the server's state.
                            boolean bound = isBoundTo(holder, item);
                            // Status 1 sets is_follow to 1 and the cancel style; any other status,
                            // for example 0 or 2, sets it to 0 and the follow style.
                            if (response.getData().getStatus() == 1) {
                                item.setIs_follow(1);
                                if (bound) {
                                    holder.setBackgroundRes(R.id.tv_masterFollow, R.drawable.background_grey_no_20);
                                    holder.setTextColor(R.id.tv_masterFollow, mContext.getResources().getColor(R.color.text_select));
                                    holder.setText(R.id.tv_masterFollow, mContext.getResources().getString(R.string.cancel));
                                }
                            } else {
                                item.setIs_follow(0);
                                if (bound) {
                                    holder.setTextColor(R.id.tv_masterFollow, mContext.getResources().getColor(R.color.main_blue));
                                    holder.setBackgroundRes(R.id.tv_masterFollow, R.drawable.background_blue_no_20);
                                    holder.setText(R.id.tv_masterFollow, mContext.getResources().getString(R.string.follow_str));
                                }
                            }
                            Toasty.info(mContext,toast).show();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            // Failure shows a fixed message instead of the server's msg and leaves
                            // is_follow and the button unchanged.
                            Toasty.info(mContext,"关注失败,请稍后再试！").show();
                        }
                    });
        });
        // The sender's uid goes under the same user_id key used in the follow request.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, HomePageActivity.class);
            intent.putExtra("user_id", item.getSend_uid());
            mContext.startActivity(intent);
        });
    }
}
