package com.rallatix.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallatix.app.activity.SelectActivity;
import com.rallatix.app.activity.StartActivity;
import com.rallatix.app.activity.welcomeActivity;
import com.rallatix.app.app.MainApplication;
import com.rallatix.app.constants.Constants;
import com.rallatix.app.db.YEDBHelper;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the game server stand-in on a free loopback port for each test and points the app at it.
 */
public abstract class AppTestBase {

	protected GameServer server;

	@Before
	public void startServer() throws Exception {
		server = new GameServer();
		// Port 0 lets the system pick a free port, and baseUrl then carries the chosen one.
		server.start(0);
		Constants.SERVER_IP = server.baseUrl();
		Constants.SERVER_HEAT = server.baseUrl();
		Constants.WX_API = server.baseUrl();
		// Static state is reset so no test sees a user, a tip or a settlement left by another
		// test.
		Constants.UserId = "";
		Constants.UserInfo = null;
		Constants.showTipsMsg = "";
		// WeChat calls answer success and report the app as installed unless a test says
		// otherwise.
		WXAPIFactory.replyErrCode = BaseResp.ErrCode.ERR_OK;
		WXAPIFactory.installed = true;
		MainApplication.getInstance().clearUser();
		YEDBHelper.reStart();
		Constants.player1SetlementUser = null;
		Constants.player2SetlementUser = null;
		Constants.player3SetlementUser = null;
	}

	/** The host's media player accepts only clips it is told of: the music, each told by its offset. */
	@Before
	public void tellTheMediaPlayerTheMusic() throws Exception {
		// Data sources are keyed by asset offset, so each clip gets a key the shadow player knows.
		DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
		for (String music : new String[] { "MusicEx_Normal.ogg", "MusicEx_Welcome.ogg" }) {
			AssetFileDescriptor clip = MainApplication.getInstance().getAssets().openFd(music);
			// Each clip lasts 200 ms and prepares with no delay.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getFileDescriptor(),
					clip.getStartOffset(), clip.getLength()), new ShadowMediaPlayer.MediaInfo(200, 0));
		}
	}

	@After
	public void stopServer() {
		// Stopped after each test, so every test gets its own server.
		server.stop();
	}

	/** Runs the main looper until the condition holds, letting network replies arrive. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Limit of 15 s. The sleep lets the server thread answer between idles.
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
		// The array lets the lambda hand back the intent it found.
		waitFor(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	/** The lobby, reached from the app's start for a WeChat identity saved on this device. */
	protected StartActivity lobbyAs(String account) throws InterruptedException {
		Constants.UserId = "wx_" + account;
		Constants.UserName = account;
		Constants.UserHeadUrl = server.baseUrl() + "/head/wx_" + account + ".png";
		MainApplication.getInstance().saveUserWx();
		welcomeActivity splash = Robolectric.buildActivity(welcomeActivity.class).setup().get();
		// Three seconds covers the splash delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		SelectActivity select = open(SelectActivity.class, nextStarted(splash));
		return open(StartActivity.class, nextStarted(select));
	}

	/** Another user's client: a form POST to the stand-in. */
	protected JSONObject post(String path, Object... params) throws Exception {
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < params.length; i += 2) {
			// params alternate name and value. Values are URL-encoded, but names are sent as
			// given.
			form.append(i == 0 ? "" : "&").append(params[i]).append('=')
					.append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
		// Reading the reply is what sends the request and completes it.
		try (InputStream in = c.getInputStream()) {
			return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** Types a room key on the join dialog's pad: its keys are tagged 0-8 for 1-9 and 10 for 0. */
	protected static void typeRoomKey(Dialog pad, int key) {
		int[] ids = { R.id.creat_num_item_view_0, R.id.creat_num_item_view_1, R.id.creat_num_item_view_2,
				R.id.creat_num_item_view_3, R.id.creat_num_item_view_4, R.id.creat_num_item_view_5,
				R.id.creat_num_item_view_6, R.id.creat_num_item_view_7, R.id.creat_num_item_view_8,
				R.id.creat_num_item_view_9 };
		for (char c : String.valueOf(key).toCharArray()) {
			// Each decimal digit of key, left to right, clicks the view at that index, e.g. 305
			// clicks view_3, view_0, view_5.
			pad.findViewById(ids[c - '0']).performClick();
		}
	}

	/** A text of the toast shown last. */
	protected static String toastText(int id) {
		// Throws if no toast has been shown.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(id)).getText().toString();
	}

	/** Opens the screen an intent names, as the system would. */
	protected static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
