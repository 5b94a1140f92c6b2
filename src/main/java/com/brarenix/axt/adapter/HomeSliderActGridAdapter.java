/*
 * Home page quick-entry grid. Each cell shows the item's picture as the left icon and its name as
 * the first text in the shared gridview_item layout.
 */
package com.brarenix.axt.adapter;

import android.content.Context;
import android.view.View;

import com.brarenix.axt.R;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.entity.home.SliderActList;

import java.util.List;

/**
 * 首页快捷入口宫格
 */
public class HomeSliderActGridAdapter extends RowAdapter<SliderActList> {

	public HomeSliderActGridAdapter(Context context, List<SliderActList> items) {
		super(context, items, R.layout.gridview_item);
	}

	@Override
	protected void bind(View row, SliderActList item) {
		image(row, R.id.gridview_item_left_icon, item.getPic());
		text(row, R.id.gridview_item_first_text, item.getName());
	}
}
