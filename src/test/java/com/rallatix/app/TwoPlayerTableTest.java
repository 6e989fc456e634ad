package com.rallatix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rallatix.app.bean.Card;
import com.rallatix.app.bean.GameStep;
import com.rallatix.app.constants.Constants;
import com.rallatix.app.doublegame.DoubleSingleGameActivity;
import com.rallatix.app.doublegame.DoubleSingleGameView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DrawnSurfaceView.class)
public class TwoPlayerTableTest extends TableTestBase {

	@Test
	public void seatReadyAndDealForTwo() throws Exception {
		int bob = login("bob");
		joinFromLobby(DoubleSingleGameActivity.class, "ann", 1, bob);
		DoubleSingleGameView game = (DoubleSingleGameView) view;
		assertEquals(2, Constants.RoomSeat);
		assertEquals(0, Constants.RoomBean.getUid3());
		waitFor(() -> Constants.player1Info != null);
		assertEquals("bob", Constants.player1Info.getWx_name());
		assertEquals(0, Constants.player3Id);

		tapButton(0, 0);
		assertEquals(GameStep.waitfor, game.gameStep);
		ready(bob, 1, 1);
		waitFor(() -> game.player2.size() == 16);
		List<Card> hand = game.player2.getCards();
		for (int i = 1; i < hand.size(); i++) {
			assertTrue(hand.get(i - 1).getName() >= hand.get(i).getName());
		}
		assertEquals(16, cardsOf(bob, 1).length);
	}
}
