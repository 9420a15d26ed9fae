/*
 * Lists the user's collected music tracks and marks the one whose id matches playMusicId as
 * playing. Only that row shows the use button. Tapping the use button downloads the track through
 * AppApiService, writes it using DownLoadMusicUtil while a loading dialog is shown, and then opens
 * the video recorder with the file path, title and id as background-music extras. Row, right-area
 * and go taps are forwarded to the host through child-click listeners. The host sets the playing
 * id and must refresh the list itself, because the setters do not notify.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.entity.response.MusicRespone;
import com.evvivex.tv.listener.DownloadListener;
import com.evvivex.tv.utils.DownLoadMusicUtil;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.view.IosLoadDialog;
import com.tencent.liteav.demo.videorecord.TCVideoRecordNewActivity;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的音乐
 */
public class MyMusicCollectAdapter extends BaseQuickAdapter<MusicRespone, BaseViewHolder> {


    /**
     * Both ids start as empty strings, so before any setter call no music id that isn't an empty
     * string matches and every row shows as paused.
     */
    private String playMusicId = "", selectMusicid = "";

    public MyMusicCollectAdapter(@Nullable List<MusicRespone> data) {
        super(R.layout.item_mymusicview, data);

    }

    /**
     * This only stores the value and triggers no redraw. It is not read during binding.
     */
    public void setSecectIndex(String selectMusicid) {
        this.selectMusicid = selectMusicid;
    }


    /**
     * The new id affects rows only when they are next bound, so callers need to refresh the list
     * after calling this.
     */
    public void setplayMusicId(String playMusicId) {
        this.playMusicId = playMusicId;
    }


    @Override
    protected void convert(BaseViewHolder helper, MusicRespone item) {

        GlideUtil.getInstance().loadRectangleHWDefaultCorner(helper.itemView.getContext(), item.getImage(), (ImageView) helper.getView(R.id.iv_cover));

        ((TextView) helper.getView(R.id.tv_name)).setText(item.getTitle());
        ((TextView) helper.getView(R.id.tv_username)).setText(item.getSinger());

        ImageView iv_use = helper.getView(R.id.iv_use);

        ImageView iv_start = helper.getView(R.id.iv_start);


        // The comparison calls equals on the item's id, so each MusicRespone needs a non-null
        // music id. A match gives the playing icon and shows the use button. Every other row gets
        // the pause icon and hides the button.
        if (item.getMusic_id().equals(playMusicId)) {
            iv_start.setImageResource(R.drawable.music_playing);

            iv_use.setVisibility(View.VISIBLE);

        } else {
            iv_start.setImageResource(R.drawable.music_pause);

            iv_use.setVisibility(View.GONE);
        }

        // These clicks are passed to the host's item-child click listener, and playback and
        // navigation are handled there.
        helper.addOnClickListener(R.id.ll_min)
                .addOnClickListener(R.id.rl_right)
                .addOnClickListener(R.id.tv_go);


        // A fresh listener replaces the old one on every bind, so a recycled view always acts on
        // the item it currently shows.
        iv_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //下载歌曲
                if (!TextUtils.isEmpty(item.getLink())) {

                    // The callbacks run in this order: onStart first, then onFinish or onFailure.
                    // All of them share the one iosLoadDialog field.
                    downloadMusic(item, item.getLink(), new DownloadListener() {
                        @Override
                        public void onStart() {

                            // A new dialog is created for each download and assigned to the shared
                            // field. A later download overwrites the reference.
                            iosLoadDialog = new IosLoadDialog(mContext);
                            iosLoadDialog.show();

                        }

                        @Override
                        public void onProgress(int currentLength) {
                            Log.d("ckl", "currentLength=" + currentLength);


                        }

                        @Override
                        public void onFinish(String path) {

                            // The dialog is dismissed only if it exists and is still showing,
                            // which protects against it already having been closed.
                            if (iosLoadDialog != null && iosLoadDialog.isShowing()) {
                                iosLoadDialog.dismiss();
                            }


                            // The downloaded path, title and id are handed to the recorder under
                            // the bgm_ keys.
                            Intent intent = new Intent(mContext, TCVideoRecordNewActivity.class);
                            intent.putExtra("bgm_path", path);
                            intent.putExtra("bgm_name", item.getTitle());
                            intent.putExtra("bgm_music_id", item.getMusic_id());
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void onFailure(String error) {
                            if (iosLoadDialog != null && iosLoadDialog.isShowing()) {
                                iosLoadDialog.dismiss();
                            }
                            // The error text comes from either response.message() or the
                            // throwable's message.
                            Toasty.info(mContext, error).show();

                        }
                    });
                } else {

                    // A track with an empty or null link never starts a download. The user sees a
                    // toast instead.
                    ToastUtils.showShort("音乐地址无效");
                }
            }
        });

    }

    /**
     * This holds the loading dialog of the most recent download so that the finish and failure
     * callbacks can close it.
     */
    private IosLoadDialog iosLoadDialog;


    /**
     * This notifies onStart synchronously and then queues the request. Retrofit delivers enqueue
     * callbacks on the main thread on Android, so the dialog and activity work in the listener run
     * there.
     */
    private void downloadMusic(MusicRespone itemBean, String url, final DownloadListener callBack) {

        //开始下载
        callBack.onStart();
        AppApiService.getInstance().download(url)
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        //请求成功时将歌曲写入指定目录
                        if (response.isSuccessful()) {
                            // A successful response is passed with the callback to
                            // DownLoadMusicUtil, which writes the file and reports the result
                            // through the same callback.
                            DownLoadMusicUtil.getInsatance().writeMusicToDir(mContext, itemBean, response, callBack);
                        } else {
                            // A non-2xx response is reported using the HTTP status message.
                            callBack.onFailure(response.message());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                        callBack.onFailure(t.getMessage());

                    }
                });
    }
}
