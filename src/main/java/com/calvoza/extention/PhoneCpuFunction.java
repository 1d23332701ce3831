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
		String str2 = "";
		String cpuInfo1[] = { "/system/bin/top", "-n", "1" };// 存CPU总的使用情况
		Process pp = null;
		try {
			pp = Runtime.getRuntime().exec(cpuInfo1);
			InputStream inputStream = pp.getInputStream();
			BufferedReader bf = new BufferedReader(new InputStreamReader(
					inputStream));
			// 跳到以 "User" 开头的行，返回其下一行
			while (!((str2 = bf.readLine()).startsWith("User")))
				;
			str2 = bf.readLine();
			if (inputStream != null) {
				bf.close();
				inputStream.close();
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			// Also ends top and closes its streams when no "User" line came.
			if (pp != null) {
				pp.destroy();
			}
		}
		return str2;
	}

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject re = null;
		try {
			re = FREObject.newObject(false);
			// The top output line is placed inside the JSON string without escaping.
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
