/*
 * Handles "Logout" by calling the SDK's loginout with the AIR activity and treating a normal
 * return as success. It then fires LogoutSucc with "true" and returns true. Any exception instead
 * fires LogoutFailed with the message and returns that message.
 */
package com.misaza.xz.yibawu.extention;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.soltalia.main.SDK185Utl;

/**
 * @Description:注销
 */
public class YibawuLogoutFunction implements FREFunction{

	public static final String FUNCTION_NAME = "Logout";

	public YibawuLogoutFunction(){
		
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		FREObject freObject = null;
		try {
			freObject = FREObject.newObject(false);
			SDK185Utl.getIntence().loginout(context.getActivity());
			//内部调用
			context.dispatchStatusEventAsync("LogoutSucc", "true");
			//即时返回
			freObject = FREObject.newObject(true);
		} catch (Exception e) {
			//内部调用
			context.dispatchStatusEventAsync("LogoutFailed", "err:"+e.getMessage());
			try {
				freObject =FREObject.newObject(e.getMessage());
			} catch (FREWrongThreadException e1) {
			}
		}
		return freObject;	
	}

}
