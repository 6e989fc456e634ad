/*
 * Carries one room as the server describes it, with one field per reply key and plain getters and
 * setters. The uid fields hold the three seats' users and create_uid the creator. Every int stays
 * 0, and server_address stays null, when its key never gets set.
 */
package com.rallatix.app.bean;

/**
 * 房间信息, as creatroom and goinroom answer it
 */
public class CreatRoomBean {
	private int id;
	private int room_key;
	private int type;
	private int mode;
	private int tips_blue;
	private int tips_screen;
	private int play_number;
	private String server_address;
	/**
	 * Seat user ids; 0 means nothing was set for that seat.
	 */
	private int uid1;
	private int uid2;
	private int uid3;
	private int create_uid;

	/**
	 * The public no-argument constructor lets a JSON mapper build the bean before calling its
	 * setters.
	 */
	public CreatRoomBean() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getRoom_key() {
		return room_key;
	}

	public void setRoom_key(int room_key) {
		this.room_key = room_key;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getTips_blue() {
		return tips_blue;
	}

	public void setTips_blue(int tips_blue) {
		this.tips_blue = tips_blue;
	}

	public int getTips_screen() {
		return tips_screen;
	}

	public void setTips_screen(int tips_screen) {
		this.tips_screen = tips_screen;
	}

	public int getPlay_number() {
		return play_number;
	}

	public void setPlay_number(int play_number) {
		this.play_number = play_number;
	}

	public String getServer_address() {
		return server_address;
	}

	public void setServer_address(String server_address) {
		this.server_address = server_address;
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

	public int getCreate_uid() {
		return create_uid;
	}

	public void setCreate_uid(int create_uid) {
		this.create_uid = create_uid;
	}
}
