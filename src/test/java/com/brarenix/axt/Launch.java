/*
 * Launches the app as a single test. The launcher activity is found through the package manager
 * and built by class name; server replies are left to settle, then the window's visible texts are
 * printed and the decor view is drawn into a PNG. The host is stopped in finally, so the server
 * shuts even when launching or drawing fails.
 */
package com.brarenix.axt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (mvn -q -Pstart): starts the manifest's launcher under Robolectric with the shop
 * server replacement running, prints the texts on screen and saves target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		// The host is built before try, so a failure while starting the server is not followed by
		// a stop.
		AppHost host = new AppHost();
		try {
			Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			// The class is loaded from the name in the manifest, and asSubclass throws if it is
			// not an Activity. setup() runs the activity through create, start and resume.
			Activity activity = Robolectric.buildActivity(Activity.class.getClassLoader()
					.loadClass(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
			AppHost.settle();
			View root = activity.getWindow().getDecorView();
			System.out.println("== " + activity.getClass().getSimpleName());
			printTexts(root);
			File png = new File("target/screenshot.png");
			save(root, png);
			System.out.println("screenshot: " + png.getAbsolutePath());
		} finally {
			host.stop();
		}
	}

	static void printTexts(View view) {
		// A view that is not VISIBLE hides its whole subtree, including children that are
		// themselves marked visible.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Texts print depth first, a parent before its children and children in index order; empty
		// texts are skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	static void save(View root, File file) throws Exception {
		// Math.max(1, …) keeps the bitmap at least 1×1, because createBitmap rejects a zero width
		// or height, as an unlaid-out decor view would give.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// Creates the target directory when it is missing; the existing file is overwritten.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
