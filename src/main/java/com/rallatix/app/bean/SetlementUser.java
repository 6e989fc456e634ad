/*
 * One seat's settlement figures, with the name, image and ip to show beside them. Constants keeps
 * one per seat, in player1SetlementUser through player3SetlementUser.
 */
package com.rallatix.app.bean;

/**
 * 一个座位的结算
 */
public class SetlementUser {
	private int comulative;
	private int victory;
	private int bomb;
	private int record;
	private String name;
	private String img;
	private String ip;
	private int last_victory;

	/**
	 * Each field has a setter, and this no-argument constructor lets a JSON mapper fill the bean
	 * from a reply.
	 */
	public SetlementUser() {
	}

	public int getComulative() {
		return comulative;
	}

	public void setComulative(int comulative) {
		this.comulative = comulative;
	}

	public int getVictory() {
		return victory;
	}

	public void setVictory(int victory) {
		this.victory = victory;
	}

	public int getBomb() {
		return bomb;
	}

	public void setBomb(int bomb) {
		this.bomb = bomb;
	}

	public int getRecord() {
		return record;
	}

	public void setRecord(int record) {
		this.record = record;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getLast_victory() {
		return last_victory;
	}

	public void setLast_victory(int last_victory) {
		this.last_victory = last_victory;
	}
}
