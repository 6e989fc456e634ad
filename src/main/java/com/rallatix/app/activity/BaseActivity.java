package com.rallatix.app.activity;

import android.app.Activity;
import android.os.Bundle;

import com.rallatix.app.app.MainApplication;

/**
 * 所有界面的基类: each screen is tracked in MainApplication, whose exit() finishes them all
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered after super.onCreate so MainApplication.exit can finish this screen with the
		// rest.
		MainApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		// Removed before super.onDestroy so a destroyed screen does not stay in the list.
		MainApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
