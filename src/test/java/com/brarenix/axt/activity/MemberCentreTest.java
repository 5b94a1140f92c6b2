/*
 * Covers a shop's member centre for the first user in the seed. The test flows are: the home menu
 * opening the centre, applying as a distributor, coupons with paged loading, daily check-in, grade
 * exchange and commission details. open builds each screen for store 1 and settles. Assertions
 * compare screen texts and the server's lists, whose point balances change across actions.
 */
package com.brarenix.axt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.AppHost;
import com.brarenix.axt.R;
import com.brarenix.axt.fragment.gridview.FavorViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import shopserver.ShopServer;

/** A shop's member centre for the seed's first user (120 points, favourites and commissions in shop 1). */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {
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

	private <T extends Activity> T open(Class<T> screen) throws Exception {
		// Every centre screen is opened for store 1, where the seed keeps this user's points,
		// favourites and commissions.
		T a = Robolectric.buildActivity(screen, new Intent().putExtra("STORE_ID", "1")).setup().get();
		AppHost.settle();
		return a;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void homeMenuOpensTheCentreWhichShowsTheUser() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppHost.settle();
		FavorViewPager menu = main.findViewById(R.id.homepage_favorViewPager);
		((AdapterView<?>) menu.getChildAt(0)).performItemClick(null, 2, 2);
		Intent centre = shadowOf(main).getNextStartedActivity();
		assertEquals(ShopPersonalCenterActivity.class.getName(), centre.getComponent().getClassName());

		ShopPersonalCenterActivity c = Robolectric.buildActivity(ShopPersonalCenterActivity.class, centre).setup().get();
		AppHost.settle();
		assertEquals("鲜果时光", text(c, R.id.webview_title_text));
		assertEquals("积分：120", text(c, R.id.tv_point));
		assertEquals("会员等级：普通会员", text(c, R.id.tv_user_hydj));
	}

	@Test
	public void distributorApplicationChecksThenRegisters() throws Exception {
		// the agreement opens, empty, even before the page's data has come
		Robolectric.buildActivity(ShopPersonalCenterSqfxActivity.class, new Intent().putExtra("STORE_ID", "1")).setup().get()
				.findViewById(R.id.activity_shop_personal_center_sqfx_tv_fxxy).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShopPersonalCenterSqfxActivity apply = open(ShopPersonalCenterSqfxActivity.class);
		apply.findViewById(R.id.activity_shop_personal_center_sqfx_tv_fxxy).performClick();
		// Once data has arrived, the agreement dialog has text.
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_txt)).getText().length() > 0);
		((CheckBox) apply.findViewById(R.id.activity_shop_personal_center_sqfx_edit_cb)).setChecked(true);
		((EditText) apply.findViewById(R.id.activity_shop_personal_center_sqfx_edit_dpmc)).setText("");
		apply.findViewById(R.id.btn_save).performClick();
		// The shop name is checked on save: an empty one gives this toast.
		assertEquals("请输入店铺名称!", ShadowToast.getTextOfLatestToast());
		((EditText) apply.findViewById(R.id.activity_shop_personal_center_sqfx_edit_dpmc)).setText("小明的水果店");
		TextView submit = apply.findViewById(R.id.webview_title_right_text);
		assertEquals("提交", submit.getText().toString());
		// The title's right-hand text submits the application; success stores one distributor and
		// finishes the screen.
		submit.performClick();
		AppHost.settle();
		assertEquals(1, host.server.list("distributors").size());
		assertTrue(apply.isFinishing());
	}

	@Test
	public void couponsTabsAndCheckInOnceADay() throws Exception {
		// Claims coupon 1 through the API first, so the list holds one coupon. Each expected count
		// below adds 2 rows the list shows beside the data, its footer among them.
		AppHost.post(com.brarenix.axt.constants.ServiceUrlManager.SHOP_PERSONAL_CENTER_LQ_YHQ, "coupon_id", "1");
		ShopPersonalCenterYhqActivity coupons = open(ShopPersonalCenterYhqActivity.class);
		ListView all = coupons.findViewById(R.id.activity_shop_center_yhq_lv);
		assertEquals(1 + 2, all.getAdapter().getCount());
		// the footer says loading only while a page loads, and the next page repeats nothing
		TextView footer = all.findViewById(R.id.xlistview_footer_hint_textview);
		assertEquals("点击加载更多", footer.getText().toString());
		((View) footer.getParent()).performClick();
		assertEquals("正在加载…", footer.getText().toString());
		// Advancing the looper by a second runs loading that was posted with a delay, and settle
		// then lets its reply land.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		AppHost.settle();
		assertEquals(1 + 2, all.getAdapter().getCount());
		assertEquals("点击加载更多", footer.getText().toString());
		// The tv_use tab lists no coupons, leaving only the 2 extra rows.
		coupons.findViewById(R.id.tv_use).performClick();
		AppHost.settle();
		assertEquals(0 + 2, all.getAdapter().getCount());
		// back on the first tab, its list starts again from the first page
		coupons.findViewById(R.id.tv_all).performClick();
		AppHost.settle();
		assertEquals(1 + 2, all.getAdapter().getCount());

		ShopPersonalCenterQdzxActivity checkIn = open(ShopPersonalCenterQdzxActivity.class);
		checkIn.findViewById(R.id.activity_shop_center_qdzx_tv_swqd).performClick();
		AppHost.settle();
		// Checking in adds 5 points: 120 becomes 125.
		assertEquals("我的积分：125", text(checkIn, R.id.activity_shop_center_qdzx_khjf));
		checkIn.findViewById(R.id.activity_shop_center_qdzx_tv_swqd).performClick();
		AppHost.settle();
		// A second check-in on the same day is refused.
		assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gradesNeedEnoughPointsAndCommissionsOpenTheirDetails() throws Exception {
		ShopPersonalCenterHydjActivity grades = open(ShopPersonalCenterHydjActivity.class);
		ListView list = grades.findViewById(R.id.activity_shop_center_hydj_lv);
		assertEquals(2, list.getAdapter().getCount());
		// Row 1's grade is not granted at 120 points, so no user grade is stored.
		list.getAdapter().getView(1, null, list).findViewById(R.id.activity_shop_personal_center_hydj_tv_dh).performClick();
		AppHost.settle();
		assertEquals("0", String.valueOf(host.server.list("user_degrees").size()));
		// Row 0's exchange succeeds, leaving 120 − 100 = 20 points in the user's balance.
		list.getAdapter().getView(0, null, list).findViewById(R.id.activity_shop_personal_center_hydj_tv_dh).performClick();
		AppHost.settle();
		assertEquals("我的等级：银卡会员", text(grades, R.id.activity_shop_center_hydj_tv_mydj));
		assertEquals("20", ShopServer.str(ShopServer.find(host.server.list("users"), "uid", "1"), "point_balance"));

		ShopPersonalCenterYjmxActivity commissions = open(ShopPersonalCenterYjmxActivity.class);
		ListView rows = commissions.findViewById(R.id.activity_shop_center_jfmx_lv);
		// Three commission rows; the first one's layout opens its details, which list two entries.
		assertEquals(3, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(0, null, rows);
		row.findViewById(R.id.adapter_shop_personal_center_yjmx_ly_all).performClick();
		Intent details = shadowOf(commissions).getNextStartedActivity();
		ShopPersonalCenterTgckFrmxActivity frmx = Robolectric.buildActivity(ShopPersonalCenterTgckFrmxActivity.class, details).setup().get();
		AppHost.settle();
		assertEquals(2, ((ListView) frmx.findViewById(R.id.activity_shop_personal_center_tgck_frmx_lv)).getAdapter().getCount());
	}
}
