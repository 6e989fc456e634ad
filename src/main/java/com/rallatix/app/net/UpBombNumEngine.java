/*
 * Posts the room, the user and the current game number to the bomb-count endpoint. Success passes
 * the whole raw response to the handler with code 9, and a failed state sends 10011.
 */
package com.rallatix.app.net;

import android.content.Context;
import android.os.Handler;

import com.android.component.net.NetResult;
import com.android.component.net.parse.JSONKey;
import com.android.component.net.parse.JSONParse;
import com.rallatix.app.constants.Constants;

public class UpBombNumEngine extends RunFastEngine {
	public UpBombNumEngine(Context context, Handler handler) {
		super(context, "/RoomOnline/up_bomb",
				handler);
	}

	public UpBombNumEngine(Context context, String serverClassPath,
			Handler handler) {
		super(context, serverClassPath, handler);
	}

	@Override
	protected void onSuccess(String response) {
		JSONParse jsonParse = new JSONParse();
		NetResult result = jsonParse.parseJSON(response);
		if(result.getState()==JSONKey.STATE_SUCCESS){//请求成功
			sendMessage(response,9);//炸弹累加成功
		}else{
			sendEmptyMessage(10011);
		}
	}
	@Override
	protected void setParams() {
		super.setParams();
		put("room_id", Constants.Roomkey);
		// The user goes out as up_uid here, in addition to the uid that the base call adds.
		put("up_uid", Constants.UserInfo.getId());
		put("game_num", Constants.gameNum);
	}
	@Override
	protected void onFailure(String error) {
		// Failures other than NET_BROKEN resend the request; 10011 is sent either way.
		if(!error.equals(NET_BROKEN)){
			sendRequest();
		}
		sendEmptyMessage(10011);
	}

}
