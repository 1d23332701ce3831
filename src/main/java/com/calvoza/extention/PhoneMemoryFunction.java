/*
 * Reads a package name from a JSON argument, gathers memory figures and sends them as one string
 * in a PhoneMemorySucc event. getTotalMemory builds a semicolon-separated string from
 * /proc/meminfo and appends the named process's Dalvik private dirty memory, found through the
 * ActivityManager reached via the ctx field that call sets. It catches every exception and returns
 * whatever it had built so far.
 */
package com.calvoza.extention;

import android.app.ActivityManager;
import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;

import net.sf.json.JSONObject;

public class PhoneMemoryFunction implements FREFunction {
	public static final String FUNCTION_NAME = "phoneMemory";
	FREContext ctx = null;

	private String getTotalMemory(String packname) {
		StringBuffer sb = new StringBuffer();
		try {
			FileReader fr = new FileReader("/proc/meminfo");
			BufferedReader br = new BufferedReader(
					fr, 8192);
			// The first line is read before the loop, so the loop starts at the second line and
			// the first is appended last.
			String firstLine = br.readLine();
			String line;
			while ((line = br.readLine()) != null) {
				if (!line.startsWith("MemTotal") && !line.startsWith("MemFree"))
					continue;
				String[] info = line.split("\\s+");
				// Whitespace split drops the unit: "MemFree:   123456 kB" becomes
				// "MemFree:123456;", so a typical result is "MemFree:123456;MemTotal:3809032;".
				sb.append(info[0] + info[1] + ";");
			}
			br.close();
			String[] info = firstLine.split("\\s+");
			sb.append(info[0] + info[1] + ";");

			// 获得该包名的内存信息
			ActivityManager activityManager = (ActivityManager) ctx
					.getActivity().getSystemService(
							Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> procList = activityManager
					.getRunningAppProcesses();
			for (ActivityManager.RunningAppProcessInfo proc : procList) {
				android.os.Debug.MemoryInfo[] meminfo = activityManager
						.getProcessMemoryInfo(new int[] { proc.pid });
				int dalvikPrivateDirty = meminfo[0].dalvikPrivateDirty;
				if (proc.processName.equals(packname)) {
					// Appended without a trailing semicolon; if no process matches, nothing is
					// appended.
					sb.append("Mem:" + dalvikPrivateDirty);
					break;
				}

			}

		} catch (Exception e) {
		}
		// On any failure this is the partial string, possibly empty.
		return sb.toString();
	}

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		ctx = context;
		FREObject re = null;
		try {
			re = FREObject.newObject(false);
			// A missing args[0] or unparsable JSON throws and is reported as PhoneMemoryFailed.
			JSONObject jsonObj = JSONObject.fromObject(args[0].getAsString());
			String packname = jsonObj.getString("packname");

			if (packname == null || "".equals(packname)) {

				// Only a log event is sent and execution continues, so an empty name simply
				// matches no process.
				context.dispatchStatusEventAsync("log", "包名不能为空");
			}

			String info = getTotalMemory(packname);
			// The string goes to the event, and the return value only says whether this point was
			// reached.
			ctx.dispatchStatusEventAsync("PhoneMemorySucc", "{\"msg\":\"" + info + "\"}");
			re = FREObject.newObject(true);
		} catch (Exception e1) {
			try {
				ctx.dispatchStatusEventAsync("PhoneMemoryFailed", "{\"msg\":\""
						+ e1 + "\"}");
				re = FREObject.newObject(e1.getMessage());
			} catch (FREWrongThreadException ex) {
			}
		}
		return re;
	}

}
