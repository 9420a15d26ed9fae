/*
 * Supplies the "recommend one" block of a vlayout DelegateAdapter page: at most four
 * RecommendOneBean streams in grid cells, arranged by the LayoutHelper passed in.
 * onCreateViewHolder inflates a grid cell whose ViewHolder gets its views from ButterKnife.
 * onBindViewHolder fills the cover, city, live or resting marker, nickname, photo frame, audience
 * count and cell width, then sends cell taps to the optional OnItemClickListener. The list is kept
 * by reference, so changes to it appear once the host notifies this adapter.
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
import com.evvivex.tv.listener.OnItemClickListener;
import com.evvivex.tv.ui.adapter.holder.MainViewHolder;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.FontsUtils;
import com.evvivex.tv.utils.GlideUtil;

import java.util.List;

public class LiveHotRecommendOneAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    /**
     * Returned as is from onCreateLayoutHelper, so the host decides how the cells are arranged.
     */
    private LayoutHelper mLayoutHelper;
    /**
     * May be null; getItemCount treats null as an empty list.
     */
    private List<HotLiveListInfo.DataBean.RecommendOneBean> list;


    private OnItemClickListener<HotLiveListInfo.DataBean.RecommendOneBean> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<HotLiveListInfo.DataBean.RecommendOneBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public LiveHotRecommendOneAdapter(Context mContext, LayoutHelper layoutHelper, List<HotLiveListInfo.DataBean.RecommendOneBean> list) {
        this.mContext = mContext;
        this.mLayoutHelper = layoutHelper;
        this.list = list;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With no parent given, the root's layout_ attributes from the XML are not applied when
        // inflating.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.adapter_livefilm_grid_item, null);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {

        // Only this adapter's own ViewHolder is filled; any other MainViewHolder is left as it is.
        if (holder instanceof ViewHolder) {

            ViewHolder viewHolder = (ViewHolder) holder;

            HotLiveListInfo.DataBean.RecommendOneBean recommendOneBean = list.get(position);
            GlideUtil.getInstance().loadSquareDefaultCorner(mContext, recommendOneBean.getCover_url(), viewHolder.ivCover);
            if (TextUtils.isEmpty(recommendOneBean.getCity())) {
                viewHolder.tvLiveCity.setText("未知");
            } else {
                viewHolder.tvLiveCity.setText(recommendOneBean.getCity());
            }

            // is_living is compared as a string: only exactly "1" counts as live, and null or any
            // other value shows the resting icon.
            boolean isLiving = TextUtils.equals(recommendOneBean.getIs_living(), "1");

            if (isLiving) {
                // The composition is parsed from assets and started in the callback, while the
                // visibility switch below happens right away.
                LottieComposition.Factory.fromAssetFileName(mContext, "living.json", composition -> {
                    viewHolder.lottview.setComposition(composition);
                    viewHolder.lottview.loop(true);
                    viewHolder.lottview.playAnimation();
                    viewHolder.lottview.setRepeatMode(ValueAnimator.RESTART);

                });
                viewHolder.ivRest.setVisibility(View.GONE);
                viewHolder.lottview.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivRest.setVisibility(View.VISIBLE);
                viewHolder.lottview.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(recommendOneBean.getNickname())) {
                viewHolder.tvTitle.setText(recommendOneBean.getNickname());
            } else {
                viewHolder.tvTitle.setText("");
            }

            // A non-empty frame shows both the frame and its background; otherwise both are
            // hidden, so a recycled cell does not keep another stream's frame.
            if (!TextUtils.isEmpty(recommendOneBean.getPhoto_frame())) {
                GlideUtil.getInstance().loadRectangleHWDefaultCorner(mContext, recommendOneBean.getPhoto_frame(), viewHolder.ivPkQueen);
                viewHolder.ivPkQueen.setVisibility(View.VISIBLE);
                viewHolder.ivPkQueenBg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivPkQueen.setVisibility(View.GONE);
                viewHolder.ivPkQueenBg.setVisibility(View.GONE);
            }

            // An audience of exactly "0" shows as blank text; any other value is shown as it is.
            if (TextUtils.equals(recommendOneBean.getAudience(), "0")) {
                viewHolder.watchNum.setText("");
            } else {
                viewHolder.watchNum.setText(recommendOneBean.getAudience() + "");
            }

            FontsUtils.getInstance().setOcticons("medium", viewHolder.watchNum);

            // The cast requires cons to sit directly in a LinearLayout. The width is (screen −
            // 14dp) / 2: on a 1080px screen at density 3 that is (1080 − 42) / 2 = 519px.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.cons.getLayoutParams();
            int width = (DimensUtil.getInsatance().getwidthPixels(mContext) - SizeUtils.dp2px(14)) / 2;
            layoutParams.width = width;
            viewHolder.cons.setLayoutParams(layoutParams);


            // The click listener is replaced on every bind and captures this position's bean.
            viewHolder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(v, recommendOneBean);
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        // Caps the block at four cells: 6 items give 4, 3 give 3, and a null list gives 0.
        return list == null ? 0 : list.size() > 4 ? 4 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same constant, so all cells share one view type and
        // onCreateViewHolder ignores viewType.
        return 2;
    }

    /**
     * Holds a grid cell's views; ButterKnife fills the annotated fields in the constructor, so
     * they are usable only after construction.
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
