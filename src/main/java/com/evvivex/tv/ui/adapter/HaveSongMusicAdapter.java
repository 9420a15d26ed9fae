/*
 * Lists songs with a cover, title and singer, plus a collect toggle and a use button for each row.
 * The collect tap sends the song to the server and sets the icon from the returned status. The use
 * tap reports the song and hands it to the SingSongListener. setPosition selects one row whose
 * next bind toggles playback through MediaPlayerUtils. That bind also animates the use button open
 * or shut, and every other row is reset to paused. mPosition, mToggle and each item's play flag
 * carry this state between binds.
 */
package com.evvivex.tv.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.entity.response.ChangeState;
import com.evvivex.tv.entity.response.MusicRespone;
import com.evvivex.tv.event.UpdateMusicCollect;
import com.evvivex.tv.listener.SingSongListener;
import com.evvivex.tv.ui.adapter.base.BaseAppQuickAdapter;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.MediaPlayerUtils;
import com.evvivex.tv.view.ViewWidthWrapper;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/*

* 已点的歌

* */

public class HaveSongMusicAdapter extends BaseAppQuickAdapter<MusicRespone, BaseViewHolder> {

    /**
     * -1 matches no adapter position, so until setPosition is called every row takes the reset
     * branch.
     */
    private int mPosition = -1;
    /**
     * True until the selected row has been bound once after setPosition.
     */
    private boolean mToggle = false;
    private SingSongListener singSongListener;

    public void setSingSongListener(SingSongListener singSongListener) {
        this.singSongListener = singSongListener;
    }

    public HaveSongMusicAdapter() {
        super(R.layout.recommend_music_item_list);
    }

    /**
     * notifyDataSetChanged rebinds the visible rows. If the chosen row is off screen, mToggle
     * stays true until that row is next bound.
     */
    public void setPosition(int position) {
        mPosition = position;
        mToggle = true;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicRespone item) {
        GlideUtil.getInstance().loadSquareDefaultCorner(mContext, item.getImage(), (ImageView) helper.getView(R.id.music_iv));
        ((ImageView) helper.getView(R.id.iv_use)).setImageResource(R.mipmap.singsong);
        helper.setText(R.id.music_name, item.getTitle()).
                setText(R.id.music_author, item.getSinger())
                .setImageResource(R.id.iv_use, R.mipmap.singsong);

        // is_collect 0 shows the unfocused icon; any other value shows the selected one.
        if (item.getIs_collect() == 0){
            helper.setImageResource(R.id.iv_zan, R.mipmap.comment_unfocus);
        }else {
            helper.setImageResource(R.id.iv_zan, R.mipmap.collection_btn_select);
        }
                // The new state comes from the server's returned status (1 means collected), not
                // from flipping the local flag, so the icon follows the server. mContext must be
                // an Activity for this cast.
                helper.setOnClickListener(R.id.iv_zan, v -> {
                    Map<String, Object> mMap = new HashMap<>();
                    mMap.put("target_id", item.getMusic_id());
                    mMap.put("type", "music");
                    AppApiService.getInstance().submitcollect(mMap, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext, false) {
                        @Override
                        public void onSuccess(BaseResponse<ChangeState> response) {
                            if (response.getData().getStatus() == 1) {
                                item.setIs_collect(1);
                                helper.setImageResource(R.id.iv_zan, R.mipmap.collection_btn_select);
                            }else {
                                item.setIs_collect(0);
                                helper.setImageResource(R.id.iv_zan, R.mipmap.comment_unfocus);
                            }

                            // Posted after every successful reply, whether the song ended up
                            // collected or not.
                            EventBus.getDefault().post(new UpdateMusicCollect("like_music"));
                        }

                        @Override
                        public void onError(int code, String msg) {
                        }

                        @Override
                        public void disposable(Disposable d) {
                        }
                    });
                });

        // The usage report is not awaited; the listener gets the item right away, and report
        // failures are ignored.
        helper.setOnClickListener(R.id.iv_use, v -> {
            Map<String, Object> mMap = new HashMap<>();
            mMap.put("music_id", item.getMusic_id());
            AppApiService.getInstance().reportUseMusic(mMap, new NetObserver<BaseResponse>(mContext, false) {
                @Override
                public void onSuccess(BaseResponse response) {
                }

                @Override
                public void onError(int code, String msg) {
                }

                @Override
                public void disposable(Disposable d) {
                }
            });
            if (singSongListener != null) {
                singSongListener.onSingSongItem(item);
            }
        });

        // The first bind of the selected row after setPosition flips its play state: a paused item
        // starts and a playing one stops. Calling setPosition twice with the same position therefore
        // starts and then stops playback.
        if (mPosition == helper.getAdapterPosition() && !mToggle) {
            // Later binds of the selected row keep its current state.
            helper.setImageResource(R.id.music_play_state, item.isPlay() ? R.mipmap.music_playing : R.mipmap.music_pause);
            // Restores the 65 dp width, because the stop path animates this view's width down to 0
            // before hiding it.
            if (item.isPlay()) {
                new ViewWidthWrapper(helper.getView(R.id.iv_use)).setWidth(DimensUtil.dp2px(mContext, 65));
            }
            helper.getView(R.id.iv_use).setVisibility(item.isPlay() ? View.VISIBLE : View.GONE);
        } else if (mPosition == helper.getAdapterPosition()) {
            // Cleared before toggling so that further binds of this row take the steady-state
            // branch above.
            mToggle = false;
            if (!item.isPlay()) {
                helper.setImageResource(R.id.music_play_state, R.mipmap.music_playing);
                item.setPlay(true);
                // The button is only grown when hidden. It becomes visible first and then widens
                // to 65 dp over 300 ms.
                if (!helper.getView(R.id.iv_use).isShown()) {
                    helper.getView(R.id.iv_use).setVisibility(View.VISIBLE);
                    ObjectAnimator animator = ObjectAnimator.ofInt(new ViewWidthWrapper(helper.getView(R.id.iv_use)), "width", DimensUtil.dp2px(mContext, 65));

                    animator.setDuration(300L);
                    animator.start();
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            helper.getView(R.id.iv_use).setVisibility(View.VISIBLE);
                        }
                    });
                }
                // Playback starts from the item's link after the row already shows the playing
                // state.
                MediaPlayerUtils.getInstance().play(item.getLink());
            } else {
                // Stop is issued before the row is redrawn as paused.
                MediaPlayerUtils.getInstance().stopPlayMusic();
                helper.setImageResource(R.id.music_play_state, R.mipmap.music_pause);
                item.setPlay(false);

                // Shrinks the button to 0 width over 300 ms, then hides it in onAnimationEnd, so
                // it stays visible while collapsing.
                if (helper.getView(R.id.iv_use).isShown()) {
                    ObjectAnimator animator = ObjectAnimator.ofInt(new ViewWidthWrapper(helper.getView(R.id.iv_use)), "width", DimensUtil.dp2px(mContext, 0));

                    animator.setDuration(300L);
                    animator.start();
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            helper.getView(R.id.iv_use).setVisibility(View.GONE);
                        }
                    });
                }
            }
        } else {
            // Rows other than the selected one lose their play flag on every bind. Choosing a new
            // position therefore resets the old row once it is rebound.
            item.setPlay(false);
            helper.setImageResource(R.id.music_play_state, R.mipmap.music_pause);
            helper.getView(R.id.iv_use).setVisibility(View.GONE);
        }
    }

}
