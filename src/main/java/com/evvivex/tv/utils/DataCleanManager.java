package com.evvivex.tv.utils;

import android.content.Context;

import java.io.File;

/**
 * Empties the app's cache and files directories.
 */
public class DataCleanManager {

    private DataCleanManager() {
    }

    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    public static void cleanExternalCache(Context context) {
        deleteContents(context.getExternalCacheDir());
    }

    public static void cleanFiles(Context context) {
        deleteContents(context.getFilesDir());
    }

    private static void deleteContents(File dir) {
        if (dir != null) {
            FileUtils.deleteAllInDir(dir.getPath());
        }
    }
}
