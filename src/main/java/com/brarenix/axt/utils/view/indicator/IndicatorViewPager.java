/*
 * Connects a ScrollIndicatorView to a ViewPager. The constructor installs both listeners.
 * setAdapter then adds one tab per page, wraps the page fragments in a FragmentPagerAdapter and
 * selects tab 0. Swipes select the matching tab; tab taps select the tab and report the previous
 * and new positions to OnIndicatorPageChangeListener.
 */
package com.brarenix.axt.utils.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.brarenix.axt.utils.view.ScrollIndicatorView;

/**
 * 页签条与 ViewPager 联动：点页签翻页，翻页时选中页签
 */
public class IndicatorViewPager {

	public interface OnIndicatorPageChangeListener {
		void onIndicatorPageChange(int preItem, int currentItem);
	}

	/** 每页一个 Fragment，并给出该页的页签视图 */
	public abstract static class IndicatorFragmentPagerAdapter {
		/**
		 * Read by the outer class when it builds the FragmentPagerAdapter.
		 */
		private final FragmentManager fragmentManager;

		public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
			this.fragmentManager = fragmentManager;
		}

		public abstract int getCount();

		public abstract View getViewForTab(int position, View convertView, ViewGroup container);

		public abstract Fragment getFragmentForPage(int position);
	}

	private final ScrollIndicatorView indicator;
	private final ViewPager viewPager;
	private OnIndicatorPageChangeListener listener;

	public IndicatorViewPager(ScrollIndicatorView indicator, ViewPager viewPager) {
		this.indicator = indicator;
		this.viewPager = viewPager;
		indicator.setOnItemSelectListener(new ScrollIndicatorView.OnItemSelectListener() {
			@Override
			public void onItemSelected(int position) {
				// Read before select overwrites the current item; it is -1 if nothing was selected
				// yet.
				int pre = IndicatorViewPager.this.indicator.getCurrentItem();
				// The pager itself is not moved here; the page changes only if the listener moves
				// it.
				IndicatorViewPager.this.indicator.select(position);
				if (listener != null) {
					listener.onIndicatorPageChange(pre, position);
				}
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Swipes update the tab but do not call OnIndicatorPageChangeListener.
				IndicatorViewPager.this.indicator.select(position);
			}
		});
	}

	public void setAdapter(final IndicatorFragmentPagerAdapter adapter) {
		// Tab views are requested with no convertView and the indicator as container. They are
		// appended to any tabs already present, so a second call adds a second set.
		for (int i = 0; i < adapter.getCount(); i++) {
			indicator.addTab(adapter.getViewForTab(i, null, indicator));
		}
		viewPager.setAdapter(new FragmentPagerAdapter(adapter.fragmentManager) {
			@Override
			public Fragment getItem(int position) {
				// FragmentPagerAdapter asks for a fragment only when the FragmentManager does not
				// already hold one for that position.
				return adapter.getFragmentForPage(position);
			}

			@Override
			public int getCount() {
				return adapter.getCount();
			}
		});
		if (adapter.getCount() > 0) {
			indicator.select(0);
		}
	}

	public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
		this.listener = listener;
	}
}
