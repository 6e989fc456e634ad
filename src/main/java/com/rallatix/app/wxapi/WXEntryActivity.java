/*
 * Receives WeChat's callback intent, turns a sign-in response into a broadcast limited to this
 * app, and closes at once.
 */
package com.rallatix.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rallatix.app.constants.Constants;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信回调: a sign-in answer sets WX_CODE and tells SelectActivity, type 0 on success, 1 otherwise
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The callback intent is handed to onReq or onResp. finish then follows, so no screen of
		// this activity stays open.
		WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false).handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only sign-in responses are handled; other responses, such as share results, are ignored.
		if (resp instanceof SendAuth.Resp) {
			boolean ok = resp.errCode == BaseResp.ErrCode.ERR_OK;
			if (ok) {
				// On failure WX_CODE keeps whatever value it held before.
				Constants.WX_CODE = ((SendAuth.Resp) resp).code;
			}
			// setPackage keeps the broadcast inside this app.
			sendBroadcast(new Intent("com.rallatix.app.LoginWexin").setPackage(getPackageName())
					.putExtra("type", ok ? 0 : 1));
		}
	}
}
