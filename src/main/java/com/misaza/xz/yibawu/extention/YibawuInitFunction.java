/*
 * Handles "SdkInit" by initialising the SDK singleton with the AIR activity. It reports the
 * outcome both as an async status event (SdkInitSucc, or SdkInitFailed with the message) and as
 * the return value (true, or the exception message).
 */
package com.misaza.xz.yibawu.extention;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.soltalia.main.SDK185Utl;

/**
 * @Description:初始化SDK
 */
public class YibawuInitFunction implements FREFunction{
	public static final String FUNCTION_NAME = "SdkInit";

	public YibawuInitFunction(){
		
	}
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject freObject = null;
		try {
			// The preset false is returned only if building the error-message object also fails.
			freObject = FREObject.newObject(false);
			SDK185Utl.getIntence().init(context.getActivity());
			//内部调用
			context.dispatchStatusEventAsync("SdkInitSucc", "");
			//即时返回
			freObject = FREObject.newObject(true);
		} catch (Exception e) {
			//内部调用
			context.dispatchStatusEventAsync("SdkInitFailed", "err:"+e.getMessage());
			try {
				freObject =FREObject.newObject(e.getMessage());
			} catch (FREWrongThreadException e1) {
			}
		}
		return freObject;
	}
}
