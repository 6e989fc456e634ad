/*
 * Watches the shared image store and reads the path of its newest image on each change. When that
 * path contains "screenshot" in any letter case, it sends one room message for it. A single static
 * observer is kept: startObserve unregisters any earlier one before registering, and stopObserve
 * uses that observer's own context to unregister.
 */
package com.rallatix.app.server;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import com.rallatix.app.bean.MessgeBean;
import com.rallatix.app.constants.Constants;
import com.rallatix.app.net.PlayGamePutMessgeEngine;

/**
 * 截屏监听: a new image whose path names a screenshot tells the room (type 10 with the user's id),
 * which the other tables show as the screenshot tip.
 */
public class ScreenshotContentObserver extends ContentObserver {

	private static ScreenshotContentObserver observer;

	private final Context context;
	private final Handler handler;
	private String lastPath;

	private ScreenshotContentObserver(Context context, Handler handler) {
		super(handler);
		this.context = context;
		this.handler = handler;
	}

	public static void startObserve(Context context, Handler handler) {
		stopObserve();
		observer = new ScreenshotContentObserver(context, handler);
		context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
	}

	public static void stopObserve() {
		if (observer != null) {
			observer.context.getContentResolver().unregisterContentObserver(observer);
			observer = null;
		}
	}

	@Override
	public void onChange(boolean selfChange, Uri uri) {
		// The newest image by DATE_ADDED is read, since the change URI passed in is not used to
		// find the file.
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor == null) {
			return;
		}
		try {
			if (cursor.moveToFirst()) {
				String path = cursor.getString(0);
				// lastPath drops repeat notifications for the same file, so one screenshot sends
				// one message. Lower-casing makes Screenshot and screenshot match alike.
				if (path != null && path.toLowerCase().contains("screenshot") && !path.equals(lastPath)) {
					lastPath = path;
					new PlayGamePutMessgeEngine(context, handler, new MessgeBean(10,
							Constants.UserInfo.getId() + "").toString()).sendRequest();
				}
			}
		} finally {
			// Closed in finally so a failing read does not leave the cursor open.
			cursor.close();
		}
	}
}
