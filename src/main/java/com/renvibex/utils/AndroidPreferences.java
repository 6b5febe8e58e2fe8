/*
 * Reads and writes single values in one private SharedPreferences file named by ACTIVITY_NAME. A
 * missing key gives a fixed default: empty text, false or 0. Each edit is written at once with
 * commit.
 */
package com.renvibex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the SharedPreferences file named ACTIVITY_NAME; edits are committed at once.
 */
public class AndroidPreferences {

	/**
	 * Public and not final, so changing it switches the file every later call uses.
	 */
	public static String ACTIVITY_NAME = "ApplicationDuJour";

	private static SharedPreferences get(Activity activity) {
		return activity.getSharedPreferences(ACTIVITY_NAME, Context.MODE_PRIVATE);
	}

	public static String getString(Activity activity, String key) {
		return get(activity).getString(key, "");
	}

	public static void editString(Activity activity, String key, String value) {
		get(activity).edit().putString(key, value).commit();
	}

	public static boolean getBoolean(Activity activity, String key) {
		return get(activity).getBoolean(key, false);
	}

	public static void editBoolean(Activity activity, String key, boolean value) {
		get(activity).edit().putBoolean(key, value).commit();
	}

	public static float getFloat(Activity activity, String key) {
		return get(activity).getFloat(key, 0);
	}

	public static void editFloat(Activity activity, String key, float value) {
		get(activity).edit().putFloat(key, value).commit();
	}
}
