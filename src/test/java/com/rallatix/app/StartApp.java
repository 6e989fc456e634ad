/*
 * Runs with native graphics on a fixed 800 by 480 landscape mdpi screen, so saved pictures have a
 * real size and real drawn pixels. The walk in start keeps going while each screen starts another
 * with an explicit component.
 */
package com.rallatix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.rallatix.app.activity.welcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start under Robolectric (README): launches the launcher activity and follows each
 * screen it opens by itself, saving a picture of each to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		File dir = new File("target/screens");
		dir.mkdirs();
		Activity screen = Robolectric.buildActivity(welcomeActivity.class).setup().get();
		// i numbers the pictures in the order the screens appeared.
		for (int i = 1; screen != null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			save(screen, new File(dir, i + "-" + screen.getClass().getSimpleName() + ".png"));
			// Four seconds of looper time let delayed posts fire and start the next screen, if
			// there is one.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
			Intent next = shadowOf(screen).getNextStartedActivity();
			// An intent without a component cannot be built into an activity class here, so the
			// walk stops.
			screen = next == null || next.getComponent() == null ? null
					: Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
							.asSubclass(Activity.class), next).setup().get();
		}
	}

	private static void save(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Math.max(1, …) is used because Bitmap.createBitmap throws on a zero width or height,
		// which a view that is not laid out reports.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + file);
	}
}
