package com.faceunity.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The folder where downloaded sticker bundles are kept, and what it holds.
 */
public class FileUtils {

    /**
     * The sticker folder: external storage/FaceUnity/effect.
     */
    public static String getExternalFilePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "FaceUnity" + File.separator + "effect";
    }

    /**
     * The sticker folder, created if it is missing.
     */
    public static String getExternalFilePath(Context context) {
        File dir = new File(getExternalFilePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The names of the files in the folder without their extension, so the bundle downloaded as
     * "mb_12.bundle" is listed as "mb_12"; in the same order as getFilePath. Null when the folder
     * can't be read.
     */
    public static List<String> getFileName(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (File file : files) {
            if (file.isFile()) {
                String name = file.getName();
                int dot = name.lastIndexOf('.');
                names.add(dot > 0 ? name.substring(0, dot) : name);
            }
        }
        return names;
    }

    /**
     * The absolute paths of the files in the folder, in the same order as getFileName. Null when
     * the folder can't be read.
     */
    public static List<String> getFilePath(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return null;
        }
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            if (file.isFile()) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }
}
