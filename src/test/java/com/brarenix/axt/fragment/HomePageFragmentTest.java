package com.brarenix.axt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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

	private MainActivity home() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppHost.settle();
		return main;
	}

	@Test
	public void homeShowsBannersSalesCardsCategoriesAndDefaultProducts() throws Exception {
		MainActivity main = home();
		assertEquals(2, ((ViewFlow) main.findViewById(R.id.viewFlow)).getViewsCount());
		LinearLayout cards = main.findViewById(R.id.homepage_horizontalScrollView_linearLayout);
		assertEquals(3, cards.getChildCount());
		TextView badge = cards.getChildAt(0).findViewById(R.id.homepage_today_sales_item_left_text);
		assertEquals("秒杀", badge.getText().toString());
		assertEquals(2, ((AdapterView<?>) main.findViewById(R.id.gv_productCategory)).getAdapter().getCount());
		XListView products = main.findViewById(R.id.homepage_list_discount_list);
		assertTrue(products.getAdapter().getItem(1) instanceof com.brarenix.axt.entity.home.ProductList);
	}

	@Test
	public void withALocationTheProductListIsNearestFirst() throws Exception {
		Constant.lontitude = 121.47;
		Constant.latitude = 31.23;
		MainActivity main = home();
		XListView products = main.findViewById(R.id.homepage_list_discount_list);
		ProductNearbyList nearest = (ProductNearbyList) products.getAdapter().getItem(1);
		assertEquals("3", nearest.getStore_id());
		assertEquals("0.4km", nearest.getJuli());
	}

	@Test
	public void menuNeedsLoginThenRoutesThroughItsUrl() throws Exception {
		MainActivity guest = home();
		FavorViewPager menu = guest.findViewById(R.id.homepage_favorViewPager);
		AdapterView<?> firstPage = (AdapterView<?>) menu.getChildAt(0);
		firstPage.performItemClick(null, 0, 0);
		assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

		Constant.isLogin = true;
		MainActivity main = home();
		menu = main.findViewById(R.id.homepage_favorViewPager);
		firstPage = (AdapterView<?>) menu.getChildAt(0);
		firstPage.performItemClick(null, 0, 0);
		Intent shop = shadowOf(main).getNextStartedActivity();
		assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("1", shop.getStringExtra("SHOP_ID"));

		AdapterView<?> categories = main.findViewById(R.id.gv_productCategory);
		categories.performItemClick(null, 1, 1);
		Intent category = shadowOf(main).getNextStartedActivity();
		assertEquals(ClassifyDetailsActivity.class.getName(), category.getComponent().getClassName());
		assertEquals("2", category.getStringExtra("GET_ID"));
	}

	@Test
	public void aPlatformRunAsOneShopOpensThatShop() throws Exception {
		host.server.db.getAsJsonObject("settings").addProperty("single_store", "2");
		MainActivity main = home();
		Intent shop = shadowOf(main).getNextStartedActivity();
		assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("2", shop.getStringExtra("SHOP_ID"));
	}
}
