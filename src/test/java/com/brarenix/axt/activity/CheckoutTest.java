/*
 * Covers checkout of the unpaid order in the seed, the address book and a shop's pickup stores,
 * logged in as the first user in the seed. Tests read totals and texts off the screens, then look
 * at the server's orders and addresses lists for what was saved. The helpers build screens and
 * settle, so replies have landed before anything is asserted.
 */
package com.brarenix.axt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.brarenix.axt.entity.OrderPayUserAddressVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import shopserver.ShopServer;

/** Checkout of the seed's unpaid order, the address book and a shop's physical stores. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
	/**
	 * Order number of the seed's unpaid order; checkout opens it, and later assertions look it up
	 * by this number.
	 */
	private static final String UNPAID = "20261210090000000000001";
	private AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
		// Every checkout request needs a session, so each test starts logged in.
		AppHost.logIn("13800000001", "123456");
	}

	@After
	public void tearDown() {
		host.stop();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private OrderForGoodsActivity checkout() throws Exception {
		OrderForGoodsActivity c = Robolectric.buildActivity(OrderForGoodsActivity.class,
				new Intent().putExtra("ORDER_NO", UNPAID).putExtra("STATUS", "1")).setup().get();
		AppHost.settle();
		return c;
	}

	private JsonObject order() {
		// Reads the order from the server each time, so callers see what the last submit saved.
		return ShopServer.find(host.server.list("orders"), "order_no", UNPAID);
	}

	@Test
	public void deliveryToTheDefaultAddressWithPostageThenSubmitGoesToThePayPage() throws Exception {
		OrderForGoodsActivity c = checkout();
		assertTrue(text(c, R.id.activity_order_or_goods_address).contains("建国路88号"));
		// Equals the pickup total in the next test, while a second-province address raises it to
		// 39.80, which is 10.00 more.
		assertEquals("合计：¥29.80", text(c, R.id.activity_order_or_goods_totalPrice));
		c.findViewById(R.id.activity_order_or_goods_total_calculate).performClick();
		AppHost.settle();
		Intent pay = shadowOf(c).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), pay.getComponent().getClassName());
		// Submitting opens the pay page for this order number in WebViewActivity.
		assertTrue(pay.getStringExtra("URL").endsWith("/wap/pay.php?id=" + UNPAID));
		// The order keeps its address with the province as a name, while address records hold
		// codes.
		assertEquals("北京市", ShopServer.str(order().getAsJsonObject("address"), "province"));
		assertEquals("1", ShopServer.str(order(), "status"));
	}

	@Test
	public void anotherProvinceCostsPostageAndPickupCostsNone() throws Exception {
		// Copies address 1 and rewrites the copy below as a second, non-default address whose
		// codes the test names Shanghai. The seed has one address, so the copy sits at index 1.
		host.server.list("addresses").add(ShopServer.find(host.server.list("addresses"), "address_id", "1").deepCopy());
		JsonObject shanghai = host.server.list("addresses").get(1).getAsJsonObject();
		shanghai.addProperty("address_id", "2");
		shanghai.addProperty("province", "310000");
		shanghai.addProperty("city", "310100");
		shanghai.addProperty("area", "310115");
		shanghai.addProperty("is_default", "0");
		OrderForGoodsActivity c = checkout();
		c.findViewById(R.id.activity_order_or_goods_change_address).performClick();
		AppHost.settle();
		ListView addresses = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_switch_address_list);
		// Row 1 is built through the adapter and its layout clicked, which chooses the copied
		// address.
		addresses.getAdapter().getView(1, null, addresses).findViewById(R.id.switch_address_layout).performClick();
		AppHost.settle();
		assertEquals("合计：¥39.80", text(c, R.id.activity_order_or_goods_totalPrice));

		// The delivery choice opens a store dialog that reuses the address list id. Picking the
		// first store closes it and takes the total back to 29.80 without a request.
		c.findViewById(R.id.activity_order_or_goods_ps).performClick();
		ListView stores = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_switch_address_list);
		stores.getAdapter().getView(0, null, stores).findViewById(R.id.alert_dialog_order_selffetch_type_adapter_choose).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("合计：¥29.80", text(c, R.id.activity_order_or_goods_totalPrice));
		c.findViewById(R.id.activity_order_or_goods_total_calculate).performClick();
		AppHost.settle();
		// The chosen pickup store is saved on the order when it is submitted.
		assertEquals("1", ShopServer.str(order(), "selffetch_id"));
	}

	@Test
	public void addressBookAddsChecksSetsDefaultAndDeletes() throws Exception {
		ChangeAddressActivity add = Robolectric.buildActivity(ChangeAddressActivity.class).setup().get();
		for (int field : new int[] {R.id.activity_change_address_name, R.id.activity_change_address_tel,
				R.id.activity_change_address_address, R.id.activity_change_address_postcode}) {
			// Every input shows a non-empty hint before anything is typed.
			assertTrue(((EditText) add.findViewById(field)).getHint().length() > 0);
		}
		((EditText) add.findViewById(R.id.activity_change_address_name)).setText("小红");
		((EditText) add.findViewById(R.id.activity_change_address_tel)).setText("12");
		// 北京 and 上海 both name their city 市辖区: picking it again in the new province still counts
		for (int province = 0; province < 2; province++) {
			add.findViewById(R.id.activity_change_address_province).performClick();
			((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_switch_address_list)).performItemClick(null, province, province);
			add.findViewById(R.id.activity_change_address_city).performClick();
			((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_switch_address_list)).performItemClick(null, 0, 0);
		}
		assertEquals("市辖区", text(add, R.id.activity_change_address_city));
		// Province 2, city 1, area 0 gives 南山区, which is saved as area code 440305.
		add.findViewById(R.id.activity_change_address_province).performClick();
		((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_switch_address_list)).performItemClick(null, 2, 2);
		add.findViewById(R.id.activity_change_address_city).performClick();
		((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_switch_address_list)).performItemClick(null, 1, 1);
		add.findViewById(R.id.activity_change_address_area).performClick();
		((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_switch_address_list)).performItemClick(null, 0, 0);
		assertEquals("南山区", text(add, R.id.activity_change_address_area));
		((EditText) add.findViewById(R.id.activity_change_address_address)).setText("科技园1号");
		((EditText) add.findViewById(R.id.activity_change_address_postcode)).setText("518000");
		add.findViewById(R.id.activity_change_address_save).performClick();
		// A 2-digit phone is rejected only at save, after every other field has been filled.
		assertEquals("请填写正确的电话号码", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.activity_change_address_tel)).setText("13800000009");
		add.findViewById(R.id.activity_change_address_save).performClick();
		AppHost.settle();
		// The add screen returns the saved address in its result intent under USER_ADDRESS_VO.
		OrderPayUserAddressVo saved = (OrderPayUserAddressVo) shadowOf(add).getResultIntent().getSerializableExtra("USER_ADDRESS_VO");
		assertEquals("440305", saved.getArea());

		SwitchAddressActivity book = Robolectric.buildActivity(SwitchAddressActivity.class).setup().get();
		AppHost.settle();
		ListView list = book.findViewById(R.id.activity_switch_address_list);
		// Two rows: the seed's address and the one just added.
		assertEquals(2, list.getAdapter().getCount());
		// Row 1's default button makes the new address the default on the server.
		list.getAdapter().getView(1, null, list).findViewById(R.id.adapter_switch_address_default).performClick();
		AppHost.settle();
		assertEquals("1", ShopServer.str(ShopServer.find(host.server.list("addresses"), "address_id", saved.getAddress_id()), "is_default"));
		// The long-press listener is called directly with no view. Its confirmation dialog's OK
		// deletes row 0, leaving one address.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
		AppHost.settle();
		assertEquals(1, host.server.list("addresses").size());
	}

	@Test
	public void physicalStoresListWithTheirAddresses() throws Exception {
		// Store 1 on the server has two physical stores, listed in order with their addresses.
		OrderDetailsXxmdActivity stores = Robolectric.buildActivity(OrderDetailsXxmdActivity.class,
				new Intent().putExtra("STORE_ID", "1")).setup().get();
		AppHost.settle();
		ListView list = stores.findViewById(R.id.order_details_listView);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("北京市朝阳区国贸商城B1", ((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.order_details_xxmd_adapter_address)).getText().toString());
	}
}
