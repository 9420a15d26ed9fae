package com.evvivex.tv.utils;

/**
 * Lenient number parsing of server values (strings or numbers) and the mm:ss time text.
 */
public class StringUtils {

    private StringUtils() {
    }

    private static class StringUtilsHolder {
        private static final StringUtils INSTANCE = new StringUtils();
    }

    public static StringUtils getInsatance() {
        return StringUtilsHolder.INSTANCE;
    }

    /**
     * 0 when the value is null or not a number.
     */
    public int toInt(Object obj) {
        return toInt(obj, 0);
    }

    /**
     * defValue when the value is null or not a number; "12.7" gives 12.
     */
    public int toInt(Object obj, int defValue) {
        if (obj == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(obj.toString().trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(obj.toString().trim());
            } catch (NumberFormatException e2) {
                return defValue;
            }
        }
    }

    /**
     * 0 when the value is null or not a number.
     */
    public long toLong(Object obj) {
        if (obj == null) {
            return 0;
        }
        try {
            return Long.parseLong(obj.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * defValue when the value is null or not a number.
     */
    public float toFloat(Object obj, float defValue) {
        if (obj == null) {
            return defValue;
        }
        try {
            return Float.parseFloat(obj.toString().trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * Seconds as "mm:ss", for example 75 gives "01:15" and 3600 gives "60:00".
     */
    public static String getTime(int seconds) {
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
