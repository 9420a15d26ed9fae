/*
 * Binds each ranking entry to a list row. A row shows either the full public profile or a masked
 * placeholder, chosen by the entry's is_show flag, and has a follow button that toggles the follow
 * state through the API. The rank shown is the row's layout position plus 3. The follow callback
 * writes the server's status back into the bean, but repaints the button only if the holder still
 * shows that same bean.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class RankUserAdapter extends BaseAppQuickAdapter<HeroesRankBean.ListBean, BaseViewHolder> {
    public RankUserAdapter(@Nullable List<HeroesRankBean.ListBean> data) {
        super(R.layout.layout_rank_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HeroesRankBean.ListBean bean) {
        // show_layout and the mosaic image are switched as a pair: the first branch shows
        // show_layout and hides the mosaic, and the second branch does the reverse.
        View itemView_public = holder.getView(R.id.show_layout);
        if(TextUtils.equals(bean.getIs_show(),"1")){
            itemView_public.setVisibility(View.VISIBLE);
            holder.setGone(R.id.iv_nick_masaike,false);
            GlideUtil.getInstance().loadRound(holder.itemView.getContext(), bean.getAvatar(), holder.getView(R.id.ri_head));
            holder.setText(R.id.tv_nick_name, bean.getNickname());
            // The rank is the layout position plus 3, with a leading zero below 10. Position 0
            // gives "03", position 6 gives "09" and position 7 gives "10".
            holder.setText(R.id.tv_contribution_num, (holder.getLayoutPosition()+3)>9?(holder.getLayoutPosition()+3+""):"0"+(holder.getLayoutPosition()+3));
            holder.setImageResource(R.id.tv_item_ulevel, LiveUtils.getLevelRes(bean.getLevel()+""));
            holder.setImageResource(R.id.iv_sex, LiveUtils.getSexRes(bean.getGender()));
            // An is_follow of "0" means not followed, so the button is selected and reads follow.
            // Any other value draws it as already followed.
            if(bean.getIs_follow().equals("0")){
                holder.getView(R.id.tv_contribution_att).setSelected(true);
                holder.setText(R.id.tv_contribution_att,"关注");
            }else{
                holder.getView(R.id.tv_contribution_att).setSelected(false);
                holder.setText(R.id.tv_contribution_att,"已关注");
            }
            // A verified value of "0" hides the badge, and any other value shows it.
            if(bean.getVerified().equals("0")){
                holder.setGone(R.id.verify_iv,false);
            }else{
                holder.setGone(R.id.verify_iv,true);
            }
            holder.setGone(R.id.tv_contribution_att,true);
            // The tag records which bean this row currently shows, and the request callback checks
            // it after the response arrives.
            holder.getView(R.id.tv_contribution_att).setTag(bean);
            holder.getView(R.id.tv_contribution_att).setOnClickListener(v -> {
                Map<String, Object> param = new HashMap<>();
                param.put("user_id", bean.getUser_id());
                // mContext is cast to Activity for the observer, so the adapter must be built with
                // an Activity context. The subscription is passed to addCompositeDisposable.
                AppApiService.getInstance().masterFollow(param, new NetObserver<BaseResponse<MasterClickItemResponse>>((Activity) mContext, false) {
                    @Override
                    public void disposable(Disposable disposable) {
                        addCompositeDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                        // If the row was rebound to another bean while the request was in flight,
                        // only the original bean's is_follow is updated and the view is left
                        // alone. A status of 1 becomes "1" and any other status becomes "0".
                        if (holder.getView(R.id.tv_contribution_att).getTag() != bean) {
                            bean.setIs_follow(response.getData().getStatus() == 1 ? "1" : "0");
                            return;
                        }
                        // A status of 1 means the user is now followed. Any other status is
                        // treated as unfollowed.
                        if (response.getData().getStatus() == 1) {
                            //关注
                            bean.setIs_follow("1");
                            holder.getView(R.id.tv_contribution_att).setSelected(false);
                            holder.setText(R.id.tv_contribution_att,"已关注");
                        } else {
                            //取消关注
                            holder.getView(R.id.tv_contribution_att).setSelected(true);
                            holder.setText(R.id.tv_contribution_att,"关注");
                            bean.setIs_follow("0");
                        }
                    }

                    // Failures are ignored, so the bean and the button keep their previous state.
                    @Override
                    public void onError(int code, String msg) {

                    }
                });
            });
        }else{
            // Hidden entries keep the rank number but hide the follow button and load a fixed
            // private avatar in place of the user's picture.
            itemView_public.setVisibility(View.GONE);
            holder.setGone(R.id.iv_nick_masaike,true);
            holder.setText(R.id.tv_contribution_num, (holder.getLayoutPosition()+3)>9?(holder.getLayoutPosition()+3+""):"0"+(holder.getLayoutPosition()+3));
            holder.setGone(R.id.tv_contribution_att,false);
            GlideUtil.getInstance().loadNativeResource(mContext,R.mipmap.private_avatar,holder.getView(R.id.ri_head) );
        }
        // This line runs for both branches and joins the label, AppConfig.APP_BALANCE_UNIT and the
        // millet value.
        holder.setText(R.id.tv_contribution_mini,"贡献"+ AppConfig.APP_BALANCE_UNIT+bean.getMillet());

    }
}
