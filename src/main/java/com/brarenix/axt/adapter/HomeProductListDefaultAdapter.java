/*
 * Home page rows for recommended products when no location is known: image, name and price after
 * ¥. The address line is set to empty text, where the nearby product list shows getJuli.
 */
package com.brarenix.axt.adapter;

import android.content.Context;
import android.view.View;

import com.brarenix.axt.R;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.entity.home.ProductList;

import java.util.List;

/**
 * 首页底部：推荐商品（未定位）
 */
public class HomeProductListDefaultAdapter extends RowAdapter<ProductList> {

	public HomeProductListDefaultAdapter(Context context, List<ProductList> items) {
		super(context, items, R.layout.item_homeproduct_nearby);
	}

	@Override
	protected void bind(View row, ProductList item) {
		image(row, R.id.iv_img, item.getImage());
		text(row, R.id.tv_name, item.getName());
		text(row, R.id.tv_price, "¥" + item.getPrice());
		text(row, R.id.tv_address, "");
	}
}
