/*
 * Unit tests of PlayLogic's static card rules, run without Android. cards() builds a hand of
 * values sorted high first, and each test checks one rule on such hands: sorting, getPokeType's
 * shapes, isCard against a count, compare(last, next), and findTipsCard's hint. Since cards()
 * sorts, the order of values in each call does not matter.
 */
package com.rallatix.app.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rallatix.app.bean.Card;
import com.rallatix.app.bean.ScreenType;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The card rules the tables rest on: a card is its value, 3..15 (2 is 15, A 14), sorted high first. */
public class PlayLogicTest {

	/**
	 * Running id for every Card built. Being static, it is never reset, so equal values still get
	 * distinct ids.
	 */
	private static int cid;

	private static List<Card> cards(int... values) {
		List<Card> list = new ArrayList<Card>();
		for (int v : values) {
			// cid++ becomes the card's id and v the value getName returns.
			list.add(new Card(null, null, null, null, null, cid++, v, ScreenType.low));
		}
		PlayLogic.sort(list);
		return list;
	}

	private static List<Integer> values(List<Card> list) {
		List<Integer> v = new ArrayList<Integer>();
		for (Card c : list) {
			v.add(c.getName());
		}
		return v;
	}

	@Test
	public void sortPutsHighValuesFirst() {
		assertEquals(java.util.Arrays.asList(15, 14, 9, 3), values(cards(3, 14, 9, 15)));
	}

	@Test
	public void typesOfPlays() {
		assertEquals(PokeType.danpai, PlayLogic.getPokeType(cards(7)));
		assertEquals(PokeType.duipai, PlayLogic.getPokeType(cards(7, 7)));
		// Two different singles make no shape.
		assertEquals(PokeType.error, PlayLogic.getPokeType(cards(7, 8)));
		assertEquals(PokeType.sanzhang, PlayLogic.getPokeType(cards(9, 9, 9)));
		assertEquals(PokeType.sandaiyi, PlayLogic.getPokeType(cards(9, 9, 9, 4)));
		// The single may be higher than the triple: sorted 12,5,5,5 is still sandaiyi.
		assertEquals(PokeType.sandaiyi, PlayLogic.getPokeType(cards(12, 5, 5, 5)));
		assertEquals(PokeType.zhadan, PlayLogic.getPokeType(cards(6, 6, 6, 6)));
		assertEquals(PokeType.shuangshun, PlayLogic.getPokeType(cards(5, 5, 6, 6)));
		// Pairs must be consecutive; 5 and 7 leave a gap.
		assertEquals(PokeType.error, PlayLogic.getPokeType(cards(5, 5, 7, 7)));
		assertEquals(PokeType.danshun, PlayLogic.getPokeType(cards(3, 4, 5, 6, 7)));
		assertEquals(PokeType.danshun, PlayLogic.getPokeType(cards(10, 11, 12, 13, 14)));
		// A run may end at 14 but may not reach 15.
		assertEquals(PokeType.error, PlayLogic.getPokeType(cards(11, 12, 13, 14, 15)));
		assertEquals(PokeType.sandaier, PlayLogic.getPokeType(cards(8, 8, 8, 3, 11)));
		assertEquals(PokeType.shuangshun, PlayLogic.getPokeType(cards(4, 4, 5, 5, 6, 6)));
		assertEquals(PokeType.sanshun, PlayLogic.getPokeType(cards(4, 4, 4, 5, 5, 5)));
		// Two consecutive triples with four singles make feiji. Triples of 7 and 9 don't touch, so
		// that hand fails.
		assertEquals(PokeType.feiji, PlayLogic.getPokeType(cards(7, 7, 7, 8, 8, 8, 3, 4, 10, 12)));
		assertEquals(PokeType.error, PlayLogic.getPokeType(cards(7, 7, 7, 9, 9, 9, 3, 4, 10, 12)));
	}

	@Test
	public void legalPlaysDependOnTheCardsLeft() {
		// A pair passes with 10 given.
		assertTrue(PlayLogic.isCard(cards(9, 9), 10));
		assertFalse(PlayLogic.isCard(cards(9, 8), 10));
		// A bare triple, a triple with one and a run of triples pass only when the count equals
		// their own size: 3, 4 and 6.
		assertFalse(PlayLogic.isCard(cards(9, 9, 9), 10));
		assertTrue(PlayLogic.isCard(cards(9, 9, 9), 3));
		assertFalse(PlayLogic.isCard(cards(9, 9, 9, 4), 9));
		assertTrue(PlayLogic.isCard(cards(9, 9, 9, 4), 4));
		assertFalse(PlayLogic.isCard(cards(4, 4, 4, 5, 5, 5), 8));
		assertTrue(PlayLogic.isCard(cards(4, 4, 4, 5, 5, 5), 6));
	}

	@Test
	public void aPlayBeatsTheLastOnlyWhenHigherOfTheSameShapeOrABomb() {
		// True when the second play may follow the first. An empty last play accepts anything.
		assertTrue(PlayLogic.compare(new ArrayList<Card>(), cards(3)));
		assertTrue(PlayLogic.compare(cards(9), cards(10)));
		assertFalse(PlayLogic.compare(cards(10), cards(10)));
		// A pair can't follow a single.
		assertFalse(PlayLogic.compare(cards(10), cards(4, 4)));
		// A bomb beats any non-bomb, even a 15, but a pair of 15s can't follow a bomb. Only a
		// higher bomb can.
		assertTrue(PlayLogic.compare(cards(15), cards(3, 3, 3, 3)));
		assertFalse(PlayLogic.compare(cards(3, 3, 3, 3), cards(15, 15)));
		assertTrue(PlayLogic.compare(cards(3, 3, 3, 3), cards(4, 4, 4, 4)));
		// Runs must be the same length.
		assertFalse(PlayLogic.compare(cards(3, 4, 5, 6, 7), cards(4, 5, 6, 7, 8, 9)));
		// The kickers don't decide: a triple of 10 with a pair follows a triple of 9 with two
		// singles.
		assertTrue(PlayLogic.compare(cards(9, 9, 9, 3, 4), cards(10, 10, 10, 5, 5)));
		assertTrue(PlayLogic.compare(cards(5, 5, 6, 6), cards(6, 6, 7, 7)));
	}

	@Test
	public void hintFollowsWithTheSmallestPlayThatBeatsTheLast() {
		List<Card> hand = cards(13, 7, 4, 4);
		// Against 5, the hint is 7, the lowest single above it, not 13.
		assertEquals(java.util.Arrays.asList(7), values(PlayLogic.findTipsCard(hand, cards(5), new ArrayList<Card>(), 5, 0)));
		// Nothing in the hand tops 14 and there is no bomb, so null.
		assertNull(PlayLogic.findTipsCard(hand, cards(14), new ArrayList<Card>(), 5, 0));
		List<Card> withBomb = cards(8, 8, 8, 8, 3);
		// No pair beats the 14s, so the bomb is offered and the 3 stays.
		assertEquals(java.util.Arrays.asList(8, 8, 8, 8), values(PlayLogic.findTipsCard(withBomb, cards(14, 14), new ArrayList<Card>(), 5, 0)));
	}

	@Test
	public void hintFollowsAPlaneWithARunOfItsLengthWingedFromOutsideTheRun() {
		List<Card> plane = cards(5, 5, 5, 4, 4, 4, 3, 9, 11, 13);
		// The hand is exactly a higher plane, so all ten cards come back, sorted.
		assertEquals(java.util.Arrays.asList(12, 10, 8, 8, 8, 7, 7, 7, 4, 3),
				values(PlayLogic.findTipsCard(cards(7, 7, 7, 8, 8, 8, 3, 4, 10, 12), plane, new ArrayList<Card>(), 5, 0)));
		// With triples of 6, 7 and 8, the hint is the 7-8 run, the last plane's length, winged
		// with singles 3, 4, 10 and 12, which leaves 13 and 14.
		assertEquals(java.util.Arrays.asList(12, 10, 8, 8, 8, 7, 7, 7, 4, 3),
				values(PlayLogic.findTipsCard(cards(6, 6, 6, 7, 7, 7, 8, 8, 8, 3, 4, 10, 12, 13, 14), plane, new ArrayList<Card>(), 5, 0)));
	}
}
