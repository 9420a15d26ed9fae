/*
 * Adapts a list of HotLiveListBean to one vlayout DelegateAdapter section, drawing each item
 * either as a one-column detailed card or as a grid tile, depending on the span count of the
 * GridLayoutHelper passed in. getItemViewType derives the type from that span count,
 * onCreateViewHolder inflates the matching layout, ViewContentHolder looks up only that layout's
 * views, and onBindViewHolder fills them. Row taps go to the onLiveClickListener with the position
 * and bean, while avatar and nickname taps in the card open HomePageActivity for that user.
 */
package com.evvivex.tv.ui.adapter;

import android.animation.ValueAnimator;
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

public class LiveRecentlyAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    /**
     * Optional; both row-click handlers check it for null, so leaving it unset makes a row tap do
     * nothing.
     */
    private onLiveClickListener monLiveClickListener;

    public void setMonLiveClickListener(LiveRecentlyAdapter.onLiveClickListener monLiveClickListener) {
        this.monLiveClickListener = monLiveClickListener;
    }

    /**
     * Its span count alone decides the view type of every item, and it is also returned as this
     * section's layout helper.
     */
    private GridLayoutHelper mLayoutHelper;
    private Context mContext;

    /**
     * Kept as the same list reference the caller passed in; getItemCount treats null as empty, but
     * onBindViewHolder indexes it directly.
     */
    private List<HotLiveListBean> list;

    public LiveRecentlyAdapter(Context context, GridLayoutHelper layoutHelper, List<HotLiveListBean> list) {
        mContext = context;
        mLayoutHelper = layoutHelper;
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
        // Type 134 comes from a span count of 1 and uses the linear card layout; any other span
        // count gives type 124 and the grid tile layout.
        if (viewType == 134) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_livefilm_linear_item, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_livefilm_grid_item, parent, false);
        }
        // The view type is passed on so the holder looks up only the views that the inflated
        // layout contains.
        return new LiveRecentlyAdapter.ViewContentHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        if (holder instanceof LiveRecentlyAdapter.ViewContentHolder) {
            LiveRecentlyAdapter.ViewContentHolder contentHolder = (LiveRecentlyAdapter.ViewContentHolder) holder;
            HotLiveListBean bean = list.get(position);
            // An empty or null city shows a fixed placeholder label instead of a blank.
            if (TextUtils.isEmpty(bean.getCity())) {
                contentHolder.mTvLiveCity.setText("未知");
            } else {
                contentHolder.mTvLiveCity.setText(bean.getCity());
            }

            if (!TextUtils.isEmpty(bean.getNickname())){
                contentHolder.mTvLiveNick.setText(bean.getNickname());
            } else {
                contentHolder.mTvLiveNick.setText("");
            }

                // A non-empty photo frame URL shows the frame image and its background; otherwise
                // both are hidden, so a reused row does not keep an earlier item's frame.
                if (!TextUtils.isEmpty(bean.getPhoto_frame())) {
                    GlideUtil.getInstance().loadRectangleHWDefaultCorner(mContext, bean.getPhoto_frame(), contentHolder.ivPkQueen);
                    contentHolder.ivPkQueen.setVisibility(View.VISIBLE);
                    contentHolder.ivPkQueenBg.setVisibility(View.VISIBLE);
                } else {
                    contentHolder.ivPkQueen.setVisibility(View.GONE);
                    contentHolder.ivPkQueenBg.setVisibility(View.GONE);
                }

            // Only the exact string "1" counts as live: the living.json asset is loaded through a
            // callback and played in a loop, and the rest icon is hidden. Any other value shows
            // the rest icon and hides the animation.
            if (TextUtils.equals(bean.getIs_living(), "1")) {
                LottieComposition.Factory.fromAssetFileName(mContext,
                        "living.json", composition -> {
                            contentHolder.mLottView.setComposition(composition);
                            contentHolder.mLottView.loop(true);
                            contentHolder.mLottView.playAnimation();
                            contentHolder.mLottView.setRepeatMode(ValueAnimator.RESTART);
                        });
                contentHolder.ivRest.setVisibility(View.GONE);
                contentHolder.mLottView.setVisibility(View.VISIBLE);
            } else {
                contentHolder.ivRest.setVisibility(View.VISIBLE);
                contentHolder.mLottView.setVisibility(View.GONE);
            }
            // Type-specific fields are bound only for the matching type, because the holder leaves
            // the other type's views unset.
            if (getItemViewType(position) == 134) {
                contentHolder.mTvLiveTime.setText(bean.getCreate_time());
                GlideUtil.getInstance().loadSquareDefaultCorner(mContext, bean.getCoverUrl(), contentHolder.mIvLiveUserPic);
                GlideUtil.getInstance().loadRound(mContext, bean.getAvatar(),contentHolder. mIvAvatar);
                // Concatenating with an empty string turns the numeric audience count into text.
                contentHolder.mTvLiveNum.setText(bean.getAudience()+"");
                if (TextUtils.isEmpty(bean.getTitle())) {
                    contentHolder.mLiveTitle.setVisibility(View.GONE);
                } else {
                    contentHolder.mLiveTitle.setVisibility(View.VISIBLE);
                    contentHolder.mLiveTitle.setText(bean.getTitle());
                }
                // The avatar and the nickname both open HomePageActivity with this row's user id
                // under the "user_id" extra.
                contentHolder.mIvAvatar.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id", bean.getUser_id());
                    mContext.startActivity(intent);
                });
                contentHolder.mTvLiveNick.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id", bean.getUser_id());
                    mContext.startActivity(intent);
                });
                contentHolder.itemView.setOnClickListener(v -> {
                    if (monLiveClickListener != null) {
                        // getLayoutPosition is read when the click happens instead of capturing
                        // position, so the reported index matches the row's current place.
                        monLiveClickListener.onLiveClickListener(contentHolder.getLayoutPosition(), bean);
                    }
                });
            } else if (getItemViewType(position) == 124) {
                GlideUtil.getInstance().loadSquareDefaultCorner(mContext, bean.getCoverUrl(), contentHolder.iv_cover);
                // A count of 0 shows an empty label instead of "0".
                if (bean.getAudience() != 0) {
                    contentHolder.watch_num.setText(bean.getAudience() + "");
                } else {
                    contentHolder.watch_num.setText("");
                }
                FontsUtils.getInstance().setOcticons("medium", contentHolder.watch_num);
                contentHolder.itemView.setOnClickListener(v -> {
                    if (monLiveClickListener != null) {
                        monLiveClickListener.onLiveClickListener(contentHolder.getLayoutPosition(), bean);
                    }
                });
                // Each grid tile is sized to half the screen width after taking off 14dp in total;
                // for example, a 1080 px screen at density 3 gives (1080 - 42) / 2 = 519 px.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)   contentHolder.cons.getLayoutParams();
                layoutParams.width = (DimensUtil.getInsatance().getwidthPixels(mContext) - SizeUtils.dp2px(14)) / 2;
                contentHolder.cons.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports no items instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the layout helper and not on the item, so every item in this
        // section has the same type.
        if (mLayoutHelper.getSpanCount() == 1) {
            return 134;
        } else {
            return 124;
        }
    }

    /**
     * Holds the views for both layouts; fields that belong to the other layout stay null, so
     * binding code must check the view type before using them.
     */
    class ViewContentHolder extends MainViewHolder {
        ImageView ivRest;
        ImageView mIvAvatar;
        TextView mTvLiveNick;
        TextView mTvLiveTime;
        TextView mTvLiveCity;
        TextView mTvLiveNum;
        ImageView mIvLiveUserPic;
        TextView mLiveTitle;
        ImageView iv_cover;
        TextView watch_num;
        ConstraintLayout cons;
        LottieAnimationView mLottView;
        ImageView ivPkQueen;
        ImageView ivPkQueenBg;

        public ViewContentHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 134) {
                ivRest = itemView.findViewById(R.id.iv_rest);
                mIvAvatar = itemView.findViewById(R.id.iv_avatar);
                mTvLiveNick = itemView.findViewById(R.id.tv_live_nick);
                mTvLiveTime = itemView.findViewById(R.id.tv_live_time);
                mTvLiveCity = itemView.findViewById(R.id.tv_live_city);
                mTvLiveNum = itemView.findViewById(R.id.tv_live_num);
                mIvLiveUserPic = itemView.findViewById(R.id.iv_live_user_pic);
                mLiveTitle = itemView.findViewById(R.id.live_title);
                ivPkQueen = itemView.findViewById(R.id.iv_pk_queen);
                ivPkQueenBg = itemView.findViewById(R.id.iv_pk_queen_bg);
                mLottView = itemView.findViewById(R.id.lottview);
                // Makes the cover square at the full screen width minus 10dp; on a 1080 px screen
                // at density 3 that is 1080 - 30 = 1050 px per side, and the frame background gets
                // the same size.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvLiveUserPic.getLayoutParams();
                int width = DimensUtil.getInsatance().getwidthPixels(mContext);
                layoutParams.width = width - DensityUtil.dip2px(mContext, 10);
                layoutParams.height = width - DensityUtil.dip2px(mContext, 10);
                mIvLiveUserPic.setLayoutParams(layoutParams);
                ivPkQueenBg.setLayoutParams(layoutParams);
            } else {
                ivRest = itemView.findViewById(R.id.iv_rest);
                iv_cover = itemView.findViewById(R.id.iv_cover);
                watch_num = itemView.findViewById(R.id.watch_num);
                iv_cover = itemView.findViewById(R.id.iv_cover);
                // In the grid layout the nickname field points at the tv_title view, so the shared
                // nickname binding fills the tile's title.
                mTvLiveNick = itemView.findViewById(R.id.tv_title);
                mTvLiveCity = itemView.findViewById(R.id.tv_live_city);
                cons = itemView.findViewById(R.id.cons);
                mLottView = itemView.findViewById(R.id.lottview);
                ivPkQueen = itemView.findViewById(R.id.iv_pk_queen);
                ivPkQueenBg = itemView.findViewById(R.id.iv_pk_queen_bg);
            }
        }
    }

    /**
     * Receives the tapped row's current layout position and its bean.
     */
    public interface onLiveClickListener {
        void onLiveClickListener(int position, HotLiveListBean data);
    }
}
