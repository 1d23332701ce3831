/*
 * String keys shared by the ActionScript side and the Java side. Some are function names under
 * which FREFunctions are called, and their values equal the FUNCTION_NAME fields the context map
 * is keyed by, such as "Login" and "Pay". The others name properties set on the system-info
 * object, such as GAME_PAY.
 */
package com.calvoza.extention.contants;

/**
 * @Description:AS3及java中的接口
 */
public class FunNameConstant {
	public static final String SDKINIT = "SdkInit";
	public static final String LOGIN = "Login";
	public static final String PAY = "Pay";
	public static final String SHARE = "SocialShare";
	public static final String LOGOUT = "Logout";
	public static final String EXIT = "Exit";
	public static final String GETSYSTEMINFO = "GetSystemInfo";
	public static final String ON_NEW_INTENT = "OnNewIntent";
	public static final String ACCOUNTSWITCH = "AccountSwitch";
	/**
	 * Unlike the other fields this one is not final, so any code can reassign it at runtime.
	 */
	public static String SHAREURL = "http://share.game.example/";

	public static final String PHONE_BATTERY = "phoneBattery";// 电池电量
	public static final String PHONE_NETWORK = "phoneNetwork";// 网络
	public static final String PHONE_CPU = "phoneCPU";// CPU
	public static final String PHONE_GPU = "phoneGPU";// GPU
	public static final String PHONE_MEMORY = "phoneMemory";// 内存
	public static final String HARDWARE_INFO = "HardwareInfo";
	/**
	 * YibawuGetSystemInfoFunction always sets this key to "1".
	 */
	public static final String GAMEPAY = "GAME_PAY";// 是否允许支付功能,0是不允许,1是允许
	public static final String IS_SHARE = "isShare";// 是否支持分享
	public static final String USERCENTER="UserCenter";//用户中心
	public static final String IS_SUPPORT_USERCENTER="isSupportUserCenter";//用户中心是否支持
	public static final String IS_LOGOUT="isSupportLogout";//是否支持注销
	public static final String IS_SUPPORT_XUANFU="isSendUserInfo";//是否支持悬浮框
	public static final String XUANFU="XuanFu";//悬浮框
}
