/*
 * Home page rows for stores near a located user: logo, name, intro, and the getJuli value in the
 * address line. The unlocated store list uses the same homepage_buttom_nearby_list_adapter layout
 * but leaves that line empty.
 */
package com.brarenix.axt.adapter;

import android.content.Context;
import android.view.View;

import com.brarenix.axt.R;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.entity.homenearbyshop.ShopStoreNearbyVo01;

import java.util.List;

/**
 * 首页底部：附近店铺（已定位）
 */
public class HomePageButtomNearbyListAdapter01 extends RowAdapter<ShopStoreNearbyVo01> {

	public HomePageButtomNearbyListAdapter01(Context context, List<ShopStoreNearbyVo01> items) {
		super(context, items, R.layout.homepage_buttom_nearby_list_adapter);
	}

	@Override
	protected void bind(View row, ShopStoreNearbyVo01 item) {
		image(row, R.id.iv_logo, item.getLogo());
		text(row, R.id.tv_name, item.getName());
		text(row, R.id.tv_desc, item.getIntro());
		text(row, R.id.tv_address, item.getJuli());
	}
}
