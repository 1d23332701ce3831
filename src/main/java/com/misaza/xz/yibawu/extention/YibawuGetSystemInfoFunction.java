/*
 * Answers the "GetSystemInfo" call by building the device-info object through SystemInfoUtil, then
 * setting GAME_PAY to "1" so the AS3 side sees payment as enabled.
 */
package com.misaza.xz.yibawu.extention;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.calvoza.extention.contants.FunNameConstant;
import com.calvoza.extention.util.SystemInfoUtil;

/**
 * @Description:获取设备系统信息
 */
public class YibawuGetSystemInfoFunction implements FREFunction {
	public static final String FUNCTION_NAME = "GetSystemInfo";

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject systemInfo = null;
		try {
			systemInfo = SystemInfoUtil.getSystemInfo(context);
			systemInfo.setProperty(FunNameConstant.GAMEPAY, FREObject.newObject("1"));//设置游戏支付功能
		} catch (Exception e) {
			// On failure the message is logged and either null or the object without the flag is
			// returned.
			Log.d("", e.getMessage());
		}
		return systemInfo;
	}
}
