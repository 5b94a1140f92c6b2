/*
 * Covers a shop's group buying. The shop page leads to categories shown as pager tabs, and an
 * offer's details lead to opening a group, which ends at checkout with an order on the server.
 * Tests use a new host logged in as the first user in the seed, and they settle after each screen
 * so replies have loaded. They read lists through their adapters and check the server's orders and
 * tuans afterwards.
 */
package com.brarenix.axt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.AppHost;
import com.brarenix.axt.R;
import com.brarenix.axt.adapter.GrounpBuyingListAdapter;
import com.brarenix.axt.entity.OpenGroupBuyingListOrderList;
import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/** A shop's group buying: categories as tabs, an offer's details and opening a group. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyingTest {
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
	public void shopEntryOpensCategoriesAsTabsEachListingItsOffers() throws Exception {
		ShopDetailsActivity shop = Robolectric.buildActivity(ShopDetailsActivity.class, new Intent().putExtra("SHOP_ID", "1")).setup().get();
		AppHost.settle();
		shop.findViewById(R.id.activity_group_buying_title).performClick();
		Intent toGroupBuying = shadowOf(shop).getNextStartedActivity();
		GroupBuyingActivity g = Robolectric.buildActivity(GroupBuyingActivity.class, toGroupBuying).setup().get();
		AppHost.settle();
		// The indicator's first child holds one view per category, so its child count is the tab
		// count.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) g.findViewById(R.id.shop_details_special_navigation_indicator)).getChildAt(0);
		assertEquals(2, tabs.getChildCount());
		assertEquals("礼盒拼团", ((TextView) tabs.getChildAt(1)).getText().toString());
		// Clicking tab 1 moves the pager to item 1; its page is then taken as the pager's last
		// child, whose list holds that category's one offer.
		tabs.getChildAt(1).performClick();
		AppHost.settle();
		ViewPager pager = g.findViewById(R.id.activity_group_buying_viewPager);
		assertEquals(1, pager.getCurrentItem());
		ListView offers = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.fragment_for_group_buying_listView);
		assertEquals(1, offers.getAdapter().getCount());
	}

	@Test
	public void aFailedOrEmptyAnswerClosesTheWaitingDialog() throws Exception {
		// An unknown id (99) and, further on, a server with no tuan_groups list must both leave
		// the waiting dialog closed.
		Robolectric.buildActivity(GroupBuyingDetailsActivity.class, new Intent().putExtra("TUAN_ID", "99")).setup();
		AppHost.settle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		host.server.db.remove("tuan_groups");
		Robolectric.buildActivity(GroupBuyingActivity.class, new Intent().putExtra("STORE_ID", "1")).setup();
		AppHost.settle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void detailsShowPriceTiersAndATierOpensAGroupThatOrders() throws Exception {
		GroupBuyingDetailsActivity d = Robolectric.buildActivity(GroupBuyingDetailsActivity.class,
				new Intent().putExtra("TUAN_ID", "1")).setup().get();
		AppHost.settle();
		assertEquals("烟台红富士苹果 5斤", ((TextView) d.findViewById(R.id.activity_group_buying_details_name)).getText().toString());
		AdapterView<?> tiers = d.findViewById(R.id.activity_group_buying_details_gridView);
		assertEquals(2, tiers.getAdapter().getCount());
		// Tier 1 opens a choice dialog, and tv_all in it starts the screen that opens a group.
		tiers.performItemClick(null, 1, 1);
		Dialog choose = ShadowDialog.getLatestDialog();
		choose.findViewById(R.id.tv_all).performClick();
		Intent open = shadowOf(d).getNextStartedActivity();
		assertEquals(OpenGroupBuyingActivity.class.getName(), open.getComponent().getClassName());

		OpenGroupBuyingActivity group = Robolectric.buildActivity(OpenGroupBuyingActivity.class, open).setup().get();
		AppHost.settle();
		ListView members = group.findViewById(R.id.activity_open_group_buying_listview);
		// A newly opened group lists only its leader, marked 团长 with the date formatted to
		// minutes.
		assertEquals(1, members.getAdapter().getCount());
		View leader = members.getAdapter().getView(0, null, members);
		assertEquals(View.VISIBLE, leader.findViewById(R.id.adapter_grounp_buying_list_type).getVisibility());
		assertEquals("团长", ((TextView) leader.findViewById(R.id.adapter_grounp_buying_list_type)).getText().toString());
		assertEquals("2025-12-03 08:00", ((TextView) leader.findViewById(R.id.adapter_grounp_buying_list_date)).getText().toString());
		// a member without an avatar, bound into a recycled row, shows no one else's
		String member = "{\"is_leader\":\"false\",\"data_type\":\"0\",\"avatar\":";
		// The adapter is built directly with two members: one whose avatar is an image on the
		// server, and one with a null avatar.
		GrounpBuyingListAdapter recycling = new GrounpBuyingListAdapter(group, Arrays.asList(
				new Gson().fromJson(member + "\"" + ShopServer.BASE + "/img/a.png\"}", OpenGroupBuyingListOrderList.class),
				new Gson().fromJson(member + "null}", OpenGroupBuyingListOrderList.class)));
		// Row 0 is bound first, and settling lets its image load. Rebinding the same row to member
		// 1 must then clear that image.
		View row = recycling.getView(0, null, members);
		AppHost.settle();
		recycling.getView(1, row, members);
		assertNull(((ImageView) row.findViewById(R.id.adapter_grounp_buying_list_img)).getDrawable());
		group.findViewById(R.id.activity_open_group_buying_jojnGroup).performClick();
		AppHost.settle();
		Intent checkout = shadowOf(group).getNextStartedActivity();
		assertEquals(OrderForGoodsActivity.class.getName(), checkout.getComponent().getClassName());
		// Joining creates an order on the server with sub_total 32.00 and starts checkout for it.
		assertEquals("32.00", ShopServer.str(ShopServer.find(host.server.list("orders"), "order_no",
				checkout.getStringExtra("ORDER_NO")), "sub_total"));
		// The tuan now has two members: the leader and the user who joined.
		assertTrue(ShopServer.find(host.server.list("tuans"), "tuan_id", "1").getAsJsonArray("members").size() == 2);
	}
}
