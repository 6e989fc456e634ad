/*
 * Runs the app's start for a user with nothing saved, against the local game server AppTestBase
 * starts. The application must finish loading its sounds and preferences first. The splash then
 * closes after about three seconds and opens SelectActivity with its login views showing.
 */
package com.rallatix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.rallatix.app.activity.SelectActivity;
import com.rallatix.app.activity.welcomeActivity;
import com.rallatix.app.app.MainApplication;
import com.rallatix.app.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestBase {

	@Test
	public void splashLeadsANewUserToTheSignInScreen() throws Exception {
		MainApplication app = MainApplication.getInstance();
		// Waits, running the main looper, until the sound map holds 69 entries.
		waitFor(() -> app.getSoundmap().size() == 69);
		SharedPreferencesUtil spu = SharedPreferencesUtil.getInstance(app);
		// Application start sets both flags, so a first run leaves them true.
		assertTrue(spu.getPreferencesBoolean("notfirst"));
		assertTrue(spu.getPreferencesBoolean("effectmusic"));
		assertTrue(app.mRequestQueue != null);

		ActivityController<welcomeActivity> splash = Robolectric.buildActivity(welcomeActivity.class).setup();
		// Not finishing at 2900 ms but finishing by 3100 ms pins the splash delay to that window.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertFalse(splash.get().isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(splash.get().isFinishing());

		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		// AppTestBase clears the saved user, so the splash goes to the sign-in screen.
		assertEquals(SelectActivity.class.getName(), next.getComponent().getClassName());
		SelectActivity select = Robolectric.buildActivity(SelectActivity.class, next).setup().get();
		assertEquals(View.VISIBLE, select.findViewById(R.id.login_view).getVisibility());
		assertEquals(View.VISIBLE, select.findViewById(R.id.loading_checked_ll).getVisibility());
	}
}
