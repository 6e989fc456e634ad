package com.rallatix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rallatix.app.activity.SingleGameActivity;
import com.rallatix.app.activity.SingleGameView;
import com.rallatix.app.bean.Card;
import com.rallatix.app.bean.GameStep;
import com.rallatix.app.constants.Constants;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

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
		assertEquals(3, Constants.RoomSeat);
		waitFor(() -> Constants.player1Info != null && Constants.player3Info != null);
		assertEquals(GameStep.ready, game.gameStep);

		tapButton(0, 0);
		assertEquals(GameStep.waitfor, game.gameStep);
		ready(bob, 1, 1);
		ready(cat, 2, 1);
		waitFor(() -> game.player2.size() == 16);
		return game;
	}

	@Test
	public void seatReadyAndDeal() throws Exception {
		SingleGameView game = dealt();
		assertEquals("cat", Constants.player1Info.getWx_name());
		assertEquals("bob", Constants.player3Info.getWx_name());
		List<Card> hand = game.player2.getCards();
		for (int i = 1; i < hand.size(); i++) {
			assertTrue(hand.get(i - 1).getName() >= hand.get(i).getName());
		}
		int[] mine = cardsOf(Constants.UserInfo.getId(), 1);
		for (int cid : mine) {
			assertTrue(hand.contains(game.card[cid]));
		}
		assertEquals(GameStep.landlords, game.gameStep);
	}

	private void tapCard(SingleGameView game, Card card) throws Exception {
		waitFor(() -> card.getWidth() > 0);
		boolean last = game.player2.getCards().indexOf(card) == game.player2.size() - 1;
		tap(card.getX() + (last ? card.getWidth() : card.getSw()) / 2f, card.getY() + card.getHeight() / 2f);
	}

	private static boolean holds(int[] cards, int cid) {
		for (int c : cards) {
			if (c == cid) {
				return true;
			}
		}
		return false;
	}

	/** Hand 1 from its lead to our own first play; returns the card we played. */
	private Card leadAndPlayOnce(SingleGameView game) throws Exception {
		Card spadeThree = game.card[4];
		if (!game.player2.getCards().contains(spadeThree)) {
			int holder = holds(cardsOf(bob, 1), 4) ? bob : cat;
			say(holder, 5, "" + holder);
			say(holder, 4, holder + ",15,4");
			if (holder == bob) {
				say(cat, 6, cat + ",16,100");
			}
			waitFor(() -> Constants.turn == 1);
		}
		assertEquals(1, Constants.turn);
		List<Card> hand = game.player2.getCards();
		Card first = hand.contains(spadeThree) ? spadeThree : hand.get(0);
		Card other = hand.get(0) == first ? hand.get(hand.size() - 1) : hand.get(0);
		if (other.getName() != first.getName()) {
			tapCard(game, first);
			tapCard(game, other);
			tapButton(1, 1);
			assertEquals("two different cards are no play", 16, game.player2.size());
			tapCard(game, other);
		} else {
			tapCard(game, first);
		}
		tapButton(1, 1);
		return first;
	}

	@Test
	public void holderOfTheThreeOfSpadesLeadsAndPlaysGoRound() throws Exception {
		SingleGameView game = dealt();
		Card first = leadAndPlayOnce(game);
		assertEquals(15, game.player2.size());
		assertEquals(2, Constants.turn);
		assertEquals(Constants.UserInfo.getId() + ",15," + first.getCid(), messageFrom(bob, 4));
	}

	@Test
	public void endOfHandScoresShowsTheResultAndTheWinnerLeadsTheNext() throws Exception {
		SingleGameView game = dealt();
		leadAndPlayOnce(game);
		int[] bobs = cardsOf(bob, 1);
		say(bob, 4, bob + ",0," + bobs[0]);
		say(bob, 7, "" + bob);
		say(bob, 8, bob + ",0");
		say(cat, 8, cat + ",9,0,1,2,3,5,6,7,8,9");
		waitFor(() -> game.gameStep == GameStep.overshow);
		assertEquals(-15, Constants.player2Money);
		assertEquals(-9, Constants.player1Money);
		assertEquals(24, Constants.player3Money);

		Dialog result = ShadowDialog.getLatestDialog();
		assertEquals("24", ((TextView) result.findViewById(R.id.win_play_recorde_3)).getText().toString());
		assertEquals("-15", ((TextView) result.findViewById(R.id.win_play_recorde_2)).getText().toString());
		assertTrue(messageFrom(cat, 8).startsWith(Constants.UserInfo.getId() + ",15,"));

		result.findViewById(R.id.btn_ok).performClick();
		assertEquals(GameStep.readyshow, game.gameStep);
		tapButton(0, 0);
		assertEquals(2, Constants.gameNum);
		ready(bob, 1, 2);
		ready(cat, 2, 2);
		waitFor(() -> game.player2.size() == 16 && game.gameStep == GameStep.landlords);
		assertEquals("the last winner, on our right, leads", 2, Constants.turn);
	}
}
