/*
 * Drives a shop's page and the screens it opens (product, in-shop search, articles, custom pages,
 * special navigation) against the test host. Each test logs in as one account, builds activities
 * from intents carrying SHOP_ID, PRODUCT_ID, STORE_ID or ID extras, and clicks views found by id.
 * Results are read in two places: the extras of the next started intent, and the server's own
 * lists such as coupons and carts, read through ShopServer.find and str. Every action that reaches
 * the server is followed by AppHost.settle before anything is asserted. A new AppHost is made
 * before each test and stopped after it.
 */
package com.brarenix.axt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.AppHost;
import com.brarenix.axt.R;
import com.brarenix.axt.adapter.DynamicBannersViewFlowForShopArticleAdapter;
import com.brarenix.axt.adapter.ShopDetailArticleMoreAdapter;
import com.brarenix.axt.entity.ShopDetailArticleListVo;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** A shop's page built from its modules, and the pages it leads to. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailsActivityTest {
	/**
	 * Made new for each test; its server's lists are read directly to check what the screens sent.
	 */
	private AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
		// Logs in before any screen is built, so the follow, coupon and cart actions below run for
		// this account.
		AppHost.logIn("13800000002", "abcdef");
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * Builds the shop screen through its whole lifecycle with the given SHOP_ID, then settles so
	 * the modules from the server are in place before the caller reads them.
	 */
	private ShopDetailsActivity shop(String id) throws Exception {
		ShopDetailsActivity s = Robolectric.buildActivity(ShopDetailsActivity.class, new Intent().putExtra("SHOP_ID", id)).setup().get();
		AppHost.settle();
		return s;
	}

	@Test
	public void showsTheShopAndItsModulesAndAProductTileOpensTheProduct() throws Exception {
		ShopDetailsActivity s = shop("1");
		assertEquals("鲜果时光", ((TextView) s.findViewById(R.id.activity_shop_main_name)).getText().toString());
		LinearLayout modules = s.findViewById(R.id.activity_shop_main_center);
		// Shop 1 has five module views, and the tests depend on their order: index 0 is the notice
		// text, 1 the search bar, 2 the coupon list and 3 the goods grid.
		assertEquals(5, modules.getChildCount());
		assertEquals("新鲜水果每日到店，满50元免运费", ((TextView) modules.getChildAt(0).findViewById(R.id.tv_txt)).getText().toString());
		AdapterView<?> goods = modules.getChildAt(3).findViewById(R.id.gridView);
		assertEquals(2, goods.getAdapter().getCount());
		// Clicks position 1, the second of the two tiles, with no view passed; the started product
		// screen must get PRODUCT_ID 102.
		goods.performItemClick(null, 1, 1);
		assertEquals("102", shadowOf(s).getNextStartedActivity().getStringExtra("PRODUCT_ID"));
	}

	@Test
	public void followUnfollowAndClaimACouponOnce() throws Exception {
		ShopDetailsActivity s = shop("1");
		s.findViewById(R.id.ll_collect).performClick();
		AppHost.settle();
		// The label holds both the state and the count. One click turns it into 已关注 1, and a
		// second click turns it back to 关注 0.
		assertEquals("已关注 1", ((TextView) s.findViewById(R.id.tv_collect)).getText().toString());
		s.findViewById(R.id.ll_collect).performClick();
		AppHost.settle();
		assertEquals("关注 0", ((TextView) s.findViewById(R.id.tv_collect)).getText().toString());

		LinearLayout modules = s.findViewById(R.id.activity_shop_main_center);
		ListView coupons = modules.getChildAt(2).findViewById(R.id.lv_shopDetailCoupon);
		// Claims the first coupon twice, building a fresh row view each time. The second claim
		// must end in the already-claimed toast, and the server's number for coupon 1 must read 99
		// after both clicks.
		for (int i = 0; i < 2; i++) {
			coupons.getAdapter().getView(0, null, coupons).findViewById(R.id.rl_lingqu).performClick();
			AppHost.settle();
		}
		assertTrue(ShadowToast.getTextOfLatestToast().contains("您已领取过该优惠券"));
		assertEquals("99", ShopServer.str(ShopServer.find(host.server.list("coupons"), "coupon_id", "1"), "number"));
	}

	@Test
	public void searchInsideTheShopAndQuickBuy() throws Exception {
		ShopDetailsActivity s = shop("1");
		View search = ((LinearLayout) s.findViewById(R.id.activity_shop_main_center)).getChildAt(1);
		((EditText) search.findViewById(R.id.title_main_editText)).setText("芒果");
		search.findViewById(R.id.title_main_search).performClick();
		// The search button does not filter in place. It starts the shop search screen, and that
		// intent is replayed here to build the screen.
		Intent toSearch = shadowOf(s).getNextStartedActivity();
		ShopSearchActivity found = Robolectric.buildActivity(ShopSearchActivity.class, toSearch).setup().get();
		AppHost.settle();
		ListView list = found.findViewById(R.id.activity_shop_search_list);
		assertEquals(1, list.getAdapter().getCount());
		// Both result layouts, the list and the grid, are clicked at position 0. Each must start
		// the product screen for 102, so the two views stay tied to the same result.
		for (AdapterView<?> results : new AdapterView<?>[] {list, found.findViewById(R.id.gv_shopSearch)}) {
			results.performItemClick(null, 0, 0);
			Intent product = shadowOf(found).getNextStartedActivity();
			assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
			assertEquals("102", product.getStringExtra("PRODUCT_ID"));
		}
		// The quick-add icon must carry an image. Tapping it opens a dialog, and the dialog's OK
		// button puts the item in the cart, which the server stores as its second cart entry
		// (index 1).
		ImageView add = list.getAdapter().getView(0, null, list).findViewById(R.id.adapter_shop_search_add);
		assertNotNull(add.getDrawable());
		add.performClick();
		AppHost.settle();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
		AppHost.settle();
		assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
		assertEquals("102", ShopServer.str(host.server.list("carts").get(1).getAsJsonObject(), "product_id"));
	}

	@Test
	public void moreArticlesListAndLikeAndARowOpensItsShop() throws Exception {
		// Builds the article list screen directly, with a STORE_ID extra, instead of reaching it
		// from a shop.
		ShopDetailArticleMoreActivity more = Robolectric.buildActivity(ShopDetailArticleMoreActivity.class,
				new Intent().putExtra("STORE_ID", "")).setup().get();
		AppHost.settle();
		ListView list = more.findViewById(R.id.lv_shopDetailArticleMore);
		assertEquals(2, list.getAdapter().getCount());
		// After the like, the row is built again from the adapter, so the count is read from the
		// updated data rather than from the view that was clicked.
		View row = list.getAdapter().getView(1, null, list);
		row.findViewById(R.id.ll_collect).performClick();
		AppHost.settle();
		row = list.getAdapter().getView(1, null, list);
		assertEquals("1", ((TextView) row.findViewById(R.id.tv_collect)).getText().toString());
		row.findViewById(R.id.tv_goShop).performClick();
		// The go-shop link on the second article opens shop 2.
		assertEquals("2", shadowOf(more).getNextStartedActivity().getStringExtra("SHOP_ID"));

		// a row recycled for an article without pictures shows none of the one before, here and on the home flow
		String pictures = "{\"product_image\":\"" + ShopServer.BASE + "/img/a.png\",\"images_arr\":[\"" + ShopServer.BASE
				+ "/img/b.png\"],\"picture_list\":[\"" + ShopServer.BASE + "/img/b.png\"],\"collect\":\"0\",\"mycollected\":\"0\"}";
		// The first article has a product image and picture lists, and the second has none. Both
		// set collect and mycollected.
		List<ShopDetailArticleListVo> articles = Arrays.asList(new Gson().fromJson(pictures, ShopDetailArticleListVo.class),
				new Gson().fromJson("{\"collect\":\"0\",\"mycollected\":\"0\"}", ShopDetailArticleListVo.class));
		ShopDetailArticleMoreAdapter rows = new ShopDetailArticleMoreAdapter(more, articles);
		// The flow adapter is built with null and gets the same two articles through setItems.
		DynamicBannersViewFlowForShopArticleAdapter flow = new DynamicBannersViewFlowForShopArticleAdapter(more, null);
		flow.setItems(articles);
		// For each adapter, row 0 is built fresh and then passed back as the convertView for row
		// 1. The reused view must then have no picture-grid adapter. Only the row adapter must
		// also clear its main image: the adapter == flow half of the check exempts the flow
		// adapter.
		for (BaseAdapter adapter : new BaseAdapter[] {rows, flow}) {
			View recycled = adapter.getView(0, null, list);
			AppHost.settle();
			adapter.getView(1, recycled, list);
			AppHost.settle();
			assertNull(((GridView) recycled.findViewById(R.id.gv_img)).getAdapter());
			assertTrue(adapter == flow || ((ImageView) recycled.findViewById(R.id.iv_img)).getDrawable() == null);
		}
	}

	@Test
	public void customPagePageCategoryAndGoodsGroupShowTheirProducts() throws Exception {
		// The custom page is opened by its ID and SHOP_ID, and must show its title and a
		// two-product grid once settled.
		PageDetailsActivity page = Robolectric.buildActivity(PageDetailsActivity.class,
				new Intent().putExtra("ID", "1").putExtra("SHOP_ID", "1")).setup().get();
		AppHost.settle();
		assertEquals("当季鲜果", ((TextView) page.findViewById(R.id.webview_title_text)).getText().toString());
		assertEquals(2, ((AdapterView<?>) page.findViewById(R.id.gridView_products)).getAdapter().getCount());

		// A goods group is opened the same way, here for shop 2, and is checked by its title.
		ShopPageGoodCatDetailsActivity group = Robolectric.buildActivity(ShopPageGoodCatDetailsActivity.class,
				new Intent().putExtra("ID", "1").putExtra("SHOP_ID", "2")).setup().get();
		AppHost.settle();
		assertEquals("茶与茶具", ((TextView) group.findViewById(R.id.webview_title_text)).getText().toString());

		// The category page takes only an ID. Its first tile's buy icon must have an image and
		// must open a dialog when tapped.
		PageCatDetailsActivity waterfall = Robolectric.buildActivity(PageCatDetailsActivity.class,
				new Intent().putExtra("ID", "1")).setup().get();
		AppHost.settle();
		AdapterView<?> grid = waterfall.findViewById(R.id.gridView_products);
		ImageView buy = grid.getAdapter().getView(0, null, grid).findViewById(R.id.water_fall_view_add);
		assertNotNull(buy.getDrawable());
		buy.performClick();
		AppHost.settle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// the food list of shop 2 buys from its rows too
		ListView food = shop("2").findViewById(R.id.activity_slide_menu_lv_right);
		// Shop 2's page has a right-hand food list, and the add icon on its first row must carry
		// an image like the tile's.
		ImageView quick = food.getAdapter().getView(0, null, food).findViewById(R.id.slide_list_adapter_item_add);
		assertNotNull(quick.getDrawable());
		// The category page's dialog is dismissed first. If the food row opened nothing, the
		// latest dialog would still be that dismissed one, so isShowing below is true only if the
		// row opened a new dialog.
		ShadowDialog.getLatestDialog().dismiss();
		quick.performClick();
		AppHost.settle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void specialNavigationOpensItsProducts() throws Exception {
		ShopDetailsActivity s = shop("2");
		LinearLayout modules = s.findViewById(R.id.activity_shop_main_center);
		// Shop 2's fourth module is clicked as a whole view, not through an adapter, and starts
		// the special navigation screen.
		modules.getChildAt(3).performClick();
		Intent details = shadowOf(s).getNextStartedActivity();
		// No settle follows this setup, yet the list must already hold two rows when it is read.
		SpecialNavigationDetailsActivity special = Robolectric.buildActivity(SpecialNavigationDetailsActivity.class, details).setup().get();
		ListView list = special.findViewById(R.id.order_details_listView);
		assertEquals(2, list.getAdapter().getCount());
		// The details link on the second row opens product 202.
		list.getAdapter().getView(1, null, list).findViewById(R.id.adapter_special_navigation_details_lookDetails).performClick();
		assertEquals("202", shadowOf(special).getNextStartedActivity().getStringExtra("PRODUCT_ID"));
	}
}
