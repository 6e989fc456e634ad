/*
 * Base for the app's request engines. It fixes Volley and POST, chooses the host and path, and
 * puts the fields common to each request; subclasses extend these by calling super.setParams()
 * first.
 */
package com.rallatix.app.net;

import android.content.Context;
import android.os.Handler;

import com.android.component.net.BaseEngine;
import com.android.component.net.client.IHttpClient;
import com.android.component.utils.ActivityUtil;
import com.rallatix.app.constants.Constants;

public abstract class RunFastEngine extends BaseEngine {

	public RunFastEngine(Context context, Handler handler) {
		// The two-argument form uses the heartbeat host and path. The other form uses SERVER_IP
		// with the caller's path and clears showTipsMsg.
		super(context, Constants.SERVER_HEAT, "/RoomOnline/doheart",
				IHttpClient.ClientType.Volley, IHttpClient.RequestMethod.POST, handler);

	}

	public RunFastEngine(Context context, String serverClassPath,
			Handler handler) {
		super(context, Constants.SERVER_IP, serverClassPath, IHttpClient.ClientType.Volley,
				IHttpClient.RequestMethod.POST, handler);
		Constants.showTipsMsg = "";
	}

	@Override
	protected void setParams() {
		put("device_num", ActivityUtil.getDeviceToken(mContext));
		if (Constants.UserInfo != null) {
			put("uid", Constants.UserInfo.getId());
		}

	}
}
