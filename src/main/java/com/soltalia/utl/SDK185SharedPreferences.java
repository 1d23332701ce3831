/*
 * Keeps the last SDK account and password in two stores: a text file sdk185/sdk185account.txt on
 * external storage, and a private SharedPreferences store named "sdk185" with the keys "account"
 * and "passwd". When external storage is mounted, each method first makes sure the directory and
 * file exist and works on the file, then it uses SharedPreferences. Reads take the account from
 * the file first, but always take the password from SharedPreferences. A file line in the form
 * "account#password" is cut down to its account part by getSharePreferencesPwd and
 * clearSharePreferencesPwd.
 */
package com.soltalia.utl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * 此类用于保存用户账号密码到本地
 * 
 */
public class SDK185SharedPreferences {

	private static final String PATHFILE = "sdk185";
	private static final String file = "sdk185account.txt";
	private static final String DATABASE = "sdk185";

	/**
	 * 保存账号密码
	 * 
	 * @param ctx
	 * @param account
	 * @param passwd
	 */
	public static void saveSharePreferences(Context ctx, String account,
			String passwd) {
		BufferedWriter bw = null;
		// When storage is not mounted the file step is skipped and only SharedPreferences are
		// written.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File RootDir = Environment
					.getExternalStorageDirectory();
			File filePath = new File(RootDir + File.separator
					+ PATHFILE);
			if (!filePath.isDirectory()) {
				// The result of mkdirs is not checked; if it fails, the later create or open
				// throws and is caught.
				filePath.mkdirs();
			}
			File sdFile = new File(RootDir + File.separator + PATHFILE
					+ File.separator + file);
			if (!sdFile.exists()) {
				try {
					sdFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			try {
				// Opening FileOutputStream truncates the file, so each save replaces the old
				// content with just the account, and the password is never written to the file.
				bw = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(sdFile)));
				if (bw != null) {
					bw.write(account);
					bw.flush();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (bw != null) {
					try {
						bw.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			}
		}

		SharedPreferences settings = ctx.getSharedPreferences(
				DATABASE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("account", account);
		editor.putString("passwd", passwd);
		// commit writes synchronously; its success flag is not checked.
		editor.commit();
	}

	
	/**
	 * 取本地帐号
	 * @return 返回帐号，不存在返回""
	 */
	public static String getSharePreferencesAccount(Context ctx) {
		String account = "";
		
		
		// 从SD卡文件读取帐号
		BufferedReader br = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File RootDir = Environment
					.getExternalStorageDirectory();
			File filePath = new File(RootDir + File.separator
					+ PATHFILE);
			if (!filePath.isDirectory()) {
				filePath.mkdirs();
			}
			File sdFile = new File(RootDir + File.separator + PATHFILE
					+ File.separator + file);
			if (!sdFile.exists()) {
				try {
					sdFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			try {
				br = new BufferedReader(new InputStreamReader(
						new FileInputStream(sdFile)));
				// Only the text before the first "#" of the first line is used; for example
				// "alice#secret" gives "alice". On an empty file readLine returns null, the
				// exception is caught, and account stays "".
				account = br.readLine().split("#")[0];
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (br != null) {
					try {
						br.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			}
		
		} 
		// SharedPreferences is read only when the file gave an empty account, which includes the
		// case where storage is unmounted.
		if("".equals(account)){
			SharedPreferences settings = ctx.getSharedPreferences(
					DATABASE, Context.MODE_PRIVATE);
			account = settings.getString("account", "");
		}
		return account;
	}

	/**
	 * 把本地帐号的密码去除
	 * @param ctx
	 */
	public static void clearSharePreferencesPwd(Context ctx) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File RootDir = Environment
					.getExternalStorageDirectory();
			File filePath = new File(RootDir + File.separator
					+ PATHFILE);
			if (!filePath.isDirectory()) {
				filePath.mkdirs();
			}
			File sdFile = new File(RootDir + File.separator + PATHFILE
					+ File.separator + file);
			if (!sdFile.exists()) {
				try {
					sdFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			BufferedWriter bw = null;
			try {
				// 先读出帐号，再覆盖写入（打开写入流会清空文件）
				BufferedReader br = new BufferedReader(new InputStreamReader(
						new FileInputStream(sdFile)));
				// If there is no first line, readLine returns null and the exception is caught
				// before the writer opens, so the file is left unchanged.
				String str = br.readLine().split("#")[0];
				br.close();
				bw = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(sdFile)));
				if (bw != null) {
					bw.write(str);
					bw.flush();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (bw != null) {
					try {
						bw.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		SharedPreferences settings = ctx.getSharedPreferences(
				DATABASE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// The password is blanked rather than removed, so getSharePreferencesPwd returns ""
		// afterwards.
		editor.putString("passwd", "");
		editor.commit();
	}
	
	/**
	 * 取本地密码
	 * @return 返回密码，不存在返回""
	 */
	public static String getSharePreferencesPwd(Context ctx) {
		
		String pwd = "";
				
		BufferedReader br = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File RootDir = Environment
					.getExternalStorageDirectory();
			File filePath = new File(RootDir + File.separator
					+ PATHFILE);
			if (!filePath.isDirectory()) {
				filePath.mkdirs();
			}
			File sdFile = new File(RootDir + File.separator + PATHFILE
					+ File.separator + file);
			if (!sdFile.exists()) {
				try {
					sdFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			try {
				br = new BufferedReader(new InputStreamReader(
						new FileInputStream(sdFile)));
				// For example "alice#secret" splits into ["alice","secret"] and the file is
				// rewritten as "alice". "alice#" splits into ["alice"] because trailing empty
				// parts are dropped, so it is left as it is. Errors from the rewrite reach the
				// outer catch.
				String[] parts = br.readLine().split("#");
				if (parts.length > 1 && !"".equals(parts[1])) {
					// 旧格式文件中仍含密码，仅保留帐号
					BufferedWriter bw = null;
					try {
						bw = new BufferedWriter(new OutputStreamWriter(
								new FileOutputStream(sdFile)));
						bw.write(parts[0]);
						bw.flush();
					} finally {
						if (bw != null) {
							bw.close();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (br != null) {
					try {
						br.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			}
		
		} 
		SharedPreferences settings = ctx.getSharedPreferences(
				DATABASE, Context.MODE_PRIVATE);
		// The returned password comes only from SharedPreferences; the file pass above only strips
		// the password from the file.
		pwd = settings.getString("passwd", "");
		return pwd;
	}
}
