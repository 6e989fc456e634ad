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
}
