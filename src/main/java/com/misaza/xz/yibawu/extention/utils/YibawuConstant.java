/*
 * Values shared across the extension; uid stays null until a login succeeds.
 */
package com.misaza.xz.yibawu.extention.utils;

/**
 * 常量
 */
public class YibawuConstant {
	public static final String gameid = "144";
	public static final String gameid185 = "xzhjb";
	public static final String channel = "185";
	public static String pid = "yibawu";
	public static String uid = null;
}
