/*
 * Builds the harness each test shares. The constructor starts the ShopServer and makes binding
 * LoadUrlService reach a real service instance; stop shuts the server. The static helpers pump the
 * main looper: post sends through the app's own HTTP client and idles the looper until its
 * callback lands, logIn builds on post, and settle gives screens time for their replies. Tests
 * create a host in setup and stop it in teardown.
 */
package com.brarenix.axt;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.LoadUrlService;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

/**
 * What the host does around the app under Robolectric: the shop server replacement on a loopback
 * port (through the JVM proxy setting), bound services handed their real binder, and the main looper
 * run while replies come back.
 */
public final class AppHost {
	public final ShopServer server;

	public AppHost() throws Exception {
		// The server is kept in a field so tests can read and change its lists, and so stop can
		// shut it.
		server = new ShopServer().start();
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, LoadUrlService.class);
		// setupService creates the service, and its onBind binder is registered for this intent.
		// When the app binds with the same intent, it is then connected to this instance.
		LoadUrlService service = Robolectric.setupService(LoadUrlService.class);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName(app, LoadUrlService.class), service.onBind(intent));
	}

	/** Runs the main looper until the server's replies to what was sent have been delivered. */
	public static void settle() throws InterruptedException {
		// Each of the 25 rounds sleeps 20 ms, so the wait is about half a second. The sleep lets
		// replies arrive on the client's own threads, and idle runs what they posted to the main
		// looper; a reply slower than this is missed.
		for (int i = 0; i < 25; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Posts through the app's client and waits for the callback, which must come on the main thread. */
	public static String post(String url, String... kv) throws Exception {
		RequestParams params = new RequestParams();
		// Arguments pair up as key then value, so post(url, "phone", "1", "password", "2") adds
		// two body parameters. An odd count makes kv[i + 1] throw ArrayIndexOutOfBoundsException.
		for (int i = 0; i < kv.length; i += 2) {
			params.addBodyParameter(kv[i], kv[i + 1]);
		}
		// A one-element array lets the anonymous callback hand back its result, and null means no
		// callback has run yet.
		final String[] result = new String[1];
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// This assertion is why the loop below must idle the main looper: success is
				// expected to be delivered there.
				assertSame(Looper.getMainLooper(), Looper.myLooper());
				result[0] = responseInfo.result;
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// A failure comes back as text rather than as an exception, so callers can assert
				// on it or fail further on.
				result[0] = "FAILED " + msg;
			}
		});
		// Polls up to 500 times, 10 ms apart, which is about 5 seconds, and stops as soon as a
		// callback has set the result. On timeout it returns null.
		for (int i = 0; i < 500 && result[0] == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return result[0];
	}

	/** Opens a session for the account, as LoginActivity does, and marks the app logged in. */
	public static void logIn(String phone, String password) throws Exception {
		// The login reply must carry err_msg.url, otherwise parsing throws. That url is then
		// posted with no body parameters, which opens the session.
		String reply = post(ServiceUrlManager.LOGIN, "phone", phone, "password", password);
		post(JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("err_msg").get("url").getAsString());
		// Sets the app's static flag directly, so it stays true until a test resets it.
		Constant.isLogin = true;
	}

	/** Whether the view is on screen with a height, inside the box's bounds. */
	public static boolean showsWithin(View view, View box) {
		int[] at = new int[2];
		int[] boxAt = new int[2];
		view.getLocationInWindow(at);
		box.getLocationInWindow(boxAt);
		// Only vertical positions are compared. For a box at y 100 that is 500 high (bottom 600),
		// a 50-high view at y 540 ends at 590 and passes, while one at y 560 ends at 610 and
		// fails.
		return view.isShown() && view.getHeight() > 0 && at[1] >= boxAt[1]
				&& at[1] + view.getHeight() <= boxAt[1] + box.getHeight();
	}

	public void stop() {
		server.stop();
	}
}
