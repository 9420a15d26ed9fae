// Stand-in for OkServer 2.x (com.lzy.okserver), not served: the download manager. It keeps the tasks by tag for
// the life of the process (nothing is stored between runs), gives them a default folder and runs them on its
// thread pool.
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.DownloadThreadPool;
import com.lzy.okserver.task.XExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();

    private final Map<String, DownloadTask> taskMap = new LinkedHashMap<>();
    private final DownloadThreadPool threadPool = new DownloadThreadPool();
    private String folder = Environment.getExternalStorageDirectory() + File.separator + "download" + File.separator;

    private OkDownload() {
    }

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The task for tag: the one already kept, else a new one for request. */
    public static DownloadTask request(String tag, GetRequest<?> request) {
        synchronized (INSTANCE.taskMap) {
            DownloadTask task = INSTANCE.taskMap.get(tag);
            if (task == null) {
                task = new DownloadTask(tag, request.getUrl());
                INSTANCE.taskMap.put(tag, task);
            }
            return task;
        }
    }

    /** The task of this progress (by its tag), made again from the progress when it is no longer kept. */
    public static DownloadTask restore(Progress progress) {
        synchronized (INSTANCE.taskMap) {
            DownloadTask task = INSTANCE.taskMap.get(progress.tag);
            if (task == null) {
                task = new DownloadTask(progress);
                INSTANCE.taskMap.put(progress.tag, task);
            }
            return task;
        }
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    public String getFolder() {
        return folder;
    }

    public DownloadThreadPool getThreadPool() {
        return threadPool;
    }

    public Map<String, DownloadTask> getTaskMap() {
        return taskMap;
    }

    public DownloadTask getTask(String tag) {
        synchronized (taskMap) {
            return taskMap.get(tag);
        }
    }

    public boolean hasTask(String tag) {
        synchronized (taskMap) {
            return taskMap.containsKey(tag);
        }
    }

    /** Forgets the task (it is not stopped). */
    public DownloadTask removeTask(String tag) {
        synchronized (taskMap) {
            return taskMap.remove(tag);
        }
    }

    /** Stops and removes every task, waiting ones first, keeping their files. */
    public void removeAll() {
        ArrayList<DownloadTask> tasks;
        synchronized (taskMap) {
            tasks = new ArrayList<>(taskMap.values());
        }
        for (DownloadTask task : tasks) {
            if (task.progress.status != Progress.LOADING) {
                task.remove();
            }
        }
        for (DownloadTask task : tasks) {
            if (task.progress.status == Progress.LOADING) {
                task.remove();
            }
        }
    }

    public void addOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        threadPool.getExecutor().addOnAllTaskEndListener(listener);
    }

    public void removeOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        threadPool.getExecutor().removeOnAllTaskEndListener(listener);
    }
}
