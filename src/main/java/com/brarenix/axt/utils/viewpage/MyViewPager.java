/*
 * A ViewPager that adds nothing but the two-argument constructor, the one layout inflation calls
 * with the context and XML attributes.
 */
package com.brarenix.axt.utils.viewpage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 页面容器
 */
public class MyViewPager extends ViewPager {

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
