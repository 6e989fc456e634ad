/*
 * Posts a message string to the room along with the ids in slots 1 and 3, and keeps it in shared
 * preferences under "message" until the server accepts it. On success the saved value is cleared
 * and 10010 is sent. A rejected state, or any failure other than NET_BROKEN, resends the same
 * request.
 */
package com.rallatix.app.net;

import android.content.Context;
import android.os.Handler;

import com.android.component.net.NetResult;
import com.android.component.net.parse.JSONKey;
import com.android.component.net.parse.JSONParse;
import com.rallatix.app.constants.Constants;
import com.rallatix.app.util.SharedPreferencesUtil;

public class PlayGamePutMessgeEngine extends RunFastEngine {
	private String message;
	public PlayGamePutMessgeEngine(Context context, Handler handler , String message) {
		super(context, "/RoomOnline/addmessage",
				handler);
		this.message = message;
		SharedPreferencesUtil.getInstance(mContext).savePreferences("message", message);
	}

	public PlayGamePutMessgeEngine(Context context, String serverClassPath,
			Handler handler) {
		super(context, serverClassPath, handler);
	}

	@Override
	protected void onSuccess(String response) {
		JSONParse jsonParse = new JSONParse();
		NetResult result = jsonParse.parseJSON(response);
		if(result.getState()==JSONKey.STATE_SUCCESS){//请求成功
			SharedPreferencesUtil.getInstance(mContext).savePreferences("message", "");
			sendEmptyMessage(10010);
		}else{
			sendRequest();
		}
	}
	@Override
	protected void setParams() {
		super.setParams();
		put("uid", Constants.UserInfo.getId());
		put("uid1", Constants.player1Id);
		put("uid2", Constants.player3Id);
		put("room_id", Constants.Roomkey);
		put("message", message);
	}
	@Override
	protected void onFailure(String error) {
		// On NET_BROKEN nothing is sent and no retry is made, so the saved message stays in
		// preferences.
		if(error.equals(NET_BROKEN)){
			return;
		}
		sendRequest();
	}

}
