/*
 * Each call creates and shows a new toast with the given text, for a short or long duration.
 */
package com.brarenix.axt.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示框
 */
public class ToastTools {

	public static void showShort(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showLong(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}
}
