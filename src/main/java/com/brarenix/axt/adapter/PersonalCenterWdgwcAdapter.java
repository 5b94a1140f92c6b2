/*
 * Lists the user's carts, one per store. Each row shows the store name, an item count and a nested
 * grid of product images. Tapping a row passes that store's id, with the activity, to
 * BRDConstant.personalCenterShopCartBRD. The activity is kept in a field because both the nested
 * grid adapters and the click handler need it.
 */
package com.brarenix.axt.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.brarenix.axt.R;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.constants.BRDConstant;
import com.brarenix.axt.entity.PersonalCenterWdgwcSCLVo;
import com.brarenix.axt.entity.ShoppingCartListVo;
import com.brarenix.axt.entity.ShoppingCartVo;

import java.util.List;

/**
 * 其他店铺的购物车：店名与商品图，点击后切换为该店铺的购物车
 */
public class PersonalCenterWdgwcAdapter extends RowAdapter<PersonalCenterWdgwcSCLVo> {

	private final Activity activity;

	public PersonalCenterWdgwcAdapter(Activity activity, List<PersonalCenterWdgwcSCLVo> storeCarts, String shopId,
									  ShoppingCartVo currentCart) {
		super(activity, storeCarts, R.layout.adapter_personal_center_wdgwc);
		this.activity = activity;
	}

	@Override
	protected void bind(View row, final PersonalCenterWdgwcSCLVo item) {
		text(row, R.id.tv_storeName, item.getStore_name());
		// The count is the number of entries in cart_list, so a list with 2 entries shows 2件商品.
		text(row, R.id.tv_number, item.getCart_list().size() + "件商品");
		((GridView) row.findViewById(R.id.gridView)).setAdapter(new RowAdapter<ShoppingCartListVo>(activity,
				item.getCart_list(), R.layout.adapter_personal_center_wdgwc_grid_item) {
			// A fresh inner adapter is built on every bind, so a recycled row's grid always shows
			// the products of the store that row now holds.
			@Override
			protected void bind(View cell, ShoppingCartListVo product) {
				image(cell, R.id.iv_img, product.getImage());
			}
		});
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BRDConstant.personalCenterShopCartBRD(activity, item.getStore_id());
			}
		});
	}
}
