/*
 * Fetches the settlement for the room in Constants.Roomkey. The result data holds objects under
 * "uid1", "uid2" and "uid3", which are parsed into Constants.player1/2/3SetlementUser before
 * message 27 is posted.
 */
package com.rallatix.app.net;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.android.component.net.NetResult;
import com.android.component.net.parse.JSONKey;
import com.android.component.net.parse.JSONParse;
import com.rallatix.app.bean.SetlementUser;
import com.rallatix.app.constants.Constants;

import org.json.JSONObject;

public class GetSetlementEngine extends RunFastEngine {

	public GetSetlementEngine(Context context, Handler handler) {
		super(context, handler);
	}

	public GetSetlementEngine(Context context, String url, Handler handler) {
		super(context, url, handler);
	}

	@Override
	protected void onSuccess(String response) {
		JSONParse parse = new JSONParse();
		NetResult result = parse.parseJSON(response);
		if (result.getState() == JSONKey.STATE_SUCCESS) {
			// Posted before parsing, so the handler receives 10010 even when parsing then fails
			// and 35 follows.
			sendEmptyMessage(10010);
			 try {
				JSONObject oJsonObject=new JSONObject(result.getData());
				Constants.player1SetlementUser=JSON.parseObject(oJsonObject.getString("uid1"), SetlementUser.class);
				Constants.player2SetlementUser=JSON.parseObject(oJsonObject.getString("uid2"), SetlementUser.class);
				// "uid3" is parsed only when both player3Id and player1Id are nonzero. Otherwise
				// player3SetlementUser keeps its previous value.
				if(Constants.player3Id!=0&&Constants.player1Id!=0){
					Constants.player3SetlementUser=JSON.parseObject(oJsonObject.getString("uid3"), SetlementUser.class);
				}
				sendEmptyMessage(27);
			} catch (Exception e) {
				e.printStackTrace();
				sendEmptyMessage(35);
			}
		} else {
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
			// Non-NET_BROKEN errors resend the request and still post 10011.
			if(!error.equals(NET_BROKEN)){sendRequest();}
		sendEmptyMessage(10011);
	}

}
