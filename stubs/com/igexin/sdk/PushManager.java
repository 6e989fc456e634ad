/*
 * Stand-in for the Getui push SDK (com.igexin.sdk), a push service no one can have here: keeps
 * the registered service and hands it each payload given to deliver, as the SDK would on a push.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

	private static final PushManager instance = new PushManager();

	private Context context;
	private Class<? extends GTIntentService> service;

	public static PushManager getInstance() {
		return instance;
	}

	public void initialize(Context context, Class<?> userPushService) {
		this.context = context;
	}

	public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
		this.context = context;
		this.service = service;
	}

	/** 模拟一条推送: the registered service receives the payload; false if none is registered */
	public boolean deliver(byte[] payload) {
		if (context == null || service == null) {
			return false;
		}
		try {
			GTIntentService receiver = service.getDeclaredConstructor().newInstance();
			receiver.onReceiveMessageData(context, payload);
			return true;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
