/*
 * Covers WeChat sign-in, the WeChat and QQ sharing paths, and device location reaching the app.
 * Sign-in runs twice: first it goes through phone binding, then it goes straight to the main
 * screen. Sharing wraps the app's WeChat API object to record each request while still passing it
 * on. Location is injected through Robolectric's LocationManager shadow before the login screen
 * starts.
 */
package com.brarenix.axt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brarenix.axt.AppHost;
import com.brarenix.axt.R;
import com.brarenix.axt.application.MyApplication;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.utils.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;
import shopserver.ShopServer;

/** WeChat sign-in, sharing and location, through the stand-ins of their outside services. */
@RunWith(RobolectricTestRunner.class)
public class OutsideServicesTest {
	private AppHost host;

	@Before
	public void setUp() throws Exception {
		// No login here: each test sets up the session it needs, and the sign-in test starts
		// logged out.
		host = new AppHost();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void weChatSignInBindsAPhoneFirstAndThenLogsStraightIn() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		AppHost.settle();
		// With no phone bound to the WeChat account yet, the sign-in click opens the binding
		// screen; binding a phone then completes the login.
		login.findViewById(R.id.activity_login_weixin).performClick();
		AppHost.settle();
		Intent bind = shadowOf(login).getNextStartedActivity();
		assertEquals(BindingActivity.class.getName(), bind.getComponent().getClassName());
		BindingActivity b = Robolectric.buildActivity(BindingActivity.class, bind).setup().get();
		((EditText) b.findViewById(R.id.activity_binding_edit)).setText("13800000002");
		b.findViewById(R.id.activity_binding_button).performClick();
		AppHost.settle();
		assertTrue(Constant.isLogin);

		// Clears the flag and logs a different account in by password, so the second WeChat
		// sign-in has to set the login state itself.
		Constant.isLogin = false;
		AppHost.post(ServiceUrlManager.LOGIN, "phone", "13800000001", "password", "123456");
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		AppHost.settle();
		again.findViewById(R.id.activity_login_weixin).performClick();
		AppHost.settle();
		// Now that a phone is bound, WeChat sign-in skips binding and opens the main screen. The
		// member endpoint then returns the WeChat user's data.
		assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertTrue(Constant.isLogin);
		assertTrue(AppHost.post(ServiceUrlManager.PERSONAL_CENTER_WDHYK).contains("微信用户"));
	}

	@Test
	public void aFailedWeChatSignInShowsTheNotInstalledDialog() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		AppHost.settle();
		// Calls the platform error callback directly, as the sign-in SDK would on failure, then
		// settles so the toast and dialog are shown.
		login.onError(new Wechat(login), Platform.ACTION_USER_INFOR, new IllegalStateException("no client"));
		AppHost.settle();
		assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
		TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.adapter_alert_dialog_text);
		assertEquals("您尚未安装微信", content.getText().toString());
	}

	@Test
	public void thePromotionIsSharedToWeChatMomentsQQAndQZone() throws Exception {
		AppHost.logIn("13800000001", "123456");
		final List<SendMessageToWX.Req> sent = new ArrayList<>();
		final IWXAPI installed = MyApplication.api;
		// Delegates registration and the install check to the real object, but records every
		// request before forwarding it.
		MyApplication.api = new IWXAPI() {
			public boolean registerApp(String appId) {
				return installed.registerApp(appId);
			}

			public boolean isWXAppInstalled() {
				return installed.isWXAppInstalled();
			}

			public boolean sendReq(BaseReq req) {
				sent.add((SendMessageToWX.Req) req);
				return installed.sendReq(req);
			}
		};
		PersonalCenterPttgActivity promotion = Robolectric.buildActivity(PersonalCenterPttgActivity.class).setup().get();
		AppHost.settle();
		// The order matters: the two WeChat targets come first and show no toast, so the
		// latest-toast check reads null until the QQ targets show theirs.
		int[] targets = {R.id.weixin, R.id.pyj, R.id.li_qq, R.id.li_zome};
		for (int target : targets) {
			promotion.findViewById(R.id.activity_personal_center_pttg_tv_btn2).performClick();
			AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
			AppHost.settle();
			for (int shown : new int[] {target, R.id.quxiao}) {
				// Both the chosen target and the cancel entry must be visible inside the sheet
				// before clicking.
				assertTrue(AppHost.showsWithin(sheet.getWindow().findViewById(shown), sheet.getWindow().getDecorView()));
			}
			int sentBefore = sent.size();
			// Emptying both image caches forces the share picture to be fetched anew, so the click
			// cannot send a request at once.
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiskCache();
			sheet.getWindow().findViewById(target).performClick();
			assertEquals("the picture loads off the main thread", sentBefore, sent.size());
			AppHost.settle();
			// Only the QQ and QZone shares show the success toast; the WeChat ones go through the
			// recorded API instead.
			assertEquals(target == R.id.li_qq || target == R.id.li_zome ? "分享成功" : null, ShadowToast.getTextOfLatestToast());
		}
		// Only the two WeChat targets pass through the API: the chat share comes first, then the
		// timeline share.
		assertEquals(2, sent.size());
		for (int scene = 0; scene < 2; scene++) {
			SendMessageToWX.Req req = sent.get(scene);
			assertEquals(scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline, req.scene);
			assertEquals("拼团推广", req.message.title);
			assertEquals("小明邀请您一起拼团", req.message.description);
			assertEquals(ShopServer.BASE + "/wap/tuan.php?invite=1", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
			// A non-empty thumbnail shows that the picture finished loading before the request was
			// sent.
			assertTrue(req.message.thumbData.length > 0);
		}
	}

	@Test
	public void deviceLocationReachesTheAppWhenLoginStartsLocating() throws Exception {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLongitude(116.40);
		here.setLatitude(39.90);
		here.setTime(System.currentTimeMillis());
		// The shadowed manager returns this fix as the last known GPS location when the login
		// screen asks for one.
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		Robolectric.buildActivity(LoginActivity.class).setup();
		AppHost.settle();
		// Compared within 1e-9 because the values travel through doubles; Constant.lontitude is
		// the field's own spelling.
		assertEquals(116.40, Constant.lontitude, 1e-9);
		assertEquals(39.90, Constant.latitude, 1e-9);
	}
}
