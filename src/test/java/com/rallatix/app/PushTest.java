/*
 * Checks that a payload delivered through the push manager ends up as message 0 on the
 * application's private static handler, which is read by reflection. Nothing is queued before
 * delivery, one message is queued right after it, and none remains once the main looper has run
 * it.
 */
package com.rallatix.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.PushManager;
import com.rallatix.app.app.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@Test
	public void aPushedPayloadReachesTheAppsHandler() throws Exception {
		Field field = MainApplication.class.getDeclaredField("handler");
		field.setAccessible(true);
		// get(null) works because the field is static.
		Handler pdkHandler = (Handler) field.get(null);
		assertFalse(pdkHandler.hasMessages(0));

		assertTrue(PushManager.getInstance().deliver("房间邀请".getBytes(StandardCharsets.UTF_8)));
		assertTrue(pdkHandler.hasMessages(0));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(pdkHandler.hasMessages(0));
	}
}
