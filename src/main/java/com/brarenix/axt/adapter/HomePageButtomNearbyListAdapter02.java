/*
 * Home page rows for default stores when no location is known: logo, name and intro. The address
 * line is cleared to empty text, where the located store list shows getJuli in the same layout.
 */
package com.brarenix.axt.adapter;

import android.content.Context;
import android.view.View;

import com.brarenix.axt.R;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.entity.home.StoreListVo;

import java.util.List;

/**
 * 首页底部：默认店铺（未定位）
 */
public class HomePageButtomNearbyListAdapter02 extends RowAdapter<StoreListVo> {

	public HomePageButtomNearbyListAdapter02(Context context, List<StoreListVo> items) {
		super(context, items, R.layout.homepage_buttom_nearby_list_adapter);
	}

	@Override
	protected void bind(View row, StoreListVo item) {
		image(row, R.id.iv_logo, item.getLogo());
		text(row, R.id.tv_name, item.getName());
		text(row, R.id.tv_desc, item.getIntro());
		text(row, R.id.tv_address, "");
	}
}
