package com.evvivex.tv.listener;

/**
 * A music track was downloaded to path.
 */
public interface DownLoadFinishCallBack {
    void onDownLoadFinish(String path, String musicName, String musicId);
}
