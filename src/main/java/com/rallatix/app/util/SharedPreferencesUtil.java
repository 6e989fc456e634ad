package com.rallatix.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.component.constants.Constants;

/**
 * 本地存储: one preferences file (Constants.SP_NAME) for the whole app
 */
public class SharedPreferencesUtil {

	private final SharedPreferences sp;

	private SharedPreferencesUtil(Context context) {
		// Uses the application context, so the wrapper never holds on to an activity.
		sp = context.getApplicationContext().getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);
	}

	/** The platform keeps one SharedPreferences per file, so a wrapper per call shares its state. */
	public static SharedPreferencesUtil getInstance(Context context) {
		return new SharedPreferencesUtil(context);
	}

	public void savePreferences(String key, String value) {
		// commit writes synchronously and blocks until the value is stored.
		sp.edit().putString(key, value).commit();
	}

	public void savePreferences(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}

	public void savePreferences(String key, int value) {
		sp.edit().putInt(key, value).commit();
	}

	public String getPreferencesString(String key) {
		// A missing key reads as "" here, as false and 0 in the getters below.
		return sp.getString(key, "");
	}

	public boolean getPreferencesBoolean(String key) {
		return sp.getBoolean(key, false);
	}

	public int getPreferencesInt(String key) {
		return sp.getInt(key, 0);
	}
}
