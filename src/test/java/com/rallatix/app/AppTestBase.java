package com.rallatix.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.rallatix.app.app.MainApplication;
import com.rallatix.app.constants.Constants;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

/**
 * Starts the game server stand-in on a free loopback port for each test and points the app at it.
 */
public abstract class AppTestBase {

	protected GameServer server;

	@Before
	public void startServer() throws Exception {
		server = new GameServer();
		server.start(0);
		Constants.SERVER_IP = server.baseUrl();
		Constants.SERVER_HEAT = server.baseUrl();
		Constants.WX_API = server.baseUrl();
		Constants.UserId = "";
		Constants.UserInfo = null;
		Constants.showTipsMsg = "";
		WXAPIFactory.replyErrCode = BaseResp.ErrCode.ERR_OK;
		MainApplication.getInstance().clearUser();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds, letting network replies arrive. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** Waits for the activity to start another one and returns that intent. */
	protected static Intent nextStarted(Activity from) throws InterruptedException {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Opens the screen an intent names, as the system would. */
	protected static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
