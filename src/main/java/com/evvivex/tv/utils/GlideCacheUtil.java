package com.evvivex.tv.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of Glide's image caches.
 */
public class GlideCacheUtil {

    private GlideCacheUtil() {
    }

    private static class GlideCacheUtilHolder {
        private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();
    }

    public static GlideCacheUtil getInstance() {
        return GlideCacheUtilHolder.INSTANCE;
    }

    /**
     * Glide's disk cache must be cleared off the main thread.
     */
    public void clearImageDiskCache(Context context) {
        Context appContext = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadManager.getThreadPool().execute(() -> Glide.get(appContext).clearDiskCache());
        } else {
            Glide.get(appContext).clearDiskCache();
        }
    }

    /**
     * Glide's memory cache must be cleared on the main thread; elsewhere this does nothing.
     */
    public void clearImageMemoryCache(Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context.getApplicationContext()).clearMemory();
        }
    }

    public void clearImageAllCache(Context context) {
        clearImageDiskCache(context);
        clearImageMemoryCache(context);
        FileUtils.deleteAllInDir(getCacheDir(context).getPath());
    }

    /**
     * The disk cache size as text, e.g. "0.0B", "12.5KB" or "3.2MB".
     */
    public String getCacheSize(Context context) {
        return formatSize(folderSize(getCacheDir(context)));
    }

    private File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "image_manager_disk_cache");
    }

    private long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long size) {
        if (size < 1024) {
            return size + ".0B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
