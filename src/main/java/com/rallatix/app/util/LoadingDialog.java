package com.rallatix.app.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中提示框, one at a time
 */
public class LoadingDialog {

	private static final LoadingDialog instance = new LoadingDialog();

	private ProgressDialog dialog;

	public static LoadingDialog getInstance() {
		return instance;
	}

	public void showLoading(Context context, String msg) {
		// Showing closes any earlier dialog first, so at most one is open.
		dissmissDialog();
		try {
			dialog = ProgressDialog.show(context, null, msg, true, true);
		} catch (RuntimeException e) {
			// an application context cannot hold a dialog window
			dialog = null;
		}
	}

	public void dissmissDialog() {
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (RuntimeException e) {
				// its activity is already gone
			}
		}
		// The field is cleared even when the dialog was not showing, so the next call starts
		// fresh.
		dialog = null;
	}
}
