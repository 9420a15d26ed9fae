/*
 * Renders each track row with its cover, title, singer and collect icon, and drives playback
 * through the shared MediaPlayerUtils player when setPosition picks a row. Playing a row widens
 * the use button to 65dp, and pausing shrinks it to zero and hides it. Tapping the use button runs
 * downloadMusic, which shows a loading dialog and hands the saved path, title and music id to
 * onDownLoadFinishCallBack. Tapping the collect icon sends a collect request and redraws the icon
 * from the status the server returns.
 */
package com.evvivex.tv.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.entity.response.ChangeState;
import com.evvivex.tv.entity.response.MusicRespone;
import com.evvivex.tv.event.UpdateMusicCollect;
import com.evvivex.tv.listener.DownloadListener;
import com.evvivex.tv.ui.adapter.base.BaseAppQuickAdapter;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.DownLoadMusicUtil;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.MediaPlayerUtils;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.view.IosLoadDialog;
import com.evvivex.tv.view.ViewWidthWrapper;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Binds one music row and tracks at most one tapped row in mPosition. The bind that follows a tap
 * flips that row's play state, so tapping it again pauses it.
 */
public class MusicRecommendAdaper extends BaseAppQuickAdapter<MusicRespone, BaseViewHolder> {
    /**
     * Adapter position of the selected row, -1 until setPosition is first called. It stays set
     * after the tap is consumed, which is how the scrolled-back branch of convert recognises the
     * row.
     */
    private int mPosition = -1;
    /**
     * Set by a tap and cleared by the bind that flips the row, so a later rebind keeps its state.
     */
    private boolean mTapped;
    /**
     * One dialog field shared by all rows: each download start creates a new dialog and overwrites
     * the field, and finish or failure dismisses whichever dialog the field then holds.
     */
    IosLoadDialog iosLoadDialog;

    public MusicRecommendAdaper() {
        super(R.layout.recommend_music_item_list);
    }

    /**
     * Rebinds every row, not just the chosen one, so the previously selected row also falls into
     * the paused branch. Example: row 1 playing, then setPosition(3): row 3 starts, and row 1
     * resets to paused with its use button hidden.
     */
    public void setPosition(int position) {
        mPosition = position;
        mTapped = true;
        notifyDataSetChanged();
    }

    /**
     * Receives the result of a finished download; while it is null, a finished download only
     * closes the dialog.
     */
    onDownLoadFinishCallBack onDownLoadFinishCallBack;

    public void setOnDownLoadFinishCallBack(MusicRecommendAdaper.onDownLoadFinishCallBack onDownLoadFinishCallBack) {
        this.onDownLoadFinishCallBack = onDownLoadFinishCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicRespone item) {
        ImageView iv = helper.getView(R.id.music_iv);
        GlideUtil.getInstance().loadSquareDefaultCorner(mContext, item.getImage(), iv);
        helper.
                setText(R.id.music_name, item.getTitle())
                .setText(R.id.music_author, item.getSinger())
                .setImageResource(R.id.iv_use, R.mipmap.music_use);
        // Any value other than 0 counts as collected and shows the selected icon.
        if (item.getIs_collect() == 0) {
            helper.setImageResource(R.id.iv_zan, R.mipmap.comment_unfocus);
        } else {
            helper.setImageResource(R.id.iv_zan, R.mipmap.collection_btn_select);
        }
        // mTapped is cleared on the first match, so only the bind right after a tap flips the
        // state; without that reset, the next notifyDataSetChanged would flip it back.
        if (mPosition == helper.getAdapterPosition() && mTapped) {
            mTapped = false;
            if (!item.isPlay()) {
                helper.setImageResource(R.id.music_play_state, R.mipmap.music_playing);
                item.setPlay(true);
                //点击显示音乐使用按钮
                if (!helper.getView(R.id.iv_use).isShown()) {
                    helper.getView(R.id.iv_use).setVisibility(View.VISIBLE);
                    // With a single target value, ObjectAnimator takes the start from the
                    // wrapper's current width and animates up to 65dp over 300 ms.
                    ObjectAnimator oa = ObjectAnimator.ofInt(new ViewWidthWrapper(helper.getView(R.id.iv_use)), "width", new int[]{DimensUtil.dp2px(mContext, 65)});
                    oa.setDuration(300);
                    oa.start();
                    oa.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            helper.getView(R.id.iv_use).setVisibility(View.VISIBLE);
                        }
                    });
                }
                // The item's isPlay flag is already true here, so a later bind with no tap takes
                // the scrolled-back branch and keeps the row showing as playing.
                MediaPlayerUtils.getInstance().play(item.getLink());

            } else {
                helper.setImageResource(R.id.music_play_state, R.mipmap.music_pause);
                item.setPlay(false);
                // Only a visible button is animated down to 0dp; the end listener then sets it
                // GONE, so the collapsed button stops taking space.
                if (helper.getView(R.id.iv_use).isShown()) {
                    ObjectAnimator oa = ObjectAnimator.ofInt(new ViewWidthWrapper(helper.getView(R.id.iv_use)), "width", new int[]{DimensUtil.dp2px(mContext, 0)});
                    oa.setDuration(300);
                    oa.start();
                    oa.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            helper.getView(R.id.iv_use).setVisibility(View.GONE);
                        }
                    });

                }
                // Pausing stops the shared player outright rather than pausing at a position.
                MediaPlayerUtils.getInstance().stopPlayMusic();
            }
        } else if (mPosition == helper.getAdapterPosition() && item.isPlay()) {
            // Bound again with no tap (it scrolled back into view): the row still shows its track
            // playing, with the use button at full width.
            helper.setImageResource(R.id.music_play_state, R.mipmap.music_playing);
            helper.getView(R.id.iv_use).setVisibility(View.VISIBLE);
            new ViewWidthWrapper(helper.getView(R.id.iv_use)).setWidth(DimensUtil.dp2px(mContext, 65));
        } else {
            // Other rows, and the selected row once paused, show paused with the use button hidden,
            // so a recycled view does not keep another row's state.
            item.setPlay(false);
            helper.setImageResource(R.id.music_play_state, R.mipmap.music_pause);
            helper.getView(R.id.iv_use).setVisibility(View.GONE);
        }
        // Each bind installs a fresh listener that captures this row's item, so a recycled view
        // downloads the track it currently shows.
        helper.setOnClickListener(R.id.iv_use, view -> {
            downloadMusic(item, new DownloadListener() {
                @Override
                public void onStart() {
                    iosLoadDialog = new IosLoadDialog(mContext);
                    iosLoadDialog.show();
                }

                @Override
                public void onProgress(int currentLength) {
                    // Progress is only logged; the dialog shows no figure.
                    Log.d("ckl", "currentLength=" + currentLength);
                }

                @Override
                public void onFinish(String path) {
                    if (iosLoadDialog != null && iosLoadDialog.isShowing()) {
                        iosLoadDialog.dismiss();
                    }
                    if (onDownLoadFinishCallBack != null) {
                        // The callback gets the saved file path plus the track's title and music
                        // id.
                        onDownLoadFinishCallBack.onDownLoadFinish(path, item.getTitle(),item.getMusic_id());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // A failure closes the dialog and shows its message.
                    if (iosLoadDialog != null && iosLoadDialog.isShowing()) {
                        iosLoadDialog.dismiss();
                    }
                    Toasty.info(mContext, msg).show();
                }
            });
        });
        // Sends target_id and type "music". The click does not flip is_collect locally; the new
        // state comes only from the response.
        helper.setOnClickListener(R.id.iv_zan, view -> {
            Map<String, Object> map = new HashMap<>();
            map.put("target_id",item.getMusic_id());
            map.put("type","music");
            AppApiService.getInstance()
                    .submitcollect(
                            map,
                            new NetObserver<BaseResponse<ChangeState>>((Activity) mContext, false) {
                                @Override
                                public void disposable(Disposable d) {
                                    addCompositeDisposable(d);
                                }

                                @Override
                                public void onSuccess(BaseResponse<ChangeState> result) {
                                    // Status 1 means the track is now collected; any other status
                                    // is treated as not collected.
                                    if (result.getData().getStatus() == 1) {
                                        item.setIs_collect(1);
                                        helper.setImageResource(R.id.iv_zan, R.mipmap.collection_btn_select);
                                    } else {
                                        item.setIs_collect(0);
                                        helper.setImageResource(R.id.iv_zan, R.mipmap.comment_unfocus);
                                    }
                                    // Posted after every successful response, whichever way the
                                    // state went, with the tag "collect_music".
                                    EventBus.getDefault().post(new UpdateMusicCollect("collect_music"));
                                }

                                // A failed request leaves the item and icon unchanged and shows
                                // nothing.
                                @Override
                                public void onError(int code, String msg) {

                                }
                            }
                    );
        });
    }

    /**
     * Calls onStart synchronously first, so the dialog is up before the request is queued. A
     * successful response body goes to writeMusicToDir together with the listener. A non-2xx
     * response reports its HTTP message and a transport error reports the throwable's message,
     * both through onFailure.
     */
    public void downloadMusic(MusicRespone item, final DownloadListener callBack) {
        callBack.onStart();
        AppApiService.getInstance()
                .download(item.getLink())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {

                        if (response.isSuccessful()) {
                            DownLoadMusicUtil.getInsatance().writeMusicToDir(mContext, item, response, callBack);
                        } else {
                            callBack.onFailure(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        callBack.onFailure(t.getMessage());
                    }
                });
    }
    public interface onDownLoadFinishCallBack{
        void onDownLoadFinish(String path,String music_name,String musicId);
    }
}
