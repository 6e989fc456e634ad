/*
 * Tells "/RoomOnline/exitroom" that the current user is leaving the room in Constants.Roomkey.
 * Success forwards the raw response as message 9. A non-success state or transport failure posts
 * 10011.
 */
package com.rallatix.app.net;

import android.content.Context;
import android.os.Handler;

import com.android.component.net.NetResult;
import com.android.component.net.parse.JSONKey;
import com.android.component.net.parse.JSONParse;
import com.rallatix.app.constants.Constants;

public class ExitRoomEngine extends RunFastEngine {

	public ExitRoomEngine(Context context, Handler handler) {
		super(context, "/RoomOnline/exitroom", handler);
	}

	public ExitRoomEngine(Context context, String url, Handler handler) {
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
		// Sends Constants.Roomkey, not the Constants.RoomId that CreatRoomEngine sets.
		put("room_id", Constants.Roomkey);
		put("uid", Constants.UserInfo.getId());
	}

	@Override
	protected void onFailure(String error) {
			sendEmptyMessage(10011);
	}

}
