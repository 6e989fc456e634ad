package com.rallatix.app.net;

import android.content.Context;
import android.os.Handler;

import com.android.component.net.NetResult;
import com.android.component.net.parse.JSONKey;
import com.android.component.net.parse.JSONParse;
import com.rallatix.app.constants.Constants;
import com.rallatix.app.util.DialogUtil;

public class PutInvatationCodeEngine extends RunFastEngine {

	private String invatation_code;

	public PutInvatationCodeEngine(Context context, Handler handler,
			String invatation_code) {
		super(context, "/RoomOnline/invatation_code",
				handler);
		this.invatation_code = invatation_code;

	}

	public PutInvatationCodeEngine(Context context, String serverClassPath,
			Handler handler) {
		super(context, serverClassPath, handler);
	}

	@Override
	protected void onSuccess(String response) {
		JSONParse jsonParse = new JSONParse();
		NetResult result = jsonParse.parseJSON(response);
		if (result.getState() == JSONKey.STATE_SUCCESS) {// 请求成功
			sendEmptyMessage(12);
			DialogUtil.showTipsToast(mContext, "绑定邀请码成功");
		} else if (!"".equals(invatation_code)) {
			// On rejection the code is blanked and resent once, so the retry submits an empty code
			// rather than the same one; a rejected blank code is shown to the user.
			invatation_code="";
			sendRequest();
		} else {
			sendCURDFailure(result);
		}
	}

	@Override
	protected void setParams() {
		super.setParams();
		put("uid", Constants.UserInfo.getId());
		put("invatation_code", invatation_code);
	}

	@Override
	protected void onFailure(String error) {
		// Network failures are not retried, unlike a server rejection.
		sendEmptyMessage(10011);
	}

}
