/*
 * Follows the app's start path: the guide pages, login, the main tabs and their search, the
 * back-press exit dialog and the version check. Each test gets a new AppHost and starts logged
 * out. The login screen sets the static Constant.isLogin and the exit dialog clears it, so a test
 * that needs a signed-in main screen sets the flag itself. Server settings are changed in the
 * host's data before the screen that reads them is built. Started screens are checked by the class
 * name of the next started intent.
 */
package com.brarenix.axt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarenix.axt.AppHost;
import com.brarenix.axt.R;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.utils.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start path: guide, login, the main tabs, search, exit, version check. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
	private AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
		// isLogin is a static field and keeps its value between tests, so each test resets it
		// here.
		Constant.isLogin = false;
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * Returns the class name of the next started activity, or null when none was started, so a
	 * test can also assert that nothing was launched.
	 */
	static String nextStarted(Activity a) {
		Intent next = shadowOf(a).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/**
	 * Types the phone and password into a new login screen and presses the button. It settles
	 * before the typing and again after the press, so both the screen's own loading and the
	 * server's answer are in before the caller checks anything.
	 */
	private LoginActivity login(String phone, String password) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		AppHost.settle();
		((EditText) login.findViewById(R.id.login_userName_ed)).setText(phone);
		((EditText) login.findViewById(R.id.login_passWord_ed)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		AppHost.settle();
		return login;
	}

	@Test
	public void guidePagesThenTapOnLastPageOpensLogin() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		android.support.v4.view.ViewPager pager = splash.findViewById(R.id.gallery_page);
		assertEquals(4, pager.getAdapter().getCount());
		// A tap on the first page starts nothing. Only a tap on the last of the four pages (index
		// 3) opens login and finishes the guide.
		tap(pager);
		assertEquals(null, nextStarted(splash));
		pager.setCurrentItem(3);
		tap(pager);
		assertEquals(LoginActivity.class.getName(), nextStarted(splash));
		assertTrue(splash.isFinishing());
	}

	/**
	 * Sends a down and then an up at the same point 50 ms apart. With no movement in between, it
	 * acts as a tap rather than a swipe.
	 */
	private static void tap(View v) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	@Test
	public void loginScreenShowsVersionSavedAccountAndSmsForgotLink() throws Exception {
		// A saved USER_NAME is filled into the user field when the login screen opens.
		SharedPreferenceUtil.setInfoToShared("USER_NAME", "13800000002");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		AppHost.settle();
		assertEquals("v1.0", ((TextView) login.findViewById(R.id.tv_version)).getText().toString());
		assertEquals("13800000002", ((EditText) login.findViewById(R.id.login_userName_ed)).getText().toString());
		assertEquals(View.VISIBLE, login.findViewById(R.id.tv_forgotPwd).getVisibility());

		// Turning is_used_sms off in the server settings hides the forgot-password link on the
		// next login screen built.
		host.server.db.getAsJsonObject("settings").addProperty("is_used_sms", "0");
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		AppHost.settle();
		assertEquals(View.GONE, login.findViewById(R.id.tv_forgotPwd).getVisibility());
	}

	@Test
	public void loginChecksInputAndTheServerAnswer() throws Exception {
		// An empty user name is refused with a toast.
		login("", "123456");
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		LoginActivity wrong = login("13800000001", "bad");
		assertTrue(ShadowToast.getTextOfLatestToast().contains("密码错误"));
		assertFalse(Constant.isLogin);
		// A wrong password leaves isLogin false and starts no screen.
		assertEquals(null, nextStarted(wrong));

		LoginActivity ok = login("13800000001", "123456");
		assertTrue(Constant.isLogin);
		assertEquals(MainActivity.class.getName(), nextStarted(ok));
		// After a successful login the password is not kept: the stored PASS_WORD reads back
		// blank, and a new login screen shows an empty password field.
		assertEquals("", SharedPreferenceUtil.getInfoFromShared("PASS_WORD", ""));
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("", ((EditText) again.findViewById(R.id.login_passWord_ed)).getText().toString());
	}

	@Test
	public void mainTabsPersonalNeedsLoginAndSearchRoutesByTab() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppHost.settle();
		main.findViewById(R.id.activity_main_bottom_02).performClick();
		AppHost.settle();
		assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_classify_listview).getVisibility());

		// Searching with no text gives a toast. With text on the classify tab, the search opens
		// ClassifyDetailsActivity with the words as KEY_WORD.
		main.findViewById(R.id.title_main_search).performClick();
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
		((EditText) main.findViewById(R.id.title_main_editText)).setText("苹果");
		main.findViewById(R.id.title_main_search).performClick();
		Intent search = shadowOf(main).getNextStartedActivity();
		assertEquals(ClassifyDetailsActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("苹果", search.getStringExtra("KEY_WORD"));

		// On tab 03 the same search button opens the shop search instead, so the target depends on
		// the current tab.
		main.findViewById(R.id.activity_main_bottom_03).performClick();
		main.findViewById(R.id.title_main_search).performClick();
		assertEquals(SearchShopActivity.class.getName(), nextStarted(main));

		// Tab 04 while logged out starts login and finishes the main screen.
		main.findViewById(R.id.activity_main_bottom_04).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted(main));
		assertTrue(main.isFinishing());
	}

	@Test
	public void jumpCatBroadcastSwitchesToClassifyAndBackAsksToExit() throws Exception {
		Constant.isLogin = true;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppHost.settle();
		// The running main screen receives the JUMP_CAT broadcast and brings up the classify list.
		main.sendBroadcast(new Intent("JUMP_CAT"));
		AppHost.settle();
		assertNotNull(main.findViewById(R.id.fragment_classify_listview));

		// Back asks for confirmation first. The dialog's OK clears isLogin and finishes the
		// screen.
		main.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		exit.findViewById(R.id.bt_ok).performClick();
		assertFalse(Constant.isLogin);
		assertTrue(main.isFinishing());
	}

	@Test
	public void newerServerVersionShowsTheUpdateDialog() throws Exception {
		// Raising the server's version_code to 2 makes it newer than the app's, so an update
		// dialog with a version description view must appear.
		host.server.db.getAsJsonObject("settings").getAsJsonObject("version").addProperty("version_code", 2);
		Robolectric.buildActivity(MainActivity.class).setup();
		AppHost.settle();
		boolean shown = false;
		// Several dialogs may have been shown, so any one that is showing and has the description
		// view counts.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			shown |= d.isShowing() && d.findViewById(R.id.tv_version_desc) != null;
		}
		assertTrue(shown);
	}
}
