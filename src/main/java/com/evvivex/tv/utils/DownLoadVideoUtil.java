package com.evvivex.tv.utils;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;
import android.support.annotation.NonNull;

import com.evvivex.db.DbDownUtil;
import com.evvivex.db.VideoDown;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.event.VideoDownLoadEvent;
import com.star.baselibrary.entity.BaseResponse;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Downloads a video for the "my downloads" list: a VideoDown row is kept for it, the file goes to
 * video/<id>.mp4 in the app's files, and VideoDownLoadEvent tells of the saved path.
 */
public class DownLoadVideoUtil {

    private DownLoadVideoUtil() {
    }

    private static class DownLoadVideoUtilHolder {
        private static final DownLoadVideoUtil INSTANCE = new DownLoadVideoUtil();
    }

    public static DownLoadVideoUtil getInsatance() {
        return DownLoadVideoUtilHolder.INSTANCE;
    }

    /**
     * A video already in the list is not downloaded again.
     */
    public void downFilm(VideoInfo videoInfo, BaseActivity activity) {
        Context context = activity.getApplicationContext();
        if (DbDownUtil.getInstance().queryDownBy(videoInfo.getId()) != null) {
            Toasty.info(context, "该视频已下载").show();
            return;
        }
        File dir = context.getExternalFilesDir("video");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "video");
        }
        File file = new File(dir, videoInfo.getId() + ".mp4");
        VideoDown down = new VideoDown();
        down.setVideo_id(videoInfo.getId());
        down.setTitle(videoInfo.getDescribe());
        down.setCover_url(videoInfo.getCover_url());
        down.setVideopath(file.getAbsolutePath());
        down.setFilm_size("");
        down.setProgress(0);
        DbDownUtil.getInstance().save(down);
        Toasty.info(context, "开始下载").show();

        Map<String, Object> map = new HashMap<>();
        map.put("id", videoInfo.getId());
        AppApiService.getInstance().downFilm(map, new NetObserver<BaseResponse>(activity, false) {
            @Override
            public void onSuccess(BaseResponse response) {
            }

            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });

        AppApiService.getInstance().download(videoInfo.getVideo_url()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    onFailed(context, down);
                    return;
                }
                ThreadManager.getThreadPool().execute(() -> {
                    try {
                        long size = writeFile(body, file);
                        down.setProgress(100);
                        down.setFilm_size(String.format(java.util.Locale.US, "%.1fM", size / 1024f / 1024f));
                        DbDownUtil.getInstance().update(down);
                        EventBus.getDefault().post(new VideoDownLoadEvent(file.getAbsolutePath()));
                    } catch (IOException e) {
                        file.delete();
                        onFailed(context, down);
                    }
                });
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                onFailed(context, down);
            }
        });
    }

    private void onFailed(Context context, VideoDown down) {
        DbDownUtil.getInstance().deleteDowninfo(down);
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> Toasty.info(context, "下载失败").show());
    }

    private long writeFile(ResponseBody body, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot make " + parent);
        }
        long total = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                total += read;
            }
        }
        return total;
    }

    /**
     * The MediaStore row that shows a video file in the gallery, dated time (ms).
     */
    public static ContentValues getVideoContentValues(Context context, File file, long time) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, time);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, time / 1000);
        values.put(MediaStore.Video.Media.DATE_ADDED, time / 1000);
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }
}
