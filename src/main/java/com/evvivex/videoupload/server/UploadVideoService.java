/*
 * Runs a background upload queue that sends each waiting video to the cloud publisher and then
 * registers it with the app server. It takes uploads one at a time from VideoUploadController:
 * startUpload marks the item and starts pub, pub reports progress and hands a successful cloud
 * result to publishFilm, and publishFilm posts a VideoUploadChangedEvent. That event comes back to
 * this service on the main thread, which clears the shared sign and progress, saves or removes the
 * item, and starts the next one or stops the service. The mCurrentlyUploading flag keeps repeated
 * start commands from starting a second upload while one is running.
 */
package com.evvivex.videoupload.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.evvivex.db.DbUploadUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.videoupload.TXUGCPublish;
import com.evvivex.videoupload.TXUGCPublishTypeDef;
import com.evvivex.videoupload.event.StopUploadVideoEvent;
import com.evvivex.videoupload.event.VideoUpProgressChangeEvent;
import com.evvivex.videoupload.event.VideoUploadChangedEvent;
import com.evvivex.videoupload.uploadmodule.VideoUpload;
import com.evvivex.videoupload.uploadmodule.VideoUploadController;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadVideoService extends Service {

    //用于发布短视频
    TXUGCPublish txugcPublish;

    /**
     * Events are both posted to and received from this default bus, so the success and failure
     * results loop back into onEventMainThread.
     */
    private EventBus bus = EventBus.getDefault();
    /**
     * Set when an upload starts and cleared only when no waiting upload is left; uploadAll uses it
     * to ignore start commands during a running upload.
     */
    private boolean mCurrentlyUploading;
    private DbUploadUtil db;

    // 视频信息
    private String videoId;
    /**
     * Filled from the last progress callback and later sent as film_size, so it is 0 if the server
     * step runs before any progress was reported.
     */
    private long filmSize;
    private CompositeDisposable mDisposables;//Disposable管理
    /**
     * A new publisher is created for every upload and kept in txugcPublish so a stop event can
     * cancel the current one.
     */
    public void pub(final VideoUpload videoUpload) {

        //创建TXUGCPublish对象，用于视频发布
        txugcPublish = new TXUGCPublish(UploadVideoService.this);

        //设置回调
        txugcPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                // videoId is updated on every progress callback.
                videoId = videoUpload.getVideo_id();
                filmSize = totalBytes;

                // The ratio is cut to a whole percent before being stored as a float, e.g. 512 of
                // 2048 bytes gives 25.0 and 700 of 2048 gives 34.0.
                float progress = (int) ((float) uploadBytes / totalBytes * 100);
                Log.e("uploadBytes==", progress + "%");
                // Only the upload whose sign matches the one recorded in startUpload updates the
                // shared progress, so callbacks from another publisher are logged but not shown.
                if (VideoUploadController.getInsatance()
                        .getUploadsign().equals(videoUpload.getSign())) {
                    Log.e("uploadBytes==", progress + "====videoUpload" + "%");
                    VideoUploadController.getInsatance().setUploadpro(progress);
                    EventBus.getDefault().post(new VideoUpProgressChangeEvent());
                }
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                LogUtils.eTag("result====", result.toString());
                // A zero return code means the cloud upload worked; its id and URLs are copied
                // into the item because publishFilm sends them to the server.
                if (result.retCode == 0) {
                    videoUpload.setVideo_id(result.videoId);
                    videoUpload.setVideo_url(result.videoURL);
                    videoUpload.setCover_url(result.coverURL);

                    publishFilm(videoUpload);

                } else {
                    // Failure marks the item state 4 and posts result 2, which saves that state
                    // and moves on to the next waiting upload.
                    videoUpload.setMState(4);
                    EventBus.getDefault().post(new VideoUploadChangedEvent(videoUpload, 2));
                    Log.e("上传腾讯云失败返回msg==", result.descMsg);
                }
            }
        });
        //设置视频上传参数
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        //视频上传所需要的签名
        param.signature = videoUpload.getSign();
        //视频路径
        param.videoPath = videoUpload.getVideopath();
        //封面图片路径
        param.coverPath = videoUpload.getCoverPath();

        //启动上传
        txugcPublish.publishVideo(param);
    }

    /**
     * 发布视频到服务器
     */
    private void publishFilm(final VideoUpload videoUpload) {
        // All values are sent as the server's form fields; numeric ids and the size are turned
        // into strings by appending "".
        Map params = new HashMap<>();
        params.put("describe", videoUpload.getDescribe());
        params.put("video_id",
                videoUpload.getVideo_id());
        params.put("video_url",
                videoUpload.getVideo_url());
        params.put("cover_url",
                videoUpload.getCover_url());
        params.put("duration", videoUpload.getDuration());
        params.put("topic", videoUpload.getTopic());
        params.put("friends", videoUpload.getFriends());
        params.put("film_size", filmSize + "");
        params.put("visible", videoUpload.getVisible());
        params.put("music_id", videoUpload.getMusic_id() + "");
        params.put("poi_id", videoUpload.getPoi_id() + "");
        params.put("location_name", videoUpload.getLocation_name());
        params.put("regeo_level", videoUpload.getRegeo_level());
        //如果之前有获取到定位的经纬度，就发布的时候也带上
        if (videoUpload.getLat().length()>0){
            params.put("lat", videoUpload.getLat());
            params.put("lng", videoUpload.getLng());
        }
        AppApiService.getInstance().publishFilm(params,
                new NetObserver<BaseResponse>(this, false) {
                    @Override
                    public void disposable(Disposable disposable) {
                        // The request's subscription is kept so onDestroy can dispose it if the
                        // service stops before the reply.
                        addCompositeDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // A reply without data counts as failure; only a reply with data deletes
                        // the local video and cover files and posts result 1, which removes the
                        // item from the queue.
                        if (response.getData() != null) {
                            FileUtils.deleteFile(videoUpload.getVideopath());
                            FileUtils.deleteFile(videoUpload.getCoverPath());
                            EventBus.getDefault().post(
                                    new VideoUploadChangedEvent(videoUpload, 1));
                        } else {
                            videoUpload.setMState(4);
                            EventBus.getDefault().post(
                                    new VideoUploadChangedEvent(videoUpload, 2));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Network or server errors are treated the same as a reply without data.
                        videoUpload.setMState(4);
                        EventBus.getDefault().post(
                                new VideoUploadChangedEvent(videoUpload, 2));
                    }
                });
    }

    /**
     * The sign is recorded before publishing so the first progress callback already matches it.
     */
    private void startUpload(VideoUpload videoUpload) {
        try {
            VideoUploadController.getInsatance().setUploadsign(videoUpload.getSign());
            // State 3 is written to the database and list before publishing, so getNextUpload,
            // which only returns state 2, will not hand out the same item again.
            videoUpload.setMState(3);
            VideoUploadController.getInsatance().uploadvideo(videoUpload);
            mCurrentlyUploading = true;
            pub(videoUpload);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("上传腾讯云异常===", String.valueOf(e.getMessage()));
        }

    }

    /**
     * Called after each finished, failed or stopped upload to chain the queue until no item in
     * state 2 remains.
     */
    void startNextUploadOrFinish() {
        LogUtils.eTag("UploadVideoService", "startNextUploadOrFinish");
        VideoUpload upload = VideoUploadController.getInsatance().getNextUpload();
        if (upload != null) {
            startUpload(upload);
        } else {
            // 上传完成
            mCurrentlyUploading = false;
            stopSelf();
        }
    }

    private boolean uploadAll() {
        LogUtils.eTag("uploadAll", "uploadAll");
        // Returning true while an upload runs keeps onStartCommand answering START_STICKY without
        // starting a second upload.
        if (mCurrentlyUploading)
            return true;
        VideoUpload upload = VideoUploadController.getInsatance().getNextUpload();
        if (upload != null) {
            LogUtils.eTag("uploadAll", "uploadAll开始");
            startUpload(upload);
            return true;
        }
        mCurrentlyUploading = false;
        stopSelf();
        return false;
    }

    /**
     * Receives results posted by pub and publishFilm; delivery on the main thread means queue
     * changes happen one after another.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoUploadChangedEvent upload) {
        VideoUpload videoUpload = upload.bean;
        // The shared progress and sign are cleared before the next upload sets its own sign.
        VideoUploadController.getInsatance().setUploadpro(0);
        VideoUploadController.getInsatance().setUploadsign("");
        switch (upload.state) {
            case 1:
                VideoUploadController.getInsatance().removeUpload(videoUpload);
                startNextUploadOrFinish();
                break;
            case 2:
                // On failure the item keeps the state 4 set before posting, and uploadvideo saves
                // it so it is not picked up again as waiting.
                VideoUploadController.getInsatance().uploadvideo(videoUpload);
                startNextUploadOrFinish();
                break;
        }
    }

    //用户主动暂停上传
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StopUploadVideoEvent event) {

        // Only the upload currently running can be stopped; a stop event for a queued item is
        // ignored here.
        if (event.bean.getSign().equals(VideoUploadController.getInsatance().getUploadsign())
                && txugcPublish != null) {
            txugcPublish.canclePublish();
            // After cancelling, the next waiting item is started; the stopped item keeps its state
            // unless it is saved elsewhere.
            startNextUploadOrFinish();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder; the service is driven only by start commands and bus events.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        db = DbUploadUtil.getInstance();
        // 注册EVENT事件
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        LogUtils.eTag("onCreate", "onCreate");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in onCreate so a destroyed service gets no more
        // events.
        bus.unregister(this);
        cancelCompositeDisposable();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.eTag("onStartCommand", "onStartCommand");
        // A null intent is what the system delivers when it restarts a sticky service, so it is
        // treated like an upload-all request.
        if ((intent == null || "INTENT_SERVICE_UPLOAD_ALL"
                .equals(intent.getAction())) && uploadAll()) {
            // Sticky only while uploadAll reports that work is running or was started.
            return START_STICKY;
        }
        return START_NOT_STICKY;
    }

    // 增加
    protected void addCompositeDisposable(Disposable disposable) {
        // The container is created lazily because cancelCompositeDisposable sets it to null.
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    // 取消订阅
    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            // Disposing cancels pending requests; the field is then nulled so a later add starts a
            // fresh container.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }
}
