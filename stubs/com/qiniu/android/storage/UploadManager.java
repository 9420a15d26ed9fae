/*
 * Stand-in for Qiniu's UploadManager (com.qiniu:qiniu-android-sdk). The served SDK asks Qiniu's servers
 * which host takes the upload, and no setting points it at this machine, so it is replaced: the file is
 * stored on this machine, in the folder of the setting stub.qiniu.dir (default java.io.tmpdir/qiniu-uploads),
 * under its key (the SHA-1 of its content when the key is null), and the answer {"key", "hash"} with status
 * 200 follows on the main thread; progress is reported to the options' handler, a cancel answers -2, and a
 * missing file, an empty token or a write failure answer an error.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import standin.StandInSettings;

public final class UploadManager {

    static final int STATUS_CANCELLED = -2;
    static final int STATUS_INVALID_TOKEN = -5;
    static final int STATUS_FILE_ERROR = -3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Configuration configuration;

    public UploadManager(Configuration configuration) {
        this.configuration = configuration;
    }

    public void put(String filePath, String key, String token, UpCompletionHandler completion, UploadOptions options) {
        put(filePath == null ? null : new File(filePath), key, token, completion, options);
    }

    public void put(File file, String key, String token, UpCompletionHandler completion, UploadOptions options) {
        UpProgressHandler progress = options == null ? null : options.progressHandler;
        UpCancellationSignal cancel = options == null ? null : options.cancellationSignal;
        ResponseInfo info;
        JSONObject response = null;
        String finalKey = key;
        if (file == null || !file.isFile()) {
            info = new ResponseInfo(STATUS_FILE_ERROR, "no file " + file);
        } else if (token == null || token.isEmpty()) {
            info = new ResponseInfo(STATUS_INVALID_TOKEN, "empty token");
        } else if (cancel != null && cancel.isCancelled()) {
            info = new ResponseInfo(STATUS_CANCELLED, "cancelled by user");
        } else {
            try {
                String hash = sha1(file);
                finalKey = key == null ? hash : key;
                store(file, new File(StandInSettings.uploadDir(), finalKey));
                response = new JSONObject();
                response.put("key", finalKey);
                response.put("hash", hash);
                info = new ResponseInfo(200, null);
            } catch (IOException | JSONException e) {
                info = new ResponseInfo(STATUS_FILE_ERROR, e.getMessage());
            }
        }
        ResponseInfo answer = info;
        JSONObject body = response;
        String answerKey = finalKey;
        handler.post(() -> {
            if (answer.isOK() && progress != null) {
                progress.progress(answerKey, 1.0);
            }
            if (completion != null) {
                completion.complete(answerKey, answer, body);
            }
        });
    }

    private static void store(File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot make " + parent);
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    private static String sha1(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
