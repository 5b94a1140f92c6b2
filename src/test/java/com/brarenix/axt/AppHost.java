package com.brarenix.axt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.brarenix.axt.utils.service.LoadUrlService;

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
		server = new ShopServer().start();
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, LoadUrlService.class);
		LoadUrlService service = Robolectric.setupService(LoadUrlService.class);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName(app, LoadUrlService.class), service.onBind(intent));
	}

	/** Runs the main looper until the server's replies to what was sent have been delivered. */
	public static void settle() throws InterruptedException {
		for (int i = 0; i < 25; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public void stop() {
		server.stop();
	}
}
