/*
 * Exercises the results screen and the history list. Other accounts are logged in and whole rooms
 * are played through form posts; then the app's own screens are opened from the lobby and their
 * text views checked. One test asks the settlement engine for a three-hand series before opening
 * the results screen. The rest read two-player rooms back through history, covering paging, a
 * stopped server and an empty record.
 */
package com.rallatix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallatix.app.activity.GameOverActivity;
import com.rallatix.app.activity.HistoricalRecordActivity;
import com.rallatix.app.activity.StartActivity;
import com.rallatix.app.constants.Constants;
import com.rallatix.app.net.GetSetlementEngine;
import com.rallatix.app.view.pulllist.PullToRefreshExpandListView;

import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ResultsHistoryTest extends AppTestBase {

	/**
	 * Logs an account in as wx_ plus its name and returns the id from the reply.
	 */
	private int login(String account) throws Exception {
		return post("/Login/login", "wxid", "wx_" + account, "wxname", account).getIntValue("id");
	}

	@Test
	public void finishedSeriesShowsEachColumnAndTheLeader() throws Exception {
		StartActivity lobby = lobbyAs("mia");
		// The lobby account's id comes from the signed-in profile; the other two accounts are
		// logged in beside it.
		int mia = Constants.UserInfo.getId(), ned = login("ned"), oli = login("oli");
		JSONRoom created = create(ned, 0);
		for (int uid : new int[] { ned, mia, oli }) {
			post("/RoomOnline/goinroom", "uid", uid, "room_key", created.key);
		}
		int[] winners = { mia, mia, oli };
		for (int n = 1; n <= 3; n++) {
			for (int uid : new int[] { ned, mia, oli }) {
				post("/RoomOnline/wait_ready", "uid", uid, "room_id", created.id, "num", n);
			}
			for (int uid : new int[] { ned, mia, oli }) {
				if (uid != winners[n - 1]) {
					// Each loser reports 5 cards left, and the winner posts nothing for that hand.
					post("/RoomOnline/addmessage", "uid", uid, "room_id", created.id,
							"message", "{\"type\":8,\"content\":\"" + uid + ",5,1,2\"}");
				}
			}
			// Hands 1 and 2 take 5 from seats 1 and 3 for seat 2, and hand 3 takes 5 from seats 1
			// and 2 for seat 3. Before the bomb that gives -15, +15 and 0.
			post("/RoomOnline/gamecount", "uid", ned, "room_id", created.id, "room_num", n, "victory_uid", winners[n - 1]);
		}
		// The bomb moves 10 from each other seat to seat 3: -15-10=-25, 15-10=5 and 0+20=20, the
		// figures asserted below.
		post("/RoomOnline/up_bomb", "uid", oli, "room_id", created.id, "up_uid", oli, "game_num", 3);

		// Points the app's static room and seat fields at the room played above; the lobby never
		// joined it, so nothing else has set them.
		Constants.Roomkey = created.id;
		Constants.player1Id = ned;
		Constants.player3Id = oli;
		// A one-element array lets the anonymous handler pass its message code to the waiting
		// lambda.
		int[] got = new int[1];
		new GetSetlementEngine(lobby, "/RoomOnline/setlement", new Handler() {
			@Override
			public void handleMessage(Message msg) {
				got[0] = msg.what;
			}
		}).sendRequest();
		waitFor(() -> got[0] == 27);

		GameOverActivity results = open(GameOverActivity.class, new Intent(lobby, GameOverActivity.class));
		// seats ned, mia, oli; losers pay the 5 cards left, oli's bomb in hand 3 takes 10 from each
		assertEquals("-25", text(results, R.id.setlement_user_gold_1));
		assertEquals("5", text(results, R.id.setlement_user_gold_2));
		assertEquals("mia", text(results, R.id.setlement_user_name_2));
		assertEquals("2胜1负", text(results, R.id.setlement_user_sf_2));
		assertEquals("20", text(results, R.id.setlement_user_gold_3));
		assertEquals("1", text(results, R.id.setlement_user_bomb_3));
		LinearLayout leader = results.findViewById(R.id.setlement_user_ll_3);
		// The seat with the highest total is drawn slightly wider than the others.
		assertEquals(1.1f, ((LinearLayout.LayoutParams) leader.getLayoutParams()).weight, 0.001);
		assertEquals(1f, ((LinearLayout.LayoutParams) results.findViewById(R.id.setlement_user_ll_2)
				.getLayoutParams()).weight, 0.001);

		results.findViewById(R.id.game_over_share_view).performClick();
		// The share click must have saved a screenshot and handed its path to the WeChat API as an
		// image message.
		String shot = ((WXImageObject) WXAPIFactory.lastShare.message.mediaObject).imagePath;
		assertTrue(new File(shot).length() > 0);
		results.findViewById(R.id.game_over_back_view).performClick();
		assertTrue(results.isFinishing());
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static class JSONRoom {
		int id, key;
	}

	/**
	 * Keeps both numbers from the reply: the id that later posts use and the key that joining
	 * uses.
	 */
	private JSONRoom create(int uid, int mode) throws Exception {
		com.alibaba.fastjson.JSONObject r = post("/RoomOnline/creatroom", "uid", uid, "type", 1, "mode", mode);
		JSONRoom room = new JSONRoom();
		room.id = r.getIntValue("id");
		room.key = r.getIntValue("room_key");
		return room;
	}

	/**
	 * Plays one full hand in a fresh mode-1 room created by other. Both players sit and ready, the
	 * loser reports 7 cards left, and the room is counted and settled as me.
	 */
	private void playTwoPlayerRoom(int me, int other, int winner) throws Exception {
		JSONRoom room = create(other, 1);
		post("/RoomOnline/goinroom", "uid", other, "room_key", room.key);
		post("/RoomOnline/goinroom", "uid", me, "room_key", room.key);
		for (int uid : new int[] { other, me }) {
			post("/RoomOnline/wait_ready", "uid", uid, "room_id", room.id, "num", 1);
		}
		int loser = winner == me ? other : me;
		post("/RoomOnline/addmessage", "uid", loser, "room_id", room.id,
				"message", "{\"type\":8,\"content\":\"" + loser + ",7,1,2\"}");
		post("/RoomOnline/gamecount", "uid", me, "room_id", room.id, "room_num", 1, "victory_uid", winner);
		post("/RoomOnline/setlement", "uid", me, "room_id", room.id);
	}

	private HistoricalRecordActivity openHistory(StartActivity lobby) throws InterruptedException {
		lobby.findViewById(R.id.start_history).performClick();
		return open(HistoricalRecordActivity.class, shadowOf(lobby).getNextStartedActivity());
	}

	private static ExpandableListView list(HistoricalRecordActivity history) {
		return ((PullToRefreshExpandListView) history.findViewById(R.id.histor_recorde_list)).getRefreshableView();
	}

	@Test
	public void historyShowsRoomsWithTheirHandsPageByPage() throws Exception {
		StartActivity lobby = lobbyAs("pia");
		// The second account is given 300 gold through a paid order before it creates all twelve
		// rooms.
		int pia = Constants.UserInfo.getId(), quinn = login("quinn");
		post("/Pay/create_order", "uid", quinn, "gold", 300, "order_number", "q1");
		post("/Pay/Pay_sucess", "uid", quinn, "order_pass", "q1");
		for (int i = 0; i < 12; i++) {
			// The other account wins the first 11 rooms, and the lobby account wins the twelfth,
			// which is the newest.
			playTwoPlayerRoom(pia, quinn, i == 11 ? pia : quinn);
		}
		HistoricalRecordActivity history = openHistory(lobby);
		ExpandableListView rooms = list(history);
		// Twelve rooms exist, but the first page stops at 10 groups and the page counter moves on
		// to 2.
		waitFor(() -> rooms.getExpandableListAdapter().getGroupCount() == 10);
		assertEquals(2, Constants.histRecordPage);
		assertEquals(1, rooms.getExpandableListAdapter().getChildrenCount(0));
		android.view.View newest = rooms.getExpandableListAdapter().getGroupView(0, false, null, rooms);
		assertEquals("7", ((TextView) newest.findViewById(R.id.hist_recorde_2)).getText().toString());
		android.view.View hand = rooms.getExpandableListAdapter().getChildView(0, 0, true, null, rooms);
		assertEquals("第1盘", ((TextView) hand.findViewById(R.id.hist_child_game_num_view)).getText().toString());

		// First visible row 2 plus 8 visible rows reaches the 10 rows loaded, which is the end of
		// the list. The second page then adds the other 2 rooms.
		history.onScroll(rooms, 2, 8, 10);
		waitFor(() -> rooms.getExpandableListAdapter().getGroupCount() == 12);
	}

	@Test
	public void withTheServerDownHistoryComesFromTheCache() throws Exception {
		StartActivity lobby = lobbyAs("rex");
		int rex = Constants.UserInfo.getId();
		playTwoPlayerRoom(rex, login("sam"), rex);
		HistoricalRecordActivity first = openHistory(lobby);
		// This first opening has to finish loading while the server is up, so the one after the
		// stop has a copy to show.
		waitFor(() -> list(first).getExpandableListAdapter().getGroupCount() == 1);
		first.finish();

		server.stop();
		HistoricalRecordActivity cached = openHistory(lobby);
		waitFor(() -> list(cached).getExpandableListAdapter().getGroupCount() == 1);
		android.view.View room = list(cached).getExpandableListAdapter().getGroupView(0, false, null, list(cached));
		assertEquals("sam", ((TextView) room.findViewById(R.id.hist_name_1)).getText().toString());
	}

	@Test
	public void emptyHistorySaysSo() throws Exception {
		StartActivity lobby = lobbyAs("tia");
		// A fresh account has played nothing, so the history screen has no rooms and reports this
		// with a toast.
		openHistory(lobby);
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("没有历史战绩", toastText(R.id.activity_toast_count_tv));
	}
}
