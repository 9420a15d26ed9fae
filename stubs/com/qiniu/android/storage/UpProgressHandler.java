/*
 * Stand-in for Qiniu's UpProgressHandler (the served SDK needs Qiniu's servers; see UploadManager).
 */
package com.qiniu.android.storage;

public interface UpProgressHandler {

    void progress(String key, double percent);
}
