/*
 * Handles "Login" by starting the SDK login with the AIR activity and returning true at once; true
 * means only that the login started. The real outcome arrives later through LoginCallback as a
 * LoginSucc or LoginFailed status event. On success the SDK uid is stored in YibawuConstant.uid,
 * which YibawuPayFunction later passes to buy, so paying relies on an earlier successful login.
 */
package com.misaza.xz.yibawu.extention;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.misaza.xz.yibawu.extention.utils.YibawuConstant;
import com.soltalia.main.SDK185Utl;
import com.soltalia.utl.LoginCallback;

/**
 * 
 *@Description:登陆、注册、切换账号
 */
public class YibawuLoginFunction implements FREFunction {

	public static final String FUNCTION_NAME = "Login";

	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		FREObject freObject = null;
		try {
			freObject = FREObject.newObject(false);
			SDK185Utl.getIntence().login(context.getActivity(),
					new LoginCallback() {

						@Override
						public void success(String token, String uid) {
							YibawuConstant.uid = uid;
							// The uid sent to AS3 is prefixed with pid, while the stored uid is
							// not; for example uid "123" is sent as "yibawu_123".
							String account=YibawuConstant.pid + "_" + uid;
							// The payload is a JSON object with uid, token and a fixed path field,
							// built by string concatenation with the values inserted as they are.
							context.dispatchStatusEventAsync(
									"LoginSucc",
									"{\"uid\":\""
											+ account
											+ "\",\"token\":\""
											+ token
											+ "\",\"path\":\"http://gm.server.example/xianzhan_tool/upload/gameserverxml/yibawu.xml\"}");
						}

						@Override
						public void fail(String msg) {
							// The SDK's failure message is dropped, so the event carries an empty
							// payload.
							context.dispatchStatusEventAsync("LoginFailed", "");
						}
					});
			freObject = FREObject.newObject(true);
		} catch (Exception e) {
			// 内部调用
			context.dispatchStatusEventAsync("LoginFailed",
					"err:" + e.getMessage());
			try {
				// 即时返回
				freObject = FREObject.newObject(e.getMessage());
			} catch (FREWrongThreadException e1) {
			}
		}
		return freObject;
	}
}
