/*
 * Checks the home tab of the main screen: banners, sale cards, the shop article flow, the menu
 * pager, hot categories and the bottom product and store lists. It also checks how these react to
 * login, location and server settings. Location and login are static values reset in setUp, and a
 * test that needs them sets them before building the screen. Server data is changed in
 * host.server.db before the screen is built, so the screen loads the change. Results are read from
 * views, adapters and the next started intent.
 */
package com.brarenix.axt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarenix.axt.AppHost;
import com.brarenix.axt.R;
import com.brarenix.axt.activity.ClassifyDetailsActivity;
import com.brarenix.axt.activity.LoginActivity;
import com.brarenix.axt.activity.MainActivity;
import com.brarenix.axt.activity.ShopDetailsActivity;
import com.brarenix.axt.adapter.HomeProductListDefaultAdapter;
import com.brarenix.axt.adapter.HomeProductListNearbyAdapter;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.entity.home.StoreListVo;
import com.brarenix.axt.entity.homenearbyproduct.ProductNearbyList;
import com.brarenix.axt.fragment.gridview.FavorViewPager;
import com.brarenix.axt.pulltorefresh.XListView;
import com.brarenix.axt.utils.viewflow.ViewFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** The home tab, with data the shop server computes from its seed. */
@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {
	private AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
		Constant.lontitude = 0;
		Constant.latitude = 0;
		Constant.isLogin = false;
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * Builds and settles a main screen, which opens on the home tab that these tests read.
	 */
	private MainActivity home() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppHost.settle();
		return main;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void homeShowsBannersSalesCardsCategoriesAndDefaultProducts() throws Exception {
		MainActivity main = home();
		assertEquals(2, ((ViewFlow) main.findViewById(R.id.viewFlow)).getViewsCount());
		LinearLayout cards = main.findViewById(R.id.homepage_horizontalScrollView_linearLayout);
		// Three sale cards. The first is a flash-sale card with a determinate progress bar at 45,
		// and its fifth text row is hidden.
		assertEquals(3, cards.getChildCount());
		TextView badge = cards.getChildAt(0).findViewById(R.id.homepage_today_sales_item_left_text);
		assertEquals("秒杀", badge.getText().toString());
		ProgressBar progress = cards.getChildAt(0).findViewById(R.id.homepage_today_sales_item_progressBar);
		assertFalse(progress.isIndeterminate());
		assertEquals(45, progress.getProgress());
		assertFalse(cards.getChildAt(0).findViewById(R.id.homepage_today_sales_item_text_05_l).isShown());
		View news = main.findViewById(R.id.viewflow_shopArticle);
		// The article flow's time and like views must show inside the flow, and the last menu
		// item's label must show inside the menu pager.
		assertTrue(AppHost.showsWithin(news.findViewById(R.id.tv_time), news));
		assertTrue(AppHost.showsWithin(news.findViewById(R.id.ll_collect), news));
		ViewGroup menuPage = (ViewGroup) ((ViewGroup) main.findViewById(R.id.homepage_favorViewPager)).getChildAt(0);
		assertTrue(AppHost.showsWithin(menuPage.getChildAt(menuPage.getChildCount() - 1).findViewById(R.id.image_item_text),
				main.findViewById(R.id.homepage_favorViewPager)));
		assertEquals(2, ((AdapterView<?>) main.findViewById(R.id.gv_productCategory)).getAdapter().getCount());
		XListView products = main.findViewById(R.id.homepage_list_discount_list);
		// With no location, the list holds default ProductList items, read at position 1 past the
		// first row.
		assertTrue(products.getAdapter().getItem(1) instanceof com.brarenix.axt.entity.home.ProductList);
	}

	@Test
	public void likingTheShownArticleShowsItsCountAndHeartThenUnliking() throws Exception {
		AppHost.logIn("13800000001", "123456");
		ViewFlow news = home().findViewById(R.id.viewflow_shopArticle);
		// Each pair is the expected count and then the toast. A first like raises the count to 2
		// with the filled heart, and a second click brings it back to 1 with the plain heart.
		for (String[] after : new String[][] {{"2", "点赞成功"}, {"1", "已取消点赞"}}) {
			news.getChildAt(0).findViewById(R.id.ll_collect).performClick();
			AppHost.settle();
			assertEquals(after[1], ShadowToast.getTextOfLatestToast());
			// The shown child is looked up again after each click instead of reusing the one that
			// was clicked.
			View shown = news.getChildAt(0);
			assertEquals(after[0], ((TextView) shown.findViewById(R.id.tv_collect)).getText().toString());
			assertEquals("2".equals(after[0]) ? R.drawable.product_heart_love : R.drawable.product_heart,
					shadowOf(((ImageView) shown.findViewById(R.id.iv_aixin)).getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void withALocationTheProductListIsNearestFirst() throws Exception {
		// With a location set, the list holds nearby items ordered nearest first, so position 1 is
		// store 3 at 0.4km.
		Constant.lontitude = 121.47;
		Constant.latitude = 31.23;
		MainActivity main = home();
		XListView products = main.findViewById(R.id.homepage_list_discount_list);
		ProductNearbyList nearest = (ProductNearbyList) products.getAdapter().getItem(1);
		assertEquals("3", nearest.getStore_id());
		assertEquals("0.4km", nearest.getJuli());
	}

	@Test
	public void withoutALocationTheBottomListsOpenWhatTheyShow() throws Exception {
		Constant.isLogin = true;
		host.server.db.getAsJsonArray("stores").get(0).getAsJsonObject().addProperty("recommend", "0");
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		AppHost.settle();
		MainActivity main = screen.get();
		// leaving on the stores page brings the pager back to products with the tab state
		ViewPager pager = main.findViewById(R.id.homepage_nearby_viewPage);
		pager.setCurrentItem(2);
		screen.pause().resume();
		assertEquals(0, pager.getCurrentItem());

		main.findViewById(R.id.homepage_nearby_fujin).performClick();
		AppHost.settle();
		XListView stores = main.findViewById(R.id.homepage_list_nearby_list);
		// Rows 1 to count minus 2 are the stores, skipping the first and the last row. Each row's
		// click must open the store id of that same row's item.
		for (int row = 1; row < stores.getAdapter().getCount() - 1; row++) {
			stores.performItemClick(null, row, row);
			assertEquals(((StoreListVo) stores.getAdapter().getItem(row)).getStore_id(),
					shadowOf(main).getNextStartedActivity().getStringExtra("SHOP_ID"));
		}

		// a goods group link without a store id opens the group
		host.server.db.getAsJsonArray("nav").get(6).getAsJsonObject().addProperty("url", ShopServer.BASE + "/wap/goodcat.php?id=1");
		main = home();
		((AdapterView<?>) ((FavorViewPager) main.findViewById(R.id.homepage_favorViewPager)).getChildAt(0)).performItemClick(null, 6, 6);
		assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("ID"));

		// answers that come after the screen is gone are dropped: a list's, then the home page's
		screen.get().findViewById(R.id.homepage_nearby_fujin).performClick();
		screen.pause().stop().destroy();
		AppHost.settle();
		// A second screen is destroyed straight after setup, so the home page's own load also
		// answers late.
		Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
		AppHost.settle();
	}

	@Test
	public void menuNeedsLoginThenRoutesThroughItsUrl() throws Exception {
		MainActivity guest = home();
		FavorViewPager menu = guest.findViewById(R.id.homepage_favorViewPager);
		AdapterView<?> firstPage = (AdapterView<?>) menu.getChildAt(0);
		// A guest tapping the first menu item is sent to login.
		firstPage.performItemClick(null, 0, 0);
		assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

		Constant.isLogin = true;
		MainActivity main = home();
		menu = main.findViewById(R.id.homepage_favorViewPager);
		firstPage = (AdapterView<?>) menu.getChildAt(0);
		// Logged in, the same item routes through its URL to shop 1.
		firstPage.performItemClick(null, 0, 0);
		Intent shop = shadowOf(main).getNextStartedActivity();
		assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("1", shop.getStringExtra("SHOP_ID"));

		AdapterView<?> categories = main.findViewById(R.id.gv_productCategory);
		// The second hot category opens the classify details for category 2.
		categories.performItemClick(null, 1, 1);
		Intent category = shadowOf(main).getNextStartedActivity();
		assertEquals(ClassifyDetailsActivity.class.getName(), category.getComponent().getClassName());
		assertEquals("2", category.getStringExtra("GET_ID"));
	}

	@Test
	public void hotCategoriesMoreBringsTheRunningMainForwardOnClassify() throws Exception {
		MainActivity main = home();
		main.findViewById(R.id.rl_productCategoryMore).performClick();
		Intent again = shadowOf(main).getNextStartedActivity();
		// The more link restarts MainActivity, whose launch mode is singleTask, so the running
		// instance comes forward. Once settled, it shows the classify list.
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager().getActivityInfo(again.getComponent(), 0).launchMode);
		AppHost.settle();
		assertTrue(main.findViewById(R.id.fragment_classify_listview).isShown());
	}

	@Test
	public void aPlatformRunAsOneShopOpensThatShop() throws Exception {
		// With single_store set, the home screen opens that shop at once, and no dialog is left
		// showing.
		host.server.db.getAsJsonObject("settings").addProperty("single_store", "2");
		MainActivity main = home();
		Intent shop = shadowOf(main).getNextStartedActivity();
		assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("2", shop.getStringExtra("SHOP_ID"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
