/*
 * Collects the six device-information functions into one map keyed by each class's FUNCTION_NAME,
 * so they can be looked up by name. Every call builds a new map and new function instances.
 */
package com.calvoza.extention;

import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description:设备信息接口
 */
public class CalvozaExtHelp {
	public static Map<String, FREFunction> getCalvozaFunctions() {
		// A repeated FUNCTION_NAME would keep only the later put, since HashMap replaces the
		// earlier value.
		Map<String, FREFunction> funs = new HashMap<String, FREFunction>();
		funs.put(HardwareInfoFunction.FUNCTION_NAME, new HardwareInfoFunction());
		funs.put(PhoneBatteryFunction.FUNCTION_NAME, new PhoneBatteryFunction());
		funs.put(PhoneCpuFunction.FUNCTION_NAME, new PhoneCpuFunction());
		funs.put(PhoneGpuFunction.FUNCTION_NAME, new PhoneGpuFunction());
		funs.put(PhoneMemoryFunction.FUNCTION_NAME, new PhoneMemoryFunction());
		funs.put(PhoneNetworkFunction.FUNCTION_NAME, new PhoneNetworkFunction());
		return funs;
	}
}
