package com.evvivex.tv.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evvivex.tv.entity.response.MusicRespone;
import com.evvivex.tv.listener.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Saves a downloaded music track as music/<music id>.mp3 in the app's files. The file is written
 * on a background thread; the listener hears of progress and the end on the main thread.
 */
public class DownLoadMusicUtil {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownLoadMusicUtil() {
    }

    private static class DownLoadMusicUtilHolder {
        private static final DownLoadMusicUtil INSTANCE = new DownLoadMusicUtil();
    }

    public static DownLoadMusicUtil getInsatance() {
        return DownLoadMusicUtilHolder.INSTANCE;
    }

    public void writeMusicToDir(Context context, MusicRespone music, Response<ResponseBody> response, DownloadListener listener) {
        File dir = context.getExternalFilesDir("music");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "music");
        }
        File file = new File(dir, music.getMusic_id() + ".mp3");
        ResponseBody body = response.body();
        ThreadManager.getThreadPool().execute(() -> {
            if (body == null) {
                mainHandler.post(() -> listener.onFailure("下载失败"));
                return;
            }
            try {
                writeBody(body, file, listener);
                mainHandler.post(() -> listener.onFinish(file.getAbsolutePath()));
            } catch (IOException e) {
                file.delete();
                mainHandler.post(() -> listener.onFailure("下载失败"));
            }
        });
    }

    private void writeBody(ResponseBody body, File file, DownloadListener listener) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot make " + parent);
        }
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            int written = 0;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                final int current = written;
                mainHandler.post(() -> listener.onProgress(current));
            }
        }
    }
}
