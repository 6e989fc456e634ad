package com.rallatix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.rallatix.app.activity.StartActivity;
import com.rallatix.app.constants.Constants;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * A table joined from the lobby: the other seats are played by their own clients (form POSTs to the
 * stand-in, as their apps would send them).
 */
public abstract class TableTestBase extends AppTestBase {

	protected ActivityController<? extends Activity> table;
	protected SurfaceView view;
	protected int room, key;
	/** Where our own head image is fetched from, when not the stand-in's picture. */
	protected String ownHeadUrl;
	protected StartActivity lobby;
	protected final Map<Integer, String> wx = new HashMap<Integer, String>();
	protected final Map<Integer, Integer> cursor = new HashMap<Integer, Integer>();

	@After
	public void leaveTable() {
		// The surface callbacks are told the surface is gone before the activity is torn down.
		// Destroy is skipped if a test already destroyed it.
		stopDrawing();
		if (table != null && !table.get().isDestroyed()) {
			table.pause().stop().destroy();
		}
	}

	protected void stopDrawing() {
		if (view != null) {
			for (SurfaceHolder.Callback c : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
				c.surfaceDestroyed(view.getHolder());
			}
		}
	}

	protected int login(String account) throws Exception {
		int id = post("/Login/login", "wxid", "wx_" + account, "wxname", account, "wximg",
				server.baseUrl() + "/head/wx_" + account + ".png").getIntValue("id");
		wx.put(id, "wx_" + account);
		return id;
	}

	/** The others' clients make the room and sit; then we join it from the lobby as me. */
	protected <T extends Activity> T joinFromLobby(Class<T> type, String me, int mode, int... others) throws Exception {
		// others[0] makes the room, so at least one other uid is needed. The others then sit in
		// the order given.
		JSONObject r = post("/RoomOnline/creatroom", "uid", others[0], "type", 1, "mode", mode);
		room = r.getIntValue("id");
		key = r.getIntValue("room_key");
		for (int uid : others) {
			post("/RoomOnline/goinroom", "uid", uid, "room_key", key);
		}
		lobby = lobbyAs(me);
		// Set after signing in and before joining, so the table uses this head URL.
		if (ownHeadUrl != null) {
			Constants.UserHeadUrl = ownHeadUrl;
		}
		joinAgain();
		// Our own wx id, so cardsOf also works for us.
		wx.put(Constants.UserInfo.getId(), Constants.UserId);
		return openTable(type);
	}

	/** We make a two-player room from the lobby's create dialog and sit at its table. */
	protected <T extends Activity> T createFromLobby(Class<T> type, String me) throws Exception {
		lobby = lobbyAs(me);
		lobby.findViewById(R.id.start_creat_room).performClick();
		Dialog create = ShadowDialog.getLatestDialog();
		create.findViewById(R.id.creat_check_tips_mode).performClick();
		create.findViewById(R.id.created_game_ju_goroom_btn).performClick();
		T table = openTable(type);
		room = Constants.Roomkey;
		key = Constants.RoomId;
		return table;
	}

	/** Enters the table the lobby's join opened. */
	protected <T extends Activity> T openTable(Class<T> type) throws Exception {
		table = Robolectric.buildActivity(type, nextStarted(lobby)).setup();
		// The table's surface view is the first child of the content view.
		view = (SurfaceView) ((ViewGroup) table.get().findViewById(android.R.id.content)).getChildAt(0);
		// The surface is never really created here, so the callbacks are fired by hand at full
		// screen size. The table then draws into DrawnSurfaceView's bitmap.
		for (SurfaceHolder.Callback c : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(view.getHolder());
			c.surfaceChanged(view.getHolder(), 0, Constants.WIDTHPIXELS, Constants.HEIGHTPIXELS);
		}
		return type.cast(table.get());
	}

	protected void tap(float x, float y) {
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point, 50 ms apart, make a tap.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Taps the centre of one of the view's drawn buttons (its location slot and bitmap). */
	protected void tapButton(int slot, int bitmap) throws Exception {
		int[] loc = field("gramlocation");
		Bitmap b = ((Bitmap[]) field("gramButtomBitmap"))[bitmap];
		// gramlocation holds an x, y pair per slot. Slot 2, for example, is loc[4], loc[5], and
		// the tap lands half the bitmap's width and height further in.
		tap(loc[slot * 2] + b.getWidth() / 2f, loc[slot * 2 + 1] + b.getHeight() / 2f);
	}

	@SuppressWarnings("unchecked")
	protected <V> V field(String name) throws Exception {
		Field f = view.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (V) f.get(view);
	}

	/** Whether the table shows the seat on our left as gone from the room. */
	protected boolean leftSeatIsOut() {
		try {
			// Checked exceptions are wrapped, so this can be called where they are not allowed.
			return this.<Boolean>field("player1OutRoom");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Joins the room again from the lobby, by its key. */
	protected void joinAgain() {
		lobby.findViewById(R.id.start_goin_room).performClick();
		typeRoomKey(ShadowDialog.getLatestDialog(), key);
	}

	/** Another seat's client posts a room message. */
	protected void say(int uid, int type, String content) throws Exception {
		post("/RoomOnline/addmessage", "uid", uid, "room_id", room, "message",
				"{\"type\":" + type + ",\"content\":\"" + content + "\"}");
	}

	/** Another seat's client readies for hand n. */
	protected void ready(int uid, int seat, int n) throws Exception {
		post("/RoomOnline/wait_ready", "uid", uid, "room_id", room, "num", n);
		// After readying, a type 2 message announces "seat,uid", for example "3,17".
		say(uid, 2, seat + "," + uid);
	}

	/** Another seat's client fetches its cards for hand n. */
	protected int[] cardsOf(int uid, int n) throws Exception {
		JSONObject r = post("/RoomOnline/getcard", "uid", uid, "room_id", room, "num", n,
				"room_token", com.rallatix.app.util.MD5Util.MD5Encode(wx.get(uid) + room + n, "utf-8"));
		return r.getJSONArray("data").stream().mapToInt(o -> ((Number) o).intValue()).toArray();
	}

	/** Another seat's client polls its mailbox until a message of that type arrives. */
	protected JSONObject next(int uid, int type) throws Exception {
		// Polls for at most 10 seconds, then fails.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Each seat's cursor starts at 1 and moves to the num the server returns. Messages of
			// other types are passed over and not read again.
			int at = cursor.getOrDefault(uid, 1);
			JSONObject r = post("/RoomOnline/doheart", "uid", uid, "room_id", room, "num", at);
			// Idling between polls lets the table's own client run its posted work.
			shadowOf(android.os.Looper.getMainLooper()).idle();
			if (r.getIntValue("status") == 1) {
				cursor.put(uid, r.getIntValue("num"));
				if (r.getIntValue("type") == type) {
					return r;
				}
			}
		}
		throw new AssertionError("no message of type " + type + " for " + uid);
	}

	/** The content of the next message of that type that our own client sent to that seat. */
	protected String messageFrom(int to, int type) throws Exception {
		String content;
		do {
			content = next(to, type).getString("content");
		} while (!(content + ",").startsWith(Constants.UserInfo.getId() + ","));
		return content;
	}
}
