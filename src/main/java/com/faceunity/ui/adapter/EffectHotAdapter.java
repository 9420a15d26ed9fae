/*
 * Backs a RecyclerView of downloadable "hot" sticker effects built from a server resource list,
 * and tracks one selected position. setNotify turns each response item into an Effect, marking it
 * local when a matching file already exists under the external file path. Tapping an item selects
 * it and, if it is not local, downloads its bundle through OkDownload. The download callbacks then
 * switch the item to the saved file and re-send it to OnFUControlListener. A MediaPlayer plus a
 * Handler polling loop plays an asset track for type-11 effects and reports its playback position
 * every 50 ms.
 */
package com.faceunity.ui.adapter;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.faceunity.OnFUControlListener;
import com.faceunity.R;
import com.faceunity.entity.Effect;
import com.faceunity.entity.ResourceListResponse;
import com.faceunity.onBeautyListener;
import com.faceunity.utils.FileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * mPositionSelect is shared by the click handlers, the download callbacks and the music methods;
 * -1 means nothing is selected.
 */
public class EffectHotAdapter extends RecyclerView.Adapter<EffectHotAdapter.HomeRecyclerHolder> {
    private Context mContext;
    private OnFUControlListener mOnFUControlListener;
    private List<Effect> mEffects = new ArrayList<>();
    private int mPositionSelect = -1;
    private onBeautyListener onBeautyListener;

    /**
     * Null until setNotify runs, and each setNotify call replaces it with an empty map. Both click
     * handlers store position→position, so key and value are equal.
     */
    private Map<Integer, Integer> mapHotEffect;  //保存选中的贴纸位置,key为位置，value为选中的位置


    public void setOnBeautyListener(com.faceunity.onBeautyListener onBeautyListener) {
        this.onBeautyListener = onBeautyListener;
    }

    public EffectHotAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends to mEffects rather than replacing it, so a second call keeps the earlier items.
     * Every built Effect gets max face 4, effect type 1 and description 0.
     */
    public void setNotify(List<ResourceListResponse> datas) {

        // 首先查找本地路径与网络路径
        List<Effect> arrayList = new ArrayList<>();
        Effect effect;
        // Both lists come from the same directory and are read by the same index i. A match in
        // nameList therefore takes its path from pathList at that index.
        List<String> nameList = FileUtils.getFileName(FileUtils.getExternalFilePath(mContext));
        List<String> pathList = FileUtils.getFilePath(FileUtils.getExternalFilePath(mContext));
        //加载贴纸"mb_" + itemBean.getId() + ".bundle"
        for (ResourceListResponse itemBean : datas) {

            effect = new Effect("", "", "", 0, 0, 0, false);
            if (nameList != null && nameList.size() > 0) {
                for (int i = 0; i < nameList.size(); i++) {
                    // For id 7 this looks for a file named "mb_7" as FileUtils.getFileName reports
                    // it. The break keeps the local path; each non-matching entry before it sets
                    // the remote URL again.
                    if (TextUtils.equals("mb_" + itemBean.getId(), nameList.get(i))) {
                        effect.setPath(pathList.get(i));
                        effect.setLocal(true);
                        break;
                    }
                    effect.setPath(itemBean.getFile_url());
                    effect.setLocal(false);

                }
            } else {
                effect.setPath(itemBean.getFile_url());
                effect.setLocal(false);
            }
            // This name is also the download's file name in startTask and the music asset key in
            // playMusic, e.g. "mb_7.bundle".
            effect.setBundleName("mb_" + itemBean.getId() + ".bundle");
            effect.setImgUrl(itemBean.getImage());
            effect.setMaxFace(4);
            effect.setEffectType(1);
            effect.setDescription(0);
            arrayList.add(effect);
        }

        mEffects.addAll(arrayList);
        // Any earlier selections recorded by position are dropped here, even though mEffects keeps
        // its old items.
        mapHotEffect = new HashMap<>();

        notifyDataSetChanged();
    }

    private OnDescriptionChangeListener mOnDescriptionChangeListener;

    /**
     * Clears the highlight and sends an empty Effect to the control listener. The description
     * listener receives the pos argument itself, not an effect description.
     */
    public void reset(int pos) {
        mPositionSelect = -1;
        notifyDataSetChanged();

        if (mOnFUControlListener != null) {
            mOnFUControlListener.onEffectSelected(new Effect("", 0, "", 0, 0, 0));
        }

        if (mOnDescriptionChangeListener != null) {
            mOnDescriptionChangeListener.onDescriptionChangeListener(pos);
        }
    }

    @Override
    public HomeRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeRecyclerHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_effect_recycler, parent, false));
    }

    @Override
    public void onBindViewHolder(final HomeRecyclerHolder holder, final int position) {

        // Guards the empty list; getItemCount returns 0 then, so this normally does not bind.
        if (mEffects == null || mEffects.size() <= 0) {
            return;
        }

        final Effect effect = mEffects.get(position);

        holder.iv_progressbar.setVisibility(View.GONE);
        // Local items hide the download icon and get no download click handler; only the image tap
        // can select them.
        if (effect.isLocal()) {
            holder.iv_download.setVisibility(View.GONE);
        } else {
            holder.iv_download.setVisibility(View.VISIBLE);
            holder.iv_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //重复选中
                    if (mPositionSelect == position) {
                        // Tapping the already selected item does nothing, so a running download is
                        // not restarted.
                        return;
                    }


                    // The position is set before startTask so that onFinish sees it as selected
                    // and pushes the finished effect to the control listener. This handler does
                    // not call onEffectSelected itself.
                    mPositionSelect = position;
                    if (!effect.isLocal()) {
                        // Any OkDownload task keyed by this URL is removed with its file before a
                        // new one starts. This way a half-finished download is not resumed.
                        if (OkDownload.getInstance().hasTask(effect.getPath()) == true) {
                            OkDownload.getInstance().getTask(effect.getPath()).remove(true);
                            mEffects.get(position).setLocal(false);
                        }
                        startTask(effect, holder.iv_download, holder.iv_progressbar, position, effect.getBundleName());
                    } else {
                        notifyDataSetChanged();
                    }
                    // Records the choice; because mPositionSelect was just set to position, key
                    // and value match.
                    mapHotEffect.put(position, mPositionSelect);
                    playMusic(effect);
                    if (mOnDescriptionChangeListener != null) {
                        mOnDescriptionChangeListener.onDescriptionChangeListener(effect.getDescription());
                    }
                    if (onBeautyListener != null) {
                        onBeautyListener.onBeautyListener("hoteffect", effect.getImgUrl());
                    }
                }
            });
        }
        Glide.with(
                holder.itemView.getContext()).load(effect.getImgUrl()).into(holder.effectImg
        );

        // Unlike the download icon, this handler sends the effect to the control listener at once.
        // A non-local item is therefore first sent with its remote URL and local=false. After the
        // download, onFinish sends it again with the saved path.
        holder.effectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重复选中
                if (mPositionSelect == position) {
                    return;
                }
                if (!effect.isLocal()) {
                    if (OkDownload.getInstance().hasTask(effect.getPath()) == true) {
                        OkDownload.getInstance().getTask(effect.getPath()).remove(true);
                        mEffects.get(position).setLocal(false);
                    }
                    startTask(effect, holder.iv_download, holder.iv_progressbar, position, effect.getBundleName());
                } else {
                    notifyDataSetChanged();
                }

                Effect currentEffect;
                mPositionSelect = position;
                currentEffect = mEffects.get(mPositionSelect);
                Log.e("gggg", "onClick: " + currentEffect.toString());
                // mOnFUControlListener is called without a null check here, so
                // setOnFUControlListener must run before items can be tapped.
                mOnFUControlListener.onEffectSelected(currentEffect);

                mapHotEffect.put(position, mPositionSelect);

                playMusic(currentEffect);
                if (mOnDescriptionChangeListener != null) {
                    mOnDescriptionChangeListener.onDescriptionChangeListener(currentEffect.getDescription());
                }
                if (onBeautyListener != null) {
                    onBeautyListener.onBeautyListener("hoteffect", effect.getImgUrl());
                }
            }

        });

        // The background is recomputed on each bind, so the notifyDataSetChanged calls are what
        // move the highlight.
        if (mPositionSelect == position) {
            holder.itemView.setBackgroundResource(R.drawable.effect_bg);
        } else {
            holder.itemView.setBackgroundResource(0);
        }
    }

    /**
     * @param effect           开始下载的贴纸
     * @param imageDownLoad    下载按钮
     * @param imageProgress    下载进度图标
     * @param pos              位置
     * @param realProgressName 贴纸名字（未使用）
     */
    private void startTask(final Effect effect, final ImageView imageDownLoad, final ImageView imageProgress, final int pos, String realProgressName) {

        // The folder is set on the shared OkDownload instance before each request. Downloads land
        // in the external file path that setNotify scans.
        OkDownload.getInstance().setFolder(FileUtils.getExternalFilePath());
        GetRequest<File> request = OkGo.get(effect.getPath());
        // The task tag and the listener tag are both the URL, which is what hasTask and getTask
        // look up in the click handlers. save() stores the task in OkDownload's database before
        // start().
        OkDownload.request(effect.getPath(), request)
                .fileName(effect.getBundleName())
                .save()
                .register(new DownloadListener(effect.getPath()) {
                    @Override
                    public void onStart(Progress progress) {
                        // The download icon is swapped for a spinning progress icon until
                        // onFinish. onError stops the spinner and clears the selection.
                        imageDownLoad.setVisibility(View.GONE);
                        imageProgress.setVisibility(View.VISIBLE);

                        Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.load_animation);
                        LinearInterpolator lin = new LinearInterpolator();
                        operatingAnim.setInterpolator(lin);
                        imageProgress.startAnimation(operatingAnim);
                    }

                    @Override
                    public void onProgress(Progress progress) {

                    }

                    @Override
                    public void onError(Progress progress) {
                        // If the failed item is still selected, the selection is cleared and the
                        // list refreshed, which drops its highlight.
                        imageProgress.clearAnimation();
                        if (mPositionSelect == pos) {
                            mPositionSelect = -1;
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        // The item is found by the captured position, and its path becomes the
                        // saved file path. A later tap on it then takes the local branch and skips
                        // downloading.
                        mEffects.get(pos).setLocal(true);
                        mEffects.get(pos).setPath(progress.filePath);
                        Log.e("gggg", "taskEnd==>" + mEffects.get(pos).toString());
                        imageDownLoad.setVisibility(View.GONE);
                        imageProgress.setVisibility(View.GONE);
                        imageProgress.clearAnimation();
                        notifyDataSetChanged();
                        // The effect is re-sent only if the user has not moved to another item
                        // during the download.
                        if (pos == mPositionSelect && mOnFUControlListener != null) {
                            mOnFUControlListener.onEffectSelected(mEffects.get(pos));
                        }
                    }

                    @Override
                    public void onRemove(Progress progress) {

                    }
                })
                .start();
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, otherwise the list size.
        return mEffects != null && mEffects.size() != 0 ? mEffects.size() : 0;
    }

    /**
     * Holds the thumbnail, the download icon and the spinning progress icon, all found in
     * layout_effect_recycler.
     */
    class HomeRecyclerHolder extends RecyclerView.ViewHolder {
        ImageView effectImg;
        ImageView iv_download;
        ImageView iv_progressbar;

        public HomeRecyclerHolder(View itemView) {
            super(itemView);
            effectImg = (ImageView) itemView.findViewById(R.id.effect_recycler_img);
            iv_download = (ImageView) itemView.findViewById(R.id.iv_download);
            iv_progressbar = (ImageView) itemView.findViewById(R.id.iv_progressbar);
        }
    }

    //放音乐
    private MediaPlayer mediaPlayer;
    private Handler mMusicHandler;
    /**
     * Interval between position reports sent by mMusicRunnable while music plays.
     */
    private static final int MUSIC_TIME = 50;// ms

    /**
     * Does nothing while no item is selected (mPositionSelect at -1).
     */
    public void onResume() {
        // Restarts the selected effect's track, for example after onPause stopped it.
        if (mPositionSelect < 0) {
            return;
        }
        playMusic(mEffects.get(mPositionSelect));
    }

    public void onPause() {
        stopMusic();
    }

    /**
     * Requires a selection: with mPositionSelect at -1, List.get throws IndexOutOfBoundsException.
     */
    public Effect getSelectEffect() {
        return mEffects.get(mPositionSelect);
    }

    public void stopMusic() {
        // This checks the currently selected effect, not the one about to play. The click handlers
        // update mPositionSelect before calling playMusic, so the new selection's type decides
        // here.
        if (mPositionSelect < 0 || getSelectEffect().getEffectType() != 11) {
            return;
        }
        // Releases the player and stops the polling loop. Without removeCallbacks, mMusicRunnable
        // would keep rescheduling itself every 50 ms.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            mMusicHandler.removeCallbacks(mMusicRunnable);
        }
    }

    /**
     * Only effect type 11 plays. Effects built by setNotify carry type 1, so for them this returns
     * at the first check.
     */
    public void playMusic(Effect mEffectBean) {
        if (mEffectBean.getEffectType() != 11) {
            return;
        }

        // Stops any player before a new one is created, so a single MediaPlayer is held in the
        // field.
        stopMusic();
        if (mEffectBean.getEffectType() != 11) {
            return;
        }

        mediaPlayer = new MediaPlayer();
        mMusicHandler = new Handler();

        try {
            // The track comes from the app assets, named after the bundle: "mb_7.bundle" opens
            // "musicfilter/mb_7.bundle.mp3". A missing asset throws IOException.
            AssetFileDescriptor afd = mContext.getAssets()
                    .openFd("musicfilter/" + mEffectBean.getBundleName() + ".mp3");
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts only after asynchronous preparation. The polling loop begins
                    // here, so it never reports on an unprepared player.
                    mediaPlayer.setLooping(false);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mMusicHandler.postDelayed(mMusicRunnable, MUSIC_TIME);
                }
            });
            // Looping is off, so this handler restarts the track from 0 each time it ends.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the field is cleared, but the Handler created above remains. stopMusic
            // then skips release because mediaPlayer is null.
            mediaPlayer = null;
        }
    }

    /**
     * Reports the playback position to the control listener while playing. It reposts itself every
     * MUSIC_TIME ms until stopMusic removes it.
     */
    Runnable mMusicRunnable = new Runnable() {

        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying() == true) {
                mOnFUControlListener.onMusicFilterTime(mediaPlayer.getCurrentPosition());
            }
            // The repost happens even while paused or preparing, so the loop keeps running until
            // stopMusic.
            mMusicHandler.postDelayed(this, MUSIC_TIME);
        }
    };


    /**
     * Returns the adapter's own map, so changes made by the caller are seen here. It is null
     * before setNotify.
     */
    public Map<Integer, Integer> getMapHotEffect() {
        return mapHotEffect;
    }

    public int getSelectPos() {
        return mPositionSelect;
    }

    /**
     * Changes the selection without notifyDataSetChanged, so the highlight updates only at the
     * next bind or refresh.
     */
    public void setSelectPos(int pos) {
        this.mPositionSelect = pos;
    }

    /**
     * Receives an effect's description from the click handlers, or the raw position passed to
     * reset.
     */
    public interface OnDescriptionChangeListener {
        void onDescriptionChangeListener(int param);
    }

    public void setOnDescriptionChangeListener(OnDescriptionChangeListener listener) {
        mOnDescriptionChangeListener = listener;
    }

    public void setOnFUControlListener(OnFUControlListener FuItemEventListener) {
        mOnFUControlListener = FuItemEventListener;
    }
}
