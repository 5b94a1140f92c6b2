/*
 * Drives the account screens against the ShopServer. Each test builds an activity, types into
 * fields by id, clicks and settles, then reads the latest toast, dialog or next started activity,
 * or the users the server holds. setUp creates a new host, and so a new server, for every test,
 * and tearDown stops it. logIn is called only by the test whose screen needs a session. The
 * wallpaper shadow is attached only to the test that reaches the lock screen.
 */
package com.brarenix.axt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brarenix.axt.AppHost;
import com.brarenix.axt.R;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Register, SMS codes, user types, WeChat binding, forgotten and changed passwords, area and lock screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
	private AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * Sets the text without settling, since typing sends nothing.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Settles after clicking because a click may send a request, and its reply is handled on the
	 * main looper.
	 */
	private static void click(Activity a, int id) throws Exception {
		a.findViewById(id).performClick();
		AppHost.settle();
	}

	private String userField(String phone, String field) {
		// find gives the user whose phone matches (null when there is none), and str reads one
		// field of it as text.
		return ShopServer.str(ShopServer.find(host.server.list("users"), "phone", phone), field);
	}

	private RegisterActivity register() throws Exception {
		// Settles after setup in case the screen sends requests while it is being created.
		RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		AppHost.settle();
		return r;
	}

	/**
	 * Each click adds one more input and expects the next message. Checks run in this order: name,
	 * password present, password at least 6 characters (so "123" fails), confirmation, SMS code,
	 * and the phone format last.
	 */
	@Test
	public void registerChecksEachInputInTurn() throws Exception {
		RegisterActivity r = register();
		click(r, R.id.register_btn);
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		type(r, R.id.register_userName_ed, "13900000009");
		click(r, R.id.register_btn);
		assertEquals("您还没有输入密码", ShadowToast.getTextOfLatestToast());
		type(r, R.id.register_passWord_ed, "123");
		click(r, R.id.register_btn);
		assertEquals("请至少输入6位数密码", ShadowToast.getTextOfLatestToast());
		type(r, R.id.register_passWord_ed, "123456");
		click(r, R.id.register_btn);
		assertEquals("您还没有输入确认密码", ShadowToast.getTextOfLatestToast());
		type(r, R.id.register_passWord_again, "123456");
		click(r, R.id.register_btn);
		assertEquals("您还没有输入短信验证码", ShadowToast.getTextOfLatestToast());
		// The code "1" only has to be non-empty. The name is then made a 5-digit number, so the
		// only remaining check is the phone format.
		type(r, R.id.et_registerCode, "1");
		type(r, R.id.register_userName_ed, "12345");
		click(r, R.id.register_btn);
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registerWithSmsCodeAndUserTypeThenLogIn() throws Exception {
		RegisterActivity r = register();
		type(r, R.id.register_userName_ed, "1390000");
		// A 7-digit number is refused before any code is sent.
		click(r, R.id.btn_getCode);
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		type(r, R.id.register_userName_ed, "13900000009");
		click(r, R.id.btn_getCode);
		// A valid number starts the countdown on the button.
		assertEquals("60秒", ((Button) r.findViewById(R.id.btn_getCode)).getText().toString());

		click(r, R.id.tv_type);
		AdapterView<?> types = ShadowDialog.getLatestDialog().findViewById(R.id.layout_alert_title_list);
		// The user types appear as a dialog list. Picking position 1 is stored later as
		// user_type_id "2".
		types.performItemClick(null, 1, 1);

		type(r, R.id.register_passWord_ed, "secret1");
		type(r, R.id.register_passWord_again, "secret2");
		// The server records the code it issued per phone, so the test can type the real one.
		type(r, R.id.et_registerCode, host.server.smsCodes.get("13900000009"));
		click(r, R.id.register_btn);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("两次输入的密码不一致"));
		// Mismatched passwords must not create the user.
		assertEquals(null, ShopServer.find(host.server.list("users"), "phone", "13900000009"));
		type(r, R.id.register_passWord_again, "secret1");
		click(r, R.id.register_btn);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertEquals("2", userField("13900000009", "user_type_id"));
		assertTrue(AppHost.post(ServiceUrlManager.LOGIN, "phone", "13900000009", "password", "secret1")
				.contains("\"err_code\":0"));

		// A second screen for the same phone is refused at the code step, because the user now
		// exists.
		RegisterActivity again = register();
		type(again, R.id.register_userName_ed, "13900000009");
		click(again, R.id.btn_getCode);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("该手机号已注册"));
	}

	@Test
	public void weChatBindingLogsInAndOpensMain() throws Exception {
		// Cleared first because AppHost.logIn sets this static flag, so the final assertion shows
		// that binding set it.
		Constant.isLogin = false;
		BindingActivity b = Robolectric.buildActivity(BindingActivity.class, new Intent()
				.putExtra("OPENID", "wx_new").putExtra("NICKNAME", "阿强").putExtra("AVATAR", "")).setup().get();
		type(b, R.id.activity_binding_edit, "123");
		click(b, R.id.activity_binding_button);
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		type(b, R.id.activity_binding_edit, "13800000002");
		click(b, R.id.activity_binding_button);
		// The openid from the intent is attached to the existing user with the phone that was
		// typed.
		assertEquals("wx_new", userField("13800000002", "openid"));
		assertEquals(MainActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
		assertTrue(Constant.isLogin);
	}

	@Test
	public void forgottenPasswordNeedsTheRightCode() throws Exception {
		LoginForgotPwdActivity f = Robolectric.buildActivity(LoginForgotPwdActivity.class).setup().get();
		AppHost.settle();
		type(f, R.id.et_phone, "13800000002");
		click(f, R.id.btn_getCode);
		type(f, R.id.et_newPwd, "newpass");
		type(f, R.id.et_newPwdAgain, "newpass");
		// Picks a code sure to differ from the issued one: 111111 when the server issued 000000,
		// otherwise 000000.
		type(f, R.id.et_msgCode, "000000".equals(host.server.smsCodes.get("13800000002")) ? "111111" : "000000");
		click(f, R.id.btn_confirm);
		assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
		type(f, R.id.et_msgCode, host.server.smsCodes.get("13800000002"));
		click(f, R.id.btn_confirm);
		// Once the right code is given, the server stores the new password and the screen
		// finishes.
		assertEquals("newpass", userField("13800000002", "password"));
		assertTrue(f.isFinishing());
	}

	@Test
	public void changePasswordChecksTheOldOne() throws Exception {
		// Logs in first, since the password change is checked against the signed-in account.
		AppHost.logIn("13800000001", "123456");
		ModifyPwdActivity m = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
		type(m, R.id.et_oldPwd, "wrong1");
		type(m, R.id.et_newPwd, "abcdef1");
		type(m, R.id.et_newPwdAgain, "abcdef1");
		click(m, R.id.btn_confirm);
		// A wrong old password changes nothing; with the right one, the new password is stored.
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
		type(m, R.id.et_oldPwd, "123456");
		click(m, R.id.btn_confirm);
		assertEquals("abcdef1", userField("13800000001", "password"));
	}

	/**
	 * The host's wallpaper: Robolectric 4.18.1's own WallpaperManager shadow names a class that the
	 * SDK 35 jar lacks, so this one hands out a plain wallpaper instead.
	 */
	@Implements(WallpaperManager.class)
	public static class HostWallpaper {
		/**
		 * Every call returns a new manager, whose wallpaper requests are answered by getDrawable
		 * below.
		 */
		@Implementation
		protected static WallpaperManager getInstance(Context context) {
			return Shadow.newInstanceOf(WallpaperManager.class);
		}

		@Implementation
		protected Drawable getDrawable() {
			// Returns a blank 8×8 bitmap drawable, so callers always get a non-null wallpaper.
			return new BitmapDrawable(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		}
	}

	@Test
	@Config(shadows = HostWallpaper.class)
	public void areaScreenLoadsAndClosesAndLockScreenOpensShop33() throws Exception {
		LBSAreaActivity area = Robolectric.buildActivity(LBSAreaActivity.class).setup().get();
		AppHost.settle();
		click(area, R.id.webview_title_leftLin);
		// The title bar's left button finishes the area screen.
		assertTrue(area.isFinishing());

		// the screen going off brings up the lock screen
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		AppHost.settle();
		// The intent is read from the application's shadow rather than an activity's, since a
		// broadcast, not a screen, led to this start.
		Intent locked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LockActivity.class.getName(), locked.getComponent().getClassName());

		LockActivity lock = Robolectric.buildActivity(LockActivity.class, locked).setup().get();
		// No settle is needed here because starting the activity is recorded at once.
		lock.findViewById(R.id.iv_gif).performClick();
		Intent shop = shadowOf(lock).getNextStartedActivity();
		assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("33", shop.getStringExtra("SHOP_ID"));
		assertTrue(lock.isFinishing());
		ShopDetailsActivity s = Robolectric.buildActivity(ShopDetailsActivity.class, shop).setup().get();
		AppHost.settle();
		// The shop page opened from the lock screen loads shop 33 from the server and shows its
		// name.
		assertEquals("社区便利店", ((TextView) s.findViewById(R.id.activity_shop_main_name)).getText().toString());
	}
}
