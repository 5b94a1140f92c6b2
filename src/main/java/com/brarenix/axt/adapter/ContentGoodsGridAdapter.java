/*
 * Grid of a store's products, each cell showing image, name and a ¥ price. The adapter is also the
 * grid's click listener: a tap opens ProductDetailsActivity with the tapped product's id and name
 * and the store id given at construction.
 */
package com.brarenix.axt.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.ProductDetailsActivity;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.entity.ContentGoodsGroupListVo;

import java.util.List;

/**
 * 店铺里的商品宫格（商品模块、自定义页面、商品分组），点击进入商品详情
 */
public class ContentGoodsGridAdapter extends RowAdapter<ContentGoodsGroupListVo> implements AdapterView.OnItemClickListener {

	private final String storeId;

	public ContentGoodsGridAdapter(Activity activity, List<ContentGoodsGroupListVo> products, String storeId) {
		super(activity, products, R.layout.shop_goods_list_item);
		this.storeId = storeId;
	}

	@Override
	protected void bind(View row, ContentGoodsGroupListVo item) {
		image(row, R.id.iv_img, item.getImage());
		text(row, R.id.tv_name, item.getName());
		text(row, R.id.tv_price, "¥" + item.getPrice());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// This runs only once the grid's owner sets this adapter as its OnItemClickListener. The
		// position indexes the adapter's own product list.
		ProductDetailsActivity.open(context, getItem(position).getProduct_id(), getItem(position).getName(), storeId);
	}
}
