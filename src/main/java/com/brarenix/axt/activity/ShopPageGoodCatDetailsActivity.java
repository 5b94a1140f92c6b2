/*
 * Reuses PageDetailsActivity as it is, supplying only its own layout and the store product-group
 * URL from getUrl.
 */
package com.brarenix.axt.activity;

import com.brarenix.axt.R;
import com.brarenix.axt.constants.ServiceUrlManager;

/**
 * 店铺商品分组（ID、SHOP_ID）：与自定义页面相同，显示分组中的商品
 */
public class ShopPageGoodCatDetailsActivity extends PageDetailsActivity {

	@Override
	protected int getContentLayout() {
		return R.layout.activity_shoppage_goodcat_main;
	}

	@Override
	protected String getUrl() {
		return ServiceUrlManager.SHOP_PAGE_GOOD_CAT_MAIN;
	}
}
