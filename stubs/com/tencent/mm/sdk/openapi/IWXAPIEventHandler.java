/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), a sign-in service no one can have here: the
 * members this app calls, written from its callers.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
