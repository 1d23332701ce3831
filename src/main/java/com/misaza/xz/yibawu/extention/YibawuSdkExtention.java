/*
 * AIR entry point that hands out the same YibawuSdkContext on every createContext call, whatever
 * the argument; initialize and dispose do nothing.
 */
package com.misaza.xz.yibawu.extention;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class YibawuSdkExtention implements FREExtension {

	private YibawuSdkContext context = null;

	@Override
	public FREContext createContext(String arg0) {
		if (context == null) {
			context = new YibawuSdkContext();
		}
		return context;
	}

	@Override
	public void dispose() {

	}

	@Override
	public void initialize() {
	}


}
