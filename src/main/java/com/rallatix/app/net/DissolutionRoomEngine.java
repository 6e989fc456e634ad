/*
 * Asks the server to dissolve the room held in Constants.Roomkey on behalf of the current user. A
 * successful state forwards the raw response as message 9. A non-success state and a transport
 * failure both post 10011, so the handler cannot tell them apart.
 */
package com.rallatix.app.net;

import android.content.Context;
import android.os.Handler;

import com.android.component.net.NetResult;
import com.android.component.net.parse.JSONKey;
import com.android.component.net.parse.JSONParse;
import com.rallatix.app.constants.Constants;

public class DissolutionRoomEngine extends RunFastEngine {

	public DissolutionRoomEngine(Context context, Handler handler) {
		super(context, "/RoomOnline/dissolution", handler);
	}

	public DissolutionRoomEngine(Context context, String url, Handler handler) {
		super(context, url, handler);
	}

	@Override
	protected void onSuccess(String response) {
		JSONParse parse = new JSONParse();
		NetResult result = parse.parseJSON(response);
		if (result.getState() == JSONKey.STATE_SUCCESS) {
			// Passes the unparsed response string, so the handler must parse it.
			sendMessage(response, 9);
		} else {
			sendEmptyMessage(10011);

		}
	}

	@Override
	protected void setParams() {
		super.setParams();
		put("room_id", Constants.Roomkey);
		put("uid", Constants.UserInfo.getId());
	}

	@Override
	protected void onFailure(String error) {
			sendEmptyMessage(10011);
	}

}
