/*
 * Small static helpers that name the current connection type and read, write and delete files in
 * the app's storage. The voice and image writers put a millisecond timestamp in each file name, so
 * repeated calls do not overwrite earlier files.
 */
package com.rallatix.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.rallatix.app.app.MainApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件与网络的小工具
 */
public class AllUtils {

	/** 网络类型: 20 wifi, 21 4G, 22 3G and anything else, the indexes of the table's icons */
	public static int getNetWorkCode(Context context) {
		NetworkInfo info = activeNetwork(context);
		// Wi-Fi is checked first. With no active network both checks fail and the result is 22,
		// which getNetWorkName reports as 3G.
		if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 20;
		}
		// Only LTE counts as 21; any other mobile subtype gives 22.
		if (info != null && info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE) {
			return 21;
		}
		return 22;
	}

	/** 网络名称, sent at login as web_source */
	public static String getNetWorkName(Context context) {
		switch (getNetWorkCode(context)) {
		case 20:
			return "wifi";
		case 21:
			return "4G";
		default:
			return "3G";
		}
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isExist(String path) {
		// A null path counts as absent rather than throwing.
		return path != null && new File(path).exists();
	}

	public static void deleteFile(String path) {
		if (path != null) {
			new File(path).delete();
		}
	}

	public static byte[] getBytesFromFile(File file) {
		// The array is sized from the file length before reading.
		byte[] data = new byte[(int) file.length()];
		try (FileInputStream in = new FileInputStream(file)) {
			int read = 0;
			while (read < data.length) {
				// A read may return fewer bytes than asked, so the loop advances the offset until
				// the array is full or the stream ends (n < 0).
				int n = in.read(data, read, data.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
		} catch (IOException e) {
			// Null on a read error, which differs from the empty array an empty file gives.
			return null;
		}
		return data;
	}

	/** 把收到的语音写进缓存文件, one file per seat, and returns its path */
	public static String createFileWithByte(byte[] bytes, int seat) {
		File file = new File(MainApplication.getInstance().getCacheDir(), "voice_" + seat + "_"
				+ System.currentTimeMillis() + ".amr");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(bytes);
		} catch (IOException e) {
			// Null on a write failure instead of a path.
			return null;
		}
		return file.getAbsolutePath();
	}

	/** 保存截图 as PNG in the app's files and returns the file */
	public static File saveImage(Context context, Bitmap bitmap) {
		// The app's external files directory is preferred; internal files are used when it is
		// unavailable (null).
		File file = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null)
				: context.getFilesDir(), "share_" + System.currentTimeMillis() + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless and ignores the quality value, so 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}
}
