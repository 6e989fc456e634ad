/*
 * Names the envelope fields the parser reads and the status values it compares state against.
 */
package com.android.component.net.parse;

/**
 * 返回字段名与状态值
 */
public class JSONKey {
	public static final String STATUS = "status";
	public static final String MSG = "msg";
	public static final String NUM = "num";
	public static final String DATA = "data";

	/**
	 * The parser also sets this state when the reply is not JSON at all.
	 */
	public static final int STATE_FAILURE = 0;
	public static final int STATE_SUCCESS = 1;
	/** 异地登录 */
	public static final int STATE_OTHERLOGIN = 2;
}
