/*
 * Sets a list's or grid's layout height to the sum of its rows so it shows in full inside a
 * scrolling parent. Each row is built fresh from the adapter and measured, and the total is
 * written into the view's layout params.
 */
package com.brarenix.axt.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 嵌套在 ScrollView 中的列表按内容撑开高度
 */
public class ListviewHelper {

	public static int getTotalHeightofListView(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return 0;
		}
		// Rows are measured against the list's current width, so the list should already be laid
		// out; their height is left unconstrained.
		int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
		int total = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			total += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows: 3 rows of 50px with 2px dividers give 150 + 4 = 154.
		params.height = total + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
		return params.height;
	}

	/** 列表撑开后，其容器再加上 extraDp 的高度 */
	public static void getTotalHeightofListView(ListView listView, LinearLayout parent, int extraDp) {
		int height = getTotalHeightofListView(listView);
		ViewGroup.LayoutParams params = parent.getLayoutParams();
		// extraDp is converted to pixels; for example, 10 dp at density 3 adds 30.
		params.height = height + (int) (extraDp * listView.getResources().getDisplayMetrics().density);
		parent.setLayoutParams(params);
	}

	public static void setGridViewHeightBasedOnChildren(GridView gridView) {
		ListAdapter adapter = gridView.getAdapter();
		if (adapter == null) {
			return;
		}
		int columns = Math.max(1, gridView.getNumColumns());
		int total = 0;
		// Steps by column count and measures only the first item of each grid row; each row adds
		// that height plus the vertical spacing. For example, 7 items in 3 columns measure items
		// 0, 3 and 6.
		for (int i = 0; i < adapter.getCount(); i += columns) {
			View item = adapter.getView(i, null, gridView);
			item.measure(0, 0);
			total += item.getMeasuredHeight() + gridView.getVerticalSpacing();
		}
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.height = total;
		gridView.setLayoutParams(params);
	}
}
