/*
 * Horizontal scroll view holding one LinearLayout of tab views. Tabs report taps through
 * OnItemSelectListener but do not select themselves. select marks a tab with its text style and a
 * tinted background and scrolls it into view. IndicatorViewPager connects taps and page changes to
 * select.
 */
package com.brarenix.axt.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.utils.view.indicator.slidebar.ColorBar;
import com.brarenix.axt.utils.view.indicator.transition.OnTransitionTextListener;

/**
 * 可横向滚动的页签条：选中的页签用色条标出，文字按 OnTransitionTextListener 变化
 */
public class ScrollIndicatorView extends HorizontalScrollView {

	public interface OnItemSelectListener {
		void onItemSelected(int position);
	}

	private final LinearLayout tabs;
	private ColorBar bar;
	private OnTransitionTextListener transition;
	private OnItemSelectListener listener;
	/**
	 * -1 until select is first called, meaning no tab is selected yet.
	 */
	private int current = -1;

	public ScrollIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		tabs = new LinearLayout(context);
		tabs.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabs);
	}

	public void setScrollBar(ColorBar bar) {
		this.bar = bar;
	}

	public void setOnTransitionListener(OnTransitionTextListener transition) {
		this.transition = transition;
	}

	public void setOnItemSelectListener(OnItemSelectListener listener) {
		this.listener = listener;
	}

	public void addTab(View tab) {
		// The index is fixed when the tab is added, so tabs are numbered 0, 1, 2 in the order
		// addTab was called.
		final int position = tabs.getChildCount();
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemSelected(position);
				}
			}
		});
		tabs.addView(tab);
	}

	public int getCurrentItem() {
		return current;
	}

	public void select(int position) {
		current = position;
		for (int i = 0; i < tabs.getChildCount(); i++) {
			View tab = tabs.getChildAt(i);
			if (transition != null && tab instanceof TextView) {
				transition.apply((TextView) tab, i == position);
			}
			if (bar != null) {
				// The bar colour is ANDed with 0x33FFFFFF, which keeps the RGB and ANDs the alpha
				// byte with 0x33, so opaque 0xFFFF0000 becomes 0x33FF0000. Unselected tabs get
				// transparent 0.
				tab.setBackgroundColor(i == position ? (bar.getColor() & 0x33FFFFFF) : 0);
			}
		}
		// An out-of-range position still updates current and styles every tab as unselected, but
		// getChildAt returns null, so nothing scrolls.
		View selected = tabs.getChildAt(position);
		if (selected != null) {
			smoothScrollTo(selected.getLeft(), 0);
		}
	}
}
