/*
 * Runs top once and sends the line that follows its "User" header to AIR as a PhoneCpuSucc event.
 * Any exception becomes a PhoneCpuFailed event, and its message is returned instead of true.
 */
package com.calvoza.extention;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PhoneCpuFunction implements FREFunction {
	public static final String FUNCTION_NAME = "phoneCPU";

	private String getCpuInfo() throws IOException {
		String line = "";
		String[] topCommand = { "/system/bin/top", "-n", "1" };// 存CPU总的使用情况
		Process process = null;
		try {
			// top runs for one iteration, and its standard output is read line by line.
			process = Runtime.getRuntime().exec(topCommand);
			InputStream inputStream = process.getInputStream();
			BufferedReader bf = new BufferedReader(new InputStreamReader(
					inputStream));
			// 跳到以 "User" 开头的行，返回其下一行
			while (!((line = bf.readLine()).startsWith("User")))
				;
			// If the output ends before a "User" line, readLine returns null and startsWith throws
			// NullPointerException, which passes this catch and reaches call's handler.
			line = bf.readLine();
			if (inputStream != null) {
				bf.close();
				inputStream.close();
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			// Rethrown after logging so call reports PhoneCpuFailed.
			throw ex;
		} finally {
			// Also ends top and closes its streams when no "User" line came.
			if (process != null) {
				process.destroy();
			}
		}
		return line;
	}

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject re = null;
		try {
			re = FREObject.newObject(false);
			// If no line follows the header, line is null and the message becomes the text "null".
			context.dispatchStatusEventAsync("PhoneCpuSucc", "{\"msg\":\"" + getCpuInfo() + "\"}");
			re = FREObject.newObject(true);
		} catch (Exception e1) {
			try {
				context.dispatchStatusEventAsync("PhoneCpuFailed", "{\"msg\":\"" + e1 + "\"}");
				re = FREObject.newObject(e1.getMessage());
			} catch (FREWrongThreadException ex) {
			}
		}
		return re;
	}

}
