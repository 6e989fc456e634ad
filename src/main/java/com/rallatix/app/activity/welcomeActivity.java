/*
 * Splash screen: loads stored user info and starts the background music. After 3000 ms it opens
 * StartActivity if the info exists and SelectActivity if not. The delayed message is the only way
 * forward; the back key is swallowed meanwhile, and pending messages are dropped in onDestroy.
 */
package com.rallatix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;

import com.rallatix.app.R;
import com.rallatix.app.app.MainApplication;
import com.rallatix.app.constants.Constants;

public class welcomeActivity extends BaseActivity {

	// 延迟3秒
    private static final int SPLASH_TIME  = 3000;
	private static final int GO_HOME = 1000;
    private static final int GO_GUIDE = 1001;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_welcome);
		init();
	}

	private void init() {// 读取用户信息并加载音乐
		// Also keeps the result in Constants.UserInfo for the screens that follow.
		Constants.UserInfo = MainApplication.getInstance().getUserInfo();
		if (Constants.UserInfo != null) {
			mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_TIME);
		} else {
			mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_TIME);
		}
		MainApplication.getInstance().playbgMusic("MusicEx_Normal.ogg");
	}

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case GO_HOME:
                goMain();
                break;
            case GO_GUIDE:
                goGuide();
                break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     *
     * 跳转到开始页
     */
    private void goMain() {
        Intent intent = new Intent(welcomeActivity.this,
                StartActivity.class);
        welcomeActivity.this.startActivity(intent);
        welcomeActivity.this.finish();
    }

    /**
     *
     * 跳转到登录选择页
     */
    private void goGuide() {
        Intent intent = new Intent(welcomeActivity.this,
        		SelectActivity.class);
        welcomeActivity.this.startActivity(intent);
        welcomeActivity.this.finish();
    }

    /**
     *
     * 屏蔽返回键
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back keeps the user on the splash until the delayed jump.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending GO_HOME or GO_GUIDE so a destroyed splash never starts the next screen.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }
}
