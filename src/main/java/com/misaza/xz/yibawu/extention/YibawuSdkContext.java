package com.misaza.xz.yibawu.extention;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.calvoza.extention.CalvozaExtHelp;

import java.util.Map;

public class YibawuSdkContext extends FREContext{

	
	@Override
	public void dispose() {
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> funs = CalvozaExtHelp.getCalvozaFunctions();
		funs.put(YibawuInitFunction.FUNCTION_NAME, new YibawuInitFunction());
		funs.put(YibawuLoginFunction.FUNCTION_NAME, new YibawuLoginFunction());//登陆
		funs.put(YibawuPayFunction.FUNCTION_NAME, new YibawuPayFunction());
		funs.put(YibawuGetSystemInfoFunction.FUNCTION_NAME, new YibawuGetSystemInfoFunction());//获取设备系统信息
		funs.put(YibawuLogoutFunction.FUNCTION_NAME, new YibawuLogoutFunction());//注销
		return funs;
	}

}
