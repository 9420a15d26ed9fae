/*
 * Stand-in for Qiniu's UpCancellationSignal (the served SDK needs Qiniu's servers; see UploadManager).
 */
package com.qiniu.android.storage;

public interface UpCancellationSignal {

    boolean isCancelled();
}
