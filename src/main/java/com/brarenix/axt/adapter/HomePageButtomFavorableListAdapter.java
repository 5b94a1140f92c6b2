/*
 * Shows favourable-price products with exactly the discount adapter's layout and binding; only the
 * class is different.
 */
package com.brarenix.axt.adapter;

import android.content.Context;

import com.brarenix.axt.entity.FavorableAndDiscountVo02;

import java.util.List;

/**
 * 首页底部：特惠商品（行与折扣商品相同）
 */
public class HomePageButtomFavorableListAdapter extends HomePageButtomDiscountListAdapter {

	public HomePageButtomFavorableListAdapter(Context context, List<FavorableAndDiscountVo02> items) {
		super(context, items);
	}
}
