/*
 * Shows music categories as titled sections. Each section holds a sideways-scrolling grid of songs
 * with its own KSingChildAdapter. Every bind records that child adapter in cateMap under the
 * section's adapter position, so a tap in one section can clear play flags in every other recorded
 * section. Tapping a song plays it through MediaPlayerUtils if it is not playing, or stops it and
 * collapses its use button. The "view all" link opens KMusicRecommendActivity with the category's
 * title and id.
 */
package com.evvivex.tv.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.MusicMoreResponse;
import com.evvivex.tv.entity.response.MusicRespone;
import com.evvivex.tv.listener.SingSongListener;
import com.evvivex.tv.ui.activity.KMusicRecommendActivity;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.GravitySnapHelper;
import com.evvivex.tv.utils.MediaPlayerUtils;
import com.evvivex.tv.view.ViewWidthWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KSingAdapter extends BaseQuickAdapter<MusicMoreResponse, BaseViewHolder> {
    /**
     * Keyed by adapter position at bind time, so a rebind of the same position replaces its entry.
     * getCateMap exposes this live map to callers.
     */
    private Map<Integer, KSingChildAdapter> cateMap = new HashMap<>();
    private SingSongListener singSongListener;

    public void setSingSongListener(SingSongListener singSongListener) {
        this.singSongListener = singSongListener;
    }

    public Map<Integer, KSingChildAdapter> getCateMap() {
        return cateMap;
    }

    public KSingAdapter() {
        super(R.layout.layout_choise_music_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicMoreResponse item) {
        helper.setText(R.id.text_classify_title, item.getTitle()).setText(R.id.text_lookAll, "查看全部");
        RecyclerView mChildRecycler = helper.getView(R.id.rlv_two_categories);
        // Span count 3 with HORIZONTAL orientation lays songs out in three rows that scroll
        // sideways.
        mChildRecycler.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.HORIZONTAL, false));
        // A new child adapter over item.getItem() is made on each bind. Play flags live on the
        // MusicRespone objects, not on the adapter.
        KSingChildAdapter kSingChildAdapter = new KSingChildAdapter(item.getItem());

        helper.setOnClickListener(R.id.text_lookAll, v -> {
            Intent intent = new Intent(mContext, KMusicRecommendActivity.class);
            intent.putExtra("title", item.getTitle());
            intent.putExtra("category_id", item.getCategory_id());
            mContext.startActivity(intent);
        });

        mChildRecycler.setAdapter(kSingChildAdapter);
        if (cateMap != null) {
            cateMap.put(helper.getAdapterPosition(), kSingChildAdapter);
        }

        // Snaps the grid to its start edge after a scroll.
        GravitySnapHelper mSnapHelper = new GravitySnapHelper(Gravity.START);
        mSnapHelper.setColumn(1);
        mSnapHelper.attachToRecyclerView(mChildRecycler);
        mSnapHelper.setCanPageScroll(true);


        kSingChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This local shadows the section item and refers to the tapped song.
                MusicRespone item = kSingChildAdapter.getItem(position);
                if (!item.isPlay()) {
                    MediaPlayerUtils.getInstance().play(item.getLink());

                    // 停止其他分类中的播放状态
                    if (cateMap != null) {
                        // Every recorded section except this one has all its songs' play flags
                        // cleared and is refreshed, so only the tapped section can show a playing
                        // song.
                        for (Integer integer : cateMap.keySet()) {
                            if (cateMap.get(integer) != kSingChildAdapter) {
                                KSingChildAdapter ksingAdapter = cateMap.get(integer);
                                if (ksingAdapter != null) {
                                    for (MusicRespone musicRespone : ksingAdapter.getData()) {
                                        musicRespone.setPlay(false);
                                        ksingAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }

                    // Example: with four songs and position 1, song 1 is flagged playing and songs
                    // 0, 2 and 3 are cleared.
                    changePlayState(kSingChildAdapter.getData(), true, position);
                    kSingChildAdapter.notifyDataSetChanged();
                } else {
                    MediaPlayerUtils.getInstance().stopPlayMusic();
                    item.setPlay(false);
                    // The use button collapses only if it is showing: its width animates to 0 over
                    // 300 ms, then it becomes GONE.
                    if (view.findViewById(R.id.iv_use).isShown()) {
                        view.findViewById(R.id.iv_use).setVisibility(View.VISIBLE);
                        ViewWidthWrapper playCardLayWrapper = new ViewWidthWrapper(view.findViewById(R.id.iv_use));
                        ObjectAnimator ally_ll_topAnimator = ObjectAnimator.ofInt(playCardLayWrapper, "width", DimensUtil.dp2px(mContext, 0));
                        ally_ll_topAnimator.setDuration(300);
                        ally_ll_topAnimator.start();
                        ally_ll_topAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                view.findViewById(R.id.iv_use).setVisibility(View.GONE);
                            }
                        });
                    }
                    kSingChildAdapter.notifyDataSetChanged();
                }
                // The child gets singSongListener here on each tap, not when it is created in
                // convert.
                kSingChildAdapter.setSingSongListener(singSongListener);
            }
        });
    }

    /**
     * The entry at position gets isPlay and every other entry gets its opposite; with isPlay true,
     * only the tapped song stays flagged.
     */
    private void changePlayState(List<MusicRespone> resultList, boolean isPlay, int position) {
        for (int i = 0; i < resultList.size(); i++) {
            if (i != position) {
                resultList.get(i).setPlay(!isPlay);
            } else {
                resultList.get(i).setPlay(isPlay);
            }
        }
    }
}
