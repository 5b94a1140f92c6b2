package com.brarenix.axt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.brarenix.axt.R;
import com.brarenix.axt.constants.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.brarenix.axt.AppHost;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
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
	public void loginOpensMain() throws Exception {
		ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
		LoginActivity login = c.get();
		AppHost.settle();
		((EditText) login.findViewById(R.id.login_userName_ed)).setText("13800000001");
		((EditText) login.findViewById(R.id.login_passWord_ed)).setText("123456");
		login.findViewById(R.id.login_btn).performClick();
		AppHost.settle();
		assertTrue(Constant.isLogin);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		Robolectric.buildActivity(MainActivity.class, next).setup();
		AppHost.settle();
	}
}
