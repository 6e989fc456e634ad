/*
 * Robolectric tests that drive the two-player table (DoubleSingleGameActivity and its
 * DoubleSingleGameView) through TableTestBase. Players log in, our side ("ann") creates or joins a
 * room from the lobby, and say(bob, type, payload) sends numbered messages in bob's name.
 * messageFrom(bob, type) reads what our table sent him. Because the table updates the static
 * Constants fields, the view's gameStep and hands, and the latest dialog or toast as messages
 * arrive, each check first waits on one of them. The order of say calls sets the course of each
 * hand.
 */
package com.rallatix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rallatix.app.activity.GameOverActivity;
import com.rallatix.app.app.MainApplication;
import com.rallatix.app.bean.Card;
import com.rallatix.app.bean.GameStep;
import com.rallatix.app.constants.Constants;
import com.rallatix.app.doublegame.DoubleSingleGameActivity;
import com.rallatix.app.doublegame.DoubleSingleGameView;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.CheckBox;
import android.widget.ListView;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DrawnSurfaceView.class)
public class TwoPlayerTableTest extends TableTestBase {

	/**
	 * Bob's user id as login returns it. Each test sets it anew, and it leads every payload sent
	 * in his name.
	 */
	private int bob;

	@Test
	public void seatReadyAndDealForTwo() throws Exception {
		bob = login("bob");
		joinFromLobby(DoubleSingleGameActivity.class, "ann", 1, bob);
		DoubleSingleGameView game = (DoubleSingleGameView) view;
		// We sit in seat 2. A uid3 and player3Id of 0 show the third seat stays empty at a
		// two-player table.
		assertEquals(2, Constants.RoomSeat);
		assertEquals(0, Constants.RoomBean.getUid3());
		// player1Info is filled only once the table learns of bob, so the test waits instead of
		// asserting at once.
		waitFor(() -> Constants.player1Info != null);
		assertEquals("bob", Constants.player1Info.getWx_name());
		assertEquals(0, Constants.player3Id);

		// Our tap leaves the view in GameStep.waitfor until bob's ready arrives on the next line.
		tapButton(0, 0);
		assertEquals(GameStep.waitfor, game.gameStep);
		ready(bob, 1, 1);
		// player2 is our own hand; 16 cards each is the full two-player deal.
		waitFor(() -> game.player2.size() == 16);
		List<Card> hand = game.player2.getCards();
		// The dealt hand is sorted high first, with equal values allowed side by side.
		for (int i = 1; i < hand.size(); i++) {
			assertTrue(hand.get(i - 1).getName() >= hand.get(i).getName());
		}
		// Bob's own deal-1 hand also holds 16.
		assertEquals(16, cardsOf(bob, 1).length);
	}

	@Test
	public void theOtherSeatLeavingWhileOurHeadImageIsMissingStillDrawsTheTurnClock() throws Exception {
		// An empty head-image URL for our seat, set before the table opens.
		ownHeadUrl = "";
		bob = login("bob");
		joinFromLobby(DoubleSingleGameActivity.class, "ann", 1, bob);
		DoubleSingleGameView game = (DoubleSingleGameView) view;
		waitFor(() -> Constants.player1Info != null);
		tapButton(0, 0);
		ready(bob, 1, 1);
		waitFor(() -> game.player2.size() == 16 && game.gameStep == GameStep.landlords);
		say(bob, 12, "" + bob);
		// After bob's message 12 the left seat shows as out, and bob plays only after that.
		waitFor(this::leftSeatIsOut);
		// The smallest of bob's deal-1 cards that is at least 4: of 3, 4 and 9 it picks 4.
		int lowest = java.util.Arrays.stream(cardsOf(bob, 1)).filter(c -> c >= 4).min().getAsInt();
		say(bob, 5, "" + bob);
		waitFor(() -> Constants.turn == 0);
		// Bob's one-card play: his id, 15 cards left of 16, then the card, in the same
		// id,left,cards layout our own play uses.
		say(bob, 4, bob + ",15," + lowest);
		waitFor(() -> Constants.turn == 1);
		// countTime above zero means the turn clock runs for us even with our head image missing.
		waitFor(() -> game.countTime > 0);
	}

	/** We create the room, bob joins it and both are dealt hand 1; we lead as its creator. */
	private DoubleSingleGameView dealtAsCreator() throws Exception {
		bob = login("bob");
		createFromLobby(DoubleSingleGameActivity.class, "ann");
		DoubleSingleGameView game = (DoubleSingleGameView) view;
		// Bob enters our room on the server by the key the lobby left in key.
		post("/RoomOnline/goinroom", "uid", bob, "room_key", key);
		// Only after this message does the table fill player3Info, which the ready tap below waits
		// for.
		say(bob, 1, "2," + bob);
		waitFor(() -> Constants.player3Info != null);
		tapButton(0, 0);
		// The last argument counts hands; the series test passes 1 to 10 here.
		ready(bob, 2, 1);
		waitFor(() -> game.player2.size() == 16 && game.gameStep == GameStep.landlords);
		return game;
	}

	private List<Card> playHint(DoubleSingleGameView game) throws Exception {
		// Button 12 marks the hint's cards as clicked. They are collected before button 1 plays
		// them, because playing removes them from player2.
		tapButton(12, 12);
		List<Card> hint = new ArrayList<Card>();
		for (Card c : game.player2.getCards()) {
			if (c.isClicked()) {
				hint.add(c);
			}
		}
		tapButton(1, 1);
		return hint;
	}

	@Test
	public void creatorLeadsAndTheTurnSkipsTheEmptySeat() throws Exception {
		DoubleSingleGameView game = dealtAsCreator();
		assertEquals(1, Constants.turn);
		int left = 16 - playHint(game).size();
		assertEquals(left, game.player2.size());
		// Our play reaches bob as message 4: our id, then the cards left. A two-card hint gives
		// "id,14,".
		assertTrue(messageFrom(bob, 4).startsWith(Constants.UserInfo.getId() + "," + left + ","));
		// From our turn 1 the turn passes straight to bob at 2.
		assertEquals(2, Constants.turn);

		// Bob answers with a four-card play, leaving him 12.
		say(bob, 4, bob + ",12,44,45,46,47");
		// Scores change only when the bomb lands, so the test waits before reading them.
		waitFor(() -> Constants.player3Money != 0);
		assertEquals("a bomb takes ten from the one other player", 10, Constants.player3Money);
		assertEquals(-10, Constants.player2Money);
		assertTrue("nothing beats the top bomb: the turn came back to us and we passed",
				messageFrom(bob, 6).startsWith(Constants.UserInfo.getId() + ","));
	}

	@Test
	public void endOfHandScoresForTwoAndTheWinnerLeadsTheNext() throws Exception {
		DoubleSingleGameView game = dealtAsCreator();
		int left = 16 - playHint(game).size();
		String last = bob + ",0," + cardsOf(bob, 1)[0];
		say(bob, 4, last);
		// Bob's last card goes out as message 4 and then 7: his id, 0 cards left, then the card.
		// After message 7 the view reaches GameStep.overshow.
		say(bob, 7, last);
		waitFor(() -> game.gameStep == GameStep.overshow);
		// We pay one per card left, except that one card left costs nothing. For example, 14 left
		// costs 14, and 1 left costs 0.
		int mine = left <= 1 ? 0 : left;
		assertEquals(-mine, Constants.player2Money);
		assertEquals(mine, Constants.player3Money);
		assertEquals("" + mine, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.win_play_recorde_1))
				.getText().toString());

		// Closing the results dialog and readying again starts hand 2.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		tapButton(0, 0);
		ready(bob, 2, 2);
		waitFor(() -> game.player2.size() == 16 && game.gameStep == GameStep.landlords);
		// Bob won, so his turn index leads the next hand.
		assertEquals(2, Constants.turn);
	}

	private void pressBackAndConfirm() {
		// Back key, then the confirm button of the dialog it opens.
		table.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
	}

	@Test
	public void theCreatorLeavingBeforeTheDealDissolvesTheRoom() throws Exception {
		bob = login("bob");
		createFromLobby(DoubleSingleGameActivity.class, "ann");
		post("/RoomOnline/goinroom", "uid", bob, "room_key", key);
		pressBackAndConfirm();
		// Before any deal, leaving closes our table at once and bob gets message 15 with our id.
		assertTrue(table.get().isFinishing());
		assertEquals("" + Constants.UserInfo.getId(), messageFrom(bob, 15));
		// Polls until another player, cy, joining by the same key gets status 0. The exception
		// post declares is rethrown unchecked inside the lambda.
		waitFor(() -> {
			try {
				return post("/RoomOnline/goinroom", "uid", login("cy"), "room_key", key).getIntValue("status") == 0;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	@Test
	public void dissolveVoteEndsOnAResultsScreenOfTwoColumns() throws Exception {
		dealtAsCreator();
		pressBackAndConfirm();
		// Once dealt, leaving sends bob message 17 instead. His message 18 in reply leads to the
		// results screen.
		assertEquals("" + Constants.UserInfo.getId(), messageFrom(bob, 17));
		say(bob, 18, "" + bob);
		Intent results = nextStarted(table.get());
		assertEquals(GameOverActivity.class.getName(), results.getComponent().getClassName());
		GameOverActivity screen = open(GameOverActivity.class, results);
		assertEquals("ann", ((TextView) screen.findViewById(R.id.setlement_user_name_1)).getText().toString());
		assertEquals("bob", ((TextView) screen.findViewById(R.id.setlement_user_name_2)).getText().toString());
		// Only two columns are named; the third stays blank.
		assertEquals("", ((TextView) screen.findViewById(R.id.setlement_user_name_3)).getText().toString());
	}

	@Test
	public void rejoiningRestoresTheHandForTwo() throws Exception {
		DoubleSingleGameView game = dealtAsCreator();
		int left = 16 - playHint(game).size();
		// Our play reaches bob before drawing stops and this table is destroyed.
		messageFrom(bob, 4);
		stopDrawing();
		table.pause().stop().destroy();

		joinAgain();
		openTable(DoubleSingleGameActivity.class);
		DoubleSingleGameView again = (DoubleSingleGameView) view;
		assertTrue(Constants.aginGoinRoom);
		// After rejoining, the hand comes back with the same count, e.g. 14 after a two-card hint,
		// still in GameStep.landlords.
		waitFor(() -> again.player2 != null && again.player2.size() == left);
		assertEquals(GameStep.landlords, again.gameStep);
	}

	@Test
	public void aSeriesForTwoEndsOnTheResultsScreen() throws Exception {
		DoubleSingleGameView game = dealtAsCreator();
		// Ten hands in a row. From hand 2 on, the last results dialog is closed and bob readies
		// with the hand number.
		for (int n = 1; n <= 10; n++) {
			if (n > 1) {
				ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
				tapButton(0, 0);
				ready(bob, 2, n);
				waitFor(() -> game.player2.size() == 16 && game.gameStep == GameStep.landlords);
			}
			// Bob ends each hand at once with 0 cards left, so we lose every hand holding all 16.
			say(bob, 7, bob + ",0,0");
			// After the tenth hand there is no overshow wait, since the results screen opens
			// instead.
			if (n < 10) {
				waitFor(() -> game.gameStep == GameStep.overshow);
			}
		}
		GameOverActivity screen = open(GameOverActivity.class, nextStarted(table.get()));
		// -320 over ten lost hands is 32 a hand, and bob's column shows the opposite.
		assertEquals("-320", ((TextView) screen.findViewById(R.id.setlement_user_gold_1)).getText().toString());
		assertEquals("320", ((TextView) screen.findViewById(R.id.setlement_user_gold_2)).getText().toString());
		assertEquals("0胜10负", ((TextView) screen.findViewById(R.id.setlement_user_sf_1)).getText().toString());
	}

	@Test
	public void inTableExtrasForTwo() throws Exception {
		DoubleSingleGameView game = dealtAsCreator();
		// Button 3 opens the phrase list. Clicking item 4 sends bob message 9 as "ourId,4".
		tapButton(3, 3);
		ListView phrases = ShadowDialog.getLatestDialog().findViewById(R.id.speek_list_view);
		phrases.performItemClick(phrases.getAdapter().getView(4, null, phrases), 4, 0);
		assertEquals(Constants.UserInfo.getId() + ",4", messageFrom(bob, 9));
		// Bob's message 9 with index 0 toasts speeks[0].
		say(bob, 9, bob + ",0");
		waitFor(() -> ShadowToast.getLatestToast() != null && Constants.speeks[0].equals(toastText(R.id.activity_toast_count_tv)));

		// Message 13 carries bob's id, a length of 2 and Base64 bytes. The dialog shows the length
		// as "2秒".
		say(bob, 13, bob + ",2," + Base64.encodeToString("voice".getBytes(), Base64.NO_WRAP));
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.recorder_time) != null);
		assertEquals("2秒", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.recorder_time)).getText().toString());

		int headW = game.headFrameBitmaps.get(0).getWidth(), headH = game.headFrameBitmaps.get(0).getHeight();
		// Taps the centre of bob's head frame, drawn 8 px in from the right edge and 42 px down: x
		// = WIDTHPIXELS - 8 - headW/2, y = 42 + headH/2.
		tap(Constants.WIDTHPIXELS - 8 - headW / 2f, 42 + headH / 2f);
		assertEquals("bob", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.show_user_name)).getText().toString());

		// Message 10 from bob, the type our screenshot goes out as below, toasts his name.
		say(bob, 10, "" + bob);
		waitFor(() -> ShadowToast.getLatestToast().getView().findViewById(R.id.activity_toast_count_tv_name1) != null);
		assertEquals("bob", toastText(R.id.activity_toast_count_tv_name1));
		// Message 11 names bob and then us, and our name shows second.
		say(bob, 11, bob + "," + Constants.UserInfo.getId());
		waitFor(() -> ShadowToast.getLatestToast().getView().findViewById(R.id.activity_toast_count_tv_name2) != null);
		assertEquals("ann", toastText(R.id.activity_toast_count_tv_name2));

		// Button 28 opens settings, where unchecking effects turns effect music off.
		tapButton(28, 28);
		((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.effect_check)).performClick();
		assertFalse(MainApplication.getInstance().getEffectmusic());
	}

	/** The device's media store, holding one new screenshot. */
	public static class Screenshots extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The query ignores its arguments and always gives one row holding a screenshot path
			// in the DATA column. Writes change nothing.
			MatrixCursor images = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			images.addRow(new Object[] { "/sdcard/Pictures/Screenshots/Screenshot_1.png" });
			return images;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void ourScreenshotIsToldToTheOtherSeat() throws Exception {
		// Registered under MediaStore.AUTHORITY before the table opens, so the table's image
		// lookups reach this provider.
		Robolectric.setupContentProvider(Screenshots.class, MediaStore.AUTHORITY);
		dealtAsCreator();
		assertEquals(1, Constants.GAMETIPS_SCREEN);
		// A change on the external images URI, as a new screenshot gives. The table answers by
		// sending bob message 10 with our id.
		table.get().getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
		assertEquals("" + Constants.UserInfo.getId(), messageFrom(bob, 10));
	}
}
