/*
 * Device-information function for the AIR native extension, reporting results as status events
 * rather than through its return value. call stores the context in the static ctx field and then
 * dispatches HardwareInfoSucc with the phone model string. The private helpers read memory,
 * storage and CPU figures from ActivityManager, StatFs, sysfs and /proc, and they use that same
 * ctx to send HardwareInfoFailed with the exception text. Each helper that catches an error
 * returns a fallback: 0, null or one core.
 */
package com.calvoza.extention;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HardwareInfoFunction implements FREFunction {
	public static final String FUNCTION_NAME = "HardwareInfo";
	/**
	 * Static and shared by every instance; helpers dereference it, so they throw
	 * NullPointerException unless call has set it first.
	 */
	public static FREContext ctx = null;

	/*
	 * @getAvailMemory 获取可用的内存
	 */
	private long getAvailMemory() {// 获取android当前可用内存大小
		ActivityManager am = (ActivityManager) ctx.getActivity()
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		// getMemoryInfo fills mi in place, and availMem is a byte count.
		am.getMemoryInfo(mi);
		return mi.availMem;
	}

	/**
	 * 获得外部存储器可用容量
	 */
	private long getAvailableExternalStorageSize() {
		long count;
		// Only a mounted external volume is measured; otherwise 0 is returned, so 0 can mean
		// either unmounted or full.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			// blockSize is long, so the product is computed in long: 1,000,000 blocks of 4096
			// bytes give 4,096,000,000, which is past the int range but fits here.
			count = availableBlocks * blockSize;
		} else {
			count = 0;
		}
		return count;
	}

	/**
	 * 获得手机内部存储可用空间大小
	 */
	private long getAvailableInternalStorageSize() {
		// The data directory is measured without a mounted check, since it is internal storage.
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;
	}

	private long getCPUCurFreq() {
		long result = 0L;
		FileReader fr = null;
		try {
			// Reads cpu0's current frequency from sysfs, in kHz, as one decimal line.
			fr = new FileReader(
					"/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
			BufferedReader br = new BufferedReader(fr);
			// An empty file makes readLine return null and trim throw; that and a
			// NumberFormatException are both caught below, leaving result at 0.
			String text = br.readLine().trim();
			result = Integer.valueOf(text).longValue();
			br.close();
		} catch (Exception e) {
			ctx.dispatchStatusEventAsync("HardwareInfoFailed", "{\"msg\":\""
					+ e + "\"}");
		}
		return result;
	}

	private long getCPUMaxFreq() {
		long result = 0L;
		ProcessBuilder cmd;
		try {
			String[] args = { "/system/bin/cat",
					"/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq" };
			cmd = new ProcessBuilder(args);
			// Runs cat as a child process and reads its standard output in 24-byte chunks.
			Process process = cmd.start();
			InputStream in = process.getInputStream();
			byte[] re = new byte[24];
			String ft = "";
			while (in.read(re) != -1) {
				// Each read appends the whole buffer: for output "1800000\n" the unused bytes of a
				// fresh buffer are zero, and trim strips them along with the newline.
				ft = ft + new String(re);
			}
			in.close();
			// Only IOException is caught, so a non-numeric output throws NumberFormatException out
			// of this method.
			result = Integer.valueOf(ft.trim()).longValue();
		} catch (IOException e) {
			ctx.dispatchStatusEventAsync("HardwareInfoFailed", "{\"msg\":\""
					+ e + "\"}");
		}
		return result;
	}

	private long getCPUMinFreq() {
		long result = 0L;
		ProcessBuilder cmd;
		// Same steps as getCPUMaxFreq, reading the minimum-frequency file.
		try {
			String[] args = { "/system/bin/cat",
					"/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq" };
			cmd = new ProcessBuilder(args);
			Process process = cmd.start();
			InputStream in = process.getInputStream();
			byte[] re = new byte[24];
			String ft = "";
			while (in.read(re) != -1) {
				ft = ft + new String(re);
			}
			in.close();
			result = Integer.valueOf(ft.trim()).longValue();
		} catch (IOException e) {
			ctx.dispatchStatusEventAsync("HardwareInfoFailed", "{\"msg\":\""
					+ e + "\"}");
		}
		return result;
	}

	/**
	 * 得到CPU核心数
	 */
	private int getCpuCoreNum() {
		int cores;
		try {
			// 只接受 cpu0 到 cpu9 这样的目录名
			class CpuFilter implements FileFilter {
				@Override
				public boolean accept(File file) {
					return Pattern.matches("cpu[0-9]", file.getName());
				}
			}
			// listFiles returns null when the directory can't be listed; .length then throws, and
			// the catch falls back to one core.
			cores = new File("/sys/devices/system/cpu/")
					.listFiles(new CpuFilter()).length;
		} catch (Exception e) {
			ctx.dispatchStatusEventAsync("HardwareInfoFailed", "{\"msg\":\""
					+ e + "\"}");
			cores = 1;
		}
		return cores;
	}

	/**
	 * 得到CPU名称
	 */
	private String getCpuName() {
		String cpuName = null;
		FileReader fr = null;
		try {
			fr = new FileReader("/proc/cpuinfo");
			BufferedReader br = new BufferedReader(fr);
			String text = br.readLine();
			// Splits once at a colon followed by whitespace and keeps the right side:
			// "Processor\t: ARMv7 rev 10" gives "ARMv7 rev 10"; a line without that separator
			// throws, and null is returned.
			cpuName = text.split(":\\s+", 2)[1];
			br.close();
			fr.close();
		} catch (Exception e) {
			ctx.dispatchStatusEventAsync("HardwareInfoFailed", "{\"msg\":\""
					+ e + "\"}");
		}
		return cpuName;
	}

	/**
	 * 得到手机型号及版本号
	 */
	private String getPhoneModel() {
		String str = null;
		try {
			// The result is three build fields joined by commas: model, Android release,
			// manufacturer.
			str = Build.MODEL;
			str += ",";
			str += Build.VERSION.RELEASE;// Android版本号
			str += ",";
			str += Build.MANUFACTURER;// 制造商
		} catch (Exception e) {
			ctx.dispatchStatusEventAsync("HardwareInfoFailed", "{\"msg\":\""
					+ e + "\"}");
		}
		return str;
	}

	/*
	 * @getTotalExternalMemory 获取外部存储设备总的存储空间的大小
	 */
	private long getTotalExternalStorageSize() {
		long count;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File path = Environment.getExternalStorageDirectory();
			// Same as the available-space version, but uses the total block count instead of the
			// free one.
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long totalBlocks = stat.getBlockCount();
			count = totalBlocks * blockSize;
		} else {
			count = 0L;
		}
		return count;
	}

	/**
	 * 获得手机内部存储空间总大小
	 */
	private long getTotalInternalStorageSize() {
		// Total size of the internal data partition, again with a long multiply.
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return totalBlocks * blockSize;
	}

	/*
	 * @getTotalMemory 获取手机总共多少内存
	 */
	private long getTotalMemory() throws IOException {
		String memInfoPath = "/proc/meminfo";// 系统内存信息文件
		String firstLine;
		long totalMemory = 0L;
		try {
			FileReader fr = new FileReader(memInfoPath);
			BufferedReader br = new BufferedReader(
					fr, 8192);
			firstLine = br.readLine();// 读取meminfo第一行，系统总内存大小
			br.close();
			fr.close();

			// 取出第一行中的数字（单位为kB）
			Pattern pattern = Pattern.compile("\\D+(\\d+)\\D+");
			// The pattern must match the whole line: "MemTotal:   3809032 kB" gives group 1
			// "3809032", times 1024 = 3,900,448,768 bytes; a line that does not match leaves 0.
			Matcher m = pattern.matcher(firstLine);
			if (m.matches()) {
				totalMemory = Integer.valueOf(m.group(1)).longValue() * 1024;
			}
		} catch (IOException e) {
			ctx.dispatchStatusEventAsync("HardwareInfoFailed", "{\"msg\":\""
					+ e + "\"}");
		}
		return totalMemory;
	}

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// Set before anything else so the helpers and the catch below report through this context.
		ctx = context;
		FREObject re = null;
		try {
			// re starts as false and becomes true only once the dispatch has not thrown; the model
			// itself arrives only as the event.
			re = FREObject.newObject(false);
			ctx.dispatchStatusEventAsync("HardwareInfoSucc",
					"{\"phoneModel\":\""
							+ getPhoneModel() + "\"}");

			re = FREObject.newObject(true);
		} catch (Exception e1) {
			try {
				ctx.dispatchStatusEventAsync("HardwareInfoFailed",
						"{\"msg\":\"" + e1 + "\"}");
				// If dispatching the failure throws FREWrongThreadException, re keeps its earlier
				// value: the false object, or null if even that creation failed.
				re = FREObject.newObject(e1.getMessage());
			} catch (FREWrongThreadException ex) {
			}
		}
		return re;
	}

}
