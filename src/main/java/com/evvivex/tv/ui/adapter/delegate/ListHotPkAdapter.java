/*
 * Shows a hot PK section inside a vlayout DelegateAdapter. Each HotLiveAllList row becomes a
 * header with a PK icon, a title and a "more" text above a horizontal RecyclerView. The nested
 * ItemAdapter fills that RecyclerView with one card per LiveHotPkBean: the active side on the
 * left, the target side on the right and an energy bar between them. Clicks on "more" and on
 * either side's image go to listeners set on the outer adapter. The nested classes read those
 * listener fields only when a click happens, so the setters work whether they are called before or
 * after binding.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.HotLiveAllList;
import com.evvivex.tv.entity.response.bean.LiveHotPkBean;
import com.evvivex.tv.ui.adapter.holder.MainViewHolder;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.view.TrapezoniadaImageView;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ListHotPkAdapter extends DelegateAdapter.Adapter<MainViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<HotLiveAllList> list;
    /**
     * While this is null, taps on the "more" text do nothing.
     */
    private onClickMoreListener onClickMoreListener;

    public void setOnClickMoreListener(ListHotPkAdapter.onClickMoreListener onClickMoreListener) {
        this.onClickMoreListener = onClickMoreListener;
    }

    public interface onClickMoreListener {
        void onMoreClick();
    }


    public void setOnLeftImgClickListener(onLeftImgClickListener onLeftImgClickListener) {
        this.onLeftImgClickListener = onLeftImgClickListener;
    }

    public void setOnRightImgClickListener(onRightImgClickListener onRightImgClickListener) {
        this.onRightImgClickListener = onRightImgClickListener;
    }

    /**
     * A null listener turns off clicks on that side's image.
     */
    private onLeftImgClickListener onLeftImgClickListener;
    private onRightImgClickListener onRightImgClickListener;

    public interface onLeftImgClickListener {
        void onLeftClick(String jumpUrl);
    }

    public interface onRightImgClickListener {
        void onRightClick(String jumpUrl);
    }


    /**
     * The list is kept by reference, so later changes to it are seen by getItemCount and by
     * binding.
     */
    public ListHotPkAdapter(Context context, LayoutHelper helper, List<HotLiveAllList> List) {
        mContext = context;
        mLayoutHelper = helper;
        list = List;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper the caller passed in, so vlayout lays out this section with that
        // helper.
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets a MyViewHolder. Inflating with a null parent means the layout
        // root's own layout params are not applied.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.live_hot_pk_layout, null));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            //pk
            MyViewHolder pkHolder = (MyViewHolder) holder;
            // The whole header is reset on every bind: spacer and right icon hidden, fixed icon
            // and texts. A recycled holder therefore looks the same for any row.
            pkHolder.mSpace.setVisibility(View.GONE);
            pkHolder.mPkIv.setImageResource(R.mipmap.home_lb_icon_pk);
            pkHolder.mTvPk.setText("PK");
            pkHolder.mTvPkMore.setText("更多");

            pkHolder.mIvRightIcon.setVisibility(View.GONE);
            //重新设置marginStart
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pkHolder.mPkIv.getLayoutParams();
            // The cast above needs mPkIv's parent to be a RelativeLayout. Passing the params back
            // through setLayoutParams is what applies the new 10 dp left margin.
            layoutParams.leftMargin = DensityUtil.dip2px(mContext, 10f);
            pkHolder.mPkIv.setLayoutParams(layoutParams);


            //热播pk
            List<LiveHotPkBean> item = list.get(position).getItem();
            // A new LayoutManager and a new ItemAdapter are set on every bind, so a recycled
            // holder never shows the previous row's cards.
            pkHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            pkHolder.mTvPkMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickMoreListener != null) {
                        onClickMoreListener.onMoreClick();
                    }
                }
            });
            // The inner adapter gets its own copy of the row's items. Later changes to the bean's
            // item list do not reach the cards already bound.
            List<LiveHotPkBean> list = new ArrayList<>();
            list.addAll(item);
            ItemAdapter adapter = new ItemAdapter(mContext, list);
            pkHolder.mRecyclerView.setAdapter(adapter);

        }


    }

    //热播
    class ItemAdapter extends RecyclerView.Adapter {
        /**
         * This context is the one passed to the outer adapter. The list is the per-row copy made
         * in the outer onBindViewHolder.
         */
        private Context mContext;
        private List<LiveHotPkBean> list;

        public ItemAdapter(Context context, List<LiveHotPkBean> list) {
            mContext = context;
            this.list = list;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, like the outer header.
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.pk_layout, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {
                ViewHolder contentHolderInt = (ViewHolder) holder;
                // The click lambdas below capture this item, so each card reports its own sides
                // even after other cards are rebound.
                LiveHotPkBean item = list.get(position);
                // A side with no info has its name and image cleared, so a recycled holder shows
                // nothing stale.
                if (item.getActive_info() != null) {
                    contentHolderInt.nickname_left.setText(item.getActive_info().getNickname());
                    GlideUtil.getInstance().loadSquareCustomCorner(mContext, item.getActive_info().getCover_url(), contentHolderInt.mTrapeImgLeft, 1f);
                } else {
                    contentHolderInt.nickname_left.setText("");
                    contentHolderInt.mTrapeImgLeft.setImageDrawable(null);
                }
                if (item.getTarget_info() != null) {
                    contentHolderInt.nickname_right.setText(item.getTarget_info().getNickname());
                    GlideUtil.getInstance().loadSquareCustomCorner(mContext, item.getTarget_info().getCover_url(), contentHolderInt.mTrapeImgRight, 1f);
                } else {
                    contentHolderInt.nickname_right.setText("");
                    contentHolderInt.mTrapeImgRight.setImageDrawable(null);
                }
                // Energy is multiplied by 100 and truncated to an int: 0.456 gives 45.6, and the
                // bar gets 45.
                contentHolderInt.mProgressBar.setProgress(new Double(item.getEnergy() * 100.0).intValue());
                // The side's info is checked again at click time, and only its jump value is
                // passed on. A cleared side does not fire the listener.
                contentHolderInt.mTrapeImgLeft.setOnClickListener(view -> {
                    if (onLeftImgClickListener != null && item.getActive_info() != null) {
                        onLeftImgClickListener.onLeftClick(item.getActive_info().getJump());
                    }
                });
                contentHolderInt.mTrapeImgRight.setOnClickListener(view -> {
                    if (onRightImgClickListener != null && item.getTarget_info() != null) {
                        onRightImgClickListener.onRightClick(item.getTarget_info().getJump());
                    }
                });


            }


        }


        /**
         * Returns null only when the list is empty. Otherwise it returns the element at position.
         */
        public LiveHotPkBean getItem(int position) {
            return list.size() > 0 ? list.get(position) : null;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero cards.
            return list != null ? list.size() : 0;
        }
    }

    //热播
    class ViewHolder extends MainViewHolder {
        @BindView(R.id.trapeImg_left)
        TrapezoniadaImageView mTrapeImgLeft;
        @BindView(R.id.trapeImg_right)
        TrapezoniadaImageView mTrapeImgRight;
        @BindView(R.id.nickname_left)
        TextView nickname_left;
        @BindView(R.id.nickname_right)
        TextView nickname_right;

        @BindView(R.id.progressbar)
        ProgressBar mProgressBar;


        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through
            // ListHotPkAdapter$ViewHolder_ViewBinding. They stay null until this call runs.
            ButterKnife.bind(this, itemView);


        }
    }

    @Override
    public int getItemCount() {
        // One header per HotLiveAllList row. A null list makes the section empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 1, and onCreateViewHolder ignores viewType anyway.
        return 1;
    }

    class MyViewHolder extends MainViewHolder {

        @BindView(R.id.pk_iv)
        ImageView mPkIv;
        @BindView(R.id.tv_pk)
        TextView mTvPk;
        @BindView(R.id.tv_pk_more)
        TextView mTvPkMore;
        @BindView(R.id.iv_right_icon)
        ImageView mIvRightIcon;
        @BindView(R.id.rlv_videoItem)
        RecyclerView mRecyclerView;
        @BindView(R.id.space)
        View mSpace;

        public MyViewHolder(View itemView) {
            super(itemView);
            // After this call the six header fields hold the views found by
            // ListHotPkAdapter$MyViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);

        }
    }
}
