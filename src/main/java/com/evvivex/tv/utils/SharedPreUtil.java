package com.evvivex.tv.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvivex.tv.entity.response.bean.SoftUpdate;
import com.google.gson.Gson;

/**
 * Values kept in the "share_data" shared preferences: flags, beauty levels and the last update
 * package the server announced.
 */
public class SharedPreUtil {

    private static final String FILE_NAME = "share_data";
    private static final String KEY_UPDATE_SOFT = "update_soft";

    private SharedPreUtil() {
    }

    private static class SharedPreUtilHolder {
        private static final SharedPreUtil INSTANCE = new SharedPreUtil();
    }

    public static SharedPreUtil getInsatance() {
        return SharedPreUtilHolder.INSTANCE;
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Integer, Boolean, Float or Long under its own type; anything else as its
     * text.
     */
    public void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * 0 when nothing was stored.
     */
    public float getFloat(Context context, String key) {
        return getPreferences(context).getFloat(key, 0f);
    }

    public void setUpdateSoft(Context context, SoftUpdate softUpdate) {
        getPreferences(context).edit()
                .putString(KEY_UPDATE_SOFT, softUpdate == null ? null : new Gson().toJson(softUpdate))
                .apply();
    }

    /**
     * null when nothing was stored.
     */
    public SoftUpdate getUpdateSoft(Context context) {
        String json = getPreferences(context).getString(KEY_UPDATE_SOFT, null);
        return json == null ? null : new Gson().fromJson(json, SoftUpdate.class);
    }
}
