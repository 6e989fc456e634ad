/*
 * Stand-in for the Getui push SDK (com.igexin.sdk), a push service no one can have here: the base
 * of the app's push service, which receives the payloads that PushManager delivers.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class GTIntentService extends Service {

	/** 透传消息 */
	public abstract void onReceiveMessageData(Context context, byte[] payload);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
