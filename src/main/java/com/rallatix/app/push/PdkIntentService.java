package com.rallatix.app.push;

import android.content.Context;
import android.os.Message;

import com.igexin.sdk.GTIntentService;
import com.rallatix.app.app.MainApplication;

/**
 * 个推消息服务: a received payload goes on to MainApplication's handler
 */
public class PdkIntentService extends GTIntentService {

	@Override
	public void onReceiveMessageData(Context context, byte[] payload) {
		// What message 0 means is up to MainApplication's handler. The payload is decoded with the
		// platform's default charset.
		MainApplication.sendMessage(Message.obtain(null, 0, new String(payload)));
	}
}
