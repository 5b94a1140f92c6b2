package com.brarenix.axt.utils.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.LoginVo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class APPRestClientTest {
	private ShopServer server;

	@Before
	public void setUp() throws Exception {
		server = new ShopServer().start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Posts through the app's client and waits for the callback, which must come on the main thread. */
	public static String post(String url, String... kv) throws Exception {
		RequestParams params = new RequestParams();
		for (int i = 0; i < kv.length; i += 2) {
			params.addBodyParameter(kv[i], kv[i + 1]);
		}
		final String[] result = new String[1];
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				assertSame(Looper.getMainLooper(), Looper.myLooper());
				result[0] = responseInfo.result;
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				result[0] = "FAILED " + msg;
			}
		});
		for (int i = 0; i < 500 && result[0] == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return result[0];
	}

	@Test
	public void loginUrlOpensASessionThatLaterRequestsCarry() throws Exception {
		String login = post(ServiceUrlManager.LOGIN, "phone", "13800000001", "password", "123456");
		List<LoginVo> vo = new ResultManager<LoginVo>().resolveEntity(LoginVo.class, login, "登录");
		assertEquals("1", post(vo.get(0).getUrl()));
		// the cookie of that session now names the user: changing the password needs it
		assertTrue(post(ServiceUrlManager.MODIFY_PWD, "old_password", "123456", "password", "654321")
				.contains("\"err_code\":0"));
		assertTrue(post(ServiceUrlManager.LOGIN, "phone", "13800000001", "password", "654321")
				.contains("\"err_code\":0"));
	}

	@Test
	public void refusedReplyResolvesToNull() throws Exception {
		String reply = post(ServiceUrlManager.LOGIN, "phone", "13800000001", "password", "wrong");
		assertTrue(reply, reply.contains("密码错误"));
		assertNull(new ResultManager<LoginVo>().resolveEntity(LoginVo.class, reply, "登录"));
	}
}
