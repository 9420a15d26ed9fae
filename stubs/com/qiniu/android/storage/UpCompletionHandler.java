/*
 * Stand-in for Qiniu's UpCompletionHandler (the served SDK needs Qiniu's servers; see UploadManager).
 */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {

    void complete(String key, ResponseInfo info, JSONObject response);
}
