/*
 * One seat at the table: its hand, the cards it last put out and its played-this-turn flag. Both
 * card lists are mutable and handed out directly by the getters. init resets everything for a new
 * hand, while clear and clearOut each empty one list. Sorting of either list is left to PlayLogic.
 */
package com.rallatix.app.bean;

import com.rallatix.app.logic.PlayLogic;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个座位: the cards in hand, the cards last played, whether it has played this turn (status) and
 * whether it is in the game (play).
 */
public class Player {
	private int id;
	private boolean play;
	/**
	 * Starts at none and goes back to none on init.
	 */
	private GameGrab status = GameGrab.none;
	private List<Card> cards = new ArrayList<Card>();
	private List<Card> outcards = new ArrayList<Card>();

	public Player(int id, boolean play) {
		this.id = id;
		this.play = play;
	}

	/** 新一局 */
	public void init() {
		cards.clear();
		outcards.clear();
		status = GameGrab.none;
	}

	public void clear() {
		cards.clear();
	}

	public void clearOut() {
		outcards.clear();
	}

	public void addCards(Card card) {
		cards.add(card);
	}

	public void removeCards(List<Card> played) {
		// Card does not override equals, so only the very same Card objects are removed, along
		// with every duplicate reference to them.
		cards.removeAll(played);
	}

	/**
	 * Returns the live list, so a caller's changes alter this hand.
	 */
	public List<Card> getCards() {
		return cards;
	}

	public Card getCard(int i) {
		return cards.get(i);
	}

	public int size() {
		return cards.size();
	}

	public void sort() {
		// Sorts in place, so indexes from getCard change afterwards.
		PlayLogic.sort(cards);
	}

	public void addOutcards(List<Card> played) {
		outcards.addAll(played);
	}

	public void addOutcards(Card card) {
		outcards.add(card);
	}

	public List<Card> getOutcards() {
		return outcards;
	}

	public Card getOutCard(int i) {
		return outcards.get(i);
	}

	public int outSize() {
		return outcards.size();
	}

	public void outSort() {
		PlayLogic.sort(outcards);
	}

	public GameGrab getStatus() {
		return status;
	}

	public void setStatus(GameGrab status) {
		this.status = status;
	}

	public void setPlay(boolean play) {
		this.play = play;
	}
}
