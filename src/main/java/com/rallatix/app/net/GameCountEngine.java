/*
 * Posts a game count for the current room to a caller-supplied url. The request carries the room
 * key, the game number under the name "room_num", and the winner's uid. Success forwards the raw
 * response as message 9, and any failure posts 10011.
 */
package com.rallatix.app.net;

import android.content.Context;
import android.os.Handler;

import com.android.component.net.NetResult;
import com.android.component.net.parse.JSONKey;
import com.android.component.net.parse.JSONParse;
import com.rallatix.app.constants.Constants;

public class GameCountEngine extends RunFastEngine {
	private int victory_uid;

	/**
	 * Unlike its sibling engines, this takes the url as the last argument and has no built-in
	 * default url.
	 */
	public GameCountEngine(Context context, Handler handler,int victory_uid, String url) {
		super(context, url, handler);
		this.victory_uid=victory_uid;
	}

	/**
	 * victory_uid stays 0 here.
	 */
	public GameCountEngine(Context context, String url, Handler handler) {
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
		put("room_num", Constants.gameNum);
		put("victory_uid", victory_uid);
	}

	@Override
	protected void onFailure(String error) {
			sendEmptyMessage(10011);
	}

}
