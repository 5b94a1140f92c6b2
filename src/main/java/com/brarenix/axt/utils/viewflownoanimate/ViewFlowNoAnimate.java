/*
 * Behaves exactly like ViewFlow. Its only addition is a setFlowIndicator overload typed to
 * CircleFlowIndicatorNoAnimate, which forwards to the inherited method.
 */
package com.brarenix.axt.utils.viewflownoanimate;

import android.content.Context;
import android.util.AttributeSet;

import com.brarenix.axt.utils.viewflow.ViewFlow;

/**
 * 不带翻页动画的轮播（店铺文章），与 ViewFlow 相同
 */
public class ViewFlowNoAnimate extends ViewFlow {

	public ViewFlowNoAnimate(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFlowIndicator(CircleFlowIndicatorNoAnimate indicator) {
		super.setFlowIndicator(indicator);
	}
}
