/*
 * A PageDetailsActivity for a shop page category. It keeps the parent's request and view lookup
 * but supplies its own layout, URL and waterfall grid, so its layout must still provide the views
 * that initGui looks up.
 */
package com.brarenix.axt.activity;

import com.brarenix.axt.R;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.ContentGoodsGroupListVo;
import com.brarenix.axt.entity.ContentGoodsVo;
import com.brarenix.axt.utils.alert.AlertDialogShopping;
import com.brarenix.axt.utils.waterfall.ShopPageImageGridAdapter;

/**
 * 店铺页面分类（ID，可带 SHOP_ID）：商品以瀑布流显示，购买按钮直接选规格加入购物车
 */
public class PageCatDetailsActivity extends PageDetailsActivity {

	@Override
	protected int getContentLayout() {
		return R.layout.activity_shoppage_main;
	}

	@Override
	protected String getUrl() {
		return ServiceUrlManager.SHOP_PAGE_MAIN;
	}

	@Override
	protected void show(ContentGoodsVo page) {
		webview_title_text.setText(page.getContent());
		gridView_products.setAdapter(new ShopPageImageGridAdapter(activity, this, page));
	}

	/** 瀑布流中的购买按钮 */
	public void getBuyProductMsg(ContentGoodsGroupListVo product) {
		// Opens the shopping dialog for the tapped product's id.
		new AlertDialogShopping(activity, product.getProduct_id(), false, null).show();
	}
}
