/*
 * Adds nothing to CircleFlowIndicator; it is the distinct type that ViewFlowNoAnimate's
 * setFlowIndicator overload accepts.
 */
package com.brarenix.axt.utils.viewflownoanimate;

import android.content.Context;
import android.util.AttributeSet;

import com.brarenix.axt.utils.viewflow.CircleFlowIndicator;

/**
 * ViewFlowNoAnimate 的圆点指示器
 */
public class CircleFlowIndicatorNoAnimate extends CircleFlowIndicator {

	public CircleFlowIndicatorNoAnimate(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
