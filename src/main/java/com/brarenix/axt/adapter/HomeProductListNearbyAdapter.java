/*
 * Home page rows for nearby products once a location is known: image, name, price after ¥, and the
 * getJuli value in the address line. It shares item_homeproduct_nearby with the unlocated list,
 * which blanks that line.
 */
package com.brarenix.axt.adapter;

import android.content.Context;
import android.view.View;

import com.brarenix.axt.R;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.entity.homenearbyproduct.ProductNearbyList;

import java.util.List;

/**
 * 首页底部：附近商品（已定位）
 */
public class HomeProductListNearbyAdapter extends RowAdapter<ProductNearbyList> {

	public HomeProductListNearbyAdapter(Context context, List<ProductNearbyList> items) {
		super(context, items, R.layout.item_homeproduct_nearby);
	}

	@Override
	protected void bind(View row, ProductNearbyList item) {
		image(row, R.id.iv_img, item.getImage());
		text(row, R.id.tv_name, item.getName());
		text(row, R.id.tv_price, "¥" + item.getPrice());
		text(row, R.id.tv_address, item.getJuli());
	}
}
