/*
 * Reports to "/RoomOnline/down_bomb" that a bomb was played against a given user, sent with the
 * room key and the current game number from Constants. Success forwards the raw response as
 * message 9. A failed state or transport error posts 10011.
 */
package com.rallatix.app.net;

import android.content.Context;
import android.os.Handler;

import com.android.component.net.NetResult;
import com.android.component.net.parse.JSONKey;
import com.android.component.net.parse.JSONParse;
import com.rallatix.app.constants.Constants;

public class DownBombNumEngine extends RunFastEngine {
	private int down_bomb_uid;
	
	public DownBombNumEngine(Context context, Handler handler,int down_bomb_uid) {
		super(context, "/RoomOnline/down_bomb", handler);
		this.down_bomb_uid=down_bomb_uid;
	}

	/**
	 * down_bomb_uid stays 0 with this constructor, so "down_uid" is sent as 0.
	 */
	public DownBombNumEngine(Context context, String url, Handler handler) {
		super(context, url, handler);
	}

	@Override
	protected void onSuccess(String response) {
		JSONParse parse = new JSONParse();
		NetResult result = parse.parseJSON(response);
		if (result.getState() == JSONKey.STATE_SUCCESS) {
			sendMessage(response, 9);
		} else {
			sendEmptyMessage(10011);

		}
	}

	@Override
	protected void setParams() {
		super.setParams();
		put("room_id", Constants.Roomkey);
		put("down_uid", down_bomb_uid);
		put("game_num", Constants.gameNum);
	}

	@Override
	protected void onFailure(String error) {
			// A non-NET_BROKEN error resends the request and still posts 10011.
			if(!error.equals(NET_BROKEN)){sendRequest();}
		sendEmptyMessage(10011);
	}

}
