/*
 * Gives the AIR runtime this extension's function table: the shared Calvoza functions plus the
 * Yibawu init, login, pay, system-info and logout functions, each keyed by its FUNCTION_NAME. The
 * map is kept in funs so that dispose can unregister the battery function.
 */
package com.misaza.xz.yibawu.extention;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.calvoza.extention.CalvozaExtHelp;
import com.calvoza.extention.PhoneBatteryFunction;

import java.util.Map;

public class YibawuSdkContext extends FREContext{
	private Map<String, FREFunction> funs;
	
	@Override
	public void dispose() {
		// Does nothing if getFunctions was never called, and otherwise expects a
		// PhoneBatteryFunction under that name.
		if (funs != null) {
			((PhoneBatteryFunction) funs.get(PhoneBatteryFunction.FUNCTION_NAME)).unregister();
		}
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		// The Yibawu entries are put after the shared ones, so they replace any shared entry with
		// the same name.
		funs = CalvozaExtHelp.getCalvozaFunctions();
		funs.put(YibawuInitFunction.FUNCTION_NAME, new YibawuInitFunction());
		funs.put(YibawuLoginFunction.FUNCTION_NAME, new YibawuLoginFunction());//登陆
		funs.put(YibawuPayFunction.FUNCTION_NAME, new YibawuPayFunction());
		funs.put(YibawuGetSystemInfoFunction.FUNCTION_NAME, new YibawuGetSystemInfoFunction());//获取设备系统信息
		funs.put(YibawuLogoutFunction.FUNCTION_NAME, new YibawuLogoutFunction());//注销
		return funs;
	}

}
