/*
 * Drives the six device functions through AirHost under Robolectric and checks the status events
 * each sends, as code plus JSON text. JUnit builds a new test instance per method, so each test
 * gets a fresh host, activity and event queue. Shadows set the network, telephony and battery
 * state before a call. The main looper is idled after every call and broadcast, so posted work has
 * run before events are read.
 */
package com.calvoza.extention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.TextView;

import example.AirHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class DeviceFunctionsTest {
	private final AirHost host = new AirHost();

	@Test
	public void hardwareInfoSendsModelReleaseAndManufacturer() throws Exception {
		// Expects model, release and manufacturer joined by commas in that order, with
		// Robolectric's Build values, and a true return.
		assertTrue(host.call("HardwareInfo", null).getAsBool());
		assertEquals(Collections.singletonList("HardwareInfoSucc {\"phoneModel\":\"robolectric,15,robolectric\"}"),
				host.events());
	}

	/**
	 * Broadcasts a battery change with scale 50, idles so the receiver runs, and returns every
	 * event since the last look joined by " | ", or "" when none. With scale 50, level 45 gives 45
	 * * 100 / 50 = 90 percent in the expected replies.
	 */
	private String battery(int status, int health, int level) {
		host.activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("status", status)
				.putExtra("health", health).putExtra("level", level).putExtra("scale", 50));
		host.idle();
		return String.join(" | ", host.events());
	}

	@Test
	public void phoneBatterySendsTheStateOfEachBroadcast() throws Exception {
		// Called twice on purpose: each broadcast below must still give exactly one event, so
		// neither call may send one itself or double the replies.
		host.call("phoneBattery", null);
		assertTrue(host.call("phoneBattery", null).getAsBool());
		int good = BatteryManager.BATTERY_HEALTH_GOOD;
		// Overheat health gives state -1 even while charging; an unknown status also gives -1 with
		// good health.
		assertEquals("PhoneBatterySucc {\"state\":\"-1\"}",
				battery(BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_HEALTH_OVERHEAT, 45));
		assertEquals("PhoneBatterySucc {\"state\":\"-1\"}", battery(BatteryManager.BATTERY_STATUS_UNKNOWN, good, 45));
		// Charging and discharging both give state 1 plus the level in percent, not charging gives
		// 2 and full gives 0, neither with a level.
		assertEquals("PhoneBatterySucc {\"state\":\"1\",\"level\":\"90\"}",
				battery(BatteryManager.BATTERY_STATUS_CHARGING, good, 45));
		assertEquals("PhoneBatterySucc {\"state\":\"1\",\"level\":\"90\"}",
				battery(BatteryManager.BATTERY_STATUS_DISCHARGING, good, 45));
		assertEquals("PhoneBatterySucc {\"state\":\"2\"}", battery(BatteryManager.BATTERY_STATUS_NOT_CHARGING, good, 0));
		assertEquals("PhoneBatterySucc {\"state\":\"0\"}", battery(BatteryManager.BATTERY_STATUS_FULL, good, 50));
		// After dispose the broadcast still goes out, but no event may follow.
		host.context.dispose();
		assertEquals("", battery(BatteryManager.BATTERY_STATUS_FULL, good, 50));
	}

	@Test
	public void phoneNetworkSendsNoneWifiAndMobileClass() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) host.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network is expected to give state -1, the Wi-Fi network below 10, and a mobile
		// network of LTE type 3, one event per call.
		shadowOf(cm).setActiveNetworkInfo(null);
		host.call("phoneNetwork", null);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		host.call("phoneNetwork", null);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		shadowOf((TelephonyManager) host.activity.getSystemService(Context.TELEPHONY_SERVICE))
				.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
		host.call("phoneNetwork", null);
		assertEquals(Arrays.asList("PhoneNetWorkSucc {\"state\":\"-1\"}", "PhoneNetWorkSucc {\"state\":\"10\"}",
				"PhoneNetWorkSucc {\"state\":\"3\"}"), host.events());
	}

	@Test
	public void phoneCpuReportsFailureWithoutTop() throws Exception {
		// The test expects the function to fail here with an IOException, whose text becomes the
		// msg of PhoneCpuFailed.
		host.call("phoneCPU", null);
		assertTrue(host.events().get(0).startsWith("PhoneCpuFailed {\"msg\":\"java.io.IOException: "));
	}

	@Test
	public void phoneGpuAddsSurfaceWhoseRendererSendsGlStrings() throws Exception {
		// A content view is set first, so the test can check that the GL surface is added after it
		// rather than replacing it.
		TextView game = new TextView(host.activity);
		host.activity.setContentView(game);
		assertTrue(host.call("phoneGPU", null).getAsBool());
		ViewGroup content = host.activity.findViewById(android.R.id.content);
		assertEquals(game, content.getChildAt(0));
		GLSurfaceView view = (GLSurfaceView) content.getChildAt(1);
		// The renderer is read from GLSurfaceView's private mRenderer field and called by hand
		// with a proxy GL10.
		GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(view, "mRenderer");
		// The proxy answers glGetString with "gl" plus the queried constant and every other method
		// with null, so the expected JSON shows which constant filled each key.
		GL10 gpu = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> "glGetString".equals(method.getName()) ? "gl" + args[0] : null);
		renderer.onSurfaceCreated(gpu, null);
		assertEquals(Collections.singletonList("PhoneGpuSucc {\"GL_RENDERER\":\"gl" + GL10.GL_RENDERER
				+ "\",\"GL_VENDOR\":\"gl" + GL10.GL_VENDOR + "\",\"GL_VERSION\":\"gl" + GL10.GL_VERSION + "\"}"),
				host.events());
	}

	@Test
	public void phoneMemoryReadsMeminfoAndReportsBadArguments() throws Exception {
		// With the test package as packname, the reply must have the shape MemFree:n;MemTotal:n;
		// with whole numbers.
		assertTrue(host.call("phoneMemory", "{\"packname\":\"org.robolectric.default\"}").getAsBool());
		assertTrue(host.events().get(0).matches("PhoneMemorySucc \\{\"msg\":\"MemFree:\\d+;MemTotal:\\d+;\"}"));
		// An empty packname must send a log event first. Reading events() drains that call's
		// events, so the loop below sees only those from {} and from no argument, and each must be
		// PhoneMemoryFailed.
		host.call("phoneMemory", "{\"packname\":\"\"}");
		assertEquals("log", host.events().get(0).split(" ")[0]);
		host.call("phoneMemory", "{}");
		host.call("phoneMemory", null);
		for (String event : host.events()) {
			assertTrue(event, event.startsWith("PhoneMemoryFailed "));
		}
	}
}
