/*
 * Reads device identifiers: the IMEI, a non-loopback IPv4 address, the Wi-Fi MAC address and the
 * Android ID. Each method is a static lookup. getIMEI, getIp and getMacAddress catch their
 * failures and fall back to a fixed string, so callers cannot tell a real reading from the
 * fallback. getAndroidId has no handling, so its failures reach the caller.
 */
package com.calvoza.extention.util;

import android.app.Activity;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class PhoneInfoUtil {
	/**
	 * 获得IMEI号码的方法 实例化TelephonyManager对象
	 */
	public static String getIMEI(Activity activity) {
		// This value is returned only when the service lookup or getDeviceId throws; whatever
		// getDeviceId returns, null included, is passed through.
		String imei = "imei";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) activity
					.getSystemService(Activity.TELEPHONY_SERVICE);
			// 获取IMEI号
			imei = telephonyManager.getDeviceId();
		} catch (Exception e) {
		}
		return imei;
	}

	// 获取本地ip
	public static String getIp() {
		try {
			// Walks every interface and every address in enumeration order and returns the first
			// IPv4 address that is not loopback, skipping IPv6. If none qualifies, or a
			// SocketException is thrown, the fixed fallback is returned.
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& inetAddress instanceof Inet4Address) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {
		}
		return "192.168.1.1";
	}

	public static String getMacAddress(Activity activity) {
		String mac = "00-1F-DO-D4-DB-FO";
		try {
			WifiManager wifi = (WifiManager) activity
					.getSystemService(Activity.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			mac = info.getMacAddress();
			if (mac == null || "".equals(mac.trim())) {
				mac = "00-1F-DO-D4-DB-FO";
			}

			// Colons become dashes so a real address has the same dash-separated form as the
			// fallback; for example "aa:bb:cc:dd:ee:ff" becomes "aa-bb-cc-dd-ee-ff".
			mac = mac.replace(":", "-");
		} catch (Exception e) {

		}

		return mac;
	}

	public static String getAndroidId(Activity activity) {
		return Settings.System.getString(activity.getContentResolver(),
				"android_id");
	}
}
