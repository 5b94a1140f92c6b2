/*
 * Covers paying at a shop once a pay password exists, changing or resetting that password, and the
 * cart screens. Screens are filled with the type helper; the click helper clicks and then settles,
 * so each check sees the finished server answer. Results are checked in the server's user, order
 * and cart records, which some tests also edit directly beforehand to set up the case.
 */
package com.brarenix.axt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.AppHost;
import com.brarenix.axt.R;
import com.brarenix.axt.constants.BRDConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Paying at a shop behind the pay password, and the cart across shops. */
@RunWith(RobolectricTestRunner.class)
public class PayAtShopAndMyCartTest {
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

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Settles after every click, so a toast or server change caused by the click is in place when
	 * the next line checks it.
	 */
	private static void click(Activity a, int id) throws Exception {
		a.findViewById(id).performClick();
		AppHost.settle();
	}

	/**
	 * Reads a field of the user record with uid "1" straight from the server data.
	 */
	private String user(String field) {
		return ShopServer.str(ShopServer.find(host.server.list("users"), "uid", "1"), field);
	}

	@Test
	public void firstPasswordIsSetThenAPaymentMakesAnUnpaidCashOrder() throws Exception {
		// The user has no pay password yet, so opening the pay screen sends them on to the
		// first-time setup screen.
		CashPayActivity pay = Robolectric.buildActivity(CashPayActivity.class, new Intent().putExtra("STORE_ID", "1")).setup().get();
		AppHost.settle();
		Intent setUp = shadowOf(pay).getNextStartedActivity();
		assertEquals(CashPayFirstSetActivity.class.getName(), setUp.getComponent().getClassName());

		CashPayFirstSetActivity first = Robolectric.buildActivity(CashPayFirstSetActivity.class, setUp).setup().get();
		AppHost.settle();
		// Each confirm adds one missing or wrong input, in this order: an empty password, a
		// mismatched repeat, an invalid phone number, and finally a complete form with the SMS
		// code.
		click(first, R.id.tv_confirm);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		type(first, R.id.et_pwd, "666666");
		type(first, R.id.et_pwdAgain, "666667");
		click(first, R.id.tv_confirm);
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		type(first, R.id.et_pwdAgain, "666666");
		type(first, R.id.et_phone, "123");
		click(first, R.id.tv_confirm);
		assertEquals("请输入安全手机号", ShadowToast.getTextOfLatestToast());
		type(first, R.id.et_phone, "13800000001");
		click(first, R.id.btn_getCode);
		type(first, R.id.et_idNo, "11010519900101123X");
		// The verification code is taken from the codes the server recorded when the get-code
		// button was clicked.
		type(first, R.id.et_code, host.server.smsCodes.get("13800000001"));
		click(first, R.id.tv_confirm);
		assertEquals("666666", user("pay_password"));
		Intent cash = shadowOf(first).getNextStartedActivity();
		assertEquals(CashPayActivity.class.getName(), cash.getComponent().getClassName());

		// The setup screen sends the user back to the pay screen with the intent it built; that
		// intent is used to reopen it.
		pay = Robolectric.buildActivity(CashPayActivity.class, cash).setup().get();
		AppHost.settle();
		assertEquals("鲜果时光", ((TextView) pay.findViewById(R.id.tv_storeName)).getText().toString());
		type(pay, R.id.et_chongzhiJine, "25.5");
		type(pay, R.id.et_pwd, "000000");
		// A wrong pay password is rejected with a toast and no payment page is started.
		click(pay, R.id.tv_confirm);
		assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
		type(pay, R.id.et_pwd, "666666");
		click(pay, R.id.tv_confirm);
		Intent payPage = shadowOf(pay).getNextStartedActivity();
		// The order number is everything after "?id=" in the started URL; for example, "…?id=ABC"
		// gives "ABC", since 4 is the length of "?id=".
		String orderNo = payPage.getStringExtra("URL").substring(payPage.getStringExtra("URL").indexOf("?id=") + 4);
		assertEquals("1", ShopServer.str(ShopServer.find(host.server.list("orders"), "order_no", orderNo), "status"));
		// The entered "25.5" is stored as a two-decimal subtotal, and the order's status is "1".
		assertEquals("25.50", ShopServer.str(ShopServer.find(host.server.list("orders"), "order_no", orderNo), "sub_total"));
	}

	@Test
	public void payPasswordChangesWithTheOldOneOrResetsWithIdAndLoginPassword() throws Exception {
		// Gives the user a pay password and an ID number directly on the server record, so the
		// change and reset paths have something to match.
		ShopServer.find(host.server.list("users"), "uid", "1").addProperty("pay_password", "111111");
		ShopServer.find(host.server.list("users"), "uid", "1").addProperty("id_number", "110105199001011234");
		CashPayPwdManageActivity manage = Robolectric.buildActivity(CashPayPwdManageActivity.class).setup().get();
		// The screen opens in change mode: the ID-number field for reset mode is hidden.
		assertFalse(manage.findViewById(R.id.et_cardNo).isShown());
		type(manage, R.id.et_oldPwd, "999999");
		type(manage, R.id.et_newPwd, "222222");
		type(manage, R.id.et_confirmPwd, "222222");
		// With a wrong old password, the stored password stays as it was.
		click(manage, R.id.tv_confirm);
		assertEquals("111111", user("pay_password"));
		// Only the old password is retyped; the new and confirm fields keep the values typed
		// before.
		type(manage, R.id.et_oldPwd, "111111");
		click(manage, R.id.tv_confirm);
		assertEquals("222222", user("pay_password"));

		// The forgot link switches to reset mode, which swaps the old-password field for ID number
		// plus login password.
		click(manage, R.id.tv_pwdWJ);
		assertFalse(manage.findViewById(R.id.et_oldPwd).isShown());
		assertTrue(manage.findViewById(R.id.et_cardNo).isShown());
		type(manage, R.id.et_cardNo, "110105199001011234");
		type(manage, R.id.et_loginPwd, "123456");
		type(manage, R.id.et_newPwdWJ, "333333");
		type(manage, R.id.et_confirmPwdWJ, "333333");
		click(manage, R.id.tv_confirm);
		assertEquals("333333", user("pay_password"));
	}

	@Test
	public void myCartShowsThisShopAndTheOthersAndAnEmptyCartGoesShopping() throws Exception {
		// Copies the existing cart item and moves the copy to store 2 and product 201, so the cart
		// spans two shops; the copy lands at index 1 because there was one item before.
		host.server.list("carts").add(ShopServer.find(host.server.list("carts"), "pigcms_id", "1").deepCopy());
		host.server.list("carts").get(1).getAsJsonObject().addProperty("pigcms_id", "2");
		host.server.list("carts").get(1).getAsJsonObject().addProperty("store_id", "2");
		host.server.list("carts").get(1).getAsJsonObject().addProperty("product_id", "201");
		ActivityController<PersonalCenterWdgwcActivity> screen =
				Robolectric.buildActivity(PersonalCenterWdgwcActivity.class).setup();
		PersonalCenterWdgwcActivity cart = screen.get();
		AppHost.settle();
		assertEquals("店铺: 鲜果时光", ((TextView) cart.findViewById(R.id.activity_shopping_card2_dpmc)).getText().toString());
		assertTrue(AppHost.showsWithin(cart.findViewById(R.id.activity_shopping_card2_bottom_submitOrDel), cart.getWindow().getDecorView()));
		ListView others = cart.findViewById(R.id.activity_center_wdgwc_lv);
		// The list holds only the other shop, since the current shop is shown at the top.
		assertEquals(1, others.getAdapter().getCount());
		// Clicking the other shop's row swaps the top section to that shop.
		others.getAdapter().getView(0, null, others).performClick();
		AppHost.settle();
		assertEquals("店铺: 茶语小铺", ((TextView) cart.findViewById(R.id.activity_shopping_card2_dpmc)).getText().toString());
		// left in edit mode, the cart comes back out of it
		cart.findViewById(R.id.activity_shopping_card2_edit).performClick();
		// Pausing through to resuming again must bring the cart out of edit mode: the edit label
		// and the settle button come back.
		screen.pause().stop().start().resume();
		assertEquals("编辑", ((TextView) cart.findViewById(R.id.activity_shopping_card2_edit)).getText().toString());
		assertTrue(((TextView) cart.findViewById(R.id.activity_shopping_card2_bottom_submitOrDel)).getText().toString().startsWith("结算"));

		// Removing index 0 twice empties the two-item list, because each removal shifts the next
		// item down.
		host.server.list("carts").remove(0);
		host.server.list("carts").remove(0);
		ShoppingCartActivity empty = Robolectric.buildActivity(ShoppingCartActivity.class, new Intent().putExtra("STORE_ID", "1")).setup().get();
		AppHost.settle();
		empty.findViewById(R.id.view_shop_cart_null_gogogo).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());
		// Besides starting the main screen, the empty-cart button broadcasts JUMP_MAIN.
		assertTrue(shadowOf(empty).getBroadcastIntents().stream().anyMatch(i -> BRDConstant.JUMP_MAIN.equals(i.getAction())));
	}
}
