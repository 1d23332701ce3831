/*
 * Gathers device identifiers from PhoneInfoUtil into one ActionScript Object, each stored as a
 * string FREObject under imei, ip, mac and androidId.
 */
package com.calvoza.extention.util;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

public class SystemInfoUtil {
	/**
	 * 获取设备系统信息，返回AS3的Object
	 */
	public static FREObject getSystemInfo(FREContext context) throws Exception {
		// The context must already have its activity, since three of the four lookups read from
		// it.
		Activity activity = context.getActivity();
		FREObject info = FREObject.newObject("Object", null);
		info.setProperty("imei", FREObject.newObject(PhoneInfoUtil.getIMEI(activity)));
		info.setProperty("ip", FREObject.newObject(PhoneInfoUtil.getIp()));
		info.setProperty("mac", FREObject.newObject(PhoneInfoUtil.getMacAddress(activity)));
		info.setProperty("androidId", FREObject.newObject(PhoneInfoUtil.getAndroidId(activity)));
		return info;
	}
}
