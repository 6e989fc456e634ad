package com.rallatix.app.util;

import android.util.Log;

/**
 * All output is off while isDebug is false; flip it to enable every method below.
 */
public class LogUtil {
	private static boolean isDebug = false;

	/**
	 * 打印日志 d
	 * 
	 * @param tag
	 */
	public static void logCreate(String tag) {
		if (isDebug) {
			Log.d(tag, "onCreate");
		}
	}

	/**
	 * 打印日志 d
	 * 
	 * @param tag
	 * @param info
	 */
	public static void log(String tag, String info) {
		if (isDebug) {
			Log.d(tag, info);
		}
	}

	/**
	 * 打印信息
	 * 
	 * @param tag
	 * @param info
	 */
	public static void system(String tag, String info) {
		if (isDebug) {
			System.out.println(tag + "->" + info);
		}
	}

	/**
	 * 打印异常
	 * 
	 * @param e
	 */
	public static void logError(Exception e) {
		// Only prints exceptions in debug mode, so failures passed here are silent in release.
		if (isDebug) {
			e.printStackTrace();
		}
	}
}
