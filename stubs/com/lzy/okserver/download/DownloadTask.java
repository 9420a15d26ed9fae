// Stand-in for OkServer 2.x (com.lzy.okserver), not served: one download of a url into folder/fileName through
// OkHttp, resumed with a Range request after a pause, on OkDownload's pool by priority; listeners hear start,
// progress, error, finish and removal on the main thread.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Progress.status drives the task's lifecycle, and all the methods check and change it, mostly
 * under the task's own lock. start() sets WAITING and queues the task on the pool. run() only
 * proceeds from WAITING to LOADING, so a queued run after a pause does nothing. pause() just sets
 * PAUSE, and download() checks the status before writing each buffer. Success ends in FINISH.
 * Every listener event is posted to the main thread with a copy of the listeners taken at delivery
 * time.
 */
public class DownloadTask implements Runnable {
    private static final long PROGRESS_INTERVAL_MS = 300;

    public Progress progress;

    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PriorityRunnable queued;

    public DownloadTask(String tag, String url) {
        progress = new Progress();
        progress.tag = tag;
        progress.url = url;
        progress.folder = OkDownload.getInstance().getFolder();
    }

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    /** Tasks live in OkDownload's map for the life of the process; nothing is written elsewhere. */
    public DownloadTask save() {
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.put(listener.tag, listener);
            }
        }
        return this;
    }

    public void unRegister(String tag) {
        synchronized (listeners) {
            listeners.remove(tag);
        }
    }

    /** Queues the download unless it is waiting or running; a finished one whose file is there reports it again. */
    public void start() {
        // Unlike OkServer, whose start() throws an IllegalStateException when save() was not
        // called first, this stub starts any task. A FINISH task whose file is missing is reset
        // and downloaded again here, where OkServer reports an error instead.
        synchronized (this) {
            if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
                return;
            }
            if (progress.status == Progress.FINISH) {
                if (progress.filePath != null && new File(progress.filePath).exists()) {
                    postFinish(new File(progress.filePath));
                    return;
                }
                reset();
            }
            progress.status = Progress.WAITING;
            progress.exception = null;
            queued = new PriorityRunnable(progress.priority, this);
        }
        post(new Callback() {
            @Override
            public void call(DownloadListener listener) {
                listener.onStart(progress);
            }
        });
        OkDownload.getInstance().getThreadPool().getExecutor().execute(queued);
    }

    public void pause() {
        synchronized (this) {
            if (progress.status == Progress.WAITING && queued != null) {
                OkDownload.getInstance().getThreadPool().getExecutor().remove(queued);
                progress.status = Progress.PAUSE;
                postProgress();
            } else if (progress.status == Progress.LOADING) {
                progress.status = Progress.PAUSE; // the running loop sees this and stops
            }
        }
    }

    /** Starts over from the first byte. */
    public void restart() {
        pause();
        deleteFile();
        synchronized (this) {
            reset();
        }
        start();
    }

    public DownloadTask remove() {
        return remove(false);
    }

    public DownloadTask remove(boolean isDeleteFile) {
        pause();
        if (isDeleteFile) {
            deleteFile();
        }
        OkDownload.getInstance().removeTask(progress.tag);
        final Progress removed = progress;
        post(new Callback() {
            @Override
            public void call(DownloadListener listener) {
                listener.onRemove(removed);
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (listeners) {
                    listeners.clear();
                }
            }
        });
        return this;
    }

    private void reset() {
        progress.status = Progress.NONE;
        progress.currentSize = 0;
        progress.totalSize = -1;
        progress.fraction = 0;
        progress.exception = null;
    }

    private void deleteFile() {
        if (progress.filePath != null) {
            new File(progress.filePath).delete();
        }
    }

    @Override
    public void run() {
        synchronized (this) {
            if (progress.status != Progress.WAITING) {
                return;
            }
            progress.status = Progress.LOADING;
        }
        try {
            download();
        } catch (IOException | RuntimeException e) {
            synchronized (this) {
                if (progress.status == Progress.PAUSE) {
                    postProgress();
                    return;
                }
                progress.status = Progress.ERROR;
                progress.exception = e;
            }
            post(new Callback() {
                @Override
                public void call(DownloadListener listener) {
                    listener.onError(progress);
                }
            });
        }
    }

    private void download() throws IOException {
        // This stub takes the default name from the url alone. OkServer's default looks at the
        // response's Content-Disposition header first, and its last resort is a different name
        // from the "download_" fallback used here.
        String name = TextUtils.isEmpty(progress.fileName) ? nameFromUrl(progress.url) : progress.fileName;
        progress.fileName = name;
        File folder = new File(progress.folder);
        if (!folder.exists() && !folder.mkdirs() && !folder.isDirectory()) {
            throw new IOException("cannot create folder " + folder);
        }
        File file = new File(folder, name);
        progress.filePath = file.getAbsolutePath();
        long start = file.exists() ? Math.min(progress.currentSize, file.length()) : 0;
        Request.Builder request = new Request.Builder().url(progress.url);
        if (start > 0) {
            request.header("Range", "bytes=" + start + "-");
        }
        try (Response response = OkGo.getOkHttpClient().newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + progress.url);
            }
            if (response.code() != 206) {
                start = 0; // the server sent the whole file
            }
            long length = body.contentLength();
            progress.totalSize = length < 0 ? -1 : start + length;
            progress.currentSize = start;
            try (InputStream in = body.byteStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.setLength(start);
                out.seek(start);
                byte[] buffer = new byte[8192];
                long lastPost = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (progress.status != Progress.LOADING) {
                        postProgress();
                        return;
                    }
                    out.write(buffer, 0, read);
                    progress.currentSize += read;
                    if (progress.totalSize > 0) {
                        progress.fraction = (float) progress.currentSize / progress.totalSize;
                    }
                    long now = System.currentTimeMillis();
                    if (now - lastPost >= PROGRESS_INTERVAL_MS) {
                        lastPost = now;
                        postProgress();
                    }
                }
            }
        }
        synchronized (this) {
            progress.fraction = 1f;
            progress.totalSize = progress.currentSize;
            progress.status = Progress.FINISH;
        }
        postProgress();
        postFinish(file);
    }

    private static String nameFromUrl(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        try {
            name = URLDecoder.decode(name, "UTF-8");
        } catch (Exception ignored) {
            // keep the raw name
        }
        return TextUtils.isEmpty(name) ? "download_" + Math.abs(url.hashCode()) : name;
    }

    private void postProgress() {
        post(new Callback() {
            @Override
            public void call(DownloadListener listener) {
                listener.onProgress(progress);
            }
        });
    }

    private void postFinish(final File file) {
        post(new Callback() {
            @Override
            public void call(DownloadListener listener) {
                listener.onFinish(file, progress);
            }
        });
    }

    private interface Callback {
        void call(DownloadListener listener);
    }

    private void post(final Callback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener[] current;
                synchronized (listeners) {
                    current = listeners.values().toArray(new DownloadListener[0]);
                }
                for (DownloadListener listener : current) {
                    callback.call(listener);
                }
            }
        });
    }

    /** What the pool queues: higher priority first, then first come first served. */
    private static final class PriorityRunnable implements Runnable, Comparable<PriorityRunnable> {
        private static long counter;
        private final int priority;
        private final long order;
        private final Runnable runnable;

        PriorityRunnable(int priority, Runnable runnable) {
            this.priority = priority;
            this.runnable = runnable;
            synchronized (PriorityRunnable.class) {
                this.order = counter++;
            }
        }

        @Override
        public void run() {
            runnable.run();
        }

        @Override
        public int compareTo(PriorityRunnable other) {
            if (priority != other.priority) {
                return priority > other.priority ? -1 : 1;
            }
            return Long.compare(order, other.order);
        }
    }
}
