/*
 * Exercises the app's request layer against a ShopServer started before and stopped after each
 * test. ServiceUrlManager derives every endpoint from one base URL, AppHost.post sends form posts
 * that keep the session cookie between calls, and ResultManager.resolveEntity turns a reply into a
 * list of entities, or null when the server refuses.
 */
package com.brarenix.axt.utils.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.LoginVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import com.brarenix.axt.AppHost;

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

	@Test
	public void anotherBaseUrlMovesEveryAddress() throws Exception {
		String base = ServiceUrlManager.getServiceBaseUrl();
		assertTrue("accounts and payments travel encrypted", base.startsWith("https://"));
		// The finally puts the base back even if the assertion fails, so later tests are not left
		// pointing at the other host; the last check shows LOGIN followed it back.
		try {
			ServiceUrlManager.setServiceBaseUrl("http://other.example");
			assertEquals("http://other.example/app.php?c=user&a=check_login&request_from=app", ServiceUrlManager.LOGIN);
		} finally {
			ServiceUrlManager.setServiceBaseUrl(base);
		}
		assertTrue(ServiceUrlManager.LOGIN.startsWith(base + "/app.php"));
	}

	@Test
	public void loginUrlOpensASessionThatLaterRequestsCarry() throws Exception {
		String login = AppHost.post(ServiceUrlManager.LOGIN, "phone", "13800000001", "password", "123456");
		List<LoginVo> vo = new ResultManager<LoginVo>().resolveEntity(LoginVo.class, login, "登录");
		// Posting the URL from the login entity within the same session must answer "1".
		assertEquals("1", AppHost.post(vo.get(0).getUrl()));
		// the cookie of that session now names the user: changing the password needs it
		assertTrue(AppHost.post(ServiceUrlManager.MODIFY_PWD, "old_password", "123456", "password", "654321")
				.contains("\"err_code\":0"));
		// Logging in with the new password only succeeds if the change was stored; err_code 0
		// marks success in these replies.
		assertTrue(AppHost.post(ServiceUrlManager.LOGIN, "phone", "13800000001", "password", "654321")
				.contains("\"err_code\":0"));
	}

	@Test
	public void refusedReplyResolvesToNull() throws Exception {
		String reply = AppHost.post(ServiceUrlManager.LOGIN, "phone", "13800000001", "password", "wrong");
		assertTrue(reply, reply.contains("密码错误"));
		// A refused login resolves to null, not to an empty list.
		assertNull(new ResultManager<LoginVo>().resolveEntity(LoginVo.class, reply, "登录"));
	}
}
