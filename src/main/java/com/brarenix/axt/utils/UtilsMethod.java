/*
 * Small view helpers: a horizontal shake that decays toward zero over half a second, and a
 * fixed-size bitmap scale that passes null through.
 */
package com.brarenix.axt.utils;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.view.View;

/**
 * 界面辅助方法
 */
public class UtilsMethod {

	/** 左右抖动控件，调用方 start() */
	public static ObjectAnimator shakeView(View view) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0);
		animator.setDuration(500);
		return animator;
	}

	/** 压缩为 99x99 的缩略图 */
	public static Bitmap createBitmapThumbnail(Bitmap bitMap) {
		if (bitMap == null) {
			return null;
		}
		return Bitmap.createScaledBitmap(bitMap, 99, 99, true);
	}
}
