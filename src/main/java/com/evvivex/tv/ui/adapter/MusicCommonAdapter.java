/*
 * Supplies rows to a vlayout DelegateAdapter, one row per MusicMoreResponse. Each row holds a
 * title, a look-all link and a sideways grid of songs shown by a TwoCategoriesAdapter. Every bind
 * creates a new inner adapter and records it in cateMap under the row position. The inner item
 * click uses that map so that only one song across all rows stays marked as playing. Playback goes
 * through the shared MediaPlayerUtils instance. The download-finished callback set here is handed
 * to each inner adapter at bind time, so it reaches only rows bound after it is set.
 */
package com.evvivex.tv.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.MusicMoreResponse;
import com.evvivex.tv.entity.response.MusicRespone;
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
import java.util.Set;

/**
 * 音乐分类列表 adapter，每个分类一行横向音乐列表
 *
 */

public class MusicCommonAdapter extends DelegateAdapter.Adapter {

    /**
     * Passed to each inner adapter during bind; setting it later affects only rows bound
     * afterwards.
     */
    private DownLoadFinishCallBack onDownLoadFinishCallBack;
    private LayoutHelper mLayoutHelper;
    private Context mContext;
    private List<MusicMoreResponse> data;
    private MusicCallBack callBack;

    public void setOnDownLoadFinishCallBack(DownLoadFinishCallBack onDownLoadFinishCallBack) {
        this.onDownLoadFinishCallBack = onDownLoadFinishCallBack;
    }

    /**
     * Returns the live map, so callers see, and can change, the adapter's own entries.
     */
    public Map<Integer, TwoCategoriesAdapter> getCateMap() {
        return cateMap;
    }

    /**
     * Maps a row position to the inner adapter last bound there. Rebinding a position replaces its
     * entry, and nothing here ever removes entries.
     */
    private Map<Integer,TwoCategoriesAdapter> cateMap;

    public void setCallBack(MusicCallBack callBack) {
        this.callBack = callBack;
    }

    public MusicCommonAdapter(Context mContext, LayoutHelper mLayoutHelper, List<MusicMoreResponse> data) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.data = data;
        cateMap = new HashMap<>();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public
    @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_choise_music_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            MusicMoreResponse categories = data.get(position);
            viewHolder.textLookAll.setText("查看全部");
            viewHolder.textClassifyTitle.setText(categories.getTitle());
            // A horizontal grid with span count 3: songs fill columns three rows high and the list
            // scrolls sideways. A new layout manager and inner adapter are built on every bind.
            viewHolder.rlvTwoCategories.setLayoutManager(new GridLayoutManager(mContext, 3, LinearLayoutManager.HORIZONTAL, false));
            TwoCategoriesAdapter categoriesAdapter = new TwoCategoriesAdapter(
                    categories.getItem());

            viewHolder.rlvTwoCategories.setAdapter(categoriesAdapter);
            // Recorded so the click handler below can reach the other rows' inner adapters.
            cateMap.put(position, categoriesAdapter);
            GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
            snapHelper.setColumn(1);
            snapHelper.attachToRecyclerView(viewHolder.rlvTwoCategories);
            snapHelper.setCanPageScroll(true);
            // Opens MusicRecommendActivity for this category and passes title and category_id as
            // extras.
            viewHolder.textLookAll.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, MusicRecommendActivity.class);
                intent.putExtra("title", categories.getTitle());
                intent.putExtra("category_id", categories.getCategory_id());
                mContext.startActivity(intent);
            });

            categoriesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MusicRespone respone = categoriesAdapter.getItem(position);
                    // Tapping a song not marked as playing starts it and clears the marks in every
                    // other row. Tapping the playing song stops playback instead.
                    if (!respone.isPlay()) {
                        MediaPlayerUtils.getInstance().play(respone.getLink());
                        // Other rows' adapters are found by comparing identity with this row's
                        // adapter, and all of their songs are set to not playing.
                        if (cateMap!=null){
                            Set<Integer> key = cateMap.keySet();
                            for(Integer in:key){
                                if (cateMap.get(in)!=categoriesAdapter){
                                    TwoCategoriesAdapter otherClassufyAdpater= cateMap.get(in);
                                    if (otherClassufyAdpater!=null){
                                        for(MusicRespone r: otherClassufyAdpater.getData()){
                                            r.setPlay(false);
                                            otherClassufyAdpater.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        }
                        // Example: tapping index 2 in a five-song row sets index 2 to playing and
                        // indexes 0, 1, 3 and 4 to not playing.
                        changePlayState(categoriesAdapter.getData(), true, position);
                        categoriesAdapter.notifyDataSetChanged();
                        if (callBack != null) {
                            // Signals the listener with the fixed string "closeRecommend" after a
                            // song starts.
                            callBack.callback("closeRecommend");
                        }
                    } else {
                        MediaPlayerUtils.getInstance().stopPlayMusic();
                        respone.setPlay(false);
                        // If the tapped song's use button is shown, its width is animated to 0
                        // over 300 ms, and the button is hidden when the animation ends.
                        if (view.findViewById(R.id.iv_use).isShown()){
                            view.findViewById(R.id.iv_use).setVisibility(View.VISIBLE);
                            ObjectAnimator anim = ObjectAnimator.ofInt(new ViewWidthWrapper(view.findViewById(R.id.iv_use)), "width", DimensUtil.dp2px(mContext,0));
                            anim.setDuration(300);
                            anim.start();
                            anim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    view.findViewById(R.id.iv_use).setVisibility(View.GONE);
                                }
                            });
                        }
                        categoriesAdapter.notifyDataSetChanged();
                    }
                }
            });

            categoriesAdapter.setOnDownLoadFinishCallBack(onDownLoadFinishCallBack);

        }
    }

    /**
     * Gives pos the value isPlay and every other entry the opposite value, so a call with true
     * leaves exactly one entry playing. A pos outside the list sets every entry to !isPlay.
     */
    private void changePlayState(List<MusicRespone> data, boolean isPlay, int pos) {
        for (int i = 0; i < data.size(); i++) {
            if (i != pos) {
                data.get(i).setPlay(!isPlay);
            } else {
                data.get(i).setPlay(isPlay);
            }
        }

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row returns the same view type, so one holder layout serves all rows of this
        // adapter.
        return 3;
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
}
