// Stand-in for the 185 channel SDK, a sign-in and billing service (not served anywhere).
// There is no login screen: what a user would type into it comes from the system properties
// sdk185.account and sdk185.passwd. Billing charges nothing: each order is logged as unpaid.
package com.soltalia.main;

import android.app.Activity;
import android.util.Log;

import com.soltalia.utl.LoginCallback;
import com.soltalia.utl.SDK185SharedPreferences;

import java.util.UUID;

public class SDK185Utl {
	private static final String TAG = "SDK185Utl";
	private static final SDK185Utl INSTANCE = new SDK185Utl();

	public static SDK185Utl getIntence() {
		return INSTANCE;
	}

	public void init(Activity activity) {
		Log.i(TAG, "ready for " + activity.getPackageName());
	}

	public void login(Activity activity, LoginCallback callback) {
		String account = System.getProperty("sdk185.account");
		String passwd = System.getProperty("sdk185.passwd");
		if (account != null && passwd != null) {
			SDK185SharedPreferences.saveSharePreferences(activity, account, passwd);
		}
		account = SDK185SharedPreferences.getSharePreferencesAccount(activity);
		passwd = SDK185SharedPreferences.getSharePreferencesPwd(activity);
		if ("".equals(account) || "".equals(passwd)) {
			callback.fail("no account and password to sign in");
		} else {
			callback.success(UUID.randomUUID().toString(), account);
		}
	}

	public void loginout(Activity activity) {
		SDK185SharedPreferences.clearSharePreferencesPwd(activity);
	}

	public void buy(Activity activity, String uid, String sid, String amount, String roleName,
			String roleId, String roleLevel, String ext, String serverName, String cpOrder) {
		Log.i(TAG, "unpaid order, nothing charged: uid=" + uid + " sid=" + sid + " amount=" + amount
				+ " roleName=" + roleName + " roleId=" + roleId + " roleLevel=" + roleLevel + " ext=" + ext
				+ " serverName=" + serverName + " cpOrder=" + cpOrder);
	}
}
