/*
 * Exercises the product screen for a guest and for logged-in users: product facts, liking,
 * claiming a coupon, adding to the cart with spec and stock checks, and buying at once. Each test
 * opens the screen through the open helper. The spec and buy dialog is driven through chooseSku,
 * and results are checked against toasts, labels and the server's collect, cart and order records.
 */
package com.brarenix.axt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.AppHost;
import com.brarenix.axt.R;
import com.brarenix.axt.constants.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailsActivityTest {
	private AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
		// The login flag is static, so it is cleared so that each test starts as a guest whatever
		// an earlier test did.
		Constant.isLogin = false;
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * The name and store extras are fixed; the screen fills its content from the product id.
	 */
	private ProductDetailsActivity open(String productId) throws Exception {
		ProductDetailsActivity p = Robolectric.buildActivity(ProductDetailsActivity.class, new Intent()
				.putExtra("PRODUCT_ID", productId).putExtra("PRODUCT_NAME", "商品").putExtra("STORE_ID", "0")).setup().get();
		AppHost.settle();
		return p;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheProductAndSendsAGuestToLogIn() throws Exception {
		ProductDetailsActivity p = open("101");
		assertEquals("烟台红富士苹果 5斤", text(p, R.id.activity_product_details_name));
		assertEquals("¥39.90", text(p, R.id.activity_product_details_price));
		assertEquals("库存：50", text(p, R.id.activity_product_details_surplus));
		assertEquals("鲜果时光", text(p, R.id.activity_product_details_third_lin_01_name));
		// For a guest, the like button starts the login screen instead of saving a like.
		p.findViewById(R.id.activity_product_details_heart).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void likeThenUnlike() throws Exception {
		AppHost.logIn("13800000002", "abcdef");
		ProductDetailsActivity p = open("101");
		p.findViewById(R.id.activity_product_details_heart).performClick();
		AppHost.settle();
		// Two likes exist before the click, so one like adds one; the unlike brings the count back
		// to two.
		assertEquals(1, host.server.list("collects").size() - 2);
		p.findViewById(R.id.activity_product_details_heart).performClick();
		AppHost.settle();
		assertEquals(2, host.server.list("collects").size());
	}

	@Test
	public void aCouponCanBeClaimedOnce() throws Exception {
		AppHost.logIn("13800000002", "abcdef");
		ProductDetailsActivity p = open("201");
		p.findViewById(R.id.activity_product_details_third_lin_02).performClick();
		// The coupon dialog lists one coupon for this product's shop.
		ListView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.lv_shopDetailCoupon);
		assertEquals(1, coupons.getAdapter().getCount());
		coupons.getAdapter().getView(0, null, coupons).findViewById(R.id.rl_lingqu).performClick();
		AppHost.settle();
		assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
		// A second claim of the same coupon is refused with the already-claimed message.
		coupons.getAdapter().getView(0, null, coupons).findViewById(R.id.rl_lingqu).performClick();
		AppHost.settle();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("您已领取过该优惠券"));
	}

	private Dialog chooseSku(ProductDetailsActivity p, int button, int sku, String quantity) throws Exception {
		p.findViewById(button).performClick();
		AppHost.settle();
		Dialog shopping = ShadowDialog.getLatestDialog();
		// A negative sku skips picking a spec, so that the missing-spec path can be tested.
		if (sku >= 0) {
			((AdapterView<?>) shopping.findViewById(R.id.gridView)).performItemClick(null, sku, sku);
		}
		((EditText) shopping.findViewById(R.id.adapter_shopping_cart_quantity_edit)).setText(quantity);
		shopping.findViewById(R.id.bt_ok).performClick();
		AppHost.settle();
		return shopping;
	}

	@Test
	public void addToCartChecksSkuAndStockThenCountsUp() throws Exception {
		AppHost.logIn("13800000001", "123456");
		ProductDetailsActivity p = open("101");
		assertEquals("购物车(1)", text(p, R.id.activity_product_details_shopCard));
		chooseSku(p, R.id.activity_product_details_addShopCard, -1, "1");
		assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
		// Spec position 1 with quantity 3 is rejected for low stock, while quantity 2 is accepted.
		chooseSku(p, R.id.activity_product_details_addShopCard, 1, "3");
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
		chooseSku(p, R.id.activity_product_details_addShopCard, 1, "2");
		// The label goes from 1 to 3 because the one item already in the cart plus the two just
		// added are counted together.
		assertEquals("购物车(3)", text(p, R.id.activity_product_details_shopCard));
		// The new cart line sits at index 1 and records the sku picked at grid position 1.
		assertEquals("1012", ShopServer.str(host.server.list("carts").get(1).getAsJsonObject(), "sku_id"));
	}

	@Test
	public void buyNowMakesAnOrderAndOpensCheckout() throws Exception {
		AppHost.logIn("13800000001", "123456");
		ProductDetailsActivity p = open("201");
		// Product 201 is bought without picking a spec and goes straight to checkout.
		chooseSku(p, R.id.activity_product_details_buyMyself, -1, "2");
		Intent checkout = shadowOf(p).getNextStartedActivity();
		assertEquals(OrderForGoodsActivity.class.getName(), checkout.getComponent().getClassName());
		String orderNo = checkout.getStringExtra("ORDER_NO");
		assertEquals(23, orderNo.length());
		// A subtotal of 336.00 for quantity 2 means 168.00 per unit.
		assertEquals("336.00", ShopServer.str(ShopServer.find(host.server.list("orders"), "order_no", orderNo), "sub_total"));
	}
}
