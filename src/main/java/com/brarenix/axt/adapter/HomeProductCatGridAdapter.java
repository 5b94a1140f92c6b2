/*
 * Grid of popular product categories on the home page. Each cell shows the category picture from
 * getCat_pic and the name from getCat_name, bound as given.
 */
package com.brarenix.axt.adapter;

import android.content.Context;
import android.view.View;

import com.brarenix.axt.R;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.entity.home.ProductCategoryList;

import java.util.List;

/**
 * 首页热门分类宫格
 */
public class HomeProductCatGridAdapter extends RowAdapter<ProductCategoryList> {

	public HomeProductCatGridAdapter(Context context, List<ProductCategoryList> items) {
		super(context, items, R.layout.item_home_product_cat);
	}

	@Override
	protected void bind(View row, ProductCategoryList item) {
		image(row, R.id.iv_img, item.getCat_pic());
		text(row, R.id.tv_name, item.getCat_name());
	}
}
