/*
 * Shows live-stream entries in a vlayout grid section with two row designs, chosen by the helper's
 * span count. A span count of 1 gives type 134 and the linear item layout; any other count gives
 * type 124 and the grid item layout. onCreateViewHolder inflates the layout for the type, and
 * ViewContentHolder looks up only that layout's views. onBindViewHolder fills the fields both
 * designs share first, then the type's own fields. Row taps go to an optional listener set through
 * setMonLiveClickListener. In the linear design, a tap on the avatar opens HomePageActivity with
 * the entry's user id.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.bean.HotLiveListBean;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.ui.adapter.holder.MainViewHolder;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.FontsUtils;
import com.evvivex.tv.utils.GlideUtil;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import java.util.List;

public class LiveHotListAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context               mContext;
    /**
     * Its span count is the only input to getItemViewType, so changing it switches the design of
     * every row.
     */
    private GridLayoutHelper      mLayoutHelper;
    private List<HotLiveListBean> list;

    /**
     * May stay null. Every row click checks it first, so taps are then ignored.
     */
    private onLiveClickListener monLiveClickListener;
    public void setMonLiveClickListener(onLiveClickListener monLiveClickListener) {
        this.monLiveClickListener = monLiveClickListener;
    }

    public LiveHotListAdapter(Context context, GridLayoutHelper helper, List<HotLiveListBean> list) {
        this.mContext = context;
        this.mLayoutHelper = helper;
        this.list = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // 134: single-column list item, otherwise grid item
        if (viewType == 134)
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_livefilm_linear_item, null);
        else
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_livefilm_grid_item, null);
        // viewType is passed on so the holder knows which set of view ids to look up.
        return new ViewContentHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        if (holder instanceof ViewContentHolder){
            ViewContentHolder viewHolder = (ViewContentHolder) holder;
            // getItemCount returns 0 for a null list, so this is reached only when the list is
            // non-null and position is in range.
            HotLiveListBean bean= list.get(position);
            if (TextUtils.isEmpty(bean.getCity())){
                // A null or empty city shows a fixed placeholder text instead.
                viewHolder.mTvLiveCity.setText("未知");
            }else {
                viewHolder.mTvLiveCity.setText(bean.getCity());
            }
            // Only the exact string "1" counts as live. Any other value, including null, shows the
            // rest icon and hides the animation.
            if (TextUtils.equals(bean.getIs_living(),"1")){
                // The animation asset is loaded asynchronously. The callback sets the composition
                // and starts looping playback when it arrives, while the visibility switch below
                // happens right away.
                LottieComposition.Factory.fromAssetFileName(mContext,"living.json",
                        composition -> {
                            viewHolder.mLottView.setComposition(composition);
                            viewHolder.mLottView.loop(true);
                            viewHolder.mLottView.playAnimation();
                            viewHolder.mLottView.setRepeatMode(1);
                        });
                viewHolder.ivRest.setVisibility(View.GONE);
                viewHolder.mLottView.setVisibility(View.VISIBLE);
            }else {
                viewHolder.ivRest.setVisibility(View.VISIBLE);
                viewHolder.mLottView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getNickname())){
                viewHolder.mTvLiveNick.setText(bean.getNickname());
            }else {
                viewHolder.mTvLiveNick.setText("");
            }

            // The frame image and its background are shown or hidden together, depending on
            // whether a frame URL is present.
            if (!TextUtils.isEmpty(bean.getPhoto_frame())){
                GlideUtil.getInstance().loadRectangleHWDefaultCorner(mContext,bean.getPhoto_frame(),viewHolder.ivPkQueen);
                viewHolder.ivPkQueen.setVisibility(View.VISIBLE);
                viewHolder.ivPkQueenBg.setVisibility(View.VISIBLE);
            }else {
                viewHolder.ivPkQueen.setVisibility(View.GONE);
                viewHolder.ivPkQueenBg.setVisibility(View.GONE);
            }
            // The branch is picked by getItemViewType, which is the same span-count test that
            // chose this holder's layout and lookups.
            if (getItemViewType(position) == 134){
                viewHolder.mTvLiveTime.setText(bean.getCreate_time());
                GlideUtil.getInstance().loadSquareDefaultCorner(mContext,bean.getCover_url(),viewHolder.mIvLiveUserPic);
                GlideUtil.getInstance().loadRound(mContext, bean.getAvatar(), viewHolder.mIvAvatar);
                // Prefixing "" turns the number into text. Passing a bare int to setText would be
                // taken as a string resource id.
                viewHolder.mTvLiveNum.setText(""+bean.getAudience());
                if (TextUtils.isEmpty(bean.getTitle())){
                    viewHolder.mLiveTitle.setVisibility(View.GONE);
                }else {
                    viewHolder.mLiveTitle.setVisibility(View.VISIBLE);
                    viewHolder.mLiveTitle.setText(bean.getTitle());
                }
                // The lambda captures the bean from this bind, so the avatar tap uses the user id
                // current at bind time.
                viewHolder.mIvAvatar.setOnClickListener(v -> {
                    Intent intent= new Intent(mContext,HomePageActivity.class);
                    intent.putExtra("user_id",bean.getUser_id());
                    mContext.startActivity(intent);
                });
                viewHolder.itemView.setOnClickListener(v -> {
                    if ( monLiveClickListener != null){
                        // The position is read when the tap happens, but the bean is the one
                        // captured at bind time.
                        monLiveClickListener.onLiveClickListener(viewHolder.getAdapterPosition(), bean);
                    }
                });
            }else if (getItemViewType(position) == 124){
                GlideUtil.getInstance().loadSquareDefaultCorner(mContext,bean.getCover_url(),viewHolder.iv_cover);
                // An audience of zero shows empty text rather than "0".
                if (bean.getAudience() != 0){
                    viewHolder.watch_num.setText(""+bean.getAudience());
                }else {
                    viewHolder.watch_num.setText("");
                }
                FontsUtils.getInstance().setOcticons("medium", viewHolder.watch_num);
                viewHolder.itemView.setOnClickListener(v -> {
                    if ( monLiveClickListener != null){
                        monLiveClickListener.onLiveClickListener(viewHolder.getAdapterPosition(), bean);
                    }
                });
                // The cast assumes cons sits inside a LinearLayout; any other parent type throws
                // ClassCastException here.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.cons.getLayoutParams();
                int marginParams = SizeUtils.dp2px(14);
                // Half of the screen width minus 14dp. For example, a 1080px screen at density 3
                // gives (1080 − 42) / 2 = 519px per cell.
                int width = (DimensUtil.getInsatance().getwidthPixels(mContext) - marginParams) / 2;
                params.width = width;
                viewHolder.cons.setLayoutParams(params);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only a span count of exactly 1 gives 134; a span count of 2, 3 or more gives 124.
        if (mLayoutHelper.getSpanCount() == 1){
            return 134;
        }else {
            return 124;
        }
    }


    /**
     * Only the fields looked up for the holder's type are set; the others stay null. Bind code
     * reads the shared fields plus those of its own type.
     */
    class ViewContentHolder extends MainViewHolder {
        ConstraintLayout cons;

        ImageView mIvAvatar;

        ImageView iv_cover;

        TextView mTvLiveCity;
        TextView mTvLiveNick;
        TextView mTvLiveTime;
        TextView mTvLiveNum;
        ImageView mIvLiveUserPic;
        ImageView       ivPkQueen;
        ImageView       ivPkQueenBg;
        TextView watch_num;
        TextView mLiveTitle;
        LottieAnimationView mLottView;
        ImageView ivRest;
        public ViewContentHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 134){
                mIvAvatar = itemView.findViewById(R.id.iv_avatar);
                ivRest= itemView.findViewById(R.id.iv_rest);
                mTvLiveNick = itemView.findViewById(R.id.tv_live_nick);
                mTvLiveTime = itemView.findViewById(R.id.tv_live_time);
                mTvLiveCity = itemView.findViewById(R.id.tv_live_city);
                mTvLiveNum = itemView.findViewById(R.id.tv_live_num);
                mIvLiveUserPic = itemView.findViewById(R.id.iv_live_user_pic);
                mLiveTitle = itemView.findViewById(R.id.live_title);
                ivPkQueen = itemView.findViewById(R.id.iv_pk_queen);
                ivPkQueenBg = itemView.findViewById(R.id.iv_pk_queen_bg);
                mLottView = (LottieAnimationView) itemView.findViewById(R.id.lottview);
                // Makes the cover square: both sides are the screen width minus 10dp. For example,
                // 1080px at density 3 gives 1050 × 1050. The same params object is also given to
                // the frame background, so both views share that size.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mIvLiveUserPic.getLayoutParams();
                int width = DimensUtil.getInsatance().getwidthPixels(mContext);
                params.width = width - DensityUtil.dip2px(mContext, 10);
                params.height = width - DensityUtil.dip2px(mContext, 10);
                mIvLiveUserPic.setLayoutParams(params);
                ivPkQueenBg.setLayoutParams(params);
            }else {
                iv_cover = itemView.findViewById(R.id.iv_cover);
                ivRest= itemView.findViewById(R.id.iv_rest);
                watch_num = itemView.findViewById(R.id.watch_num);
                iv_cover = itemView.findViewById(R.id.iv_cover);
                // In the grid layout the nickname field points at the tv_title view, so the
                // nickname is shown there.
                mTvLiveNick = itemView.findViewById(R.id.tv_title);
                mTvLiveCity = itemView.findViewById(R.id.tv_live_city);
                ivPkQueen = itemView.findViewById(R.id.iv_pk_queen);
                ivPkQueenBg = itemView.findViewById(R.id.iv_pk_queen_bg);
                cons = itemView.findViewById(R.id.cons);
                mLottView = (LottieAnimationView) itemView.findViewById(R.id.lottview);
            }
        }
    }

    /**
     * Receives the adapter position read at tap time and the bean bound to that row.
     */
    public interface onLiveClickListener {
        void onLiveClickListener(int position, HotLiveListBean bean);
    }
}
