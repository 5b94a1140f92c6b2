/*
 * Two-state text style for tab TextViews; ScrollIndicatorView.select calls apply on every tab,
 * passing whether it is the chosen one.
 */
package com.brarenix.axt.utils.view.indicator.transition;

import android.util.TypedValue;
import android.widget.TextView;

/**
 * 页签文字：选中与未选中的字号和颜色
 */
public class OnTransitionTextListener {

	private final float selectSize;
	private final float unSelectSize;
	private final int selectColor;
	private final int unSelectColor;

	public OnTransitionTextListener(float selectSize, float unSelectSize, int selectColor, int unSelectColor) {
		this.selectSize = selectSize;
		this.unSelectSize = unSelectSize;
		this.selectColor = selectColor;
		this.unSelectColor = unSelectColor;
	}

	public void apply(TextView tab, boolean selected) {
		// Sizes are in sp, so they scale with the user's font-size setting.
		tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectSize : unSelectSize);
		tab.setTextColor(selected ? selectColor : unSelectColor);
	}
}
