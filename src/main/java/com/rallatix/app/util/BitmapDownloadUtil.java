/*
 * Downloads an image over HTTP on a new thread, shrinks it to fit inside the first head-frame
 * bitmap of a single or double game view, rounds its corners, stores it in that view's
 * headerBitmaps slot and raises the view's repaint flag. loadBitmap puts the path, slot and view
 * in instance fields and starts connectNet. connectNet reads those fields, fetches the bytes
 * through getImage and readStream, and decodes them.
 */
package com.rallatix.app.util;

import android.graphics.BitmapFactory;
import android.view.View;

import com.rallatix.app.activity.SingleGameView;
import com.rallatix.app.constants.Constants;
import com.rallatix.app.doublegame.DoubleSingleGameView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapDownloadUtil {

	private SingleGameView view;
	private DoubleSingleGameView doubleView;
	String filePath;
	int headerIndex;
	/**
	 * The target size is the frame's size minus 6 * ZOOMGRADE, and the corner radius is 20 *
	 * ZOOMGRADE. An exception is printed and leaves the slot as it was.
	 */
	private Runnable connectNet = new Runnable() {
		public void run() {
			try {
				// Reads filePath and headerIndex when the thread runs, so a second loadBitmap call
				// before this point changes which image and slot are used.
				byte[] bitmapArray = getImage(filePath);
				if (bitmapArray != null) {
					if (view != null) {
						view.headerBitmaps[headerIndex] = ImageUtil
								.getRoundedCornerBitmap(
										ImageUtil.zoomBitmap(BitmapFactory
												.decodeByteArray(bitmapArray, 0,
														bitmapArray.length),
												(view.headFrameBitmaps.get(0).getWidth() - Constants.ZOOMGRADE * 6.0F),
												(view.headFrameBitmaps.get(0).getHeight() - Constants.ZOOMGRADE * 6.0F)),
										Constants.ZOOMGRADE * 20.0F);

						view.repaint = true;
					}
					// This is not an else branch. The view fields are set but never cleared, so
					// after both view types have been passed in, each download fills both.
					if (doubleView != null) {
						doubleView.headerBitmaps[headerIndex] = ImageUtil
								.getRoundedCornerBitmap(
										ImageUtil.zoomBitmap(BitmapFactory
												.decodeByteArray(bitmapArray, 0,
														bitmapArray.length),
												(doubleView.headFrameBitmaps.get(0).getWidth() - Constants.ZOOMGRADE * 6.0F),
												(doubleView.headFrameBitmaps.get(0).getHeight() - Constants.ZOOMGRADE * 6.0F)),
										Constants.ZOOMGRADE * 20.0F);

						doubleView.repaint = true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Returns the body only on status 200, otherwise null, and disconnects in the finally block
	 * once the body is read. The connect timeout is 5000 ms.
	 */
	public byte[] getImage(String path) throws Exception {
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5 * 1000);
		conn.setRequestMethod("GET");
		try {
			InputStream inStream = conn.getInputStream();
			if (conn.getResponseCode() == 200) {
				return readStream(inStream);
			}
		} finally {
			conn.disconnect();
		}
		return null;
	}

	/**
	 * Leaves the connection open and returns the live stream, so the caller must close it.
	 */
	public InputStream getImageStream(String path) throws Exception {
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5 * 1000);
		conn.setRequestMethod("GET");
		if (conn.getResponseCode() == 200) {
			return conn.getInputStream();
		}
		return null;
	}

	public static byte[] readStream(InputStream inStream) throws Exception {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		outStream.close();
		inStream.close();
		return outStream.toByteArray();
	}

	public void loadBitmap(String filePath, View gameView, int headerIndex) {
		this.filePath = filePath;
		this.headerIndex = headerIndex;
		if (gameView instanceof DoubleSingleGameView) {
			doubleView = (DoubleSingleGameView) gameView;
		} else if (gameView instanceof SingleGameView) {
			view = (SingleGameView) gameView;
		}

		new Thread(connectNet).start();
	}
}
