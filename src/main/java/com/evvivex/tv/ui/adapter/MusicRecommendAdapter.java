/*
 * A vlayout DelegateAdapter section that renders one block per RecommendMusicResponse: a title, a
 * "查看全部" link that opens MusicRecommendActivity, and a horizontal three-row grid of tracks backed
 * by a new TwoCategoriesAdapter. Tapping a track in the grid starts or stops it through
 * MediaPlayerUtils and marks it as the one playing track in that block. Download results from each
 * inner adapter come back through onDownLoadFinish and are forwarded to onParentClickListener.
 * cateMap keeps the inner adapter last created for each block position.
 */
package com.evvivex.tv.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.MusicRespone;
import com.evvivex.tv.entity.response.RecommendMusicResponse;
import com.evvivex.tv.listener.DownLoadFinishCallBack;
import com.evvivex.tv.listener.MusicCallBack;
import com.evvivex.tv.ui.activity.MusicRecommendActivity;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.GravitySnapHelper;
import com.evvivex.tv.utils.MediaPlayerUtils;
import com.evvivex.tv.view.ViewWidthWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicRecommendAdapter extends DelegateAdapter.Adapter implements DownLoadFinishCallBack {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<RecommendMusicResponse> data;
    /**
     * Inner grid adapter per block position. Each bind puts a new adapter for its position,
     * replacing the old one, and getCateMap hands out this live map.
     */
    private Map<Integer, TwoCategoriesAdapter> cateMap;

    public Map<Integer, TwoCategoriesAdapter> getCateMap() {
        return cateMap;
    }

    private onParentClickListener onParentClickListener;

    public void setOnParentClickListener(MusicRecommendAdapter.onParentClickListener onParentClickListener) {
        this.onParentClickListener = onParentClickListener;
    }

    private MusicCallBack callBack;

    public void setCallBack(MusicCallBack callBack) {
        this.callBack = callBack;
    }

    public MusicRecommendAdapter(Context mContext, LayoutHelper mLayoutHelper, List<RecommendMusicResponse> data) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.data = data;
        cateMap = new HashMap<Integer, TwoCategoriesAdapter>();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_choise_music_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder musicHolder = (ViewHolder) holder;
            // data is non-null here, since getItemCount reports zero blocks for a null list.
            RecommendMusicResponse response = data.get(position);
            musicHolder.textLookAll.setText("查看全部");
            musicHolder.textClassifyTitle.setText(response.getTitle());
            // Every bind builds a new layout manager, inner adapter and snap helper. A span count
            // of 3 with HORIZONTAL orientation lays the tracks out in three rows that scroll
            // sideways.
            musicHolder.rlvTwoCategories.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.HORIZONTAL, false));
            TwoCategoriesAdapter categoriesAdapter = new TwoCategoriesAdapter(response.getItem());
            // Routes the inner adapter's download results into onDownLoadFinish below.
            categoriesAdapter.setOnDownLoadFinishCallBack(MusicRecommendAdapter.this);
            musicHolder.rlvTwoCategories.setAdapter(categoriesAdapter);
            final GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
            snapHelper.setColumn(1);
            snapHelper.attachToRecyclerView(musicHolder.rlvTwoCategories);
            snapHelper.setCanPageScroll(true);
            if (cateMap != null) {
                cateMap.put(position,categoriesAdapter);
            }
            // Opens MusicRecommendActivity with this block's title as the "title" extra.
            musicHolder.textLookAll.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, MusicRecommendActivity.class);
                intent.putExtra("title",response.getTitle());
                mContext.startActivity(intent);
            });
            categoriesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    final MusicRespone item = categoriesAdapter.getItem(position);
                    // Play branch: start the track, make it the only playing track in this block,
                    // redraw the grid, then send "closeCommon" to callBack if one is set.
                    if (!item.isPlay()) {
                        MediaPlayerUtils.getInstance().play(item.getLink());
                        changePlayState(categoriesAdapter.getData(),  view,true, position);
                        categoriesAdapter.notifyDataSetChanged();
                        if(callBack!=null){
                            callBack.callback("closeCommon");
                        }
                    } else {
                        MediaPlayerUtils.getInstance().stopPlayMusic();
                        item.setPlay(false);
                        // Stop branch: a visible use button shrinks to 0dp over 300 ms and is then
                        // set GONE.
                        if (((ImageView) view.findViewById(R.id.iv_use)).isShown()) {
                            ((ImageView) view.findViewById(R.id.iv_use)).setVisibility(View.VISIBLE);
                            ObjectAnimator oa = ObjectAnimator.ofInt(new ViewWidthWrapper( view.findViewById(R.id.iv_use)), "width", new int[]{DimensUtil.dp2px(mContext, 0)});
                            oa.setDuration(300);
                            oa.start();
                            oa.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    ((ImageView) view.findViewById(R.id.iv_use)).setVisibility(View.GONE);
                                }
                            });
                        }
                        categoriesAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_classify_title)
        TextView textClassifyTitle;
        @BindView(R.id.text_lookAll)
        TextView textLookAll;
        @BindView(R.id.rlv_two_categories)
        RecyclerView rlvTwoCategories;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Sets the track at position to isPlay and every other track to the opposite. Example: three
     * tracks, position 1, isPlay true, giving flags false, true, false. Only this block's list is
     * touched.
     */
    private void changePlayState(List<MusicRespone> data, View view,boolean isPlay, int position) {
        for (int i = 0; i < data.size(); i++) {
            if (i != position) {
                data.get(i).setPlay(!isPlay);
            } else {
                data.get(i).setPlay(isPlay);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero blocks.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onDownLoadFinish(String path, String music_name,String musicId) {
        if (onParentClickListener != null) {
            onParentClickListener.onDownLoadMusicFinish(path, music_name,musicId);
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Every block uses the same view type, 1.
        return 1;
    }

    public interface onParentClickListener {
        void onDownLoadMusicFinish(String path, String music_name,String musicId);
    }

}
