/*
 * One hand of a room: its number and the score of each of the three seats. RecordDao returns hands
 * ordered by game_number.
 */
package com.rallatix.app.bean;

/**
 * 一局的记录
 */
public class RecordChildBean {
	/**
	 * The sort key when hands are read back from the cache.
	 */
	private int game_number;
	private int record1;
	private int record2;
	private int record3;

	public RecordChildBean() {
	}

	public int getGame_number() {
		return game_number;
	}

	public void setGame_number(int game_number) {
		this.game_number = game_number;
	}

	public int getRecord1() {
		return record1;
	}

	public void setRecord1(int record1) {
		this.record1 = record1;
	}

	public int getRecord2() {
		return record2;
	}

	public void setRecord2(int record2) {
		this.record2 = record2;
	}

	public int getRecord3() {
		return record3;
	}

	public void setRecord3(int record3) {
		this.record3 = record3;
	}
}
