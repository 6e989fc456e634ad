/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), a sign-in service no one can have here. It
 * plays the WeChat app signed in as the account named by the setting wechat.account: a sign-in
 * request is answered with a code for that account, and every request's response is handed to
 * the app's callback activity <package>.wxapi.WXEntryActivity, as the platform does. The user
 * answers with replyErrCode (ERR_OK unless a test's own call sets another); the app counts as
 * installed unless a test's own call says not.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {

	public static int replyErrCode = BaseResp.ErrCode.ERR_OK;

	public static boolean installed = true;

	/** 最后分享的请求 */
	public static SendMessageToWX.Req lastShare;

	private static int codes;

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return true;
			}

			@Override
			public boolean isWXAppInstalled() {
				return installed;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				Intent intent = new Intent().setClassName(context.getPackageName(),
						context.getPackageName() + ".wxapi.WXEntryActivity");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("wx_type", req.getType());
				intent.putExtra("wx_errcode", replyErrCode);
				intent.putExtra("wx_transaction", req.transaction);
				if (req instanceof SendAuth.Req) {
					intent.putExtra("wx_state", ((SendAuth.Req) req).state);
					if (replyErrCode == BaseResp.ErrCode.ERR_OK) {
						intent.putExtra("wx_code", System.getProperty("wechat.account", "player") + "-" + (++codes));
					}
				} else if (req instanceof SendMessageToWX.Req) {
					lastShare = (SendMessageToWX.Req) req;
				}
				context.startActivity(intent);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (!intent.hasExtra("wx_type")) {
					return false;
				}
				BaseResp resp;
				if (intent.getIntExtra("wx_type", 0) == SendAuth.TYPE) {
					SendAuth.Resp auth = new SendAuth.Resp();
					auth.code = intent.getStringExtra("wx_code");
					auth.state = intent.getStringExtra("wx_state");
					resp = auth;
				} else {
					resp = new SendMessageToWX.Resp();
				}
				resp.errCode = intent.getIntExtra("wx_errcode", BaseResp.ErrCode.ERR_OK);
				resp.transaction = intent.getStringExtra("wx_transaction");
				handler.onResp(resp);
				return true;
			}
		};
	}
}
