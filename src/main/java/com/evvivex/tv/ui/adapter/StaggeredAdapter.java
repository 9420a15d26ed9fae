/*
 * Feeds video cards to a vlayout DelegateAdapter section laid out by the LayoutHelper given at
 * construction. Each card's height follows the video's aspect ratio across half the screen width.
 * A card shows an animated or still cover, play and like counts, a title and an optional treasure
 * badge, and a tap reports its position to an OnClickListener. The adapter keeps the caller's list
 * object and changes it in place through setAddData and setData.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.GlideUtil;

import java.util.List;

public class StaggeredAdapter extends DelegateAdapter.Adapter {
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    private Context mContext;
    private List<VideoInfo> videoInfoList;
    private float width;
    private StaggeredAdapter.OnClickListener onClickListener;
    /**
     * Appends to the current list and rebinds everything.
     */
    public  void setAddData(List<VideoInfo> videoInfos){
        videoInfoList.addAll(videoInfos);
        notifyDataSetChanged();
    }
    public void setData(List<VideoInfo> videoInfos){
        // Removing all of the list's own elements empties it before the new items are added.
        videoInfoList.removeAll(videoInfoList);
        videoInfoList.addAll(videoInfos);
        notifyDataSetChanged();
    }

    public StaggeredAdapter(Context mContext, LayoutHelper mLayoutHelper, List<VideoInfo> videoInfoList) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.videoInfoList =videoInfoList;
    }



    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Screen width in pixels is refreshed whenever a holder is created; onBindViewHolder
        // relies on it, and a holder is created before it is bound.
        width = DimensUtil.getInsatance().getwidthPixels(mContext);
        return new StaggeredViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_staggered_view, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final StaggeredViewHolder staggeredViewHolder = (StaggeredViewHolder) holder;
        VirtualLayoutManager.LayoutParams layoutParams = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
        // Card width is half of the screen width minus 15 dp, and the height is that width times
        // height over width. For example, if the screen is 1080 px and 15 dp is 45 px, the width
        // is 517.5, and a ratio of 2 gives a height of 1035.
        if (videoInfoList.get(position).getWidth() > 0 && videoInfoList.get(position).getHeight() > 0) {
            float s = videoInfoList.get(position).getHeight() / videoInfoList.get(position).getWidth();
            float w = ((width - DimensUtil.dp2px(mContext, 15)) / 2);
            int h = (int) (s * w);
            layoutParams.height = h;
        } else {
            // Without both dimensions the card is square: with the numbers above, 517 px.
            layoutParams.height = (int) ((width - DimensUtil.dp2px(mContext, 15)) / 2);
        }
        staggeredViewHolder.itemView.setLayoutParams(layoutParams);

        // A non-empty animated URL is loaded as WebP; a null or empty one falls back to the still
        // cover URL when that is present.
        if (videoInfoList.get(position).getAnimate_url() != null) {
            if (videoInfoList.get(position).getAnimate_url().equals("")) {
                if (videoInfoList.get(position).getCover_url() != null) {
                    GlideUtil.getInstance().loadUrlNoDefaultImg(mContext, videoInfoList.get(position).getCover_url(), staggeredViewHolder.iv_videocover);

                }
            } else {
                GlideUtil.getInstance().loadWebp(mContext, videoInfoList.get(position).getAnimate_url(), staggeredViewHolder.iv_videocover);

            }

        } else {
            if (videoInfoList.get(position).getCover_url() != null) {
                GlideUtil.getInstance().loadUrlNoDefaultImg(mContext, videoInfoList.get(position).getCover_url(), staggeredViewHolder.iv_videocover);
            }
        }
        if (videoInfoList.get(position).getPlay_sum() != null) {
            staggeredViewHolder.tv_playnum.setText(videoInfoList.get(position).getPlay_sum() + "次播放");
        }

        if (videoInfoList.get(position).getZan_sum() != null) {
            staggeredViewHolder.tv_commend_num.setText(videoInfoList.get(position).getZan_sum() + "赞");

        }
        if (videoInfoList.get(position).getDescribe() != null) {

            staggeredViewHolder.tv_title.setText(videoInfoList.get(position).getDescribe());
        }
        // The listener is read at click time, so one set after binding still receives taps; the
        // position is the one captured at bind.
        staggeredViewHolder.itemView.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onItemClick(position);
            }
        });
        // Hiding first resets the badge on recycled holders, so only items whose treasure flag is
        // "1" show one.
        staggeredViewHolder.ivtreasure.setVisibility(View.GONE);
        if (videoInfoList.get(position).getTreasure_chest().equals("1")) {
            staggeredViewHolder.ivtreasure.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return videoInfoList.size();
    }
    public void setOnClickListener(StaggeredAdapter.OnClickListener onClickListener){
        this.onClickListener =onClickListener;

    }
    @Override
    public int getItemViewType(int position) {
        // All items use one view type.
        return 0;
    }

    static class StaggeredViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_videocover,ivtreasure;
        private TextView tv_playnum, tv_commend_num, tv_title;

        public StaggeredViewHolder(View itemView) {
            super(itemView);
            iv_videocover =  itemView.findViewById(R.id.iv_videocover);
            ivtreasure =  itemView.findViewById(R.id.ivtreasure);
            tv_playnum =  itemView.findViewById(R.id.tv_playnum);
            tv_commend_num =  itemView.findViewById(R.id.tv_commend_num);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Receives the adapter position of a tapped card.
     */
    public interface OnClickListener {
        void onItemClick(int position);

    }

}
