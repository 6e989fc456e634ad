/*
 * Asks the server to create a game room and publishes the result through static Constants fields.
 * setParams sends the user id, the room type and three game settings read from Constants. On
 * success the response becomes Constants.RoomBean, its room key becomes Constants.RoomId, and
 * message 2 is posted. Other code reads these fields after message 2 arrives.
 */
package com.rallatix.app.net;

import android.content.Context;
import android.os.Handler;

import com.android.component.net.NetResult;
import com.android.component.net.parse.FastJSonParse;
import com.android.component.net.parse.JSONKey;
import com.android.component.net.parse.JSONParse;
import com.rallatix.app.bean.CreatRoomBean;
import com.rallatix.app.constants.Constants;
import com.rallatix.app.util.LoadingDialog;

public class CreatRoomEngine extends RunFastEngine {

	private int type;

	/**
	 * Uses the base class's default url and shows no loading dialog.
	 */
	public CreatRoomEngine(Context context, Handler handler,int type) {
		super(context, handler);
		this.type=type;
	}
	/**
	 * Shows the loading dialog here, and only onFailure in this class dismisses it.
	 */
	public CreatRoomEngine(Context context, String url, Handler handler,int type) {
		super(context, url, handler);
		this.type=type;
		LoadingDialog.getInstance().showLoading(context, "创建中...");
	}

	@Override
	protected void onSuccess(String response) {
		JSONParse parse = new JSONParse();
		NetResult result = parse.parseJSON(response);
		if (result.getState() == JSONKey.STATE_SUCCESS) {
			FastJSonParse jSonParse=new FastJSonParse();
			// Parses the whole response, not result.getData(), so CreatRoomBean must match the
			// top-level JSON.
			Constants.RoomBean=((CreatRoomBean)jSonParse.parse(response, CreatRoomBean.class));
			// Must run after RoomBean is assigned, because RoomId is read from the new bean.
			Constants.RoomId=Constants.RoomBean.getRoom_key();
			sendMessage(false,2);
		} else {
			 	sendCURDFailure(result);

		}
		
	}

	@Override
	protected void setParams() {
		super.setParams();
		put("uid", Constants.UserInfo.getId());
		put("type", type);
		put("tips_blue",Constants.GAMETIPS_BLUE);
		put("mode", Constants.GAME_MODE);
		put("tips_screen", Constants.GAMETIPS_SCREEN);
	}

	@Override
	protected void onFailure(String error) {
		LoadingDialog.getInstance().dissmissDialog();
		// Any error other than NET_BROKEN sends the request again, and 10011 is still posted each
		// time. No counter in this class limits the resends.
		if(!error.equals(NET_BROKEN)){sendRequest();}
			sendEmptyMessage(10011);

	}

}
