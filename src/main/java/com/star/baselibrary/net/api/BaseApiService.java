/*
 * Builds the query parameters common to every request and merges a caller's own parameters over
 * them. putParams(Map) calls getPublicParams for a fresh map on each call, so a caller's entries
 * override shared keys such as access_token or v.
 */
package com.star.baselibrary.net.api;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.NetUtils;

import java.util.HashMap;
import java.util.Map;

public class BaseApiService {

    protected Map<String, Object> getPublicParams() {
        String token = AppConfig.getAppConfig().getToken(Utils.getApp());
        Map<String, Object> params = new HashMap();
        params.put("access_token", token);
        params.put("device_brand", DeviceUtils.getManufacturer() + "." + DeviceUtils.getModel());
        params.put("v", "android_" + AppUtils.getAppVersionCode());//接口版本，默认为自身版本号
        params.put("meid", DeviceUtils.getUniqueDeviceId());//设备唯一标志码

        params.put("network_status", NetUtils.getAPNType(Utils.getApp()));
        params.put("os", "android_" + DeviceUtils.getSDKVersionName());//操作系统
        // The channel metadata is read twice, and a missing or empty value falls back to "common".
        params.put("channel", TextUtils.isEmpty(MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL")) ? "common" : MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL"));//渠道名称
        return params;
    }

    protected Map<String, Object> putParams(Map<String, Object> params, String key, String paramStr) {
        // Empty or null values are skipped, so an existing key keeps its earlier value rather than
        // being cleared.
        if (!StringUtils.isEmpty(paramStr)) {
            params.put(key, paramStr);
        }
        return params;
    }

    protected Map<String, Object> putParams(Map<String, Object> params) {
        Map<String, Object> publicSortHashMap = getPublicParams();
        // putAll runs after the public values are in place, so a caller key wins; for example,
        // passing "v" replaces the version string, and a null map yields only the public
        // parameters.
        if (params != null) {
            publicSortHashMap.putAll(params);
        }
        return publicSortHashMap;
    }
}
