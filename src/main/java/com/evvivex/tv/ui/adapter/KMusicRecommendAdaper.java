/*
 * Lists recommended songs with a play/pause state, a "use" button that slides open on the playing
 * row, and a collect toggle. The host calls setPosition for a tapped row, which marks it and arms
 * a one-shot toggle. The rebind caused by notifyDataSetChanged then starts or stops playback
 * through MediaPlayerUtils and animates the use button. Rows other than the marked one are drawn
 * paused with the button hidden. The use button reports the song and hands it to SingSongListener,
 * and the collect button toggles server state and posts UpdateMusicCollect on EventBus.
 */
package com.evvivex.tv.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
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

public class KMusicRecommendAdaper extends BaseAppQuickAdapter<MusicRespone, BaseViewHolder> {
    /**
     * Adapter position of the row last passed to setPosition, or -1 before any call; only this row
     * can be drawn as playing.
     */
    private int mPosition = -1;
    /**
     * Equals mPosition only until that row's next bind consumes it, then drops to -1. This keeps
     * one setPosition call from acting again on every scroll rebind.
     */
    private int mTogglePosition = -1;
    private SingSongListener singSongListener;

    public void setSingSongListener(SingSongListener singSongListener) {
        this.singSongListener = singSongListener;
    }

    public KMusicRecommendAdaper() {
        super(R.layout.recommend_music_item_list);
    }

    /**
     * Example: setPosition(2) on a paused row 2 makes its rebind flip isPlay to true and play its
     * link, and a second setPosition(2) flips it back and stops the player. Passing a different
     * row sends the old row down the else branch at its next bind, where it is drawn paused.
     */
    public void setPosition(int position) {
        this.mPosition = position;
        this.mTogglePosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicRespone item) {
        ImageView music_iv = helper.getView(R.id.music_iv);
        GlideUtil.getInstance().loadSquareDefaultCorner(mContext, item.getImage(), music_iv);
        helper.setText(R.id.music_name, item.getTitle())
                .setText(R.id.music_author, item.getSinger())
                .setImageResource(R.id.iv_use, R.mipmap.singsong);
        // Any is_collect other than 0 shows the collected icon.
        if (item.getIs_collect() == 0) {
            helper.setImageResource(R.id.iv_zan, R.mipmap.comment_unfocus);
        } else {
            helper.setImageResource(R.id.iv_zan, R.mipmap.collection_btn_select);
        }

        // The first bind of the selected row after setPosition flips its state. If it was not
        // playing it starts, otherwise it stops. Later binds only show the current state.
        if (mPosition == helper.getAdapterPosition()) {
            boolean toggle = mTogglePosition == mPosition;
            mTogglePosition = -1;
            if (toggle ? !item.isPlay() : item.isPlay()) {
                item.setPlay(true);
                helper.setImageResource(R.id.music_play_state, R.mipmap.music_playing);
                // The widen animation runs only when iv_use is not already showing, so a rebind of
                // a playing row does not replay it; the view is made visible first and widened to
                // 65dp over 300 ms.
                if (!helper.getView(R.id.iv_use).isShown()) {
                    helper.getView(R.id.iv_use).setVisibility(View.VISIBLE);
                    ViewWidthWrapper playCardLayWrapper = new ViewWidthWrapper(helper.getView(R.id.iv_use));
                    ObjectAnimator playCardAnimator = ObjectAnimator.ofInt(playCardLayWrapper, "width", DimensUtil.dp2px(mContext, 65));
                    playCardAnimator.setDuration(300);
                    playCardAnimator.start();
                    playCardAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            helper.getView(R.id.iv_use).setVisibility(View.VISIBLE);
                        }
                    });
                }

                // The player starts only on the toggle bind, so redraws of a row that is already
                // playing do not restart the song.
                if (toggle) {
                    MediaPlayerUtils.getInstance().play(item.getLink());
                }

            } else {
                // The player is stopped only when this bind is the toggle.
                if (toggle) {
                    MediaPlayerUtils.getInstance().stopPlayMusic();
                }
                helper.setImageResource(R.id.music_play_state, R.mipmap.music_pause);
                item.setPlay(false);
                // The button shrinks to zero width over 300 ms and becomes GONE only when the
                // animation ends, so it collapses visibly before leaving the layout.
                if (helper.getView(R.id.iv_use).isShown()) {
                    ViewWidthWrapper playCardLayWrapper = new ViewWidthWrapper(helper.getView(R.id.iv_use));
                    ObjectAnimator ally_ll_topAnimator = ObjectAnimator.ofInt(playCardLayWrapper, "width", DimensUtil.dp2px(mContext, 0));
                    ally_ll_topAnimator.setDuration(300);
                    ally_ll_topAnimator.start();
                    ally_ll_topAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            helper.getView(R.id.iv_use).setVisibility(View.GONE);
                        }
                    });
                }
            }

        } else {
            // Any other row is drawn paused, its item's isPlay is cleared, and its use button is
            // hidden without animation.
            helper.setImageResource(R.id.music_play_state, R.mipmap.music_pause);
            item.setPlay(false);
            helper.getView(R.id.iv_use).setVisibility(View.GONE);
        }

        helper.setOnClickListener(R.id.iv_use, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The report's result and errors are ignored, and the listener below is called
                // right after sending, without waiting for a reply.
                Map<String, Object> params = new HashMap<>();
                params.put("music_id", item.getMusic_id());
                AppApiService.getInstance()
                        .reportUseMusic(params, new NetObserver<BaseResponse>(mContext, false) {
                            @Override
                            public void disposable(Disposable d) {

                            }

                            @Override
                            public void onSuccess(BaseResponse responses) {
                            }

                            @Override
                            public void onError(int code, String msg) {

                            }

                        });
                if (singSongListener != null) {
                    singSongListener.onSingSongItem(item);
                }
            }
        });

        // The server returns the new collect state, so one call collects or uncollects. The item
        // is updated too, so a rebind keeps the icon the server reported.
        helper.setOnClickListener(R.id.iv_zan, v -> {
            Map<String, Object> params = new HashMap<>();
            params.put("target_id", item.getMusic_id());
            params.put("type", "music");
            AppApiService.getInstance()
                    .submitcollect(params, new NetObserver<BaseResponse<ChangeState>>(mContext, false) {
                        @Override
                        public void disposable(Disposable d) {
                            addCompositeDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse<ChangeState> changeStateBaseResponse) {
                            if (changeStateBaseResponse.getData().getStatus() == 1) { //1为收藏，0为取消
                                item.setIs_collect(1);
                                helper.setImageResource(R.id.iv_zan, R.mipmap.collection_btn_select);
                            } else {
                                item.setIs_collect(0);
                                helper.setImageResource(R.id.iv_zan, R.mipmap.comment_unfocus);
                            }
                            // Posted after every successful toggle, in either direction.
                            EventBus.getDefault().post(new UpdateMusicCollect("like_music"));
                        }

                        @Override
                        public void onError(int code, String msg) {
                        }
                    });
        });

    }
}
