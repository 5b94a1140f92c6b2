/*
 * Holds only the bar colour; the context and height arguments are not stored.
 */
package com.brarenix.axt.utils.view.indicator.slidebar;

import android.content.Context;

/**
 * 选中页签下方的色条
 */
public class ColorBar {

	private final int color;

	public ColorBar(Context context, int color, int height) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}
}
