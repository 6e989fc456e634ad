/*
 * Loads another user's profile by sending "other_uid", then stores the parsed UserInfo in the
 * Constants slot chosen by seat and posts message 9. A non-success state goes through
 * sendCURDFailure. Transport errors post 10011 and resend unless the error is NET_BROKEN.
 */
package com.rallatix.app.net;

import android.content.Context;
import android.os.Handler;

import com.android.component.net.NetResult;
import com.android.component.net.parse.FastJSonParse;
import com.android.component.net.parse.JSONKey;
import com.android.component.net.parse.JSONParse;
import com.rallatix.app.bean.UserInfo;
import com.rallatix.app.constants.Constants;

public class GetUserInfoEngine extends RunFastEngine {
	private int uid;
	private int seat;

	/**
	 * seat stays 0 with this constructor, so success stores nothing yet still posts 9.
	 */
	public GetUserInfoEngine(Context context, Handler handler,int uid) {
		super(context, handler);
		this.uid=uid;
	}
	public GetUserInfoEngine(Context context, String url, Handler handler,int uid,int seat) {
		super(context, url, handler);
		this.uid=uid;
		this.seat=seat;
	}

	@Override
	protected void onSuccess(String response) {
		JSONParse parse = new JSONParse();
		NetResult result = parse.parseJSON(response);
		FastJSonParse jSonParse=new FastJSonParse();
		if (result.getState() == JSONKey.STATE_SUCCESS) {
			// Seat 1 fills player1Info, seat 2 overwrites the local UserInfo and seat 3 fills
			// player3Info, the same order GameOverEngine reads them in. The whole response, not
			// getData(), is parsed.
			switch (seat) {
			case 1:
					Constants.player1Info=((UserInfo)jSonParse.parse(response, UserInfo.class));
				break;
			case 2:
				Constants.UserInfo=((UserInfo)jSonParse.parse(response, UserInfo.class));
				break;
			case 3:
				Constants.player3Info=((UserInfo)jSonParse.parse(response, UserInfo.class));
				break;
			}
			sendEmptyMessage(9);
		} else {
					sendCURDFailure(result);
		}
	}

	@Override
	protected void setParams() {
		super.setParams();
		put("other_uid", uid);
	}

	@Override
	protected void onFailure(String error) {
			// The resend happens before 10011 is posted, so every failed attempt produces one
			// 10011.
			if(!error.equals(NET_BROKEN)){sendRequest();}
		sendEmptyMessage(10011);
	}

}
