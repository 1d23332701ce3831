/*
 * Exercises the SDK side of the extension through AirHost: context creation, SdkInit, Login, Pay,
 * Logout and GetSystemInfo, with the 185 SDK stub handling sign-in and billing. Login signs in the
 * account saved in SDK185SharedPreferences, so the tests save one first. Pay uses the uid left in
 * YibawuConstant.uid by a prior Login, which is why the pay and logout tests log in first.
 */
package com.misaza.xz.yibawu.extention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.adobe.fre.FREObject;
import com.misaza.xz.yibawu.extention.utils.YibawuConstant;
import com.soltalia.utl.SDK185SharedPreferences;

import example.AirHost;

import net.sf.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YibawuSdkExtentionTest {
	private final AirHost host = new AirHost();

	@Test
	public void loadGivesOneSharedContextWithElevenFunctions() {
		// createContext must return the same context whatever the type string, and that context
		// holds the six device functions plus the five SDK ones.
		assertSame(host.context, host.extension.createContext("other"));
		assertEquals(new HashSet<String>(Arrays.asList("HardwareInfo", "phoneBattery", "phoneCPU", "phoneGPU",
				"phoneMemory", "phoneNetwork", "SdkInit", "Login", "Pay", "GetSystemInfo", "Logout")),
				host.functions.keySet());
	}

	@Test
	public void sdkInitSendsSucc() throws Exception {
		assertTrue(host.call("SdkInit", null).getAsBool());
		assertEquals(Collections.singletonList("SdkInitSucc "), host.events());
	}

	/**
	 * Saves the account and password the stub reads at login, expects exactly one LoginSucc event
	 * and returns its JSON part.
	 */
	private JSONObject login(String account, String passwd) throws Exception {
		SDK185SharedPreferences.saveSharePreferences(host.activity, account, passwd);
		assertTrue(host.call("Login", null).getAsBool());
		List<String> events = host.events();
		assertEquals(1, events.size());
		assertTrue(events.get(0), events.get(0).startsWith("LoginSucc "));
		return JSONObject.fromObject(events.get(0).substring("LoginSucc ".length()));
	}

	@Test
	public void loginSignsInTheRememberedAccountOrFails() throws Exception {
		// With nothing saved the stub calls fail, and the function sends LoginFailed with an empty
		// level.
		host.call("Login", null);
		assertEquals(Collections.singletonList("LoginFailed "), host.events());
		JSONObject succ = login("ann", "pw");
		// The uid sent to ActionScript gets a yibawu_ prefix, while YibawuConstant.uid keeps the
		// bare account.
		assertEquals("yibawu_ann", succ.getString("uid"));
		assertEquals("ann", YibawuConstant.uid);
	}

	@Test
	public void payHandsTheOrderToBuyAndReportsBadOrders() throws Exception {
		login("bob", "pw");
		// Clearing the log leaves the stub's order line as the first SDK185Utl entry.
		ShadowLog.clear();
		// Traced: ticket t1 becomes roleId, sid 3 stays 3, and ext joins ticket, sid and amount as
		// t1_3_100. rmb holds only a space, yet amount must be 100. A good order sends no event.
		assertTrue(host.call("Pay", "{\"sid\":3,\"ticket\":\"t1\",\"name\":\"hero\",\"rmb\":\" \"}").getAsBool());
		String order = ShadowLog.getLogsForTag("SDK185Utl").get(0).msg;
		assertTrue(order, order.contains("uid=bob sid=3 amount=100 roleName=hero roleId=t1 roleLevel= ext=t1_3_100"));
		assertEquals(Collections.emptyList(), host.events());
		// Without rmb the call returns a string, and the event must be PayFailed err: followed by
		// that same string; with no argument it must also send PayFailed.
		FREObject failed = host.call("Pay", "{\"sid\":3,\"ticket\":\"t1\",\"name\":\"hero\"}");
		host.call("Pay", null);
		List<String> events = host.events();
		assertEquals("PayFailed err:" + failed.getAsString(), events.get(0));
		assertTrue(events.get(1).startsWith("PayFailed err:"));
	}

	@Test
	public void logoutSendsSuccAndForgetsThePassword() throws Exception {
		login("cy", "pw");
		// Logout must send LogoutSucc with level true and leave the saved password empty.
		assertTrue(host.call("Logout", null).getAsBool());
		assertEquals(Collections.singletonList("LogoutSucc true"), host.events());
		assertEquals("", SDK185SharedPreferences.getSharePreferencesPwd(host.activity));
	}

	@Test
	public void getSystemInfoGivesDeviceInfoAndGamePay() throws Exception {
		// The MAC is given with colons and expected back with dashes; GAME_PAY must read 1.
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("0a:1b:2c:3d:4e:5f");
		shadowOf((WifiManager) host.activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		FREObject info = host.call("GetSystemInfo", null);
		assertEquals("1", info.getProperty("GAME_PAY").getAsString());
		assertEquals("0a-1b-2c-3d-4e-5f", info.getProperty("mac").getAsString());
	}
}
