/*
 * Holds one parsed reply envelope: an integer state, a message, a count, and the data field left
 * as JSON text for a later parse into a bean.
 */
package com.android.component.net;

/**
 * 接口返回的信封: status, msg, num and the raw JSON text of data
 */
public class NetResult {
	private int state;
	/**
	 * Starts empty rather than null, so a reply without msg still gives printable text.
	 */
	private String errorMsg = "";
	private int num;
	private String data;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
