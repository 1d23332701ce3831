/*
 * Starts battery monitoring for AIR: call registers a receiver on the activity for battery-changed
 * broadcasts and returns true, and each broadcast then becomes a PhoneBatterySucc event. The
 * event's state field is -1 for overheating, no battery or an unknown status, 0 for full, 1 with a
 * level for charging or a nonzero level, and 2 for an empty battery. The receiver is kept in a
 * field so the next call, or unregister, can remove it; unregister goes through the ctx field, so
 * call must have set it.
 */
package com.calvoza.extention;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class PhoneBatteryFunction implements FREFunction {
	public static final String FUNCTION_NAME = "phoneBattery";
	/**
	 * The context from the most recent call; unregister reaches the activity through it.
	 */
	FREContext ctx = null;

	private void monitorBatteryState(FREContext c) {
		// Each call first unregisters the receiver of the call before, so one receiver is left.
		unregister();
		batteryLevelRcvr = new BroadcastReceiver() {
			// Captured at registration, so events go to this context even if the ctx field changes
			// later.
			final FREContext ctx = c;

			@Override
			public void onReceive(Context context, Intent intent) {
				StringBuilder sb = new StringBuilder();
				// Each missing extra reads as -1.
				int rawlevel = intent.getIntExtra("level", -1);
				int scale = intent.getIntExtra("scale", -1);
				int status = intent.getIntExtra("status", -1);
				int health = intent.getIntExtra("health", -1);
				int level = -1; // percentage, or -1 for unknown
				if (rawlevel >= 0 && scale > 0) {
					// rawlevel 45 on scale 50 gives 90; if either extra is missing or scale is 0,
					// level stays -1 and the division is skipped.
					level = (rawlevel * 100) / scale;
				}
				sb.append("The phone");
				// Health is checked before status, so an overheating battery reports -1 whatever
				// its charging status.
				if (BatteryManager.BATTERY_HEALTH_OVERHEAT == health) {
					sb.append("'s battery feels very hot!");
					ctx.dispatchStatusEventAsync("PhoneBatterySucc",
							"{\"state\":\"-1\"}");
				} else {
					switch (status) {
					case BatteryManager.BATTERY_STATUS_UNKNOWN:
						sb.append("no battery.");
						ctx.dispatchStatusEventAsync("PhoneBatterySucc",
								"{\"state\":\"-1\"}");
						break;
					case BatteryManager.BATTERY_STATUS_CHARGING:
						sb.append("'s battery");
						// Charging and a nonzero discharge level both send state 1 with a level,
						// so the event alone does not tell them apart.
						ctx.dispatchStatusEventAsync("PhoneBatterySucc",
								"{\"state\":\"1\",\"level\":\""
										+ level
										+ "\"}");
						break;
					case BatteryManager.BATTERY_STATUS_DISCHARGING:
					case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
						// Only exactly 0 sends state 2 without a level; an unknown level of -1
						// takes the else branch and sends state 1 with level -1.
						if (level == 0) {
							sb.append(" needs charging right away.");
							ctx.dispatchStatusEventAsync("PhoneBatterySucc",
									"{\"state\":\"2\"}");
						} else {
							sb.append("'s battery level is[" + level + "]");
							ctx.dispatchStatusEventAsync("PhoneBatterySucc",
									"{\"state\":\"1\",\"level\":\"" + level
											+ "\"}");

						}
						break;
					case BatteryManager.BATTERY_STATUS_FULL:
						sb.append(" is fully charged.");
						// A full battery sends state 0 and no level field.
						ctx.dispatchStatusEventAsync("PhoneBatterySucc",
								"{\"state\":\"0\"}");
						break;
					default:
						sb.append("'s battery is indescribable!");
						ctx.dispatchStatusEventAsync("PhoneBatterySucc",
								"{\"state\":\"-1\"}");
						break;

					}
				}

			}

		};
		// Battery-changed is a sticky broadcast, so the receiver normally gets the current state
		// right after registering.
		batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		c.getActivity().registerReceiver(batteryLevelRcvr, batteryLevelFilter);
	}

	private BroadcastReceiver batteryLevelRcvr;

	private IntentFilter batteryLevelFilter;

	/** Unregisters the receiver of the last call, if any; the context does so when disposed. */
	public void unregister() {
		// Nulling the field makes a second call a no-op; Android throws IllegalArgumentException
		// when a receiver that is no longer registered is unregistered.
		if (batteryLevelRcvr != null) {
			ctx.getActivity().unregisterReceiver(batteryLevelRcvr);
			batteryLevelRcvr = null;
		}
	}

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// Must be set before monitorBatteryState, whose unregister call uses it.
		ctx = context;
		FREObject re = null;
		try {
			re = FREObject.newObject(false);

			monitorBatteryState(ctx);

			// True only means the receiver was registered; battery data comes later as events.
			re = FREObject.newObject(true);

		} catch (Exception e1) {
			try {
				ctx.dispatchStatusEventAsync("PhoneBatteryFailed",
						"{\"msg\":\"" + e1 + "\"}");
				re = FREObject.newObject(e1.getMessage());
			} catch (FREWrongThreadException ex) {
			}
		}
		return re;
	}

}
