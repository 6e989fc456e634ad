package com.rallatix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rallatix.app.activity.SingleGameActivity;
import com.rallatix.app.activity.SingleGameView;
import com.rallatix.app.bean.Card;
import com.rallatix.app.bean.GameStep;
import com.rallatix.app.constants.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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

	@Test
	public void holderOfTheThreeOfSpadesLeadsAndPlaysGoRound() throws Exception {
		SingleGameView game = dealt();
		Card spadeThree = game.card[4];
		if (!game.player2.getCards().contains(spadeThree)) {
			int holder = holds(cardsOf(bob, 1), 4) ? bob : cat;
			say(holder, 5, "" + holder);
			say(holder, 4, holder + ",15,4");
			if (holder == bob) {
				say(cat, 6, cat + ",16,100");
			}
			waitFor(() -> game.player3.getOutcards().contains(spadeThree)
					|| game.player1.getOutcards().contains(spadeThree) || Constants.turn == 1);
			waitFor(() -> Constants.turn == 1);
		}
		assertEquals(1, Constants.turn);
		List<Card> hand = game.player2.getCards();
		Card first = game.player2.getCards().contains(spadeThree) ? spadeThree : hand.get(0);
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
		assertEquals(15, game.player2.size());
		assertEquals(2, Constants.turn);
		String played;
		do {
			played = next(bob, 4).getString("content");
		} while (!played.startsWith(Constants.UserInfo.getId() + ","));
		assertEquals(Constants.UserInfo.getId() + ",15," + first.getCid(), played);
	}
}
