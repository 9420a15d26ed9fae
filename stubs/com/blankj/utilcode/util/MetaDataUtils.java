// Stand-in for AndroidUtilCode (com.blankj.utilcode): the only served build (1.30.7) is an AndroidX build whose
// classes need androidx.core / collection / lifecycle at run time (not on this support-library class path);
// the application's manifest meta-data.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class MetaDataUtils {
    private MetaDataUtils() {
    }

    /** The value of the application's meta-data key as text, "" when absent. */
    public static String getMetaDataInApp(String key) {
        Context app = Utils.getApp();
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(),
                    PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
