/*
 * Binds MusicRespone songs into recommendation rows with a cover, title, singer, favorite icon and
 * a sing button that expands while the item plays. A favorite tap is not sent to the server here:
 * it goes to an onCollectCallback along with the icon view, the music id and the adapter position,
 * and the caller does the rest. A sing tap reports use of the music and forwards the item to
 * SingSongListener. Each bind tags the sing button with its item, so an animation that ends after
 * the view was rebound can tell that it no longer owns the view.
 */
package com.evvivex.tv.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.entity.response.MusicRespone;
import com.evvivex.tv.listener.SingSongListener;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.view.ViewWidthWrapper;
import com.star.baselibrary.entity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class KSongLikeAdapter extends BaseQuickAdapter<MusicRespone, BaseViewHolder> {

    private SingSongListener singSongListener;

    public void setSingSongListener(SingSongListener singSongListener) {
        this.singSongListener = singSongListener;
    }

    /**
     * While this is null, a tap on the favorite icon does nothing.
     */
    private onCollectCallback onCollectCallback;

    public void setOnCollectCallback(onCollectCallback onCollectCallback) {
        this.onCollectCallback = onCollectCallback;
    }

    /**
     * No data is passed in; items are supplied later through the base adapter.
     */
    public KSongLikeAdapter() {
        super(R.layout.recommend_music_item_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicRespone item) {
        GlideUtil.getInstance().loadSquareDefaultCorner(mContext, item.getImage(), helper.getView(R.id.music_iv));
        helper.setText(R.id.music_name, item.getTitle())
                .setText(R.id.music_author, item.getSinger())
                .setImageResource(R.id.iv_use, R.mipmap.singsong);
        //未收藏
        if (item.getIs_collect() == 0) {
            ((ImageView) helper.getView(R.id.iv_zan)).setImageResource(R.mipmap.comment_unfocus);
        } else {
            ((ImageView) helper.getView(R.id.iv_zan)).setImageResource(R.mipmap.collection_btn_select);
        }

        ((ImageView) helper.getView(R.id.iv_use)).setImageResource(R.mipmap.singsong);
        // The tag, keyed by the button's own id, records which item the view now shows; the end
        // listener below compares against it.
        helper.getView(R.id.iv_use).setTag(R.id.iv_use, item);
        // A playing row expands a hidden button to 65dp over 300 ms; a stopped row hides the
        // button at once, with no collapse animation.
        if (item.isPlay()) {
            ((ImageView) helper.getView(R.id.music_play_state)).setImageResource(R.mipmap.music_playing);
            if (!((ImageView) helper.getView(R.id.iv_use)).isShown()) {
                ((ImageView) helper.getView(R.id.iv_use)).setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofInt(new ViewWidthWrapper(helper.getView(R.id.iv_use)),
                        "width", DimensUtil.dp2px(((ImageView) helper.getView(R.id.iv_use)).getContext(),65));
                animator.setDuration(300);
                animator.start();
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The button is shown again only if the item still plays and the view
                        // still shows this item; otherwise a recycled view would be made visible
                        // for another row.
                        if (item.isPlay() && helper.getView(R.id.iv_use).getTag(R.id.iv_use) == item) {
                            ((ImageView) helper.getView(R.id.iv_use)).setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } else {
            ((ImageView) helper.getView(R.id.music_play_state)).setImageResource(R.mipmap.music_pause);
            ((ImageView) helper.getView(R.id.iv_use)).setVisibility(View.GONE);
        }

        // The position is read at click time, so it counts header rows and reflects any moves
        // since the bind.
        helper.setOnClickListener(R.id.iv_zan, v -> {
            if (onCollectCallback != null) {
                onCollectCallback.onCollectCallBackListener((ImageView) helper.getView(R.id.iv_zan), item.getMusic_id(), helper.getAdapterPosition());
            }
        });
        // The usage report's result and errors are ignored, and the listener runs without waiting
        // for the report.
        helper.setOnClickListener(R.id.iv_use, view -> {
            Map<String, Object> params = new HashMap<>();
            params.put("music_id", item.getMusic_id());
            AppApiService.getInstance().reportUseMusic(params, new NetObserver<BaseResponse>(mContext,false) {
                @Override
                public void onSuccess(BaseResponse response) {

                }

                @Override
                public void disposable(Disposable d) {

                }

                @Override
                public void onError(int code, String message) {

                }
            });
            if (singSongListener!=null){
                singSongListener.onSingSongItem(item);
            }
        });
    }

    /**
     * Gives the host the favorite icon view, the music id and the adapter position, so the host
     * can act on the tap and repaint the icon itself.
     */
    public interface onCollectCallback {
        void onCollectCallBackListener(ImageView zanView, String musicId, int position);
    }
}
