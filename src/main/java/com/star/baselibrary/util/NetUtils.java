/*
 * Classifies the active network as wifi, 4g, 3g or 2g using ConnectivityManager and
 * TelephonyManager, and returns an empty string when it cannot tell.
 */
package com.star.baselibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetUtils {

	/**
	 * 获取网络类型
	 * 
	 * @return
	 */
	public static String getAPNType(Context context) {
		String netType = "";
		ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();
		// No active network, for example when the device is offline, gives the empty string.
		if (networkInfo == null) {
			return netType;
		}
		int nType = networkInfo.getType();
		if (nType == ConnectivityManager.TYPE_WIFI) {
			netType = "wifi";
		} else if (nType == ConnectivityManager.TYPE_MOBILE) {
			int subType = networkInfo.getSubtype();
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);  
			
			// While roaming, LTE, EVDO revision 0 and CDMA fall through every branch, so a roaming
			// device on one of them reports an empty string.
			if (subType == TelephonyManager.NETWORK_TYPE_LTE && !telephonyManager.isNetworkRoaming()){
				
				netType = "4g";
				
			}else if (subType == TelephonyManager.NETWORK_TYPE_UMTS || subType == TelephonyManager.NETWORK_TYPE_HSDPA
					|| (subType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !telephonyManager.isNetworkRoaming())){
				
				netType = "3g";
				
			}else if (subType == TelephonyManager.NETWORK_TYPE_GPRS || subType == TelephonyManager.NETWORK_TYPE_EDGE
					|| (subType == TelephonyManager.NETWORK_TYPE_CDMA && !telephonyManager.isNetworkRoaming())){
				
				netType = "2g";
				
			}
		}
		// Other transport types, such as ethernet, and unlisted mobile subtypes, such as HSPA,
		// also return the empty string.
		return netType;
	}
}
