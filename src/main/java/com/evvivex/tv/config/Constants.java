/*
 * Holds file-name parts and base directories and joins them into per-package storage paths, served
 * from one shared instance that is built lazily.
 */
package com.evvivex.tv.config;

import android.os.Environment;

import java.io.File;

public class Constants {

    public final String FILE_NAME = "live";
    public final String FILE_GIFT_ZIP = "ungift";
    public final String MUSIC_LRC = "music_lrc";

    public final String INNER_FILE_PATH = File.separator+"data"+File.separator+"data"+File.separator;
    /**
     * Read once, when the single instance is built, and already ends with a separator.
     */
    public final String OUTER_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator;
    public final String FILE_NAME_ZIP = "gift";
    public final String FILE_NAME_GIFT = "livegift";


    private Constants() {
    }

    /**
     * The JVM builds the instance on the first getInstance call, and class initialization makes
     * that thread-safe.
     */
    private static class ConstantsHolder {
        private static Constants instance = new Constants();
    }

    public static Constants getInstance() {
        return ConstantsHolder.instance;
    }

    /**
     * For package com.x this yields /data/data/com.x/live.
     */
    public String innerFilePath(String packageName){
        return INNER_FILE_PATH+packageName+File.separator+FILE_NAME;
    }

    /**
     * Adds livegift below the gift directory, e.g. /data/data/com.x/live/gift/livegift.
     */
    public String getGiftFilePath(String packageName){
        return INNER_FILE_PATH+packageName+File.separator+FILE_NAME+File.separator+FILE_NAME_ZIP+File.separator+FILE_NAME_GIFT;
    }

    public String getGiftDirFilePath(String packageName){
        return INNER_FILE_PATH+packageName+File.separator+FILE_NAME+File.separator+FILE_NAME_ZIP;
    }

    public String getInstallAppFile(String packageName){
        return OUTER_FILE_PATH+File.separator+packageName;
    }


    public String getInstallAppPath(){

        return OUTER_FILE_PATH;
    }

}
