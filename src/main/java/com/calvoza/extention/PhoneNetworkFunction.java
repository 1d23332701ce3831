/*
 * Classifies the active network connection and sends its code to AIR as a PhoneNetWorkSucc event.
 * call passes the activity to getNetType, which asks ConnectivityManager for the active network. A
 * mobile network is mapped through getNetworkClass to a 2G, 3G or 4G class, or to unknown, and
 * Wi-Fi becomes 10. No active network gives -1, and so does any other connection type, because
 * netType keeps its initial value.
 */
package com.calvoza.extention;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class PhoneNetworkFunction implements FREFunction {
	/**
	 * Codes 0 to 3 come only from mobile networks; getNetType adds -1 and 10 outside this range.
	 */
	public final static int NETWORK_CLASS_UNKNOWN = 0;
	public final static int NETWORK_CLASS_2_G = 1;
	public final static int NETWORK_CLASS_3_G = 2;
	public final static int NETWORK_CLASS_4_G = 3;
	public static final String FUNCTION_NAME = "phoneNetwork";

	/**
	 * Get network class by network type
	 * 
	 * @param networkType
	 *            network type
	 * @return network class
	 * @see #NETWORK_CLASS_2_G
	 * @see #NETWORK_CLASS_3_G
	 * @see #NETWORK_CLASS_4_G
	 * @see #NETWORK_CLASS_UNKNOWN
	 */
	private int getNetworkClass(int networkType) {
		// For example NETWORK_TYPE_HSPAP falls in the 3G group and returns 2, and any type not
		// listed returns 0.
		switch (networkType) {
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return NETWORK_CLASS_2_G;
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			return NETWORK_CLASS_3_G;
		// LTE is the only type classed as 4G.
		case TelephonyManager.NETWORK_TYPE_LTE:
			return NETWORK_CLASS_4_G;
		default:
			return NETWORK_CLASS_UNKNOWN;
		}
	}

	/**
	 * Get current network class
	 * 
	 * @param context
	 *            The context
	 * @return network type -1：无网络 0：未知网络 1：2G网络 2：3G网络 3：4G网络 10：WIFI网络
	 */
	private int getNetType(Context context) {
		int netType = -1;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// Null means no active connection, so the result is -1.
		if (networkInfo == null) {
			return netType;
		}
		int nType = networkInfo.getType();
		if (nType == ConnectivityManager.TYPE_MOBILE) {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// The telephony network type is read only after the active connection is confirmed to
			// be mobile.
			netType = getNetworkClass(telephonyManager.getNetworkType());
		} else if (nType == ConnectivityManager.TYPE_WIFI) {
			// Other connection types skip both branches and report -1, the same code as no
			// network.
			netType = 10;
		}
		return netType;
	}

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject re = null;
		try {
			re = FREObject.newObject(false);

			// The code is sent as a JSON string, for example {"state":"10"} for Wi-Fi.
			context.dispatchStatusEventAsync("PhoneNetWorkSucc", "{\"state\":\""
					+ getNetType(context.getActivity()) + "\"}");
			// The false object created above is replaced only once the dispatch has not thrown.
			re = FREObject.newObject(true);

		} catch (Exception e1) {
			try {
				context.dispatchStatusEventAsync("PhoneNetWorkFailed",
						"{\"msg\":\"" + e1 + "\"}");
				re = FREObject.newObject(e1.getMessage());
			} catch (FREWrongThreadException ex) {
			}
		}

		return re;
	}

}
