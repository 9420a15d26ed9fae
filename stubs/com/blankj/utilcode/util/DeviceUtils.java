// Stand-in for AndroidUtilCode (com.blankj.utilcode): the only served build (1.30.7) is an AndroidX build whose
// classes need androidx.core / collection / lifecycle at run time (not on this support-library class path);
// the device's maker, model, Android version and a stable id for this install (from ANDROID_ID, else random,
// kept in the app's preferences).
package com.blankj.utilcode.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public final class DeviceUtils {
    private static final String PREFS = "utils_device";
    private static final String KEY_ID = "unique_device_id";

    private DeviceUtils() {
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        String model = Build.MODEL;
        return model == null ? "" : model.trim().replaceAll("\\s*", "");
    }

    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }

    @SuppressLint("HardwareIds")
    public static String getUniqueDeviceId() {
        Context app = Utils.getApp();
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id != null) {
            return id;
        }
        String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = androidId == null || androidId.isEmpty() || "9774d56d682e549c".equals(androidId)
                ? UUID.randomUUID().toString() : androidId;
        id = "1" + md5Hex(seed);
        prefs.edit().putString(KEY_ID, id).apply();
        return id;
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
