/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), a sign-in service no one can have here: the
 * members this app calls, written from its callers.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;
	public String errStr;
	public String transaction;

	public abstract int getType();
}
