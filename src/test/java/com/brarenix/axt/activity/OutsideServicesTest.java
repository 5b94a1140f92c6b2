package com.brarenix.axt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.brarenix.axt.AppHost;
import com.brarenix.axt.R;
import com.brarenix.axt.constants.Constant;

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

/** WeChat sign-in, sharing and location, whose outside services these machines don't have. */
@RunWith(RobolectricTestRunner.class)
public class OutsideServicesTest {
	private AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void weChatLoginEndsInTheNotInstalledDialog() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		AppHost.settle();
		login.findViewById(R.id.activity_login_weixin).performClick();
		AppHost.settle();
		assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
		TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.adapter_alert_dialog_text);
		assertEquals("您尚未安装微信", content.getText().toString());
	}

	@Test
	public void shareToWeChatOrQQReportsTheMissingClient() throws Exception {
		LBSAreaActivity screen = Robolectric.buildActivity(LBSAreaActivity.class).setup().get();
		screen.showShare(screen, "标题", "内容", "http://shop.example/wap/home.php?id=1", "http://shop.example/img/a.png");
		AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
		AppHost.settle();
		for (int target : new int[] {R.id.weixin, R.id.pyj, R.id.li_qq, R.id.li_zome, R.id.quxiao}) {
			assertTrue(AppHost.showsWithin(sheet.getWindow().findViewById(target), sheet.getWindow().getDecorView()));
		}
		sheet.getWindow().findViewById(R.id.weixin).performClick();
		assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

		screen.showShare(screen, "标题", "内容", "http://shop.example/wap/home.php?id=1", "http://shop.example/img/a.png");
		ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.li_qq).performClick();
		AppHost.settle();
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deviceLocationReachesTheAppWhenLoginStartsLocating() throws Exception {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLongitude(116.40);
		here.setLatitude(39.90);
		here.setTime(System.currentTimeMillis());
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		Robolectric.buildActivity(LoginActivity.class).setup();
		AppHost.settle();
		assertEquals(116.40, Constant.lontitude, 1e-9);
		assertEquals(39.90, Constant.latitude, 1e-9);
	}
}
