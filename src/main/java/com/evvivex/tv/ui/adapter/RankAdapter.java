/*
 * Binds leaderboard rows numbered from 3. Each row shows either a public profile with a follow
 * button or, when the entry is hidden, a placeholder avatar with a mosaic. Tapping follow calls
 * masterFollow, and on success the new status is written back to the bean. The button is updated
 * only if the holder still shows that bean. The bean is stored as a tag on the row view so this
 * check works under view recycling.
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
import com.evvivex.tv.entity.response.MasterClickItemResponse;
import com.evvivex.tv.entity.response.bean.HeroesRankBean;
import com.evvivex.tv.ui.adapter.base.BaseAppQuickAdapter;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.LiveUtils;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankAdapter extends BaseAppQuickAdapter<HeroesRankBean.ListBean, BaseViewHolder> {

    public RankAdapter(@Nullable List<HeroesRankBean.ListBean> data) {
        super(R.layout.layout_rank_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HeroesRankBean.ListBean listBean) {
        View showLayout = holder.getView(R.id.show_layout);
        // The tag, keyed by the button's id, marks which bean this recycled row currently shows;
        // the network callback compares against it.
        holder.itemView.setTag(R.id.tv_contribution_att, listBean);
        // Only "1" shows the profile; any other value, null included, goes to the hidden branch.
        if (TextUtils.equals(listBean.getIs_show(), "1")) {
            showLayout.setVisibility(View.VISIBLE);
            holder.setGone(R.id.iv_nick_masaike, false);
            ImageView imageView = holder.getView(R.id.ri_head);
            GlideUtil.getInstance().loadRound(holder.itemView.getContext(), listBean.getAvatar(), imageView);
            // The rank label is layout position + 3, zero-padded below 10: position 0 shows "03"
            // and position 7 shows "10".
            holder.setText(R.id.tv_nick_name, listBean.getNickname())
                    .setText(R.id.tv_contribution_num, holder.getLayoutPosition() + 3 > 9 ?
                            ((holder.getLayoutPosition() + 3) + "") :
                            "0" + (holder.getLayoutPosition() + 3)).setImageResource(R.id.tv_item_ulevel, LiveUtils.getLevelRes(listBean.getLevel() + ""))
                    .setImageResource(R.id.iv_sex, LiveUtils.getSexRes(listBean.getGender()));
            // "0" means not followed, so the button is selected and reads 关注; any other value
            // shows 已关注. equals is called on the field, so it must be non-null.
            if (listBean.getIs_follow().equals("0")) {
                holder.getView(R.id.tv_contribution_att).setSelected(true);
                holder.setText(R.id.tv_contribution_att, "关注");
            } else {
                holder.getView(R.id.tv_contribution_att).setSelected(false);
                holder.setText(R.id.tv_contribution_att, "已关注");

            }
            // setGone(id, false) hides the view, so the verify badge shows only when verified is
            // not "0".
            if (listBean.getVerified().equals("0")) {
                holder.setGone(R.id.verify_iv, false);
            } else {
                holder.setGone(R.id.verify_iv, true);

            }
            holder.setGone(R.id.tv_contribution_att, true);
            holder.getView(R.id.tv_contribution_att).setOnClickListener(view -> {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("user_id", listBean.getUser_id());
                // The cast requires the adapter's context to be an Activity.
                AppApiService.getInstance().masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>((Activity) mContext, false) {
                    @Override
                    public void disposable(Disposable d) {
                        // The request's disposable is handed to the adapter's
                        // addCompositeDisposable.
                        RankAdapter.this.addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                        // The bean is updated even if the row has been recycled, so the right
                        // label appears when it is bound again; status 1 means now followed.
                        listBean.setIs_follow(response.getData().getStatus() == 1 ? "1" : "0");
                        // Reference comparison: a recycled holder now tagged with a different bean
                        // is left alone.
                        if (holder.itemView.getTag(R.id.tv_contribution_att) != listBean) {
                            return;
                        }
                        if (response.getData().getStatus() == 1) {
                            holder.getView(R.id.tv_contribution_att).setSelected(false);
                            holder.setText(R.id.tv_contribution_att, "已关注");
                        } else {
                            holder.getView(R.id.tv_contribution_att).setSelected(true);
                            holder.setText(R.id.tv_contribution_att, "关注");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
            });
        } else {
            // Hidden entry: the profile area and follow button are gone, the mosaic shows over the
            // name, and a bundled placeholder replaces the avatar.
            showLayout.setVisibility(View.GONE);
            holder.setGone(R.id.iv_nick_masaike, true);
            holder.setText(R.id.tv_contribution_num, holder.getLayoutPosition() + 3 > 9 ?
                    ((holder.getLayoutPosition() + 3) + "") :
                    "0" + (holder.getLayoutPosition() + 3));
            holder.setGone(R.id.tv_contribution_att, false);
            GlideUtil.getInstance().loadNativeResource(mContext, R.mipmap.private_avatar,
                    (ImageView) holder.getView(R.id.ri_head));
        }
        // Both branches show the earned amount prefixed by the configured balance unit.
        holder.setText(R.id.tv_contribution_mini, "收获" + AppConfig.APP_BALANCE_UNIT + listBean.getMillet());
    }
}
