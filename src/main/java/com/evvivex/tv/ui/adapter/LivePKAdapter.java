/*
 * Shows a vlayout section of PK matchups, with the active side on the left, the target side on the
 * right and an energy bar in each row. onBindViewHolder sizes the two images from the screen width
 * so that they overlap in the middle, then loads each side's cover. Image taps go to two separate
 * listeners, set by setOnLeftClickImg and setOnRightClickImg. The listeners are read at tap time,
 * so they can be set after binding.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.bean.LiveHotPkBean;
import com.evvivex.tv.ui.adapter.holder.MainViewHolder;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.view.TrapezoniadaImageView;

import java.util.List;

public class LivePKAdapter extends DelegateAdapter.Adapter<MainViewHolder> {


    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Held as passed; getItemCount reads its size directly.
     */
    private List<LiveHotPkBean> mList;

    public LivePKAdapter(Context context, LayoutHelper linearLayout, List<LiveHotPkBean> list) {
        mContext = context;
        mLayoutHelper = linearLayout;
        mList = list;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewTopHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_hot_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, final int position) {

        if (holder instanceof ViewTopHolder) {
            ViewTopHolder viewHolder = (ViewTopHolder) holder;
            // Each side is filled only when its info object is non-null, and a missing side has
            // its text and image cleared.
            LiveHotPkBean bean = mList.get(position);
            if (bean.getActive_info() != null) {
                viewHolder.mLeftNickName.setText(bean.getActive_info().getNickname());
            } else {
                viewHolder.mLeftNickName.setText("");
            }
            if (bean.getTarget_info() != null) {
                viewHolder.mRightNickName.setText(bean.getTarget_info().getNickname());
            } else {
                viewHolder.mRightNickName.setText("");
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewHolder.trapeImg_left.getLayoutParams();
            // The left image is half the screen plus 40px wide; on a 1080px screen that is 580px
            // from the left edge.
            params.width = DimensUtil.getInsatance().getwidthPixels(mContext) / 2 + 40;
            viewHolder.trapeImg_left.setLayoutParams(params);

            FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) viewHolder.trapeImg_right.getLayoutParams();
            // The right image is half the screen plus 110px wide and starts 30px left of center.
            // On a 1080px screen it covers 510 to 1160, so it overlaps the left image's 0 to 580
            // by 70px and runs 80px past the right edge.
            params1.width = DimensUtil.getInsatance().getwidthPixels(mContext) / 2 + 110;
            params1.leftMargin = DimensUtil.getInsatance().getwidthPixels(mContext) / 2 - 30;
            viewHolder.trapeImg_right.setLayoutParams(params1);

            if (bean.getActive_info() != null) {
                GlideUtil.getInstance().loadSquareCustomCorner(mContext, bean.getActive_info().getCover_url(), viewHolder.trapeImg_left, 1);
            } else {
                // Both sides call the loader on every bind, passing a null url when that side's
                // info is absent.
                GlideUtil.getInstance().loadSquareCustomCorner(mContext, null, viewHolder.trapeImg_left, 1);
            }
            if (bean.getTarget_info() != null) {
                GlideUtil.getInstance().loadSquareCustomCorner(mContext, bean.getTarget_info().getCover_url(), viewHolder
                        .trapeImg_right, 1);
            } else {
                GlideUtil.getInstance().loadSquareCustomCorner(mContext, null, viewHolder.trapeImg_right, 1);
            }


            // Energy is scaled by 100 and truncated to an int, so 0.456 becomes 45.
            viewHolder.mProgressBar.setProgress(Double.valueOf(bean.getEnergy() * 100).intValue());

            // Each tap checks again that a listener is set and that the side's info exists, then
            // passes that side's jump value.
            viewHolder.trapeImg_left.setOnClickListener(v -> {
                if (onLeftClickImg != null && bean.getActive_info() != null) {
                    onLeftClickImg.onLeftImg(bean.getActive_info().getJump());

                }
            });

            viewHolder.trapeImg_right.setOnClickListener(v -> {
                if (onRightClickImg != null && bean.getTarget_info() != null) {
                    onRightClickImg.onRightImg(bean.getTarget_info().getJump());

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows use one fixed view type.
        return 0;
    }

    /**
     * Row holder; ButterKnife.bind fills the annotated views from the inflated row.
     */
    class ViewTopHolder extends MainViewHolder {

        @BindView(R.id.trapeImg_left)
        TrapezoniadaImageView trapeImg_left;
        @BindView(R.id.trapeImg_right)
        TrapezoniadaImageView trapeImg_right;
        @BindView(R.id.progressbar)
        ProgressBar mProgressBar;
        @BindView(R.id.left_nickname)
        TextView mLeftNickName;
        @BindView(R.id.right_nickname)
        TextView mRightNickName;

        public ViewTopHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Left-image tap listener; it is null until setOnLeftClickImg is called, and until then taps
     * do nothing.
     */
    private onLeftClickImg onLeftClickImg;

    public void setOnLeftClickImg(LivePKAdapter.onLeftClickImg onLeftClickImg) {
        this.onLeftClickImg = onLeftClickImg;
    }

    public interface onLeftClickImg {

        /**
         * Receives the jump value of the active side when the left image is tapped.
         */
        void onLeftImg(String url);

    }


    /**
     * Right-image counterpart of onLeftClickImg, with the same handling of null.
     */
    private onRightClickImg onRightClickImg;

    public void setOnRightClickImg(LivePKAdapter.onRightClickImg onRightClickImg) {
        this.onRightClickImg = onRightClickImg;
    }

    public interface onRightClickImg {

        /**
         * Receives the target side's jump value.
         */
        void onRightImg(String url);

    }


}
