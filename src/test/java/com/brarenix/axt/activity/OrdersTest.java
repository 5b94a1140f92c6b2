/*
 * Drives the order screens against the app host's server: the order-list tabs, cancelling and
 * confirming receipt, order details with parcel tracking, a one-time review, and return and rights
 * applications. Each test logs in the same account, opens activities with Robolectric, and waits
 * with AppHost.settle() after every action before asserting. Outcomes are read from two places:
 * the views the screens fill, and the server's stored "orders" records. Those records are looked
 * up by order number or order id. A fresh AppHost is created before each test and stopped after
 * it.
 */
package com.brarenix.axt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.AppHost;
import com.brarenix.axt.R;
import com.brarenix.axt.adapter.AllOrderAdapter;
import com.brarenix.axt.entity.AllOrderListOrderListVo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** My orders and what they lead to, for the seed's first user, who has an order in every state. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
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

	/**
	 * Looks the order up in the server's stored records rather than on screen, so assertions check
	 * what the server actually saved after an action.
	 */
	private String status(String orderNo) {
		return ShopServer.str(ShopServer.find(host.server.list("orders"), "order_no", orderNo), "status");
	}

	/**
	 * CURR_POSITION picks the starting tab; the tests pair 0 with the all list, 1 to-pay, 2
	 * to-ship, 3 shipped and 4 done. The call settles before returning so the tab's list is
	 * already filled.
	 */
	private AllOrderActivity orders(int tab) throws Exception {
		AllOrderActivity a = Robolectric.buildActivity(AllOrderActivity.class, new Intent().putExtra("CURR_POSITION", tab)).setup().get();
		AppHost.settle();
		return a;
	}

	private static ListView list(AllOrderActivity a, int id) {
		return a.findViewById(id);
	}

	/**
	 * The tab lists carry one extra row ahead of the orders, so order position 0 is adapter
	 * position 1.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position + 1, null, list);
	}

	@Test
	public void eachTabListsOnlyItsOrders() throws Exception {
		// The tab adapters hold one extra row before and one after the orders, so every count here
		// subtracts 2 to get the number of orders.
		ListView all = list(orders(0), R.id.view_all_order_qb_list);
		assertEquals(5, all.getAdapter().getCount() - 2);
		ListView toShip = list(orders(2), R.id.view_all_order_dfh_list);
		assertEquals(1, toShip.getAdapter().getCount() - 2);
		// Item 1 is the first real order, just past the leading extra row.
		assertEquals("2", ((AllOrderListOrderListVo) toShip.getAdapter().getItem(1)).getStatus());
		ListView done = list(orders(4), R.id.view_all_order_ywc_list);
		assertEquals(2, done.getAdapter().getCount() - 2);
	}

	@Test
	public void cancelAnUnpaidOrderAndConfirmReceiptOfAShippedOne() throws Exception {
		AllOrderActivity unpaid = orders(1);
		ListView toPay = list(unpaid, R.id.view_all_order_dfk_list);
		// The to-pay tab holds a single order, so cancelling its first row sets that order's
		// stored status to "5" and leaves the list with no orders.
		row(toPay, 0).findViewById(R.id.adapter_all_order_cancle).performClick();
		AppHost.settle();
		assertEquals("5", status("20261210090000000000001"));
		assertEquals(0, toPay.getAdapter().getCount() - 2);

		AllOrderActivity shipped = orders(3);
		// The shipped tab's second action button carries the confirm-receipt label, which is
		// checked before it is clicked.
		TextView confirm = row(list(shipped, R.id.view_all_order_dsh_list), 0).findViewById(R.id.adapter_all_order_2);
		assertEquals("确认收货", confirm.getText().toString());
		confirm.performClick();
		AppHost.settle();
		assertEquals("7", status("20261205090000000000003"));
		// Confirming receipt sets the status to "7", and the done tab grows from the two orders
		// seen in the first test to three.
		assertEquals(3, list(orders(4), R.id.view_all_order_ywc_list).getAdapter().getCount() - 2);
	}

	@Test
	public void allOrdersRowsFollowTheirOwnOrderWhenRecycledOrAnsweredLate() throws Exception {
		AllOrderActivity screen = orders(0);
		ListView all = list(screen, R.id.view_all_order_qb_list);
		List<AllOrderListOrderListVo> rows = new ArrayList<>();
		// Skips the first and last adapter rows so that only the five orders are copied.
		for (int i = 1; i < all.getAdapter().getCount() - 1; i++) {
			rows.add((AllOrderListOrderListVo) all.getAdapter().getItem(i));
		}
		// A separate adapter over the copied list is built so that getView can be called with
		// plain order positions and with a chosen recycled view.
		AllOrderAdapter adapter = new AllOrderAdapter(screen, rows, 0, "");
		int unpaid = -1, shipped = -1, done = -1;
		// Keeps the last index of each status. An index stays -1 if no order has that status, and
		// getView would then fail, so this relies on the account having an order in each of these
		// states.
		for (int i = 0; i < rows.size(); i++) {
			String state = rows.get(i).getStatus();
			unpaid = "1".equals(state) ? i : unpaid;
			shipped = "3".equals(state) ? i : shipped;
			done = "7".equals(state) ? i : done;
		}
		// A row drawn for a done order is reused for an unpaid one; the asserts check that the
		// done row's buttons do not linger.
		View row = adapter.getView(done, null, all);
		adapter.getView(unpaid, row, all);
		assertEquals(View.VISIBLE, row.findViewById(R.id.adapter_all_order_cancle).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.adapter_all_order_2).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.adapter_all_order_1).getVisibility());
		// Reusing the row again, done then shipped, checks that button 2 is relabelled for the
		// shipped order and that button 1 stays hidden.
		adapter.getView(done, row, all);
		adapter.getView(shipped, row, all);
		assertEquals("确认收货", ((TextView) row.findViewById(R.id.adapter_all_order_2)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.adapter_all_order_1).getVisibility());

		// the first answer shortens the list before the second arrives
		String unpaidNo = rows.get(unpaid).getOrder_no_txt();
		String shippedNo = rows.get(shipped).getOrder_no_txt();
		// The cancel click, the pause and then the confirm click all happen before any answer is
		// settled. Each answer must therefore remove its own order, not whatever now sits at the
		// clicked position.
		adapter.getView(unpaid, null, all).findViewById(R.id.adapter_all_order_cancle).performClick();
		Thread.sleep(300);
		adapter.getView(shipped, null, all).findViewById(R.id.adapter_all_order_2).performClick();
		AppHost.settle();
		// The adapter removes orders from the very list it was given, so 5 rows minus the two
		// handled orders leaves 3.
		assertEquals(3, rows.size());
		for (AllOrderListOrderListVo left : rows) {
			assertTrue(!left.getOrder_no_txt().equals(unpaidNo) && !left.getOrder_no_txt().equals(shippedNo));
		}
	}

	@Test
	public void detailsShowTheOrderAndAPackageCanBeTracked() throws Exception {
		OrderDetailsActivity d = Robolectric.buildActivity(OrderDetailsActivity.class,
				new Intent().putExtra("ORDER_NO", "20261205090000000000003")).setup().get();
		AppHost.settle();
		assertEquals("订单状态:已发货", ((TextView) d.findViewById(R.id.tv_status)).getText().toString());
		assertEquals("家居优选", ((TextView) d.findViewById(R.id.tv_storeName)).getText().toString());
		assertEquals("北京市 北京市 朝阳区 建国路88号", ((TextView) d.findViewById(R.id.tv_address)).getText().toString());
		ListView packages = d.findViewById(R.id.lv_wuliu);
		// Clicking the first parcel starts the tracking screen with that parcel's express number.
		packages.performItemClick(null, 0, 0);
		Intent tracking = shadowOf(d).getNextStartedActivity();
		assertEquals("SF1234567890", tracking.getStringExtra("EXPRESS_NO"));
		// The tracking screen is built from the exact intent the details screen started; its list
		// shows two tracking entries.
		OrderOrGoodsWlcxActivity w = Robolectric.buildActivity(OrderOrGoodsWlcxActivity.class, tracking).setup().get();
		AppHost.settle();
		assertEquals(2, ((ListView) w.findViewById(R.id.activity_order_or_goods_wlcx_list)).getAdapter().getCount());

		OrderDetailsActivity unpaid = Robolectric.buildActivity(OrderDetailsActivity.class,
				new Intent().putExtra("ORDER_NO", "20261210090000000000001")).setup().get();
		AppHost.settle();
		// An unpaid order's payment-time line shows the not-yet-paid text instead of a time.
		assertEquals("付款时间:未付款", ((TextView) unpaid.findViewById(R.id.tv_paidTime)).getText().toString());

		// the total takes off the points and the coupon that the order used
		for (String[] order : new String[][] {{"20261209090000000000002", "¥177.00"}, {"20261120090000000000004", "¥34.90"}}) {
			OrderDetailsActivity paid = Robolectric.buildActivity(OrderDetailsActivity.class,
					new Intent().putExtra("ORDER_NO", order[0])).setup().get();
			AppHost.settle();
			assertEquals(order[1], ((TextView) paid.findViewById(R.id.tv_total)).getText().toString());
		}
	}

	@Test
	public void aFinishedOrderIsReviewedOnce() throws Exception {
		// Submits a review for the same order twice; each pass builds a fresh screen and types
		// into the first product row.
		for (int i = 0; i < 2; i++) {
			AllOrderPlActivity review = Robolectric.buildActivity(AllOrderPlActivity.class,
					new Intent().putExtra("ORDER_ID", "4")).setup().get();
			AppHost.settle();
			ListView products = review.findViewById(R.id.lv_orderComment);
			((EditText) products.getChildAt(0).findViewById(R.id.adapter_all_order_pl_et_pl)).setText("很甜");
			review.findViewById(R.id.activity_all_order_sqth_btn_fbpl).performClick();
			AppHost.settle();
		}
		// Only the second submit is rejected as already reviewed, while the server keeps the
		// review saved by the first.
		assertEquals("该订单已评价", ShadowToast.getTextOfLatestToast());
		assertTrue(ShopServer.find(host.server.list("orders"), "order_id", "4").has("reviews"));
	}

	@Test
	public void returnAndRightsApplicationsShowInTheirLists() throws Exception {
		// The return form is opened for an order number together with its item id and shows that
		// item's product name.
		AllOrderSqthActivity apply = Robolectric.buildActivity(AllOrderSqthActivity.class, new Intent()
				.putExtra("ORDER_NO", "20261120090000000000004").putExtra("PIGCMS_ID", "4")).setup().get();
		AppHost.settle();
		assertEquals("烟台红富士苹果 5斤", ((TextView) apply.findViewById(R.id.activity_all_order_sqth_spmc)).getText().toString());
		((EditText) apply.findViewById(R.id.activity_all_order_sqth_thyy)).setText("坏果");
		apply.findViewById(R.id.activity_all_order_sqth_btn_tj).performClick();
		AppHost.settle();
		// A successful return submission closes the form.
		assertTrue(apply.isFinishing());

		AllOrderSqwqActivity rights = Robolectric.buildActivity(AllOrderSqwqActivity.class, new Intent()
				.putExtra("ORDER_NO", "20261201090000000000005").putExtra("PIGCMS_ID", "5")).setup().get();
		AppHost.settle();
		((EditText) rights.findViewById(R.id.activity_all_order_sqwq_thyy)).setText("破损");
		rights.findViewById(R.id.activity_all_order_sqwq_btn_tj).performClick();
		AppHost.settle();

		PersonalCenterWdthActivity returns = Robolectric.buildActivity(PersonalCenterWdthActivity.class).setup().get();
		AppHost.settle();
		// These counts are the list totals after both submissions: returns and rights claims have
		// separate lists.
		assertEquals(3, ((ListView) returns.findViewById(R.id.activity_center_wdth_lv)).getAdapter().getCount());
		PersonalCenterWdwqActivity claims = Robolectric.buildActivity(PersonalCenterWdwqActivity.class).setup().get();
		AppHost.settle();
		assertEquals(2, ((ListView) claims.findViewById(R.id.activity_center_wdwq_lv)).getAdapter().getCount());
	}
}
