/*
 * Posts the user's start for the current game number. Success marks the user's own seat flag
 * player2start and sends 9; a failed state sends 10011.
 */
package com.rallatix.app.net;

import android.content.Context;
import android.os.Handler;

import com.android.component.net.NetResult;
import com.android.component.net.parse.JSONKey;
import com.android.component.net.parse.JSONParse;
import com.rallatix.app.constants.Constants;

public class PlayStartEngine extends RunFastEngine {
	public PlayStartEngine(Context context, Handler handler) {
		super(context, handler);
	}

	public PlayStartEngine(Context context, String serverClassPath,
			Handler handler) {
		super(context, serverClassPath, handler);
	}

	@Override
	protected void onSuccess(String response) {
		JSONParse jsonParse = new JSONParse();
		NetResult result = jsonParse.parseJSON(response);
		if(result.getState()==JSONKey.STATE_SUCCESS){//请求成功
			Constants.player2start = true;
			sendEmptyMessage(9);
		}else{
			sendEmptyMessage(10011);
		}
	}
	@Override
	protected void setParams() {
		super.setParams();
		put("room_id", Constants.Roomkey);
		put("uid", Constants.UserInfo.getId());
		put("num", Constants.gameNum);
	}
	@Override
	protected void onFailure(String error) {
		// Any failure other than NET_BROKEN resends the request. 10011 is sent in either case, so
		// the message can arrive before the retry's result.
		if(!error.equals(NET_BROKEN)){
			sendRequest();
		}
		sendEmptyMessage(10011);
	}

}
