/*
 * Holds app-wide settings as mutable static fields and fixed constants, and persists string
 * key-value pairs in a private properties file named config inside the app directory config. Every
 * read reloads the whole file through get(Context). Every write reads the file, changes the loaded
 * Properties and hands it to setProps, which rewrites the file in full. Failures are printed and
 * swallowed, so callers get empty results rather than exceptions.
 */
package com.star.baselibrary.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class AppConfig {
    /**
     * Used both as the private directory name passed to getDir and as the file name inside that
     * directory.
     */
    private final static String APP_CONFIG = "config";
    public static String APP_ACCOUNT_NAME = "号";
    public static String APP_BALANCE_UNIT = "米粒";
    public static String CURRENCY_NAME = "钻石";
    public static String APP_PREFIX_NAME = "";

    public static String COUNTRYCODE = "86";

    /**
     * Starts as null, unlike the empty-string defaults around it.
     */
    public static String COUNTRYTYPE = null;

    public static String province = "";

    public static String city = "好像在火星";

    public static String district = "好像在火星";

    public static String ABOUT_US = "";

    public static String CHARM_DESC = "";

    public static String DIRECTION = "";

    public static String HELP = "";

    public static String MILLET_DESC = "";

    public static String CREATIVE = "";

    public static String RED_DESC = "";

    public static String FLOW_DESC = "";

    public static String WATER_MARKER = "";

    public static String REC_PROTOCOL = "";

    public static String REG_PROTOCOL = "";

    public static String PRIVACY_PROTOCOL = "";

    public static String MY_TASK = "";

    public static String TASK_SETTING = "";

    public static String MY_GRADE = "";

    public static String PUB_RULE = "";

    //应用的在线客服
    public static String TELEPHONE = "400-000-0000";

    //微信appId
    public static String WXAPPID = "YOUR_WX_APP_ID";


    public static double lng = 0.00;
    public static double lat = 0.00;

    //聊天
    public static String chat_server = "";

    //美颜
    /**
     * 美白
     */
    public static final float COLOR_LEVEL = 0.6f;
    /**
     * 磨皮
     */
    public static final float BLUR_LEVEL = 0.6f;
    /**
     * 红润
     */
    public static final float RED_LEVEL = 0.3f;

    /**
     * 大眼
     */
    public static final float EYE_ENLARGE = 0.3f;
    /**
     * 美型
     */
    public static final float CHEEK_THINNING = 0.6f;
    /**
     * 额头
     */
    public static final float INTENSITY_FOREHEAD_LEVEL = 0.5f;
    /**
     * 下巴
     */
    public static final float INTENSITY_LEVEL = 0.5f;
    /**
     * 鼻子
     */
    public static final float INTENSITY_NOSE_LEVEL = 0.2f;

    /**************聊天*****************/
    public static String chat_server_port  = "";
    /**
     * No initializer, so this starts at 0, and the two strings below start as null.
     */
    public static int CHARGE_REC_DURATION;
    public static String PK_EXPLAIN;
    public static String PK_RECORD;

    /**************直播间消息 (what of the live room handler's messages; above the socket codes 0-56)*****************/
    public static final int EVVIVEX_APPLY_CONNECT_TIMEOUT = 1001;
    public static final int EVVIVEX_START_LIVE = 1002;
    public static final int EVVIVEX_END_LIVE = 1003;
    public static final int PK_COUNTDOWN = 1004;
    public static final int RESPONSE_BUILD_LINK_MIC = 1005;
    public static final int RESPONSE_CONNNECT_VOICE = 1006;
    public static final int RESPONSE_REPLY_CONNECT = 1007;
    public static final int RESPONSE_STOP_LINK_MIC = 1008;
    public static final int START_CONNECT = 1009;
    public static final int TENCENT_PUSH_LISTENER = 1010;

    /**
     * Created lazily by getAppConfig; an instance holds no state of its own, since every setting
     * field is static.
     */
    private static AppConfig appConfig;

    public static AppConfig getAppConfig() {
        if (appConfig == null) {
            appConfig = new AppConfig();
        }
        return appConfig;
    }

    /**
     * 获取Preference设置
     */
    public Properties get(Context context) {
        // Returned even when loading fails, so a missing or unreadable file yields an empty set,
        // or the keys read before the failure.
        Properties props = new Properties();
        FileInputStream fis = null;
        try {
            File dirConf = context.getDir(APP_CONFIG, Context.MODE_PRIVATE);
            // Opening fails when the file was never written or was deleted by clearFile; that
            // exception is caught below.
            fis = new FileInputStream(dirConf.getPath() + File.separator
                    + APP_CONFIG);
            props.load(fis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return props;
    }

    public String get(Context context, String key) {
        Properties props = get(context);
        // Returns null when the key is absent; getToken turns that null into an empty string.
        return (props != null) ? props.getProperty(key) : "";
    }

    private void setProps(Context context, Properties p) {
        FileOutputStream fos = null;
        try {
            File dirConf = context.getDir(APP_CONFIG, Context.MODE_PRIVATE);
            File conf = new File(dirConf, APP_CONFIG);
            // The stream truncates the file, so p must already hold every key that should survive.
            fos = new FileOutputStream(conf);
            p.store(fos, null);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 设置属性
     */
    public void set(Context context, Properties ps) {
        // Reading first keeps keys that are not in ps, because setProps replaces the file contents
        // with exactly what it is given; entries in ps override existing entries with the same
        // key.
        Properties props = get(context);
        props.putAll(ps);
        setProps(context, props);
    }

    /**
     * 设置单个属性
     */
    public void set(Context context, String key, String value) {
        Properties props = get(context);
        props.setProperty(key, value);
        setProps(context, props);
    }

    /**
     * 获取Properties
     *
     * @param context
     * @param key
     */
    public String getProperty(Context context, String key) {
        return get(context, key);
    }

    /**
     * Removes each listed key and rewrites the file; keys that are not present are ignored, and
     * with no keys the file is rewritten unchanged.
     */
    public void remove(Context context, String... key) {
        Properties props = get(context);
        for (String k : key) {
            props.remove(k);
        }
        setProps(context, props);
    }

    public static void clearFile(Context context) {
        // This is the same path that get and setProps use, so the next get returns an empty
        // Properties.
        File sharedPrefFile1 = new File(context.getDir(APP_CONFIG, Context.MODE_PRIVATE), APP_CONFIG);
        if (sharedPrefFile1.exists()) {
            sharedPrefFile1.delete();
        }
    }

    public String getToken(Context context) {
        String token = getProperty(context, "access_token");
        if (token == null) {
            return "";
        } else {
            return token;
        }
    }
}
