/*
 * Reads and writes one private SharedPreferences file named "lib_utils_preferences". Every call
 * fetches that file's SharedPreferences from the given context, and each write commits with apply.
 */
package com.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，所有值存在同一个文件中
 */
public class PreferencesUtils {
	public static final String PREFERENCE_NAME = "lib_utils_preferences";

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	public static void putString(Context context, String key, String value) {
		// apply updates the in-memory values at once, so a read right after sees them, while the
		// disk write runs in the background and a failure there is not reported.
		sp(context).edit().putString(key, value).apply();
	}

	/**
	 * 没有值时返回null
	 */
	public static String getString(Context context, String key) {
		return getString(context, key, null);
	}

	public static String getString(Context context, String key, String defaultValue) {
		return sp(context).getString(key, defaultValue);
	}

	public static void putInt(Context context, String key, int value) {
		sp(context).edit().putInt(key, value).apply();
	}

	public static int getInt(Context context, String key, int defaultValue) {
		// A key stored with another type, such as a string written by putString, makes this getter
		// throw ClassCastException instead of returning the default.
		return sp(context).getInt(key, defaultValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		sp(context).edit().putBoolean(key, value).apply();
	}

	/**
	 * 没有值时返回false
	 */
	public static boolean getBoolean(Context context, String key) {
		return getBoolean(context, key, false);
	}

	public static boolean getBoolean(Context context, String key, boolean defaultValue) {
		return sp(context).getBoolean(key, defaultValue);
	}

	/**
	 * Removing a key that is not present does nothing.
	 */
	public static void remove(Context context, String key) {
		sp(context).edit().remove(key).apply();
	}
}
