/*
 * Runs the shop cart screen against the host's server: reaching it from a product, choosing lines,
 * checking out, editing quantities and deleting lines. Both tests log in as one account. After
 * every action that reaches the server and AppHost.settle, they check the screen's views and the
 * server's carts and orders lists. The edit button toggles between view and edit mode, so the
 * order of its clicks decides whether the bottom button submits the chosen lines or deletes the
 * marked ones.
 */
package com.brarenix.axt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.AppHost;
import com.brarenix.axt.R;
import com.google.gson.JsonObject;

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
		// The product's cart button opens the cart of the product's store, passed as STORE_ID 1.
		assertEquals("1", toCart.getStringExtra("STORE_ID"));

		ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, toCart).setup().get();
		AppHost.settle();
		ListView lines = cart.findViewById(R.id.activity_shopping_card_listView);
		// The seeded cart holds one line for this store.
		assertEquals(1, lines.getAdapter().getCount());
		// the cart comes with every line chosen: select-all now clears the choice
		cart.findViewById(R.id.activity_shopping_card_bottom_check).performClick();
		cart.findViewById(R.id.activity_shopping_card_bottom_submitOrDel).performClick();
		AppHost.settle();
		assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

		// Selecting all again chooses the single line, and the total shows its 29.80.
		cart.findViewById(R.id.activity_shopping_card_bottom_check).performClick();
		assertTrue(((TextView) cart.findViewById(R.id.activity_shopping_card_totalPrice)).getText().toString().contains("29.80"));
		cart.findViewById(R.id.activity_shopping_card_bottom_submitOrDel).performClick();
		AppHost.settle();
		// Checkout starts the order screen with the new ORDER_NO. The server's cart is then empty,
		// and the order with that number has status 1.
		Intent checkout = shadowOf(cart).getNextStartedActivity();
		assertEquals(OrderForGoodsActivity.class.getName(), checkout.getComponent().getClassName());
		assertEquals(0, host.server.list("carts").size());
		assertEquals("1", ShopServer.str(ShopServer.find(host.server.list("orders"), "order_no",
				checkout.getStringExtra("ORDER_NO")), "status"));
	}

	/**
	 * Reads one view's text from a row freshly built by the adapter, so it reflects the adapter's
	 * current data rather than a row already on screen.
	 */
	private static String shown(ListView lines, int position, int id) {
		return ((TextView) lines.getAdapter().getView(position, null, lines).findViewById(id)).getText().toString();
	}

	@Test
	public void editingSavesQuantityWithinStockAndDeletesMarkedLines() throws Exception {
		// Adds a second line by copying the first cart entry and giving it its own id, product 101
		// and sku. Index 0 stays the mango line and index 1 is the copy.
		JsonObject apple = host.server.list("carts").get(0).getAsJsonObject().deepCopy();
		apple.addProperty("pigcms_id", "2");
		apple.addProperty("product_id", "101");
		apple.addProperty("sku_id", "1011");
		host.server.list("carts").add(apple);
		ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, new Intent().putExtra("STORE_ID", "1")).setup().get();
		AppHost.settle();
		ListView lines = cart.findViewById(R.id.activity_shopping_card_listView);
		// With lines present, the empty-cart prompt is hidden. Outside edit mode the quantity
		// stepper is hidden and the plain ×1 label shows.
		assertFalse(cart.findViewById(R.id.view_shop_cart_null_gogogo).isShown());
		assertFalse(lines.getChildAt(0).findViewById(R.id.adapter_shopping_cart_quantity_edit_add).isShown());
		assertEquals("×1", shown(lines, 0, R.id.adapter_shopping_cart_quantity));
		cart.findViewById(R.id.activity_shopping_card_edit).performClick();
		((EditText) lines.getChildAt(0).findViewById(R.id.adapter_shopping_cart_quantity_edit)).setText("9");
		cart.findViewById(R.id.activity_shopping_card_edit).performClick();
		AppHost.settle();
		assertEquals("1", ShopServer.str(host.server.list("carts").get(0).getAsJsonObject(), "pro_num"));

		cart.findViewById(R.id.activity_shopping_card_edit).performClick();
		AppHost.settle();
		((EditText) lines.getChildAt(0).findViewById(R.id.adapter_shopping_cart_quantity_edit)).setText("3");
		cart.findViewById(R.id.activity_shopping_card_edit).performClick();
		AppHost.settle();
		assertEquals("3", ShopServer.str(host.server.list("carts").get(0).getAsJsonObject(), "pro_num"));

		// deleting the other line leaves the mango at its saved quantity
		cart.findViewById(R.id.activity_shopping_card_edit).performClick();
		// In edit mode, the row checkbox marks the second line, and the bottom button deletes the
		// marked lines instead of submitting them.
		lines.getChildAt(1).findViewById(R.id.adapter_shopping_cart_check).performClick();
		cart.findViewById(R.id.activity_shopping_card_bottom_submitOrDel).performClick();
		AppHost.settle();
		assertEquals(1, host.server.list("carts").size());
		// After the delete, the remaining row still shows 3 in its edit field, so the saved
		// quantity survives the list being rebuilt.
		assertEquals("3", shown(lines, 0, R.id.adapter_shopping_cart_quantity_edit));
		cart.findViewById(R.id.activity_shopping_card_edit).performClick();
		assertEquals("×3", shown(lines, 0, R.id.adapter_shopping_cart_quantity));
		// One line of three at 29.80 each: 3 × 29.80 = 89.40.
		assertEquals("合计：89.40元", ((TextView) cart.findViewById(R.id.activity_shopping_card_totalPrice)).getText().toString());

		cart.findViewById(R.id.activity_shopping_card_edit).performClick();
		// Edit mode plus select-all marks every line, so the delete empties the cart. The screen
		// then shows the empty prompt and hides the edit button.
		cart.findViewById(R.id.activity_shopping_card_bottom_check).performClick();
		cart.findViewById(R.id.activity_shopping_card_bottom_submitOrDel).performClick();
		AppHost.settle();
		assertEquals(0, host.server.list("carts").size());
		assertTrue(cart.findViewById(R.id.view_shop_cart_null_gogogo).isShown());
		assertFalse(cart.findViewById(R.id.activity_shopping_card_edit).isShown());
	}
}
