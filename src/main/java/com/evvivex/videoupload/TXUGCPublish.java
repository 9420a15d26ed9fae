/*
 * publishVideo checks the parameters, builds the multipart form, wraps it in ProgressBody and
 * queues it on one OkHttpClient shared by all instances. The request runs on OkHttp's threads:
 * ProgressBody reports bytes through progress, and the callbacks end in complete with a result
 * built by parse or failed. Both progress and complete post to the main thread and check
 * mCancelled and mListener only when that post runs, so canclePublish also silences reports
 * already queued. mCall and mCancelled are the state shared between the caller's thread and those
 * threads.
 */
package com.evvivex.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.star.baselibrary.net.retrofit.RetrofitFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Uploads a video and its cover to the upload host of the app server: a multipart form POST of
 * "signature", "video" and, when there is one, "cover" to {app server base URL}upload, the base
 * URL being RetrofitFactory's (api.base.url, else HostType.MAIN_HOST). The host answers with the app's envelope
 * {"code":0,"msg":…,"data":{"video_id","video_url","cover_url"}}; any other code, an HTTP error
 * or no answer fails the upload with the message. Progress and result reach the listener on the
 * main thread; nothing is reported after canclePublish.
 */
public class TXUGCPublish {
    /**
     * Every file part is sent with this one generic type; no type is worked out per file.
     */
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    /**
     * One client for every TXUGCPublish instance, built on the first upload.
     */
    private static OkHttpClient sClient;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener mListener;
    /**
     * Only the call of the latest publishVideo; canclePublish can cancel no earlier one.
     */
    private Call mCall;
    /**
     * Volatile because the caller's thread writes it and main-thread runnables read it.
     */
    private volatile boolean mCancelled;

    public TXUGCPublish(Context context) {
    }

    /**
     * Synchronized so two uploads starting at once cannot each build a client.
     */
    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        mListener = listener;
    }

    /**
     * Starts the upload; the result always comes through the listener.
     *
     * @return 0 when the upload started, -1 when the parameters were refused (reported too)
     */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        // Cleared first, so a publisher cancelled before can report again for this upload.
        mCancelled = false;
        // Even this refusal reaches the listener, later and on the main thread, after -1 is
        // already returned.
        if (param == null || TextUtils.isEmpty(param.signature)) {
            complete(failed("签名为空"));
            return -1;
        }
        // An empty path gives null; isFile is false for a missing path or a directory.
        File video = TextUtils.isEmpty(param.videoPath) ? null : new File(param.videoPath);
        if (video == null || !video.isFile()) {
            complete(failed("视频文件不存在"));
            return -1;
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("signature", param.signature)
                .addFormDataPart("video", video.getName(), RequestBody.create(OCTET_STREAM, video));
        // A cover path that names no file is dropped without failing the upload.
        if (!TextUtils.isEmpty(param.coverPath) && new File(param.coverPath).isFile()) {
            File cover = new File(param.coverPath);
            form.addFormDataPart("cover", cover.getName(), RequestBody.create(OCTET_STREAM, cover));
        }
        Request request = new Request.Builder()
                .url(RetrofitFactory.getBaseUrl() + "upload")
                .post(new ProgressBody(form.build()))
                .build();
        mCall = client().newCall(request);
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call also ends here, but complete drops it because mCancelled is
                // already true.
                complete(failed("上传失败: " + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    // Only a 2xx answer is parsed; a 500, for example, reports "上传失败: HTTP 500"
                    // and the body is ignored.
                    complete(response.isSuccessful() ? parse(body) : failed("上传失败: HTTP " + response.code()));
                } catch (IOException e) {
                    complete(failed("上传失败: " + e.getMessage()));
                } finally {
                    // In finally so the response is closed even when reading the body throws.
                    response.close();
                }
            }
        });
        // 0 means only that the request was queued; the outcome comes later.
        return 0;
    }

    /**
     * Stops the upload under way; its listener hears nothing more.
     */
    public void canclePublish() {
        // Set before cancel, so the onFailure that the cancel causes is dropped in complete.
        mCancelled = true;
        if (mCall != null) {
            mCall.cancel();
        }
    }

    /**
     * A missing code counts as -1, so it fails. {"code":0,"data":{"video_url":"v"}} succeeds with
     * videoId and coverURL as "", since optString gives "" for absent keys.
     */
    private static TXUGCPublishTypeDef.TXPublishResult parse(String body) {
        try {
            JSONObject json = new JSONObject(body);
            if (json.optInt("code", -1) != 0) {
                return failed(json.optString("msg", "上传失败"));
            }
            JSONObject data = json.optJSONObject("data");
            // The video URL is the one field that must be present for a success.
            if (data == null || TextUtils.isEmpty(data.optString("video_url"))) {
                return failed("上传返回数据为空");
            }
            TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
            result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
            result.descMsg = json.optString("msg");
            result.videoId = data.optString("video_id");
            result.videoURL = data.optString("video_url");
            result.coverURL = data.optString("cover_url");
            return result;
        } catch (JSONException e) {
            // Reached by a body that is not JSON, such as an HTML error page or "".
            return failed("上传返回数据解析失败");
        }
    }

    /**
     * Only retCode and descMsg are set; the id and URL fields stay null.
     */
    private static TXUGCPublishTypeDef.TXPublishResult failed(String msg) {
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_FAILED;
        result.descMsg = msg;
        return result;
    }

    /**
     * The checks run when the post executes, not when it is made, so a cancel in between
     * suppresses the report.
     */
    private void complete(final TXUGCPublishTypeDef.TXPublishResult result) {
        mMainHandler.post(() -> {
            if (!mCancelled && mListener != null) {
                mListener.onPublishComplete(result);
            }
        });
    }

    /**
     * Same main-thread check as complete, so progress also stops after canclePublish.
     */
    private void progress(final long uploadBytes, final long totalBytes) {
        mMainHandler.post(() -> {
            if (!mCancelled && mListener != null) {
                mListener.onPublishProgress(uploadBytes, totalBytes);
            }
        });
    }

    /**
     * The form body, reporting the bytes written as they go out, at most once per percent.
     */
    private class ProgressBody extends RequestBody {
        private final RequestBody mDelegate;

        ProgressBody(RequestBody delegate) {
            mDelegate = delegate;
        }

        @Override
        public MediaType contentType() {
            return mDelegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            // May be -1 when the length is unknown; writeTo then reports 0% once.
            return mDelegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Counts the whole form, boundaries and signature included, not only the files.
            final long total = contentLength();
            // A new counting sink per call, so a repeated writeTo starts again from zero.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long mWritten;
                private long mLastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    mWritten += byteCount;
                    // total 2,000,000: the first write reports 0 (differs from -1), the next
                    // report comes when 20,000 bytes have passed (1%). The total > 0 guard avoids
                    // dividing by zero.
                    long percent = total > 0 ? mWritten * 100 / total : 0;
                    if (percent != mLastPercent) {
                        mLastPercent = percent;
                        progress(mWritten, total);
                    }
                }
            });
            mDelegate.writeTo(counting);
            // Without the flush the last buffered bytes would not reach sink and the final percent
            // would not be reported.
            counting.flush();
        }
    }
}
