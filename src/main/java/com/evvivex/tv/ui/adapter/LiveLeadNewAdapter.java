/*
 * Binds the live page's article list, drawing each section item as a single-image or a multi-image
 * card according to its item type. convert reads the item's LiveNewLeadResponse. For multi-image
 * cards it builds a fresh nested ImageAdapter that shows up to three images in a three-column
 * grid. Tapping an image tile passes the card's h5 link to JsToJumpUtil, and section headers bind
 * nothing.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.entity.response.LiveNewLeadResponse;
import com.evvivex.tv.entity.response.LiveNewLeadSection;
import com.evvivex.tv.ui.adapter.holder.MainViewHolder;
import com.evvivex.tv.utils.GlideUtil;
import com.star.baselibrary.widget.GridSpacingItemDecoration;

import java.util.List;

/**
 * @annotation 直播--图文列表adapter
 */
public class LiveLeadNewAdapter extends BaseSectionMultiItemQuickAdapter<LiveNewLeadSection, BaseViewHolder> {

    public LiveLeadNewAdapter(int layoutResId, List<LiveNewLeadSection> data) {
        super(layoutResId, data);
        // 1:单图，2:多图
        addItemType(1, R.layout.adapter_livenewlead_single);
        addItemType(2, R.layout.adapter_livenewlead_more);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, LiveNewLeadSection item) {
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveNewLeadSection item) {

        LiveNewLeadResponse responseBean = item.getLiveNewLeadResponse();
        // Any item type other than 1 or 2 leaves the view unbound.
        switch (helper.getItemViewType()) {
            case 1: {
                ImageView iv_cover = helper.getView(R.id.iv_cover);

                List<String> mImageList = responseBean.getImageList();
                // With at least one image, setGone with true makes the count label visible, and
                // the label shows the total count from the response. With no images the label is
                // hidden.
                if (mImageList != null && mImageList.size() > 0) {
                    helper.setGone(R.id.tv_imgnums, true).setText(R.id.tv_imgnums, responseBean.getImageCount() +
                            "\u56fe");

                    // Only the first image is used for the cover, and a corner value of 4 is
                    // passed to the loader.
                    GlideUtil.getInstance().loadRectangleWHCustomCorner(mContext, responseBean.getImageList()
                            .get(0), iv_cover, 4);
                } else {
                    helper.setGone(R.id.tv_imgnums, false);
                }

                helper.setText(R.id.tv_title, responseBean.getTitle())
                        .setText(R.id.tv_date, responseBean.getRelease_time())
                        .setText(R.id.tv_author, responseBean.getAuthor());
            }
            break;
            case 2: {
                helper.setText(R.id.tv_title, responseBean.getTitle())
                        .setText(R.id.tv_date, responseBean.getRelease_time())
                        .setText(R.id.tv_author, responseBean.getAuthor());

                RecyclerView recyclerview = helper.getView(R.id.recyclerview);
                // A new three-column grid manager is set on every bind, so a recycled card always
                // lays out three columns.
                recyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));

                // The spacing decoration is added only once per RecyclerView. Without this check,
                // each rebind of a recycled card would stack another decoration and widen the
                // gaps.
                if (recyclerview.getItemDecorationCount() == 0) {
                    recyclerview.addItemDecoration(new GridSpacingItemDecoration(8, mContext.getResources().getColor(R.color.background_pager_color)));
                }

                // A new ImageAdapter on each bind ties the tiles and their click target to this
                // card's response.
                recyclerview.setAdapter(new ImageAdapter(responseBean));

                break;
            }
        }
    }

    /**
     * @Describe 多张图片展示，最多三张
     */
    class ImageAdapter extends RecyclerView.Adapter {

        private List<String> mList;
        /**
         * This is the total image count from the response, which can be larger than the number of
         * tiles shown.
         */
        private int imageCount;
        private String h5Url;

        public ImageAdapter(LiveNewLeadResponse responseBean) {
            mList = responseBean.getImageList();
            h5Url = responseBean.getH5_url();
            imageCount = responseBean.getImageCount();

            // subList keeps the first three entries as a view over the response's list, so five
            // images become three tiles.
            if (mList.size() > 3) {
                mList = mList.subList(0, 3);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // mContext here is the outer adapter's context, which this inner class can reach.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_liveleadnew_iv_item, null);

            return new ImageHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof ImageHolder) {
                ImageHolder imageHolder = (ImageHolder) holder;

                GlideUtil.getInstance().loadRectangleWHCustomCorner(mContext, mList.get(position), imageHolder
                        .iv_cover, 4);
                //当到第三张的时候，才会显示多少图
                if (position == 2) {
                    // Only the third tile carries the count label, so a card with fewer than three
                    // images shows no label. With 7 images, the third tile shows 7 followed by the
                    // suffix.
                    imageHolder.tv_imgnums.setVisibility(View.VISIBLE);
                    imageHolder.tv_imgnums.setText(imageCount + "\u56fe");

                } else {
                    // The label is hidden on the other tiles so that a recycled third tile does
                    // not carry its label to another position.
                    imageHolder.tv_imgnums.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return mList != null ? mList.size() : 0;
        }

        class ImageHolder extends MainViewHolder {

            @BindView(R.id.iv_cover)
            ImageView iv_cover;
            @BindView(R.id.tv_imgnums)
            TextView tv_imgnums;

            public ImageHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);

                // The listener is set once per holder and reads h5Url from the ImageAdapter that
                // created it, so every tile in one card opens the same link.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JsToJumpUtil.getInstance().JsTo(h5Url, mContext, "", false);
                    }
                });
            }
        }
    }
}
