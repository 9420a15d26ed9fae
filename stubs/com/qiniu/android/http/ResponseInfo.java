/*
 * Stand-in for Qiniu's ResponseInfo (com.qiniu:qiniu-android-sdk). The served SDK finds its upload host
 * through Qiniu's servers, and no setting points it at this machine, so uploads are replaced by a local
 * stand-in (see UploadManager).
 */
package com.qiniu.android.http;

public final class ResponseInfo {

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{status:" + statusCode + ", error:" + error + "}";
    }
}
