/*
 * Supplies the vlayout delegate section that shows at most two recommended live rooms as
 * side-by-side cells. onCreateLayoutHelper hands the caller's helper back to the DelegateAdapter,
 * and getItemCount caps how many cells appear. onBindViewHolder fills each cell from the bean at
 * its position and sizes the cell from the screen width. Clicks go to the listener set through
 * setOnItemClickListener; it is read at click time, so it can be set after binding.
 */
package com.evvivex.tv.ui.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.HotLiveListInfo;
import com.evvivex.tv.ui.adapter.holder.MainViewHolder;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.FontsUtils;
import com.evvivex.tv.utils.GlideUtil;

import java.util.List;

/**
 * @annotation 热门直播（最多两个）
 */
public class LiveHotRecommendTwoAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Held as passed, so later changes the caller makes to this list are seen by getItemCount and
     * onBindViewHolder.
     */
    private List<HotLiveListInfo.DataBean.RecommendTwoBean> list;

    /**
     * Null until set; the click handler checks it on every click.
     */
    private com.evvivex.tv.listener.OnItemClickListener<HotLiveListInfo.DataBean.RecommendTwoBean> onItemClickListener;

    public void setOnItemClickListener(com.evvivex.tv.listener.OnItemClickListener<HotLiveListInfo.DataBean
            .RecommendTwoBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public LiveHotRecommendTwoAdapter(Context context, LayoutHelper layoutHelper, List<HotLiveListInfo.DataBean
            .RecommendTwoBean> data) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        list = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_livefilm_grid_item, null);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, final int position) {

        if (holder instanceof LiveHotRecommendTwoAdapter.ViewHolder) {

            ViewHolder viewHolder = (ViewHolder) holder;

            // Positions only reach getItemCount minus one, so at most the first two list entries
            // are ever read.
            final HotLiveListInfo.DataBean.RecommendTwoBean recommendBean = list.get(position);

            GlideUtil.getInstance().loadSquareDefaultCorner(mContext, recommendBean.getCover_url(), viewHolder
                    .ivCover);

            ///判断是否有城市
            if (TextUtils.isEmpty(recommendBean.getCity())) {
                // A null or empty city shows a fixed placeholder text instead of a blank.
                viewHolder.tvLiveCity.setText("\u672a\u77e5");
            } else {
                viewHolder.tvLiveCity.setText(recommendBean.getCity());
            }

            //判断是否正在直播 1:正在直播，否则休息中
            if (TextUtils.equals(recommendBean.getIs_living(), "1")) {
                //加载动画
                LottieComposition.Factory.fromAssetFileName(mContext, "living.json", composition -> {
                    // The animation asset loads asynchronously, so this callback applies it and
                    // starts looping playback once it is ready, while the visibility switch below
                    // takes effect at once.
                    viewHolder.lottview.setComposition(composition);
                    viewHolder.lottview.loop(true);
                    viewHolder.lottview.playAnimation();
                    viewHolder.lottview.setRepeatMode(ValueAnimator.RESTART);
                });

                // Both branches set both views, so exactly one of the live animation and the
                // resting icon is visible, and a recycled cell never keeps the other state.
                viewHolder.ivRest.setVisibility(View.GONE);
                viewHolder.lottview.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivRest.setVisibility(View.VISIBLE);
                viewHolder.lottview.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(recommendBean.getNickname())) {
                viewHolder.tvTitle.setText(recommendBean.getNickname());
            } else {
                viewHolder.tvTitle.setText("");
            }

            //判断是否有头像框，有则显示，无则不显示
            if (!TextUtils.isEmpty(recommendBean.getPhoto_frame())) {
                GlideUtil.getInstance().loadRectangleHWDefaultCorner(mContext, recommendBean.getPhoto_frame(),
                        viewHolder.ivPkQueen);
                viewHolder.ivPkQueen.setVisibility(View.VISIBLE);
                viewHolder.ivPkQueenBg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivPkQueen.setVisibility(View.GONE);
                viewHolder.ivPkQueenBg.setVisibility(View.GONE);

            }

            //判断人数，为0则不显示
            if (TextUtils.equals(recommendBean.getAudience(), "0")) {
                // The count is compared as text, so only the exact string "0" is blanked; a value
                // such as "12" is shown as is.
                viewHolder.watchNum.setText("");
            } else {
                viewHolder.watchNum.setText(recommendBean.getAudience() + "");
            }

            FontsUtils.getInstance().setOcticons("medium", viewHolder.watchNum);

            //item的宽度根据屏幕宽度计算
            LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) viewHolder.cons.getLayoutParams();
            // Two cells share a row, so 14dp of spacing is subtracted and the rest halved. On a
            // 1080px screen at density 3, 14dp is 42px, giving (1080 - 42) / 2 = 519px per cell.
            int itemWidth = (DimensUtil.getInsatance().getwidthPixels(mContext) - SizeUtils.dp2px(14)) / 2;
            itemParams.width = itemWidth;
            viewHolder.cons.setLayoutParams(itemParams);

            // A new listener is set on every bind, so a click reports the bean bound now, not one
            // from an earlier use of this recycled view.
            viewHolder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(v, recommendBean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        int count;
        // A null list counts as empty; otherwise the count is the list size capped at two. For
        // example, five entries give 2 and one entry gives 1.
        if (list == null) {
            count = 0;
        } else {
            if (list.size() <= 2) {
                count = list.size();
            } else {
                //最多两张
                count = 2;
            }
        }
        return count;

    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same fixed view type, so all cells share one holder pool.
        return 41;
    }

    /**
     * Holds one cell's views; ButterKnife.bind fills the annotated fields from the inflated item
     * when the holder is built.
     */
    class ViewHolder extends MainViewHolder {

        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.watch_num)
        TextView watchNum;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_live_city)
        TextView tvLiveCity;
        @BindView(R.id.lottview)
        LottieAnimationView lottview;
        @BindView(R.id.iv_rest)
        ImageView ivRest;
        @BindView(R.id.barrier)
        Barrier barrier;
        @BindView(R.id.iv_pk_queen_bg)
        ImageView ivPkQueenBg;
        @BindView(R.id.iv_pk_queen)
        ImageView ivPkQueen;
        @BindView(R.id.cons)
        ConstraintLayout cons;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
