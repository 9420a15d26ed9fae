/*
 * Binds music rows with a title, singer, cover, collect icon and play state, and handles two row
 * actions: toggling a collect through the API and downloading the track. convert picks the icons
 * from is_collect and isPlay, and animates the use button's width open or shut when the play state
 * changes. A collect tap sends a request. On success it updates the item, refreshes the icon only
 * if the holder still shows that item, and posts an UpdateMusicCollect event. A use tap runs
 * downloadMusic, which shows a loading dialog, fetches the link and passes the saved path to the
 * registered finish callback.
 */
package com.evvivex.tv.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.entity.response.ChangeState;
import com.evvivex.tv.entity.response.MusicRespone;
import com.evvivex.tv.event.UpdateMusicCollect;
import com.evvivex.tv.listener.DownLoadFinishCallBack;
import com.evvivex.tv.listener.DownloadListener;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.DownLoadMusicUtil;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.view.IosLoadDialog;
import com.evvivex.tv.view.ViewWidthWrapper;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TwoCategoriesAdapter extends BaseQuickAdapter<MusicRespone, BaseViewHolder> {
    /**
     * Optional receiver of a finished download; when it is null, the saved path is dropped once
     * the dialog closes.
     */
    DownLoadFinishCallBack onDownLoadFinishCallBack;
    /**
     * One dialog field is shared by all rows. Each download start replaces it, and a finish or
     * failure dismisses whichever dialog it holds at that moment.
     */
    IosLoadDialog iosLoadDialog;

    public void setOnDownLoadFinishCallBack(DownLoadFinishCallBack onDownLoadFinishCallBack) {
        this.onDownLoadFinishCallBack = onDownLoadFinishCallBack;
    }

    /**
     * Rows inflate layout_two_categories_item, and the list may be null, as the annotation allows.
     */
    public TwoCategoriesAdapter(@Nullable List<MusicRespone> data) {
        super(R.layout.layout_two_categories_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicRespone item) {
        helper.setText(R.id.music_name, item.getTitle())
                .setText(R.id.music_author, item.getSinger())
                .setImageResource(R.id.iv_use, R.mipmap.music_use);
        GlideUtil.getInstance().loadSquareDefaultCorner(mContext, item.getImage(), (ImageView) helper.getView(R.id.music_iv));
        // 0 means not collected; any other value shows the selected icon.
        if (item.getIs_collect() == 0) {
            helper.setImageResource(R.id.iv_zan, R.mipmap.comment_unfocus);
        } else {
            helper.setImageResource(R.id.iv_zan, R.mipmap.collection_btn_select);
        }

        if (item.isPlay()) {
            helper.setImageResource(R.id.music_play_state, R.mipmap.music_playing);
            // isShown is false if the button or any ancestor is hidden. So this branch runs only
            // while the expanded button is not on screen, and rebinding a row that is already
            // playing does not replay the animation.
            if (!helper.getView(R.id.iv_use).isShown()) {
                helper.getView(R.id.iv_use).setVisibility(View.VISIBLE);
                //模拟展开
                ObjectAnimator animator = ObjectAnimator.ofInt(new ViewWidthWrapper(helper.getView(R.id.iv_use)), "width", DimensUtil.dp2px(mContext, 65));
                // With one value given, ObjectAnimator reads the wrapper's current width as the
                // start and grows it to 65dp over 300 ms.
                animator.setDuration(300);
                animator.start();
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
            // A visible button shrinks to 0 over 300 ms and is set GONE only when the animation
            // ends, so it stays laid out while it closes. A button that is already hidden is just
            // kept GONE.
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
        helper.setOnClickListener(R.id.iv_zan, view -> {
            Map<String, Object> params = new HashMap<>();
            params.put("target_id", item.getMusic_id());
            params.put("type", "music");
            // The context is cast to Activity for NetObserver, so this adapter must be built with
            // an Activity's context.
            AppApiService.getInstance().submitcollect(params, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext, false) {
                @Override
                public void onSuccess(BaseResponse<ChangeState> response) {
                    // The holder may have been rebound to another item while the request was in
                    // flight. Comparing the item's index in the data with the holder's position
                    // minus the header rows keeps the icon change off the wrong row. The item's
                    // flag is updated either way, so the next bind still shows the right icon.
                    boolean sameRow = getData().indexOf(item) == helper.getAdapterPosition() - getHeaderLayoutCount();
                    // Status 1 from the server means the track is now collected; any other status
                    // is treated as uncollected.
                    if (response.getData().getStatus() == 1) {
                        item.setIs_collect(1);
                        if (sameRow) {
                            helper.setImageResource(R.id.iv_zan, R.mipmap.collection_btn_select);
                        }
                    } else {
                        item.setIs_collect(0);
                        if (sameRow) {
                            helper.setImageResource(R.id.iv_zan, R.mipmap.comment_unfocus);
                        }
                    }
                    // Posted after every successful toggle, whatever the new status is.
                    EventBus.getDefault().post(new UpdateMusicCollect("collect_music"));
                }

                @Override
                public void disposable(Disposable d) {

                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        });
        helper.setOnClickListener(R.id.iv_use, view -> {
            downloadMusic(item, new DownloadListener() {
                @Override
                public void onStart() {
                    // A new dialog is made for each download and stored in the shared field.
                    iosLoadDialog = new IosLoadDialog(mContext);
                    iosLoadDialog.show();
                }

                @Override
                public void onProgress(int currentLength) {
                    Log.d("ckl", "currentLength=" + currentLength);
                }

                @Override
                public void onFinish(String localPath) {
                    if (iosLoadDialog != null) {
                        if (iosLoadDialog.isShowing()) {
                            iosLoadDialog.dismiss();
                        }
                    }
                    // Passes the saved path, with the track's title and id, to the listener set
                    // through setOnDownLoadFinishCallBack.
                    if (onDownLoadFinishCallBack != null) {
                        onDownLoadFinishCallBack.onDownLoadFinish(localPath, item.getTitle(), item.getMusic_id());
                    }

                }

                @Override
                public void onFailure(String erroInfo) {
                    if (iosLoadDialog != null && iosLoadDialog.isShowing()) {
                        iosLoadDialog.dismiss();
                    }
                    // The text here is either the HTTP status message or the network exception
                    // message from downloadMusic.
                    Toasty.info(mContext, erroInfo).show();
                }
            });
        });
    }


    /**
     * Calls onStart on the caller's thread before the request is queued, then fetches the track
     * link asynchronously. A 2xx response is handed, with the callback, to DownLoadMusicUtil to
     * write to storage. A non-2xx response reports its status message through onFailure, and so
     * does a transport error with its exception message.
     */
    public void downloadMusic(MusicRespone itemBean, DownloadListener callBack) {
        callBack.onStart();
        Call<ResponseBody> retrofitCall = AppApiService.getInstance().download(itemBean.getLink());
        retrofitCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    DownLoadMusicUtil.getInsatance().writeMusicToDir(mContext, itemBean, response, callBack);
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

}
