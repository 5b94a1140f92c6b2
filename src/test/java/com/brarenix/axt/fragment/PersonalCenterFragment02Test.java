/*
 * Drives the personal-centre tab and the screens reached from it under Robolectric, against the
 * shop server that AppHost runs, with a user logged in before every test and the host stopped
 * after it. Each test builds its activity, then calls AppHost.settle() after every step that may
 * wait on the server, and only then reads views. Robolectric only records the activities a click
 * starts, so a test pops the next started Intent from the shadow and, where it needs that screen,
 * builds the activity from that Intent itself. Effects on the server side are read back through
 * host.server.
 */
package com.brarenix.axt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.AppHost;
import com.brarenix.axt.R;
import com.brarenix.axt.activity.AllOrderActivity;
import com.brarenix.axt.activity.LoginActivity;
import com.brarenix.axt.activity.MainActivity;
import com.brarenix.axt.activity.PersonalCenterWdhykActivity;
import com.brarenix.axt.activity.PersonalCenterLljlActivity;
import com.brarenix.axt.activity.PersonalCenterPttgActivity;
import com.brarenix.axt.activity.PersonalCenterThwqXxActivity;
import com.brarenix.axt.activity.PersonalCenterWdscActivity;
import com.brarenix.axt.activity.PersonalCenterWdthActivity;
import com.brarenix.axt.activity.PersonalCenterWdwqActivity;
import com.brarenix.axt.activity.ProductDetailsActivity;
import com.brarenix.axt.activity.WebViewActivity;
import com.brarenix.axt.constants.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import shopserver.ShopServer;

/** The personal tab and the screens it opens, logged in as the seed's first user. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterFragment02Test {
	/**
	 * Created fresh in every setUp and stopped in tearDown; its server field is how tests read
	 * what the shop server stored.
	 */
	private AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
		// Runs before any activity is built, so every screen the test creates later sees the
		// logged-in user.
		AppHost.logIn("13800000001", "123456");
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * Builds MainActivity through its full setup, settles, clicks activity_main_bottom_04 and
	 * settles again, so the fragment's data has arrived before a caller reads its views.
	 */
	private MainActivity personalTab() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppHost.settle();
		main.findViewById(R.id.activity_main_bottom_04).performClick();
		AppHost.settle();
		return main;
	}

	/**
	 * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
	 * is not in the activity's current layout.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheUsersProfileBalanceAndPoints() throws Exception {
		MainActivity main = personalTab();
		assertEquals("小明", text(main, R.id.fragment_personalcenter_name));
		assertEquals("余额：¥88.50", text(main, R.id.tv_cash));
		// Only the tail is checked, so any label in front of the number passes.
		assertTrue(text(main, R.id.tv_pointBalance).endsWith("120"));
		assertEquals("分享积分30", text(main, R.id.tv_pointGift));
		// the tab bar stays at the bottom edge
		View bar = main.findViewById(R.id.activity_main_bottom);
		// getLocationInWindow fills at with x then y; the bar's bottom edge, y plus its height,
		// must equal the decor view's height.
		int[] at = new int[2];
		bar.getLocationInWindow(at);
		assertEquals(main.getWindow().getDecorView().getHeight(), at[1] + bar.getHeight());
	}

	@Test
	public void clearCacheAsksThenEmptiesIt() throws Exception {
		// 4096 zero bytes in the app's cache dir, which the tab shows as 4.00KB (4096 / 1024 = 4).
		File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.bin");
		try (FileOutputStream out = new FileOutputStream(cached)) {
			out.write(new byte[4096]);
		}
		MainActivity main = personalTab();
		assertEquals("4.00KB", text(main, R.id.tv_cache));
		main.findViewById(R.id.fragment_personalcenter_ly_qlhc).performClick();
		// The cache is only checked after the dialog's bt_ok is clicked; once cleared, the label
		// reads "0K", a different format from the "4.00KB" shown before.
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
		assertEquals("0K", text(main, R.id.tv_cache));
		assertFalse(cached.exists());
	}

	@Test
	public void rowsOpenTheirScreens() throws Exception {
		MainActivity main = personalTab();
		main.findViewById(R.id.fragment_personalcenter_dfh).performClick();
		// getNextStartedActivity removes and returns the oldest recorded Intent, so one read after
		// each click keeps the Intents lined up with the clicks.
		Intent orders = shadowOf(main).getNextStartedActivity();
		assertEquals(AllOrderActivity.class.getName(), orders.getComponent().getClassName());
		// -1 is the default, so a missing CURR_POSITION extra fails instead of matching.
		assertEquals(2, orders.getIntExtra("CURR_POSITION", -1));
		main.findViewById(R.id.fragment_personalcenter_ly_wdzh).performClick();
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		// Only the path is checked, so the test does not depend on the base URL.
		assertTrue(web.getStringExtra("URL").endsWith("/wap/my_point.php"));
		main.findViewById(R.id.fragment_personalcenter_ly_wdsc).performClick();
		assertEquals(PersonalCenterWdscActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void browsingHistoryListsViewedProductsNewestFirstOpensOneAndClears() throws Exception {
		// Three visits but two distinct products, with 101 the most recent.
		for (String id : new String[] {"101", "102", "101"}) {
			Robolectric.buildActivity(ProductDetailsActivity.class, new Intent().putExtra("PRODUCT_ID", id)).setup();
			AppHost.settle();
		}
		MainActivity main = personalTab();
		main.findViewById(R.id.fragment_personalcenter_ly_wdlljl).performClick();
		// The Intent the row started is handed to Robolectric to build the history screen, since
		// it was never launched by the click.
		PersonalCenterLljlActivity history = Robolectric.buildActivity(PersonalCenterLljlActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		ListView viewed = history.findViewById(R.id.activity_shop_personal_center_lljl_lv);
		// The repeated visit to 101 appears once, so the list holds 2 rows.
		assertEquals(2, viewed.getAdapter().getCount());
		// Newest first puts 101 at row 0, so row 1 is product 102 and its name is checked here.
		assertEquals("海南金煌芒果 3斤", ((TextView) viewed.getAdapter().getView(1, null, viewed).findViewById(R.id.tv_name)).getText().toString());
		// Row 0, the newest entry, must start a screen carrying PRODUCT_ID 101.
		viewed.performItemClick(null, 0, 0);
		assertEquals("101", shadowOf(history).getNextStartedActivity().getStringExtra("PRODUCT_ID"));

		history.findViewById(R.id.activity_shop_personal_center_lljl_qc).performClick();
		assertEquals(0, viewed.getAdapter().getCount());
		// A newly built history screen must also be empty, so clearing has to be stored and not
		// just removed from the adapter.
		history = Robolectric.buildActivity(PersonalCenterLljlActivity.class).setup().get();
		assertEquals(0, ((ListView) history.findViewById(R.id.activity_shop_personal_center_lljl_lv)).getAdapter().getCount());
	}

	@Test
	public void memberCardShowsTheUser() throws Exception {
		// Built directly instead of through the tab; the session from setUp is still what it
		// shows.
		PersonalCenterWdhykActivity card = Robolectric.buildActivity(PersonalCenterWdhykActivity.class).setup().get();
		AppHost.settle();
		assertEquals("小明", text(card, R.id.activity_personal_center_nickname));
		// The same 120 points that the tab's tv_pointBalance ends with.
		assertEquals("120", text(card, R.id.activity_personal_center_xfmx));
	}

	@Test
	public void favouritesListBothKindsAndUnlikingRemovesOne() throws Exception {
		PersonalCenterWdscActivity favourites = Robolectric.buildActivity(PersonalCenterWdscActivity.class).setup().get();
		AppHost.settle();
		ListView list = favourites.findViewById(R.id.activity_personal_center_wdsc_lv);
		// The screen opens on one kind of favourite, with a single entry.
		assertEquals(1, list.getAdapter().getCount());
		list.getAdapter().getView(0, null, list).findViewById(R.id.adapter_personal_center_layout_wdsc_sp).performClick();
		assertEquals(ProductDetailsActivity.class.getName(), shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());

		// Switches kinds; the same ListView is read again afterwards, so the adapter now describes
		// the other kind.
		favourites.findViewById(R.id.activity_personal_center_wdsc_tv_wztdzdpm).performClick();
		assertEquals("茶语小铺", ((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.adapter_personal_center_wdsc_dp_tv_mc)).getText().toString());
		// After un-favouriting the first entry of this kind, exactly one collect must remain on
		// the server, and its type must be "1".
		list.getAdapter().getView(0, null, list).findViewById(R.id.adapter_personal_center_wdsc_dp_tv_qxsc).performClick();
		AppHost.settle();
		assertEquals(1, host.server.list("collects").size());
		assertEquals("1", ShopServer.str(host.server.list("collects").get(0).getAsJsonObject(), "type"));
	}

	@Test
	public void returnsAndRightsListTheirClaimsAndAPendingOneCanBeCancelled() throws Exception {
		PersonalCenterWdthActivity returns = Robolectric.buildActivity(PersonalCenterWdthActivity.class).setup().get();
		AppHost.settle();
		ListView list = returns.findViewById(R.id.activity_center_wdth_lv);
		// Two return claims are listed for this user.
		assertEquals(2, list.getAdapter().getCount());
		// The detail Intent carries TYPE "return" and is reused below to build the claim screen.
		list.performItemClick(null, 0, 0);
		Intent detail = shadowOf(returns).getNextStartedActivity();
		assertEquals("return", detail.getStringExtra("TYPE"));

		PersonalCenterThwqXxActivity claim = Robolectric.buildActivity(PersonalCenterThwqXxActivity.class, detail).setup().get();
		AppHost.settle();
		assertEquals("处理中", text(claim, R.id.activity_personal_center_thwq_xx_tv_zt));
		// Cancelling the pending claim must set the first return record's status to "0" on the
		// server and finish the detail screen.
		claim.findViewById(R.id.activity_personal_center_thwq_tv_qtth).performClick();
		AppHost.settle();
		assertEquals("0", ShopServer.str(host.server.list("return").get(0).getAsJsonObject(), "status"));
		assertTrue(claim.isFinishing());

		PersonalCenterWdwqActivity rights = Robolectric.buildActivity(PersonalCenterWdwqActivity.class).setup().get();
		AppHost.settle();
		// The rights list is a separate screen with one claim.
		assertEquals(1, ((ListView) rights.findViewById(R.id.activity_center_wdwq_lv)).getAdapter().getCount());
	}

	@Test
	public void promotionShowsTheUsersLinkAndCopiesIt() throws Exception {
		PersonalCenterPttgActivity promotion = Robolectric.buildActivity(PersonalCenterPttgActivity.class).setup().get();
		AppHost.settle();
		assertEquals("已邀请：1人", text(promotion, R.id.activity_personal_center_pttg_tv_05));
		promotion.findViewById(R.id.activity_personal_center_pttg_tv_btn1).performClick();
		ClipboardManager clipboard = (ClipboardManager) promotion.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clipboard's first item must be exactly the link text shown in tv_08.
		assertEquals(text(promotion, R.id.activity_personal_center_pttg_tv_08),
				clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void logOutEndsTheSessionAndReturnsToLogin() throws Exception {
		MainActivity main = personalTab();
		main.findViewById(R.id.fragment_personalcenter_ly_tc).performClick();
		AppHost.settle();
		// Logging out must clear the static Constant.isLogin flag and start LoginActivity.
		assertFalse(Constant.isLogin);
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// A post with no fields to the personal-centre URL now gets the not-logged-in reply, so
		// the session also ended on the server.
		assertTrue(AppHost.post(com.brarenix.axt.constants.ServiceUrlManager.PERSONAL_CENTER_GRZX).contains("请先登录"));
	}
}
