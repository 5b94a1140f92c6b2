/*
 * Home page rows for discount products: image, name, current price after ¥, and the original price
 * after 原价¥ in the description line. HomePageButtomFavorableListAdapter reuses this layout and
 * binding unchanged for its own list.
 */
package com.brarenix.axt.adapter;

import android.content.Context;
import android.view.View;

import com.brarenix.axt.R;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.entity.FavorableAndDiscountVo02;

import java.util.List;

/**
 * 首页底部：折扣商品
 */
public class HomePageButtomDiscountListAdapter extends RowAdapter<FavorableAndDiscountVo02> {

	public HomePageButtomDiscountListAdapter(Context context, List<FavorableAndDiscountVo02> items) {
		super(context, items, R.layout.homepage_buttom_discount_list_adapter);
	}

	@Override
	protected void bind(View row, FavorableAndDiscountVo02 item) {
		image(row, R.id.iv_img, item.getImage());
		text(row, R.id.tv_name, item.getName());
		text(row, R.id.tv_price, "¥" + item.getPrice());
		text(row, R.id.tv_desc, "原价¥" + item.getOriginal_price());
	}
}
