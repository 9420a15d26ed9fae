/*
 * Lays out searched videos as cards in a vlayout DelegateAdapter. Each card shows a rounded cover,
 * the uploader's round avatar, the nickname, the like count and the description. The constructor's
 * list is kept by reference and serves the count, the binding and the list sent on tap, when
 * VideoListScrollActivity starts with all the videos and the tapped index. Card width is set on
 * every bind from the screen width in pixels.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.ui.activity.VideoListScrollActivity;
import com.evvivex.tv.ui.adapter.holder.MainViewHolder;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.GlideUtil;

import java.util.ArrayList;

public class VideoSearchDelegateAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private ArrayList<VideoInfo> videoInfoArrayList;
    private Context mContext;
    private LayoutHelper mLayoutHelper;

    public VideoSearchDelegateAdapter(Context context, LayoutHelper layoutHelper, ArrayList<VideoInfo> videoInfoArrayList) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.videoInfoArrayList = videoInfoArrayList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_search_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            VideoInfo videoInfo = videoInfoArrayList.get(position);
            viewHolder.text_desc.setText(videoInfo.getDescribe());
            // The cover corners use a 4dp radius, converted to pixels for the current density.
            GlideUtil.getInstance().loadWebpCustomCorner(mContext, videoInfo.getAnimate_url(), viewHolder.mIvCover, SizeUtils.dp2px(4));
            GlideUtil.getInstance().loadRound(mContext,videoInfo.getAvatar(),viewHolder.avatar);
            viewHolder.mNickname.setText(videoInfo.getNickname());
            // The like count is followed by a space and the character 赞, so 12 becomes "12 赞".
            viewHolder.zan_num.setText(videoInfo.getZan_sum()+" 赞");
            viewHolder.itemView.setOnClickListener((View view) -> {
                Intent intent = new Intent(mContext, VideoListScrollActivity.class);
                // These are the same extras as the recommend tiles: the whole list under
                // "videoinfolist" and this bind's position under "pos".
                intent.putParcelableArrayListExtra("videoinfolist", videoInfoArrayList);
                intent.putExtra("pos", position);
                mContext.startActivity(intent);
            });

            // There is no null check here, so cons must carry LinearLayout params in the inflated
            // layout, or binding throws.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.cons.getLayoutParams();
            // Two cards fit per row after 40px is taken off the width, so a 1080px screen gives
            // (1080 - 40) / 2 = 520px.
            params.width = (DimensUtil.getInsatance().getwidthPixels(mContext)-40)/2;
            viewHolder.cons.setLayoutParams(params);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return videoInfoArrayList != null ? videoInfoArrayList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows report type 0, and the holder is created without checking the type.
        return 0;
    }

    class ViewHolder extends MainViewHolder {

        @BindView(R.id.iv_cover)
        ImageView mIvCover;
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.nickname)
        TextView mNickname;
        @BindView(R.id.zan_num)
        TextView zan_num;
        @BindView(R.id.text_desc)
        TextView text_desc;
        @BindView(R.id.cons)
        ConstraintLayout cons;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
