/*
 * A vlayout delegate that always shows exactly one section header, built from
 * commonmore_recommend_live and filled according to the type string given at construction. Type
 * "1" shows a recommended-follow header with an exchange action and can be collapsed through
 * setIsEmty. Type "2" shows a now-playing header whose switch icon follows the "switchmode" app
 * property and reports taps to the layout listener. Type "4" shows a plain discover header. Any
 * other type leaves the inflated layout unchanged.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.ui.adapter.holder.MainViewHolder;
import com.tencent.liteav.demo.common.utils.DensityUtil;

public class FollowCategoryAdapter extends DelegateAdapter.Adapter<MainViewHolder> {
    private Activity mContext;
    private LayoutHelper mLayoutHelper;
    private String type;
    protected OnExchangeClickListener onExchangeClickListener;
    private onChangeLayoutClickListener onChangeLayoutClickListener;
    /**
     * Keeps only the most recently inflated row view and is overwritten each time a holder is
     * created.
     */
    private View view;
    /**
     * Defaults to true, so the type "1" header is visible until setIsEmty(false) is followed by a
     * rebind.
     */
    private boolean isemty = true;

    public void setIsEmty(boolean isemty) {
        this.isemty = isemty;
    }

    public void setOnExchangeClickListener(OnExchangeClickListener onExchangeClickListener) {
        this.onExchangeClickListener = onExchangeClickListener;
    }

    public void setOnChangeLayoutClickListener(onChangeLayoutClickListener onChangeLayoutClickListener) {
        this.onChangeLayoutClickListener = onChangeLayoutClickListener;
    }

    public FollowCategoryAdapter(Activity mContext, LayoutHelper mLayoutHelper, String type) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.type = type;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every type uses the same layout; only onBindViewHolder tells them apart.
        view= LayoutInflater.from(mContext).inflate(R.layout.commonmore_recommend_live,
                parent, false);
        MainViewHolder holder = new ViewItemHeadHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder viewHolder, int position) {
        // onCreateViewHolder always returns a ViewItemHeadHolder, so this check passes for holders
        // this adapter creates.
        if (viewHolder instanceof ViewItemHeadHolder) {
            ViewItemHeadHolder holder = (ViewItemHeadHolder) viewHolder;
            if (TextUtils.equals("1", type)) {
                holder.mSpace.setVisibility(View.GONE);
                holder.mPkIv.setImageResource(R.mipmap.follow_icon_tuijianguanzhu);
                holder.mTvPk.setText("推荐关注");
                holder.mTvPkMore.setText("换一换");
                holder.mIvRightIcon.setVisibility(View.VISIBLE);
                holder.mIvRightIcon.setImageResource(R.mipmap.follow_icon_huanyihuan);
                // The cast requires that the icon's parent in the layout is a RelativeLayout;
                // otherwise it throws ClassCastException.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.mPkIv.getLayoutParams();
                params.leftMargin = DensityUtil.dip2px(mContext, 10);
                holder.mPkIv.setLayoutParams(params);
                // This branch never sets iv_change, so its visibility is whatever the layout or an
                // earlier bind of this holder left.
                if (isemty) {
                    holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    holder.itemView.setVisibility(View.VISIBLE);
                } else {
                    holder.itemView.setVisibility(View.GONE);
                    // Layout params are in pixels, so the collapsed header still takes a
                    // 1-pixel-high strip instead of disappearing entirely.
                    holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

                }
                // The text and the icon report to the same callback, passing the icon and the
                // position read when the tap happens rather than when the row was bound.
                holder.mTvPkMore.setOnClickListener(view -> {
                    if (onExchangeClickListener != null) {
                        onExchangeClickListener.onExchangeClickListener(holder.mIvRightIcon, holder.getLayoutPosition());
                    }

                });
                holder.mIvRightIcon.setOnClickListener(view -> {
                    if (onExchangeClickListener != null) {
                        onExchangeClickListener.onExchangeClickListener(holder.mIvRightIcon, holder.getLayoutPosition());
                    }

                });

            } else if (TextUtils.equals("2", type)) {
                // This branch hides the exchange text and icon with INVISIBLE, so they keep their
                // space in the layout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.mPkIv.getLayoutParams();
                params.leftMargin = DensityUtil.dip2px(mContext, 10);
                holder.mPkIv.setLayoutParams(params);
                holder.mSpace.setVisibility(View.VISIBLE);
                holder.mPkIv.setImageResource(R.mipmap.follow_icon_tuijianguanzhu);
                holder.mTvPk.setText("正在热播");
                holder.mTvPkMore.setVisibility(View.INVISIBLE);
                holder.mIvRightIcon.setVisibility(View.INVISIBLE);
                holder.iv_change.setVisibility(View.VISIBLE);
                // The property is read on every bind. An empty value and "GRIDLAYOUT" both show
                // more_layout_icon, and any other value shows single_layout_icon, so a changed
                // mode appears at the next rebind.
                if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("switchmode"))) {
                    holder.iv_change.setImageResource(R.mipmap.more_layout_icon);
                } else if (TextUtils.equals(MyApplication.getInstance().getProperty("switchmode"), "GRIDLAYOUT")) {
                    holder.iv_change.setImageResource(R.mipmap.more_layout_icon);
                } else {
                    holder.iv_change.setImageResource(R.mipmap.single_layout_icon);

                }
                // The icon is passed to the listener, so the caller can swap its image after
                // changing the mode.
                holder.iv_change.setOnClickListener(view -> {
                    if (onChangeLayoutClickListener != null) {
                        onChangeLayoutClickListener.onChangeLayoutClick(holder.iv_change);
                    }
                });
            } else if (TextUtils.equals("4", type)) {
                // Type "4" hides the exchange controls with GONE, so unlike type "2" they take no
                // space.
                holder.mSpace.setVisibility(View.GONE);
                holder.mPkIv.setImageResource(R.mipmap.icon_tuijianguanzhu);
                holder.mTvPk.setText("发现精彩");
                holder.mTvPkMore.setVisibility(View.GONE);
                holder.mIvRightIcon.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.mPkIv.getLayoutParams();
                // Type "4" uses a 13 dp margin, where types "1" and "2" use 10 dp.
                params.leftMargin = DensityUtil.dip2px(mContext, 13);
                holder.mPkIv.setLayoutParams(params);

            }
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The same view type, 6, is reported for every position whatever the type string is.
        return 6;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor through the generated
     * ViewBinding class.
     */
    class ViewItemHeadHolder extends MainViewHolder {
        @BindView(R.id.pk_iv)
        ImageView mPkIv;
        @BindView(R.id.tv_pk)
        TextView mTvPk;
        @BindView(R.id.tv_pk_more)
        TextView mTvPkMore;
        @BindView(R.id.iv_right_icon)
        ImageView mIvRightIcon;
        @BindView(R.id.space)
        View mSpace;
        @BindView(R.id.iv_change)
        ImageView iv_change;

        public ViewItemHeadHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Called with the exchange icon and the header's layout position when either exchange control
     * is tapped.
     */
    public interface OnExchangeClickListener {
        void onExchangeClickListener(ImageView iv, int position);
    }

    /**
     * Receives the layout switch icon tapped in the type "2" header.
     */
    public interface onChangeLayoutClickListener {
        void onChangeLayoutClick(ImageView iv);
    }

}
