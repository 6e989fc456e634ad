/*
 * Posts the room and the user to the reward endpoint. A successful reply sends no handler message;
 * only a failed state reaches sendCURDFailure.
 */
package com.rallatix.app.net;

import android.content.Context;
import android.os.Handler;

import com.android.component.net.NetResult;
import com.android.component.net.parse.JSONKey;
import com.android.component.net.parse.JSONParse;
import com.rallatix.app.constants.Constants;

public class RewardEngine extends RunFastEngine {
	public RewardEngine(Context context, Handler handler) {
		super(context, "/RoomOnline/reward",
				handler);
	}

	public RewardEngine(Context context, String serverClassPath,
			Handler handler) {
		super(context, serverClassPath, handler);
	}

	@Override
	protected void onSuccess(String response) {
		JSONParse jsonParse = new JSONParse();
		NetResult result = jsonParse.parseJSON(response);
		if (result.getState() != JSONKey.STATE_SUCCESS) {
			sendCURDFailure(result);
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
		// Failures other than NET_BROKEN resend the request, and 10011 is sent every time, before
		// the retry finishes.
		if (!error.equals(NET_BROKEN)) {
			sendRequest();
		}
		sendEmptyMessage(10011);
	}

}
