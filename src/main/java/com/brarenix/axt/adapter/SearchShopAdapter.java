/*
 * Shows shop search results one row per shop, filling logo, name and intro through RowAdapter's
 * helpers, and opens ShopDetailsActivity when a row is tapped.
 */
package com.brarenix.axt.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.ShopDetailsActivity;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.entity.SearchShopSLVo;

import java.util.List;

/**
 * 店铺搜索结果，点击进入店铺
 */
public class SearchShopAdapter extends RowAdapter<SearchShopSLVo> {

	public SearchShopAdapter(Context context, List<SearchShopSLVo> storeList, String shopId) {
		super(context, storeList, R.layout.adapter_search_shop);
	}

	@Override
	protected void bind(View row, final SearchShopSLVo item) {
		image(row, R.id.iv_logo, item.getLogo());
		text(row, R.id.tv_name, item.getName());
		text(row, R.id.tv_desc, item.getIntro());
		// The listener is set again on every bind because rows are recycled; it captures this
		// call's item, so a reused row opens the shop it now shows and not the one it showed
		// before.
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ShopDetailsActivity.class);
				// These three extra keys must match the keys ShopDetailsActivity reads.
				intent.putExtra("SHOP_ID", item.getStore_id());
				intent.putExtra("SHOP_NAME", item.getName());
				intent.putExtra("SHOP_LOGO", item.getLogo());
				context.startActivity(intent);
			}
		});
	}
}
