/*
 * Static string store backed by one private preferences file. init must run before any get or set,
 * because until then the static field is null.
 */
package com.brarenix.axt.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储（MyApplication 启动时 init）
 */
public class SharedPreferenceUtil {

	private static SharedPreferences preferences;

	public static void init(Context context) {
		preferences = context.getSharedPreferences("axt", Context.MODE_PRIVATE);
	}

	public static String getInfoFromShared(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public static void setInfoToShared(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}
}
