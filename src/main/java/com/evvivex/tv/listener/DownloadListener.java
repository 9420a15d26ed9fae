package com.evvivex.tv.listener;

/**
 * Progress of a file download: start, bytes written so far, the saved path, or the failure text.
 */
public interface DownloadListener {
    void onStart();

    void onProgress(int currentLength);

    void onFinish(String path);

    void onFailure(String msg);
}
