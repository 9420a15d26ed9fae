/*
 * Binds each MusicRespone song into a list row with a cover, title, singer, favorite icon and a
 * sing button whose width animates open while the song plays and closed when it stops. convert
 * runs on every bind and reads play and collect state from the item. A favorite tap posts to
 * submitcollect, writes the returned status back into the item, and repaints the icon only if the
 * holder still shows that item. A sing tap reports use of the music to the server and passes the
 * item to the optional SingSongListener. Because isPlay is only read here, the animation runs only
 * when a bind sees a changed play state.
 */
package com.evvivex.tv.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.entity.response.ChangeState;
import com.evvivex.tv.entity.response.MusicRespone;
import com.evvivex.tv.listener.SingSongListener;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.view.ViewWidthWrapper;
import com.star.baselibrary.entity.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class KSingChildAdapter extends BaseQuickAdapter<MusicRespone, BaseViewHolder> {

    /**
     * Optional receiver for sing-button taps; while it is null a tap only sends the usage report.
     */
    private SingSongListener singSongListener;

    public void setSingSongListener(SingSongListener singSongListener) {
        this.singSongListener = singSongListener;
    }

    public KSingChildAdapter(List<MusicRespone> data) {
        super(R.layout.layout_two_categories_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicRespone item) {
        helper.setText(R.id.music_name, item.getTitle())
                .setText(R.id.music_author, item.getSinger())
                .setImageResource(R.id.iv_use, R.mipmap.singsong);
        GlideUtil.getInstance().loadSquareDefaultCorner(mContext, item.getImage(), helper.getView(R.id.music_iv));
        // An is_collect of 0 means not collected; any other value shows the selected icon.
        if (item.getIs_collect() == 0) {
            helper.setImageResource(R.id.iv_zan, R.mipmap.comment_unfocus);
        } else {
            helper.setImageResource(R.id.iv_zan, R.mipmap.collection_btn_select);
        }
        helper.setImageResource(R.id.iv_use, R.mipmap.singsong);
        if (item.isPlay()) {
            helper.setImageResource(R.id.music_play_state, R.mipmap.music_playing);
            // isShown is false if the view or any ancestor is hidden, so a row that has just
            // started playing expands the button from its current width to 65dp over 300 ms; a
            // button that already shows is left alone.
            if (!helper.getView(R.id.iv_use).isShown()) {
                helper.getView(R.id.iv_use).setVisibility(View.VISIBLE);
                // ObjectAnimator finds the setter from the property name "width", so the wrapper
                // is the object whose width is set on each frame.
                ObjectAnimator animator = ObjectAnimator.ofInt(new ViewWidthWrapper(helper.getView(R.id.iv_use)), "width", DimensUtil.dp2px(mContext, 65));
                animator.setDuration(300);
                animator.start();
                // Adding the listener after start still works, because the animation ends on a
                // later frame.
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        helper.getView(R.id.iv_use).setVisibility(View.VISIBLE);
                    }
                });
            }
        } else {
            helper.setImageResource(R.id.music_play_state, R.mipmap.music_pause);
            // A stopped row that still shows the button shrinks it to 0 width and hides it when
            // the animation ends; an already hidden button is simply set to GONE.
            if (helper.getView(R.id.iv_use).getVisibility() == View.VISIBLE) {
                ObjectAnimator animator = ObjectAnimator.ofInt(new ViewWidthWrapper(helper.getView(R.id.iv_use)), "width", DimensUtil.dp2px(mContext, 0));
                animator.setDuration(300);
                animator.start();
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        helper.getView(R.id.iv_use).setVisibility(View.GONE);
                    }
                });
            } else {
                helper.getView(R.id.iv_use).setVisibility(View.GONE);
            }
        }
        // A new listener is set on every bind and captures this bind's item, replacing the one
        // from the previous bind of this holder.
        helper.setOnClickListener(R.id.iv_zan, v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("target_id", item.getMusic_id());
            map.put("type", "music");
            AppApiService.getInstance().submitcollect(map, new NetObserver<BaseResponse<ChangeState>>(mContext, false) {
                @Override
                public void onSuccess(BaseResponse<ChangeState> response) {
                    // Status 1 means the song is now collected and any other status means it is
                    // not; the item is updated either way, so later binds show the right icon.
                    if (response.getData().getStatus() == 1) {
                        item.setIs_collect(1);
                        // The holder may have been recycled to another row while the request ran;
                        // the check keeps this response from repainting that other row.
                        if (isBoundTo(helper, item)) {
                            helper.setImageResource(R.id.iv_zan, R.mipmap.collection_btn_select);
                        }
                    } else {
                        item.setIs_collect(0);
                        if (isBoundTo(helper, item)) {
                            helper.setImageResource(R.id.iv_zan, R.mipmap.comment_unfocus);
                        }
                    }
                }

                @Override
                public void disposable(Disposable d) {

                }

                @Override
                public void onError(int code, String message) {

                }
            });
        });
        // The usage report's result and errors are ignored, and the listener runs at once without
        // waiting for the report.
        helper.setOnClickListener(R.id.iv_use, view -> {
            Map<String, Object> params = new HashMap<>();
            params.put("music_id", item.getMusic_id());
            AppApiService.getInstance().reportUseMusic(params, new NetObserver<BaseResponse>(mContext, false) {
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
            if (singSongListener != null) {
                singSongListener.onSingSongItem(item);
            }
        });
    }

    /**
     * Turns the holder's adapter position into a data index by subtracting header rows. For
     * example, with one header and adapter position 3, the index is 2. The result is true only if
     * that index is in range and holds this exact object, compared by identity rather than equals.
     * A detached holder's negative position is rejected.
     */
    private boolean isBoundTo(BaseViewHolder helper, MusicRespone item) {
        int pos = helper.getAdapterPosition() - getHeaderLayoutCount();
        return pos >= 0 && pos < getData().size() && getData().get(pos) == item;
    }
}
