/*
 * One room in a user's history: each seat's name, user id and cumulative score, plus the viewer's
 * seat and uid, and the per-hand records in data. RecordDao stores it as one row keyed on room_key
 * and uid, with one child row per hand, and rebuilds it the same way when it reads a page back.
 */
package com.rallatix.app.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个房间的历史战绩
 */
public class RecordBean {
	private int room_key;
	/**
	 * RecordDao orders pages newest first on this value, with the row id breaking ties, so its
	 * text form must sort in time order.
	 */
	private String insert_time;
	private int seat;
	/**
	 * Together with room_key, this identifies the cached row, so the same room can be cached once
	 * per user.
	 */
	private int uid;
	private int uid1;
	private int uid2;
	private int uid3;
	private String name1;
	private String name2;
	private String name3;
	/**
	 * Per-seat totals for the whole room, stored in the cache as they are.
	 */
	private int comulative1;
	private int comulative2;
	private int comulative3;
	/**
	 * Starts as an empty list so RecordDao's insert can loop over it even when no hands were set.
	 */
	private List<RecordChildBean> data = new ArrayList<RecordChildBean>();

	public RecordBean() {
	}

	public int getRoom_key() {
		return room_key;
	}

	public void setRoom_key(int room_key) {
		this.room_key = room_key;
	}

	public String getInsert_time() {
		return insert_time;
	}

	public void setInsert_time(String insert_time) {
		this.insert_time = insert_time;
	}

	public int getSeat() {
		return seat;
	}

	public void setSeat(int seat) {
		this.seat = seat;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getUid1() {
		return uid1;
	}

	public void setUid1(int uid1) {
		this.uid1 = uid1;
	}

	public int getUid2() {
		return uid2;
	}

	public void setUid2(int uid2) {
		this.uid2 = uid2;
	}

	public int getUid3() {
		return uid3;
	}

	public void setUid3(int uid3) {
		this.uid3 = uid3;
	}

	public String getName1() {
		return name1;
	}

	public void setName1(String name1) {
		this.name1 = name1;
	}

	public String getName2() {
		return name2;
	}

	public void setName2(String name2) {
		this.name2 = name2;
	}

	public String getName3() {
		return name3;
	}

	public void setName3(String name3) {
		this.name3 = name3;
	}

	public int getComulative1() {
		return comulative1;
	}

	public void setComulative1(int comulative1) {
		this.comulative1 = comulative1;
	}

	public int getComulative2() {
		return comulative2;
	}

	public void setComulative2(int comulative2) {
		this.comulative2 = comulative2;
	}

	public int getComulative3() {
		return comulative3;
	}

	public void setComulative3(int comulative3) {
		this.comulative3 = comulative3;
	}

	public List<RecordChildBean> getData() {
		return data;
	}

	public void setData(List<RecordChildBean> data) {
		this.data = data;
	}
}
