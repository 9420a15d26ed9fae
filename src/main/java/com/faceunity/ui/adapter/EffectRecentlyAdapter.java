/*
 * Shows a grid of recently used effects built from a server resource list, downloads any effect
 * not yet on disk, and reports the chosen one to an OnFUControlListener. setNotify turns each
 * ResourceListResponse into an Effect whose path is either a matching local file or the remote
 * URL. onBindViewHolder wires two click handlers that share the selection index mPositionSelect,
 * start a download through startTask when needed, and notify the description and beauty listeners.
 * The download callbacks update the same mEffects entry and selection, and a MediaPlayer plus
 * Handler pair plays a looping asset track for type-11 effects while reporting its position every
 * 50 ms.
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
import java.util.List;

/**
 * 最近使用
 */
public class EffectRecentlyAdapter extends RecyclerView.Adapter<EffectRecentlyAdapter.HomeRecyclerHolder> {
    /**
     * Index into mEffects of the selected item; -1 means nothing is selected, and getSelectEffect
     * relies on callers checking this first.
     */
    private int mPositionSelect = -1;
    /**
     * Only ever appended to and edited in place, so positions captured by click and download
     * callbacks keep pointing at the same entry.
     */
    private List<Effect> mEffects = new ArrayList<>();
    private Context mContext;
    private OnFUControlListener mOnFUControlListener;
    private OnDescriptionChangeListener mOnDescriptionChangeListener;
    private onBeautyListener onBeautyListener;

    public EffectRecentlyAdapter(Context context) {
        mContext = context;
    }

    public void setOnBeautyListener(com.faceunity.onBeautyListener onBeautyListener) {
        this.onBeautyListener = onBeautyListener;
    }

    /**
     * Appends rather than replaces, so calling this twice with the same data lists every resource
     * twice.
     */
    public void setNotify(List<ResourceListResponse> data) {
        List<Effect> responses = new ArrayList<>();
        // The two lists are read from the same folder and matched by index, so name i is assumed
        // to belong to path i.
        List<String> nameList = FileUtils.getFileName(FileUtils.getExternalFilePath(mContext));
        List<String> pathList = FileUtils.getFilePath(FileUtils.getExternalFilePath(mContext));
        for (ResourceListResponse listResponse : data) {
            Effect effect = new Effect("", "", "", 0, 0, 0, false);
            // A resource with id 7 counts as local when a file named "mb_7" exists; the loop
            // breaks on that match, otherwise the last non-matching pass leaves the remote URL and
            // local=false.
            if (null != nameList && nameList.size() > 0) {
                for (int i = 0; i < nameList.size(); i++) {
                    if (TextUtils.equals("mb_" + listResponse.getId(), nameList.get(i))) {
                        effect.setPath(pathList.get(i));
                        effect.setLocal(true);
                        break;
                    } else {
                        effect.setPath(listResponse.getFile_url());
                        effect.setLocal(false);
                    }
                }
            } else {
                effect.setPath(listResponse.getFile_url());
                effect.setLocal(false);
            }

            // Entries built here always get type 1, so playMusic returns at its first check for
            // them.
            effect.setBundleName("mb_" + listResponse.getId() + ".bundle");
            effect.setImgUrl(listResponse.getImage());
            effect.setMaxFace(4);
            effect.setEffectType(1);
            effect.setDescription(0);
            responses.add(effect);
        }
        mEffects.addAll(responses);

        notifyDataSetChanged();
    }

    /**
     * Clears the selection, sends an empty Effect so the control listener drops the current
     * effect, and passes selectIcon straight to the description listener as the resource to show.
     */
    public void reset(int selectIcon) {
        mPositionSelect = -1;
        notifyDataSetChanged();
        if (mOnFUControlListener != null) {
            mOnFUControlListener.onEffectSelected(new Effect("", 0, "", 0, 0, 0));
        }
        if (mOnDescriptionChangeListener != null) {
            mOnDescriptionChangeListener.onDescriptionChangeListener(selectIcon);
        }
    }

    @Override
    public HomeRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeRecyclerHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_effect_recycler, parent, false));
    }

    /**
     * Reposts itself every MUSIC_TIME ms until stopMusic removes it, but reports the playback
     * position only while the player exists and is playing; mOnFUControlListener must be set
     * before music starts.
     */
    Runnable mMusicRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mOnFUControlListener.onMusicFilterTime(mediaPlayer.getCurrentPosition());
            }
            mMusicHandler.postDelayed(mMusicRunnable, MUSIC_TIME);
        }
    };

    @Override
    public void onBindViewHolder(final HomeRecyclerHolder holder, final int position) {
        // Guards the mEffects.get call below when the list is empty.
        if (mEffects == null || mEffects.size() <= 0) {
            return;
        }
        final Effect effect = mEffects.get(position);

        holder.iv_progressbar.setVisibility(View.GONE);

        // The download icon exists only for remote entries; clicking it selects the item before
        // checking local state, unlike the image click below.
        if (effect.isLocal()) {
            holder.iv_download.setVisibility(View.GONE);
        } else {
            holder.iv_download.setVisibility(View.VISIBLE);
            holder.iv_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-clicking the selected item does nothing, which also stops a second
                    // download starting for it.
                    if (mPositionSelect == position) return;
                    mPositionSelect = position;
                    if (effect.isLocal()) {
                        notifyDataSetChanged();
                    } else {
                        // Download tasks are keyed by the remote URL, so an earlier task for the
                        // same effect is removed and a new one started.
                        if (OkDownload.getInstance().hasTask(effect.getPath())) {
                            OkDownload.getInstance().getTask(effect.getPath()).remove(true);
                            mEffects.get(position).setLocal(false);
                        }
                        startTask(effect, holder.iv_download, holder.iv_progressbar, position, effect.getBundleName());
                    }
                    playMusic(effect);
                    if (null != mOnDescriptionChangeListener) {
                        mOnDescriptionChangeListener.onDescriptionChangeListener(effect.getDescription());
                    }

                    if (null != onBeautyListener) {
                        onBeautyListener.onBeautyListener("recentlyeffect", effect.getImgUrl());
                    }
                }
            });
        }

        // The image click is the main selection path; a remote item starts downloading and is
        // applied only later, from onFinish, if it is still selected then.
        Glide.with(holder.itemView.getContext()).load(effect.getImgUrl()).into(holder.effectImg);
        holder.effectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the download icon: the current selection ignores repeat clicks.
                if (mPositionSelect == position) return;
                if (effect.isLocal()) {
                    notifyDataSetChanged();
                } else {
                    if (OkDownload.getInstance().hasTask(effect.getPath())) {
                        OkDownload.getInstance().getTask(effect.getPath()).remove(true);
                        mEffects.get(position).setLocal(false);
                    }

                    startTask(effect, holder.iv_download, holder.iv_progressbar, position, effect.getBundleName());
                }
                // The selection is set before playMusic so that stopMusic inside it checks the
                // newly chosen effect's type.
                mPositionSelect = position;
                Effect item = mEffects.get(mPositionSelect);
                // Only a file already on disk is applied now; a remote item waits for its
                // download.
                if (item.isLocal()) {
                    mOnFUControlListener.onEffectSelected(item);
                }

                playMusic(item);
                if (null != mOnDescriptionChangeListener) {
                    mOnDescriptionChangeListener.onDescriptionChangeListener(item.getDescription());
                }
                if (null != onBeautyListener) {
                    onBeautyListener.onBeautyListener("recentlyeffect", effect.getImgUrl());
                }

            }
        });

        // Background marks the selected cell; resource 0 clears it for recycled holders.
        if (mPositionSelect == position) {
            holder.itemView.setBackgroundResource(R.drawable.effect_bg);
        } else {
            holder.itemView.setBackgroundResource(0);
        }
    }


    /**
     * The ImageViews and position belong to the holder bound when the click happened, so progress
     * UI updates those exact views.
     */
    private void startTask(final Effect effect, final ImageView iv_download, final ImageView iv_progressbar, final int position, String name) {
        // Files are saved under the external file folder with the bundle name, e.g. "mb_7.bundle".
        OkDownload.getInstance().setFolder(FileUtils.getExternalFilePath());
        GetRequest<File> request = OkGo.get(effect.getPath());
        // save() stores the task with OkDownload before register and start, making hasTask find it
        // on later clicks.
        OkDownload.request(effect.getPath(), request)
                .fileName(effect.getBundleName())
                .save()
                .register(new DownloadListener(effect.getPath()) {
                    @Override
                    public void onStart(Progress progress) {
                        // Swaps the download icon for a spinner that runs the load animation at
                        // constant speed.
                        iv_download.setVisibility(View.GONE);
                        iv_progressbar.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.load_animation);
                        LinearInterpolator lin = new LinearInterpolator();
                        animation.setInterpolator(lin);
                        iv_progressbar.startAnimation(animation);

                    }

                    @Override
                    public void onProgress(Progress progress) {

                    }

                    @Override
                    public void onError(Progress progress) {
                        // On failure the icon returns and a selection pointing at this item is
                        // cleared so it can be clicked again.
                        iv_progressbar.clearAnimation();
                        iv_progressbar.setVisibility(View.GONE);
                        iv_download.setVisibility(View.VISIBLE);
                        if (mPositionSelect == position) {
                            mPositionSelect = -1;
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        // The entry becomes local with the saved file path, so later clicks apply
                        // it without downloading.
                        mEffects.get(position).setLocal(true);
                        mEffects.get(position).setPath(progress.filePath);
                        Log.e("gggg", "taskEnd==>" + mEffects.get(position).toString());
                        iv_download.setVisibility(View.GONE);
                        iv_progressbar.setVisibility(View.GONE);
                        iv_progressbar.clearAnimation();
                        // Applies the effect only if the user has not picked another item during
                        // the download.
                        if (mPositionSelect == position && mOnFUControlListener != null) {
                            mOnFUControlListener.onEffectSelected(mEffects.get(position));
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onRemove(Progress progress) {

                    }
                }).start();
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, otherwise its size.
        return mEffects != null && mEffects.size() != 0 ? mEffects.size() : 0;
    }

    /**
     * Resumes the track for the current selection; playMusic itself ignores non-music effects.
     */
    public void onResume() {
        if (mPositionSelect < 0) {
            return;
        }
        playMusic(mEffects.get(mPositionSelect));
    }

    public void onPause() {
        stopMusic();
    }

    public Effect getSelectEffect() {
        // Throws if nothing is selected (index -1) or the index is past the list.
        return mEffects.get(mPositionSelect);
    }

    public int getSelectPos() {
        return mPositionSelect;
    }

    public void setSelectPos(int position) {
        mPositionSelect = position;
    }

    /**
     * Caches the three views of one grid cell from layout_effect_recycler.
     */
    class HomeRecyclerHolder extends RecyclerView.ViewHolder {
        ImageView effectImg;
        ImageView iv_download;
        ImageView iv_progressbar;

        public HomeRecyclerHolder(View itemView) {
            super(itemView);
            effectImg = itemView.findViewById(R.id.effect_recycler_img);
            iv_download = itemView.findViewById(R.id.iv_download);
            iv_progressbar = itemView.findViewById(R.id.iv_progressbar);
        }
    }


    /**
     * Interval in milliseconds between position reports from mMusicRunnable.
     */
    private static final int MUSIC_TIME = 50;
    private MediaPlayer mediaPlayer;
    private Handler mMusicHandler;

    /**
     * Checks the type of the currently selected effect, not the one about to play.
     */
    public void stopMusic() {
        // 11: 音乐滤镜
        if (mPositionSelect < 0 || getSelectEffect().getEffectType() != 11) {
            return;
        }
        // release() frees the player; setting it to null lets the runnable and later calls see
        // that nothing is playing.
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;

            // Stops the 50 ms position loop along with the player.
            mMusicHandler.removeCallbacks(mMusicRunnable);
        }
    }

    /**
     * Plays a track bundled in the app assets for type-11 effects, replacing any track already
     * playing.
     */
    public void playMusic(Effect effect) {
        if (effect.getEffectType() != 11) {
            return;
        }
        //停止上一次的
        stopMusic();
        //播放音乐
        if (effect.getEffectType() != 11)
            return;
        // A new player and Handler are created on each call; the Handler binds to the calling
        // thread's looper.
        mediaPlayer = new MediaPlayer();
        mMusicHandler = new Handler();
        // For bundle "mb_7.bundle" this reads the asset "musicfilter/mb_7.bundle.mp3".
        String path = "musicfilter/" + effect.getBundleName() + ".mp3";

        // The file descriptor may be closed after setDataSource because the player keeps its own
        // reference to the data source.
        try {
            AssetFileDescriptor assetFileDescriptor = mContext.getAssets().openFd(path);
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            /*通过异步的方式装载媒体资源*/
            mediaPlayer.prepareAsync();
            /*缓存*/
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                }
            });
            /*播放*/
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Built-in looping is off, but the completion listener below seeks to 0 and
                    // starts again, so the track repeats until stopMusic.
                    mediaPlayer.setLooping(false);//设置为不循环播放
                    mediaPlayer.seekTo(0);//设置初始播放位置
                    mediaPlayer.start();//开始播放
                    //每50毫秒回调一次播放进度
                    mMusicHandler.postDelayed(mMusicRunnable, MUSIC_TIME);
                }
            });

            // Restarts from the beginning each time the track ends.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.seekTo(0);//设置初始播放位置
                    mediaPlayer.start();//开始播放
                }
            });

        } catch (IOException e) {
            // A missing asset leaves no player, so the runnable and stopMusic skip it.
            e.printStackTrace();
            mediaPlayer = null;
        }
    }

    /**
     * Receives the description resource of each clicked effect, or the reset icon.
     */
    public void setOnDescriptionChangeListener(OnDescriptionChangeListener onDescriptionChangeListener) {
        mOnDescriptionChangeListener = onDescriptionChangeListener;
    }

    /**
     * Callback for the text or icon shown for the chosen effect.
     */
    public interface OnDescriptionChangeListener {
        void onDescriptionChangeListener(int descriptionRes);
    }

    /**
     * Must be set before an item is clicked, since the image click calls it without a null check.
     */
    public void setOnFUControlListener(OnFUControlListener onFUControlListener) {
        mOnFUControlListener = onFUControlListener;
    }
}
