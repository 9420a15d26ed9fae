/*
 * Shows a list of music entries as RecyclerView rows, each with a cover, title, singer, a collect
 * icon and a use button, and lets a row download its track. Each bind reads one MusicRespone from
 * the shared list and picks its icons from the entry's is_collect and isPlay flags; the use button
 * is visible only for a playing entry. Taps are passed to listeners set from outside: one for the
 * row, one for the collect icon, and one for a finished download. A download queues a Retrofit
 * call, shows a loading dialog shared by the adapter, and hands the response body and the
 * DownloadListener to DownLoadMusicUtil.
 */
package com.evvivex.tv.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.entity.response.MusicRespone;
import com.evvivex.tv.listener.DownloadListener;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.DownLoadMusicUtil;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.MediaPlayerUtils;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.view.IosLoadDialog;
import com.evvivex.tv.view.ViewWidthWrapper;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MusicCollectAdapter extends RecyclerView.Adapter<MusicCollectAdapter.MainViewHolder> {
    private onItemClickListener onItemClickListener;
    private onCollectCallback onCollectCallback;
    onDownLoadFinishCallBack onDownLoadFinishCallBack;
    /**
     * The list passed to the constructor is stored as is, so removeIndex and any outside change to
     * it alter what is shown. After an outside change the adapter still has to be notified.
     */
    List<MusicRespone> itemBeans;
    /**
     * One loading dialog shared by all rows. Each download start replaces it with a new dialog,
     * and finish or failure dismisses whichever dialog is stored at that moment.
     */
    IosLoadDialog iosLoadDialog;

    public void setOnDownLoadFinishCallBack(MusicCollectAdapter.onDownLoadFinishCallBack onDownLoadFinishCallBack) {
        this.onDownLoadFinishCallBack = onDownLoadFinishCallBack;
    }

    public void setOnCollectCallback(MusicCollectAdapter.onCollectCallback onCollectCallback) {
        this.onCollectCallback = onCollectCallback;
    }

    public MusicCollectAdapter(List<MusicRespone> data) {
        itemBeans = data;
    }

    public void setOnItemClickListener(MusicCollectAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onDownLoadFinishCallBack {
        void onDownLoadFinish(String path, String title, String music_id);
    }

    public interface onItemClickListener {
        void onItemClickListener(int pos, ImageView view);
    }

    public interface onCollectCallback {
        void onCollectCallBackListener(ImageView imageView, String music_id, int pos);
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the row against the parent for its layout params but does not attach it, as
        // RecyclerView requires. The cast only narrows the type.
        return new MainViewHolder((ViewGroup) LayoutInflater
                .from(parent.getContext()).inflate(R.layout.recommend_music_item_list
                        , parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so bind is never reached with a null list.
        return itemBeans == null ? 0 : itemBeans.size();
    }

    /**
     * Removes the entry and animates its removal. It then asks the rows from index onward to
     * rebind, which refreshes the positions their click listeners captured. Finally it calls
     * release on the shared MediaPlayerUtils instance. The index must be in 0..size-1 or
     * List.remove throws.
     */
    public void removeIndex(int index) {
        itemBeans.remove(index);
        notifyItemRemoved(index);
        notifyItemRangeChanged(index, itemBeans.size());
        MediaPlayerUtils.getInstance().release();
    }

    /**
     * Returns the entry straight from the list; a pos outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public MusicRespone getItemPos(int pos) {
        return itemBeans.get(pos);
    }


    /**
     * Inner, non-static holder, so its listeners can reach the adapter's callbacks, list and
     * dialog.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.music_iv)
        ImageView mMusiceIv;
        @BindView(R.id.music_play_state)
        ImageView mMusicPlayState;
        @BindView(R.id.music_name)
        TextView mMusicName;
        @BindView(R.id.music_author)
        TextView mMusicAuthor;
        @BindView(R.id.ll)
        LinearLayout mll;
        @BindView(R.id.iv_zan)
        ImageView mIvZan;
        @BindView(R.id.iv_use)
        ImageView mIvUse;

        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            // The views must be bound here, before any bind call touches them.
            ButterKnife.bind(this, itemView);
            // The position is read when the click happens, so it follows later moves. It can be
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            itemView.setOnClickListener(v -> {
                if (MusicCollectAdapter.this.onItemClickListener != null) {
                    MusicCollectAdapter.this.onItemClickListener.onItemClickListener(getAdapterPosition(), mIvUse);
                }
            });
        }

        public void bind(int position) {

            MusicRespone itemBean = itemBeans.get(position);

            GlideUtil.getInstance().loadSquareDefaultCorner(mll.getContext(),
                    itemBean.getImage(), mMusiceIv);
            mMusicName.setText(itemBean.getTitle());

            mMusicAuthor.setText(itemBean.getSinger());
            mIvUse.setImageResource(R.mipmap.music_use);
            // An is_collect of 0 means not collected; any other value shows the selected icon.
            if (itemBean.getIs_collect() == 0) {
                mIvZan.setImageResource(R.mipmap.comment_unfocus);
            } else {
                mIvZan.setImageResource(R.mipmap.collection_btn_select);
            }

            if (itemBean.isPlay()) {
                mMusicPlayState.setImageResource(R.mipmap.music_playing);

                // The button is revealed only when it is hidden: it is made visible and its width
                // animated to 65 dp over 300 ms. A row that already shows the button is left
                // alone, so rebinding a playing row does not replay the animation.
                if (!mIvUse.isShown()) {
                    mIvUse.setVisibility(View.VISIBLE);
                    ObjectAnimator anim = ObjectAnimator.ofInt(new ViewWidthWrapper(mIvUse), "width", DimensUtil.dp2px(mIvUse.getContext(), 65));
                    anim.setDuration(300);
                    anim.start();
                    anim.addListener(new AnimatorListenerAdapter() {
                        @Override

                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mIvUse.setVisibility(View.VISIBLE);

                        }
                    });

                }
            } else {
                // A row that is not playing gets the pause icon, and its use button is hidden at
                // once without animation.
                mMusicPlayState.setImageResource(R.mipmap.music_pause);
                mIvUse.setVisibility(View.GONE);

            }
            // Listeners are replaced on every bind. They capture position and itemBean from that bind.
            mIvZan.setOnClickListener(
                    view -> {
                        if (MusicCollectAdapter.this.onCollectCallback != null) {
                            MusicCollectAdapter.this.onCollectCallback.onCollectCallBackListener(mIvZan, itemBean.getMusic_id(), position);
                        }
                    }
            );

            mIvUse.setOnClickListener(view->{
                // The link is read from the list at click time through the position captured at
                // bind. A null list, a null entry or an empty link shows a toast instead of
                // downloading.
                if (itemBeans != null && itemBeans.get(position)!=null && !TextUtils.isEmpty(itemBeans.get(position).getLink())) {
                    downloadMusic(itemBean, itemBeans.get(position).getLink(), new DownloadListener() {
                        @Override
                        public void onStart() {
                            // Runs before the request is queued, so the dialog shows right away.
                            // The dialog is stored in the field that all rows share.
                            iosLoadDialog = new IosLoadDialog(mll.getContext());
                            iosLoadDialog.show();
                        }

                        @Override
                        public void onProgress(int currentLength) {

                        }

                        @Override
                        public void onFinish(String localPath) {
                            if (iosLoadDialog!=null && iosLoadDialog.isShowing()){
                                iosLoadDialog.dismiss();
                            }
                            if (onDownLoadFinishCallBack!=null){
                                // Title and id are looked up in the list again when the download
                                // finishes, using the position captured at bind, not the itemBean
                                // captured with it.
                                onDownLoadFinishCallBack.onDownLoadFinish(localPath,itemBeans.get(position).getTitle(),itemBeans.get(position).getMusic_id());
                            }
                        }

                        @Override
                        public void onFailure(String erroInfo) {
                            if (iosLoadDialog!=null && iosLoadDialog.isShowing()){
                                iosLoadDialog.dismiss();
                            }
                            Toasty.info(mll.getContext(),erroInfo).show();
                        }
                    });
                } else {
                    ToastUtils.showShort("音乐地址无效");
                }
            });
        }

        /**
         * Announces the start synchronously and then queues the download. An unsuccessful HTTP
         * status reports the response message, a transport error reports the throwable's message,
         * and a successful response goes to DownLoadMusicUtil.
         */
        public void downloadMusic(MusicRespone itembeans, String url, DownloadListener callBack) {
            callBack.onStart();
            AppApiService.getInstance().download(url).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        // Writing the file is handed to DownLoadMusicUtil together with the entry,
                        // the response and the same listener.
                        DownLoadMusicUtil.getInsatance().writeMusicToDir(mll.getContext(), itembeans, response, callBack);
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

}
