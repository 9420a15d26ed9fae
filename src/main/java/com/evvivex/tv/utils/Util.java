/*
 * Static helpers plus one lazily created instance. They check connectivity through the
 * ConnectivityManager, hash text to SHA-1 hex, and test for installed packages through the
 * application's PackageManager. They also check phone-number length, swap list items, and build a
 * chat Information from the user fields kept by MyApplication. The instance from getInsatance is
 * needed only for getSha1; the other methods are static.
 */
package com.evvivex.tv.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evvivex.tv.application.MyApplication;
import com.sobot.chat.api.model.Information;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;

/**
 * Network and installed-app checks, the request sign hash and small list and text helpers.
 */
public class Util {

    private Util() {
    }

    private static class UtilHolder {
        /**
         * The JVM initialises UtilHolder, and so the instance, the first time getInsatance touches
         * it; this happens once and without explicit locking.
         */
        private static final Util INSTANCE = new Util();
    }

    public static Util getInsatance() {
        return UtilHolder.INSTANCE;
    }

    /**
     * True when a network connection is up.
     */
    public static boolean checkNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline; a network that is still connecting also gives false.
        return info != null && info.isConnected();
    }

    /**
     * The SHA-1 of the UTF-8 text as 40 lower-case hex digits.
     */
    public String getSha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255, so -1 prints as ff; %02x
                // pads single digits, so 10 prints as 0a and the text stays 40 digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide SHA-1, so the checked exception is rethrown
            // unchecked instead of being handed to callers.
            throw new IllegalStateException(e);
        }
    }

    public static boolean isQQClientAvailable() {
        return isInstalled("com.tencent.mobileqq");
    }

    public static boolean isWeixinAvilible() {
        return isInstalled("com.tencent.mm");
    }

    private static boolean isInstalled(String packageName) {
        try {
            // Flag 0 asks only for basic package info; an absent package throws
            // NameNotFoundException, which becomes the false result.
            MyApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A phone number is accepted when it is longer than 5 characters.
     */
    public static boolean minLength(String phone) {
        // Length counts characters: "123456" passes, "12345" fails, and null fails.
        return phone != null && phone.length() > 5;
    }

    public static void swap(List list, int i, int j) {
        // Collections.swap throws IndexOutOfBoundsException when i or j lies outside the list.
        Collections.swap(list, i, j);
    }

    /**
     * The logged-in user as the customer-service chat shows them.
     */
    public static Information upLoadInfo2Sobot(Context context) {
        MyApplication application = MyApplication.getInstance();
        Information information = new Information();
        information.setUid(application.getUserId_2());
        information.setUname(application.getUserName());
        information.setTel(application.getPhone());
        information.setFace(application.getAvatar());
        return information;
    }
}
