package com.brarenix.axt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.AppHost;
import com.brarenix.axt.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** A shop's cart, reached from a product. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {
	private AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
		AppHost.logIn("13800000001", "123456");
	}

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void productCartLeadsToTheShopsCartWhichChecksOutTheSelection() throws Exception {
		ProductDetailsActivity product = Robolectric.buildActivity(ProductDetailsActivity.class,
				new Intent().putExtra("PRODUCT_ID", "102")).setup().get();
		AppHost.settle();
		product.findViewById(R.id.activity_product_details_shopCard).performClick();
		Intent toCart = shadowOf(product).getNextStartedActivity();
		assertEquals("1", toCart.getStringExtra("STORE_ID"));

		ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, toCart).setup().get();
		AppHost.settle();
		ListView lines = cart.findViewById(R.id.activity_shopping_card_listView);
		assertEquals(1, lines.getAdapter().getCount());
		// the cart comes with every line chosen: select-all now clears the choice
		cart.findViewById(R.id.activity_shopping_card_bottom_check).performClick();
		cart.findViewById(R.id.activity_shopping_card_bottom_submitOrDel).performClick();
		AppHost.settle();
		assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

		cart.findViewById(R.id.activity_shopping_card_bottom_check).performClick();
		assertTrue(((TextView) cart.findViewById(R.id.activity_shopping_card_totalPrice)).getText().toString().contains("29.80"));
		cart.findViewById(R.id.activity_shopping_card_bottom_submitOrDel).performClick();
		AppHost.settle();
		Intent checkout = shadowOf(cart).getNextStartedActivity();
		assertEquals(OrderForGoodsActivity.class.getName(), checkout.getComponent().getClassName());
		assertEquals(0, host.server.list("carts").size());
		assertEquals("1", ShopServer.str(ShopServer.find(host.server.list("orders"), "order_no",
				checkout.getStringExtra("ORDER_NO")), "status"));
	}

	@Test
	public void editingSavesQuantityWithinStockAndDeletesMarkedLines() throws Exception {
		ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, new Intent().putExtra("STORE_ID", "1")).setup().get();
		AppHost.settle();
		ListView lines = cart.findViewById(R.id.activity_shopping_card_listView);
		cart.findViewById(R.id.activity_shopping_card_edit).performClick();
		((android.widget.EditText) lines.getChildAt(0).findViewById(R.id.adapter_shopping_cart_quantity_edit)).setText("9");
		cart.findViewById(R.id.activity_shopping_card_edit).performClick();
		AppHost.settle();
		assertEquals("1", ShopServer.str(host.server.list("carts").get(0).getAsJsonObject(), "pro_num"));

		cart.findViewById(R.id.activity_shopping_card_edit).performClick();
		AppHost.settle();
		((android.widget.EditText) lines.getChildAt(0).findViewById(R.id.adapter_shopping_cart_quantity_edit)).setText("2");
		cart.findViewById(R.id.activity_shopping_card_edit).performClick();
		AppHost.settle();
		assertEquals("2", ShopServer.str(host.server.list("carts").get(0).getAsJsonObject(), "pro_num"));

		cart.findViewById(R.id.activity_shopping_card_edit).performClick();
		cart.findViewById(R.id.activity_shopping_card_bottom_check).performClick();
		cart.findViewById(R.id.activity_shopping_card_bottom_submitOrDel).performClick();
		AppHost.settle();
		assertEquals(0, host.server.list("carts").size());
	}
}
