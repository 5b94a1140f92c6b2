/*
 * Checks the main screen's classify and shop tabs, the product list they lead to, and the shop
 * search with its paging and failure paths. The static location is zeroed in setUp so results do
 * not depend on a location left by another test. Adapter counts include the list's extra rows, so
 * the first real item sits at position 1 and counts are written as extra rows plus matches.
 * Results are read from adapter items or from the extras of the next started intent.
 */
package com.brarenix.axt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.AppHost;
import com.brarenix.axt.R;
import com.brarenix.axt.activity.ClassifyDetailsActivity;
import com.brarenix.axt.activity.MainActivity;
import com.brarenix.axt.activity.ProductDetailsActivity;
import com.brarenix.axt.activity.SearchShopActivity;
import com.brarenix.axt.activity.ShopDetailsActivity;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.entity.FavorableAndDiscountVo02;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClassifyAndShopTabsTest {
	private AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
		Constant.lontitude = 0;
		Constant.latitude = 0;
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * Unlike performItemClick with a null view, this hands the listener a real row built by the
	 * adapter, and uses the position for both the position and the id.
	 */
	private static void clickRow(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/**
	 * Opens the main screen and switches to the given bottom tab, settling after each step so the
	 * tab's data has loaded.
	 */
	private MainActivity mainOnTab(int tabId) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppHost.settle();
		main.findViewById(tabId).performClick();
		AppHost.settle();
		return main;
	}

	@Test
	public void classifyTabListsCategoriesAndASubCategoryOpensItsProducts() throws Exception {
		MainActivity main = mainOnTab(R.id.activity_main_bottom_02);
		ListView top = main.findViewById(R.id.fragment_classify_listview);
		AdapterView<?> children = main.findViewById(R.id.fragment_classify_gridview);
		assertEquals(2, top.getAdapter().getCount());
		// Choosing the second top category fills the sub-category grid with its two children. The
		// first child opens the product list with HAS_ID true, its id 21 and its name.
		clickRow(top, 1);
		assertEquals(2, children.getAdapter().getCount());
		clickRow(children, 0);
		Intent details = shadowOf(main).getNextStartedActivity();
		assertEquals(ClassifyDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertTrue(details.getBooleanExtra("HAS_ID", false));
		assertEquals("21", details.getStringExtra("GET_ID"));
		assertEquals("杯具", details.getStringExtra("GET_KEY"));

		ClassifyDetailsActivity list = Robolectric.buildActivity(ClassifyDetailsActivity.class,
				new Intent().putExtra("HAS_ID", true).putExtra("GET_ID", "1").putExtra("GET_KEY", "食品生鲜")).setup().get();
		AppHost.settle();
		AdapterView<?> products = list.findViewById(R.id.classify_details_listView);
		// a top category lists the products of its sub-categories (two fruit, one tea), between header and footer rows
		assertEquals(3 + 2, products.getAdapter().getCount());
		clickRow(products, 1);
		Intent product = shadowOf(list).getNextStartedActivity();
		assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
		// The clicked row is checked against the adapter's own item at 1, so the started
		// PRODUCT_ID matches the product the row stands for.
		assertEquals(((FavorableAndDiscountVo02) products.getAdapter().getItem(1)).getProduct_id(),
				product.getStringExtra("PRODUCT_ID"));
	}

	@Test
	public void productSearchShowsMatchesOrTheEmptyView() throws Exception {
		// With HAS_ID false, the screen searches by KEY_WORD instead of by a category id.
		ClassifyDetailsActivity found = Robolectric.buildActivity(ClassifyDetailsActivity.class,
				new Intent().putExtra("HAS_ID", false).putExtra("KEY_WORD", "龙井")).setup().get();
		AppHost.settle();
		AdapterView<?> products = found.findViewById(R.id.classify_details_listView);
		assertEquals("明前龙井 250g", ((FavorableAndDiscountVo02) products.getAdapter().getItem(1)).getName());
		assertEquals(View.GONE, found.findViewById(R.id.empty_view).getVisibility());

		ClassifyDetailsActivity none = Robolectric.buildActivity(ClassifyDetailsActivity.class,
				new Intent().putExtra("HAS_ID", false).putExtra("KEY_WORD", "没有这种东西")).setup().get();
		AppHost.settle();
		// A keyword that matches nothing shows the empty view.
		assertEquals(View.VISIBLE, none.findViewById(R.id.empty_view).getVisibility());
	}

	@Test
	public void shopTabListsRecommendedNearbyAndThemedShops() throws Exception {
		MainActivity main = mainOnTab(R.id.activity_main_bottom_03);
		ListView recommend = main.findViewById(R.id.fragment_shopstore_recommend_listview);
		ListView nearby = main.findViewById(R.id.fragment_shopstore_nearby_listview);
		ListView themed = main.findViewById(R.id.fragment_shopstore_tese_listview);
		// All three lists are filled on opening, although only one is visible at a time.
		assertEquals(2, recommend.getAdapter().getCount());
		assertEquals(4, nearby.getAdapter().getCount());
		assertEquals(2, themed.getAdapter().getCount());
		// The nearby button shows its list and hides the recommended one. Its row 2 opens shop 3.
		main.findViewById(R.id.fragment_shopstore_nearby).performClick();
		assertEquals(View.VISIBLE, nearby.getVisibility());
		assertEquals(View.GONE, recommend.getVisibility());
		clickRow(nearby, 2);
		Intent shop = shadowOf(main).getNextStartedActivity();
		assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("3", shop.getStringExtra("SHOP_ID"));
	}

	@Test
	public void shopSearchListsMatchesAndSaysNoMoreOnTheLastPage() throws Exception {
		SearchShopActivity search = Robolectric.buildActivity(SearchShopActivity.class,
				new Intent().putExtra("KEY_WORD", "茶")).setup().get();
		AppHost.settle();
		AdapterView<?> list = search.findViewById(R.id.activity_search_shop_lv);
		// One extra row plus two matching shops. Row 1 is the first match, shop 2, and clicking it
		// opens that shop.
		assertEquals(1 + 2, list.getAdapter().getCount());
		list.getAdapter().getView(1, null, list).performClick();
		assertEquals("2", shadowOf(search).getNextStartedActivity().getStringExtra("SHOP_ID"));

		// Calls onLoadMore directly and advances the main looper by a second so delayed work runs.
		// On the last page the load then gives the no-more-data toast.
		search.onLoadMore();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		AppHost.settle();
		assertEquals("没有更多数据啦！", ShadowToast.getTextOfLatestToast());
		// a page that fails says so
		ShadowToast.reset();
		// Removing the stores data makes the next page fail. It is put back afterwards under the
		// same key.
		com.google.gson.JsonElement stores = host.server.db.remove("stores");
		search.onLoadMore();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		AppHost.settle();
		assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
		host.server.db.add("stores", stores);

		SearchShopActivity none = Robolectric.buildActivity(SearchShopActivity.class,
				new Intent().putExtra("KEY_WORD", "无此店")).setup().get();
		AppHost.settle();
		// A keyword that matches no shop shows the empty view with its text.
		assertTrue(none.findViewById(R.id.empty_view).isShown());
		assertEquals("暂无数据", ((TextView) none.findViewById(R.id.empty_view)).getText().toString());
	}
}
