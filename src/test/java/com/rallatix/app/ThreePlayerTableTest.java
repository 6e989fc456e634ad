/*
 * Drives a three-seat table in the game view. The lobby account joins seat 3, while the two other
 * accounts play their seats through form posts and the mailbox polls of the base class. dealt()
 * brings a test to a dealt first hand; typed room messages posted as the other seats then advance
 * play, and messageFrom reads back what our client sent. State is checked on the view's fields and
 * on the shared static Constants, and is waited for after each posted message.
 */
package com.rallatix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rallatix.app.activity.GameOverActivity;
import com.rallatix.app.app.MainApplication;
import com.rallatix.app.activity.SingleGameActivity;
import com.rallatix.app.activity.SingleGameView;
import com.rallatix.app.bean.Card;
import com.rallatix.app.bean.GameStep;
import com.rallatix.app.bean.PlayerStatus;
import com.rallatix.app.constants.Constants;
import com.rallatix.app.logic.PlayLogic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.util.Base64;
import android.widget.CheckBox;
import android.widget.ListView;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DrawnSurfaceView.class)
public class ThreePlayerTableTest extends TableTestBase {

	private int bob, cat;

	/** bob (seat 1) and cat (seat 2) are in; ann takes seat 3, then all three are dealt hand 1. */
	private SingleGameView dealt() throws Exception {
		bob = login("bob");
		cat = login("cat");
		joinFromLobby(SingleGameActivity.class, "ann", 0, bob, cat);
		SingleGameView game = (SingleGameView) view;
		// The two other accounts joined first, so the lobby account is placed in seat 3.
		assertEquals(3, Constants.RoomSeat);
		waitFor(() -> Constants.player1Info != null && Constants.player3Info != null);
		assertEquals(GameStep.ready, game.gameStep);

		// Slot 0 with bitmap 0 is the ready button; pressing it moves the view from ready to
		// waitfor.
		tapButton(0, 0);
		assertEquals(GameStep.waitfor, game.gameStep);
		ready(bob, 1, 1);
		ready(cat, 2, 1);
		// Each seat is dealt 16 cards, so a hand of 16 means the deal has arrived.
		waitFor(() -> game.player2.size() == 16);
		return game;
	}

	@Test
	public void seatReadyAndDeal() throws Exception {
		SingleGameView game = dealt();
		// From seat 3, the view keeps seat 2 as player1 and seat 1 as player3.
		assertEquals("cat", Constants.player1Info.getWx_name());
		assertEquals("bob", Constants.player3Info.getWx_name());
		List<Card> hand = game.player2.getCards();
		for (int i = 1; i < hand.size(); i++) {
			assertTrue(hand.get(i - 1).getName() >= hand.get(i).getName());
		}
		int[] mine = cardsOf(Constants.UserInfo.getId(), 1);
		// game.card is indexed by card id, so every id the server dealt us must map to a card in
		// our hand.
		for (int cid : mine) {
			assertTrue(hand.contains(game.card[cid]));
		}
		assertEquals(GameStep.landlords, game.gameStep);
	}

	private static boolean holds(int[] cards, int cid) {
		for (int c : cards) {
			if (c == cid) {
				return true;
			}
		}
		return false;
	}

	/** Hand 1 from its lead until our turn. */
	private void untilOurTurn(SingleGameView game) throws Exception {
		// The card with id 4 is the one that leads hand 1.
		Card spadeThree = game.card[4];
		if (!game.player2.getCards().contains(spadeThree)) {
			// Whichever other seat holds id 4 leads with it as a single card, reporting 15 left.
			int holder = holds(cardsOf(bob, 1), 4) ? bob : cat;
			say(holder, 5, "" + holder);
			say(holder, 4, holder + ",15,4");
			// Turns go seat 1, seat 2, seat 3. If seat 1 led, seat 2 must pass (16 cards left)
			// before our turn; if seat 2 led, our turn is next.
			if (holder == bob) {
				say(cat, 6, cat + ",16,100");
			}
			// Constants.turn is 1 for our seat, 2 for seat 1 and 0 for seat 2, as the plays in
			// these tests move it.
			waitFor(() -> Constants.turn == 1);
		}
		assertEquals(1, Constants.turn);
	}

	/** Hand 1 from its lead to our own first play, the hint's; returns the cards we played. */
	private List<Card> leadAndPlayOnce(SingleGameView game) throws Exception {
		untilOurTurn(game);
		// Slot 12 is the hint button. It marks a playable choice in our hand as clicked and
		// switches the status to select.
		tapButton(12, 12);
		assertEquals(PlayerStatus.select, game.pstatus);
		List<Card> hint = new ArrayList<Card>();
		for (Card c : game.player2.getCards()) {
			if (c.isClicked()) {
				hint.add(c);
			}
		}
		assertTrue(PlayLogic.isCard(hint, 16));
		tapButton(1, 1);
		return hint;
	}

	@Test
	public void holderOfTheThreeOfSpadesLeadsAndPlaysGoRound() throws Exception {
		SingleGameView game = dealt();
		List<Card> played = leadAndPlayOnce(game);
		// For one played card, 16 - 1 = 15 left; the message carries our id, 15, then the played
		// card ids.
		int left = 16 - played.size();
		assertEquals(left, game.player2.size());
		assertEquals(2, Constants.turn);
		StringBuilder cids = new StringBuilder();
		for (Card c : game.player2.getOutcards()) {
			cids.append(',').append(c.getCid());
		}
		assertEquals(Constants.UserInfo.getId() + "," + left + cids, messageFrom(bob, 4));

		// Seat 1 answers with four cards, ids 44 to 47, reporting 12 left.
		say(bob, 4, bob + ",12,44,45,46,47");
		waitFor(() -> Constants.turn == 0);
		assertEquals("a bomb takes ten from each other player", 20, Constants.player3Money);
		assertEquals(-10, Constants.player2Money);
		assertEquals(-10, Constants.player1Money);
	}

	@Test
	public void endOfHandScoresShowsTheResultAndTheWinnerLeadsTheNext() throws Exception {
		SingleGameView game = dealt();
		int left = 16 - leadAndPlayOnce(game).size();
		int[] bobs = cardsOf(bob, 1);
		// Seat 1 plays its first dealt card with 0 left, announces that it is out, and reports its
		// count. Seat 2 reports 9 cards, with the ids after the count.
		say(bob, 4, bob + ",0," + bobs[0]);
		say(bob, 7, "" + bob);
		say(bob, 8, bob + ",0");
		say(cat, 8, cat + ",9,0,1,2,3,5,6,7,8,9");
		waitFor(() -> game.gameStep == GameStep.overshow);
		// Our payment is the number of cards left, except that one card pays nothing. For example,
		// 15 left pays 15, and seat 1 takes 15 + 9 = 24.
		int mine = left <= 1 ? 0 : left;
		assertEquals(-mine, Constants.player2Money);
		assertEquals(-9, Constants.player1Money);
		assertEquals(mine + 9, Constants.player3Money);

		Dialog result = ShadowDialog.getLatestDialog();
		assertEquals("" + (mine + 9), ((TextView) result.findViewById(R.id.win_play_recorde_3)).getText().toString());
		assertEquals("" + -mine, ((TextView) result.findViewById(R.id.win_play_recorde_2)).getText().toString());
		assertTrue(messageFrom(cat, 8).startsWith(Constants.UserInfo.getId() + "," + left + ","));

		result.findViewById(R.id.btn_ok).performClick();
		assertEquals(GameStep.readyshow, game.gameStep);
		tapButton(0, 0);
		assertEquals(2, Constants.gameNum);
		ready(bob, 1, 2);
		ready(cat, 2, 2);
		waitFor(() -> game.player2.size() == 16 && game.gameStep == GameStep.landlords);
		assertEquals("the last winner, on our right, leads", 2, Constants.turn);
	}

	@Test
	public void aSeatLeavingWhileOurHeadImageIsMissingStillDrawsTheTurnClock() throws Exception {
		ownHeadUrl = "";
		SingleGameView game = dealt();
		say(cat, 12, "" + cat);
		// Seat 2's type-12 message has to mark our left seat out before play goes on.
		waitFor(this::leftSeatIsOut);
		leadAndPlayOnce(game);
		waitFor(() -> Constants.turn == 2);
		waitFor(() -> game.countTime > 0);
	}

	@Test
	public void leavingBeforeTheFirstDealFreesTheSeat() throws Exception {
		bob = login("bob");
		cat = login("cat");
		SingleGameActivity activity = joinFromLobby(SingleGameActivity.class, "ann", 0, bob, cat);
		int ann = Constants.UserInfo.getId();
		// Back plus the dialog's OK leaves the room before any deal.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		assertTrue(activity.isFinishing());
		assertEquals("" + ann, next(bob, 16).getString("content"));
		// Joining as a new account is retried, logging it in each time, until the reply's third
		// seat is no longer ours.
		waitFor(() -> {
			try {
				return post("/RoomOnline/goinroom", "uid", login("dan"), "room_key", key).getIntValue("uid3") != ann;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	@Test
	public void dissolveVoteDuringPlayEndsInTheSettlement() throws Exception {
		SingleGameView game = dealt();
		SingleGameActivity activity = (SingleGameActivity) table.get();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		// Leaving mid-hand asks the others instead. Seat 2 receives our id as a type-17 message
		// and agrees with type 18, which ends the series.
		assertEquals("" + Constants.UserInfo.getId(), messageFrom(cat, 17));
		say(cat, 18, "" + cat);
		Intent results = nextStarted(activity);
		assertEquals(GameOverActivity.class.getName(), results.getComponent().getClassName());
		// the settlement lists the seats in order: bob, cat, ann
		assertEquals("bob", Constants.player1SetlementUser.getName());
		assertEquals("ann", Constants.player3SetlementUser.getName());
	}

	@Test
	public void rejoiningRestoresTheHand() throws Exception {
		SingleGameView game = dealt();
		int left = 16 - leadAndPlayOnce(game).size();
		// Waits until our play has reached seat 1's mailbox, so the hand the server restores is
		// the one after it.
		messageFrom(bob, 4);
		stopDrawing();
		table.pause().stop().destroy();

		joinAgain();
		openTable(SingleGameActivity.class);
		SingleGameView again = (SingleGameView) view;
		assertTrue(Constants.aginGoinRoom);
		// The rejoined view rebuilds our hand from the server, with the cards left after the play.
		waitFor(() -> again.player2 != null && again.player2.size() == left);
		assertEquals(GameStep.landlords, again.gameStep);
	}

	@Test
	public void aSeriesOfTenHandsEndsOnTheResultsScreen() throws Exception {
		SingleGameView game = dealt();
		for (int n = 1; n <= 10; n++) {
			if (n > 1) {
				ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
				tapButton(0, 0);
				ready(bob, 1, n);
				ready(cat, 2, n);
				waitFor(() -> game.player2.size() == 16 && game.gameStep == GameStep.landlords);
			}
			// Every hand ends the same way: seat 1 goes out with 0 cards, seat 2 holds 9, and we
			// still hold 16, counted as 32. Each hand therefore moves 32 + 9 = 41 to seat 1.
			say(bob, 7, "" + bob);
			say(bob, 8, bob + ",0");
			say(cat, 8, cat + ",9,0,1,2,3,5,6,7,8,9");
			// After hand 10 the series is over, and the results screen is started instead of the
			// result dialog.
			if (n < 10) {
				waitFor(() -> game.gameStep == GameStep.overshow);
			}
		}
		Intent results = nextStarted(table.get());
		assertEquals(GameOverActivity.class.getName(), results.getComponent().getClassName());
		GameOverActivity screen = open(GameOverActivity.class, results);
		// Ten such hands give 10 × 41 = 410, 10 × -9 = -90 and 10 × -32 = -320.
		assertEquals("410", ((TextView) screen.findViewById(R.id.setlement_user_gold_1)).getText().toString());
		assertEquals("-90", ((TextView) screen.findViewById(R.id.setlement_user_gold_2)).getText().toString());
		assertEquals("-320", ((TextView) screen.findViewById(R.id.setlement_user_gold_3)).getText().toString());
		assertEquals("10胜0负", ((TextView) screen.findViewById(R.id.setlement_user_sf_1)).getText().toString());
	}

	@Test
	public void phraseChatAndVoiceClipsReachTheOtherSeats() throws Exception {
		SingleGameView game = dealt();
		tapButton(3, 3);
		ListView phrases = ShadowDialog.getLatestDialog().findViewById(R.id.speek_list_view);
		// Picks phrase 2 from the chat list; our client sends our id and the phrase index.
		phrases.performItemClick(phrases.getAdapter().getView(2, null, phrases), 2, 0);
		assertEquals(Constants.UserInfo.getId() + ",2", messageFrom(bob, 9));

		say(bob, 9, bob + ",1");
		// A type-9 message from seat 1 is shown as the phrase at that index and recorded on
		// player3.
		waitFor(() -> game.player3speek == 1);
		assertEquals(Constants.speeks[1], toastText(R.id.activity_toast_count_tv));

		recordAClip(game, "hello".getBytes());
		String sent = messageFrom(bob, 13);
		// The clip travels as Base64 in the third comma field of a type-13 message.
		assertEquals("hello", new String(Base64.decode(sent.split(",")[2], Base64.DEFAULT)));

		String clip = Base64.encodeToString("voice".getBytes(), Base64.NO_WRAP);
		// The second field of an incoming clip, 3, is what the playing dialog shows as its length.
		say(cat, 13, cat + ",3," + clip);
		waitFor(() -> {
			TextView secs = ShadowDialog.getLatestDialog().findViewById(R.id.recorder_time);
			return secs != null && "3秒".equals(secs.getText().toString());
		});
	}

	@Test
	public void playerInfoScreenshotAndBluetoothTips() throws Exception {
		SingleGameView game = dealt();
		int headW = game.headFrameBitmaps.get(0).getWidth(), headH = game.headFrameBitmaps.get(0).getHeight();
		// The head frame drawn 8 px from the right edge and 42 px from the top belongs to seat 1,
		// whose profile dialog this tap opens.
		tap(Constants.WIDTHPIXELS - 8 - headW / 2f, 42 + headH / 2f);
		assertEquals("bob", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.show_user_name)).getText().toString());

		say(bob, 10, "" + bob);
		waitFor(() -> ShadowToast.getLatestToast() != null
				&& ShadowToast.getLatestToast().getView().findViewById(R.id.activity_toast_count_tv_name1) != null);
		assertEquals("bob", toastText(R.id.activity_toast_count_tv_name1));

		say(cat, 11, cat + "," + bob);
		waitFor(() -> ShadowToast.getLatestToast().getView().findViewById(R.id.activity_toast_count_tv_name2) != null);
		assertEquals("cat", toastText(R.id.activity_toast_count_tv_name1));
		assertEquals("bob", toastText(R.id.activity_toast_count_tv_name2));
	}

	@Test
	public void inviteSharesTheRoomAndSettingsOpenAtTheTable() throws Exception {
		bob = login("bob");
		cat = login("cat");
		joinFromLobby(SingleGameActivity.class, "ann", 0, bob, cat);
		SingleGameView game = (SingleGameView) view;
		tapButton(0, 0);
		assertEquals(GameStep.waitfor, game.gameStep);
		// While the room is waiting, slot 34 shares an invite whose text holds the room key.
		tapButton(34, 34);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(((WXTextObject) WXAPIFactory.lastShare.message.mediaObject).text.contains("" + key));

		tapButton(28, 28);
		CheckBox music = ShadowDialog.getLatestDialog().findViewById(R.id.music_check);
		music.performClick();
		assertTrue(MainApplication.getInstance().getBgmusic());
	}

	/** Taps a card of our hand once the view has laid the hand out in its order. */
	private void tapCard(SingleGameView game, Card card) throws Exception {
		List<Card> hand = game.player2.getCards();
		waitFor(() -> {
			for (int i = 1; i < hand.size(); i++) {
				// The layout is done once every card has a width and cards sit exactly their
				// visible strip, getSw, apart.
				if (hand.get(i).getWidth() == 0 || hand.get(i).getX() - hand.get(i - 1).getX() != hand.get(i).getSw()) {
					return false;
				}
			}
			return true;
		});
		// Only the last card is fully visible; the others are tapped in the middle of their strip.
		// For example, x = 100 with sw = 30 gives 115.
		boolean last = hand.indexOf(card) == hand.size() - 1;
		tap(card.getX() + (last ? card.getWidth() : card.getSw()) / 2f, card.getY() + card.getHeight() / 2f);
	}

	@Test
	public void cardsAreSelectedByTouchAndAnIllegalSelectionIsRefused() throws Exception {
		SingleGameView game = dealt();
		untilOurTurn(game);
		List<Card> hand = game.player2.getCards();
		// The hand is in descending order, so first is the lowest card and other the highest.
		Card first = hand.get(hand.size() - 1), other = hand.get(0);
		tapCard(game, first);
		assertTrue(first.isClicked());
		tapCard(game, other);
		// Two different single cards make no legal set, so the view leaves select.
		assertEquals(PlayerStatus.none, game.pstatus);
		tapButton(1, 1);
		assertEquals("a higher card and a lower one are no play", 16, game.player2.size());
		// Tapping first again deselects it and leaves other alone, which is a legal single.
		tapCard(game, first);
		assertEquals(PlayerStatus.select, game.pstatus);
		tapButton(1, 1);
		assertEquals(15, game.player2.size());
		assertEquals(Constants.UserInfo.getId() + ",15," + other.getCid(), messageFrom(bob, 4));
	}

	/** Holds the talk button while the device's microphone records these bytes, then lets go. */
	private void recordAClip(SingleGameView game, byte[] sound) throws Exception {
		android.graphics.Bitmap button = field("recoderBitmap");
		int[] loc = field("gramlocation");
		// Pressed near the top of the icon as it is drawn, 50 px above the bottom bar.
		float x = Constants.WIDTHPIXELS - 20 - button.getWidth() / 2f, y = loc[19] - 50 - button.getHeight() + 10;
		long t = android.os.SystemClock.uptimeMillis();
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		java.lang.reflect.Field recorder = SingleGameActivity.class.getDeclaredField("recordButton");
		recorder.setAccessible(true);
		java.lang.reflect.Field file = com.rallatix.app.recorder.AudioRecordButton.class.getDeclaredField("file");
		file.setAccessible(true);
		// The bytes go into the recorder's file while the button is held, so what the release
		// sends is exactly these bytes.
		java.nio.file.Files.write(((java.io.File) file.get(recorder.get(table.get()))).toPath(), sound);
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theLastWinningSetIsPlayedByItself() throws Exception {
		SingleGameView game = dealt();
		untilOurTurn(game);
		// Each pass plays the hint while both other seats pass, until our hand is empty and play
		// leaves landlords.
		while (game.gameStep == GameStep.landlords) {
			tapButton(12, 12);
			tapButton(1, 1);
			say(bob, 6, bob + ",16,100");
			say(cat, 6, cat + ",16,100");
			waitFor(() -> Constants.turn == 1 || game.gameStep == GameStep.over);
		}
		assertEquals(0, game.player2.size());
		assertEquals("" + Constants.UserInfo.getId(), messageFrom(bob, 7));
		say(bob, 8, bob + ",16");
		say(cat, 8, cat + ",16");
		waitFor(() -> game.gameStep == GameStep.overshow);
		// both losers hold all 16 cards (32 each); a bomb from our hand adds 10 from each of them
		assertEquals(64 + 20 * Constants.gamePlayer2BoomNum, Constants.player2Money);
	}
}
