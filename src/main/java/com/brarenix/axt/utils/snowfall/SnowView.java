/*
 * Plain View with the XML-inflation constructor; it adds no drawing or behaviour of its own.
 */
package com.brarenix.axt.utils.snowfall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 首页飘雪层（主页只查找它，不驱动动画）
 */
public class SnowView extends View {

	public SnowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
