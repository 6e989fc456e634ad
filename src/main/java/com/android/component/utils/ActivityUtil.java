/*
 * Reads two device identifiers; each becomes an empty string when the platform gives none.
 */
package com.android.component.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息
 */
public class ActivityUtil {

	/** 设备号: the Android id */
	public static String getDeviceToken(Context context) {
		// A null id becomes an empty string, so callers can put it straight into a form.
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/** 蓝牙地址, "" without Bluetooth */
	public static String getBloothMac(Context context) {
		try {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			return adapter == null ? "" : adapter.getAddress();
		} catch (SecurityException e) {
			return "";
		}
	}
}
