/*
 * onFinish turns the downloaded file into an unpacked gift folder and then updates the stored gift
 * row. Of the other callbacks, only onError does anything, and it only logs. The row is updated
 * only after unzip succeeds, so a failed unpack leaves the status as it was. The listener's tag is
 * the url passed to the constructor, and only the application context is kept.
 */
package com.evvivex.tv.listener;

import android.content.Context;

import com.evvivex.db.GiftResources;
import com.evvivex.db.GiftResourcesManager;
import com.evvivex.tv.config.Constants;
import com.evvivex.tv.utils.TLog;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Listens to one gift pack download (tagged by its url). The finished zip, named by its gift id,
 * is unpacked into the gift folder under that name, where the gift animations read it, and the
 * gift's row is marked downloaded (status 2).
 */
public class ListDownloadListener extends DownloadListener {

    private static final int STATUS_FINISHED = 2;

    private final Context mContext;
    private final String mUrl;

    public ListDownloadListener(Context context, String url) {
        super(url);
        // Keeping the application context means the listener does not hold an activity for the
        // life of the download.
        mContext = context.getApplicationContext();
        mUrl = url;
    }

    @Override
    public void onStart(Progress progress) {
    }

    @Override
    public void onProgress(Progress progress) {
    }

    @Override
    public void onError(Progress progress) {
        TLog.error("gift download failed: " + mUrl + " " + progress.exception);
    }

    @Override
    public void onFinish(File file, Progress progress) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Strips only the last extension: "1234.zip" gives "1234" and "a.b.zip" gives "a.b"; a
        // name with no dot, or one whose only dot is first, is used whole.
        String giftId = dot > 0 ? name.substring(0, dot) : name;
        File target = new File(Constants.getInstance().getGiftFilePath(mContext.getPackageName()), giftId);
        try {
            unzip(file, target);
        } catch (IOException e) {
            TLog.error("gift unzip failed: " + file + " " + e);
            // Returning here skips the status update, so the gift is not marked downloaded; files
            // unpacked before the failure stay on disk.
            return;
        }
        GiftResources resources = GiftResourcesManager.getInstance().unique(mContext, giftId);
        // With no row for this gift id there is nothing to update, but the unpacked files still
        // stay.
        if (resources != null) {
            resources.setStatus(STATUS_FINISHED);
            GiftResourcesManager.getInstance().updateGiftResources(mContext, resources);
        }
    }

    @Override
    public void onRemove(Progress progress) {
    }

    private static void unzip(File zip, File targetDir) throws IOException {
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(targetDir, entry.getName());
                String base = targetDir.getCanonicalPath();
                String outPath = out.getCanonicalPath();
                // Rejects entries whose canonical path leaves the target folder, such as names
                // with "../". The separator check stops a sibling path like /x/gift12/a from
                // passing for target /x/gift1.
                if (!outPath.equals(base) && !outPath.startsWith(base + File.separator)) {
                    throw new IOException("zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are created for files whose directory entries are absent or come
                // later in the zip.
                out.getParentFile().mkdirs();
                // An existing file at the same path is overwritten, so unpacking the same pack
                // again replaces its files.
                try (InputStream in = zipFile.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                }
            }
        }
    }
}
