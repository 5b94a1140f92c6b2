/*
 * ViewPager whose swipe paging can be switched off.
 */
package com.brarenix.axt.utils.viewpage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手势翻页的 ViewPager
 */
public class CustomerViewPaper extends ViewPager {

	private boolean pagingEnabled = true;

	public CustomerViewPaper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPagingEnabled(boolean enabled) {
		pagingEnabled = enabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When disabled, the && skips the super call, so the pager neither handles nor intercepts
		// touches. Children still receive them, and setCurrentItem still changes pages.
		return pagingEnabled && super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return pagingEnabled && super.onInterceptTouchEvent(ev);
	}
}
