package com.android.component.utils;

import android.content.Context;

import com.android.component.constants.Constants;

import java.io.File;

/**
 * 缓存文件夹
 */
public class FileUtil {

	/** 缓存文件夹 Constants.FILE_CACHE_DIR */
	public static File getFileCacheDir(Context context) {
		return getFileCacheDir(context, Constants.FILE_CACHE_DIR, true);
	}

	/** 缓存子文件夹: in the app's data folder, or in its external folder when there is one */
	public static File getFileCacheDir(Context context, String name, boolean isDataDir) {
		// getExternalCacheDir is null when external storage is unavailable, so the data folder is
		// used instead.
		File base = isDataDir ? context.getCacheDir() : context.getExternalCacheDir();
		File dir = new File(base == null ? context.getCacheDir() : base, name);
		// Makes missing parent folders too; an existing folder is left as it is.
		dir.mkdirs();
		return dir;
	}
}
