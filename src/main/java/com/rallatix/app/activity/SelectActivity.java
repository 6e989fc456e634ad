/*
 * Chooses how the login screen starts. A user with a saved id and stored info goes straight to
 * StartActivity. One with an id but no stored info is logged in again through LoginEngine. A new
 * user must tick the agreement box before the WeChat login button works. The WeChat SDK auth
 * result comes back as a broadcast; on success a background thread trades Constants.WX_CODE for an
 * access token, fetches the profile, stores it in Constants and the application, then posts
 * WX_USERINFO. All screen changes and the progress animation go through one handler, whose queued
 * messages are cleared in onDestroy.
 */
package com.rallatix.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.rallatix.app.R;
import com.rallatix.app.app.MainApplication;
import com.rallatix.app.constants.Constants;
import com.rallatix.app.net.LoginEngine;
import com.rallatix.app.util.DialogUtil;
import com.rallatix.app.util.LoadingDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectActivity extends BaseActivity {

	/**
	 * Shared application object: it reads and saves user info and is the Context handed to
	 * LoginEngine and to the user-info thread.
	 */
	private MainApplication app = MainApplication.getInstance();
	@ViewInject(R.id.login_view)
	private ImageView loginView;
	@ViewInject(R.id.check_xieyi)
	private CheckBox checkBox;
	@ViewInject(R.id.progressBar1)
	private ProgressBar progressBar;
	@ViewInject(R.id.loading_checked_ll)
	private LinearLayout checked_llLayout;
	@ViewInject(R.id.loading_loading_ll)
	private RelativeLayout loading_llLayout;
	@ViewInject(R.id.loading_percentage_ll)
	private LinearLayout percentage_llLayout;
	@ViewInject(R.id.progress_iv_0)
	private ImageView progressImageView0;
	@ViewInject(R.id.progress_iv_1)
	private ImageView progressImageView1;
	/**
	 * Digit images indexed by digit value; the two progress image views show the tens and units of
	 * the current percentage.
	 */
	private int[] ids = { R.drawable.loading_0, R.drawable.loading_1,
			R.drawable.loading_2, R.drawable.loading_3, R.drawable.loading_4,
			R.drawable.loading_5, R.drawable.loading_6, R.drawable.loading_7,
			R.drawable.loading_8, R.drawable.loading_9 };

	/**
	 * Message codes for mhHandler: LOADING re-posts itself to animate, WX_USERINFO starts the
	 * server login, and WX_LOGIN_FAILURE resets the screen to the login button.
	 */
	private static final int LOADING = 1;

	private static final int WX_USERINFO = 2;

	private static final int WX_LOGIN_FAILURE = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select);
		ViewUtils.inject(this);
		// The login button is enabled only while the agreement box is ticked.
		checkBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							loginView.setEnabled(true);
						} else {
							loginView.setEnabled(false);
						}
					}
				});
		// Carries the WeChat auth result, so it must be registered before any login starts; it is
		// unregistered in onDestroy.
		registerReceiver(receiver, new IntentFilter("com.rallatix.app.LoginWexin"));
		// A non-empty saved id marks a returning user; stored user info then decides between
		// skipping login and logging in again with the server.
		if (Constants.UserId != null && !Constants.UserId.equals("")) {
			Constants.UserInfo = app.getUserInfo();
			if (Constants.UserInfo != null) {
				Intent intent = new Intent(SelectActivity.this,
						StartActivity.class);
				startActivity(intent);
				finish();
			} else {
				// Both messages are queued in order, so the animation is showing before the server
				// request is sent.
				mhHandler.sendEmptyMessage(LOADING);
				mhHandler.sendEmptyMessage(WX_USERINFO);
			}

		} else {// 第一次登陆
			// First login: show the agreement box and login button and hide the progress display.
			checked_llLayout.setVisibility(View.VISIBLE);
			percentage_llLayout.setVisibility(View.INVISIBLE);
			loading_llLayout.setVisibility(View.INVISIBLE);
			loginView.setVisibility(View.VISIBLE);
		}
	}

	private Handler mhHandler = new Handler() {

		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOADING:
				checked_llLayout.setVisibility(View.INVISIBLE);
				percentage_llLayout.setVisibility(View.VISIBLE);
				loading_llLayout.setVisibility(View.VISIBLE);
				loginView.setVisibility(View.INVISIBLE);
				// Adds a random 0 to 9 to the current value and caps it at 99 so both digits index
				// into ids; e.g. 42 + 6.3 gives 48, shown as ids[4] and ids[8]. Only message 5
				// sets 100.
				int progress = (int) (progressBar.getProgress() + Math.random() * 10);
				if (progress > 99) {
					progress = 99;
				}
				progressImageView0.setImageResource(ids[(progress / 10)]);
				progressImageView1.setImageResource(ids[(progress % 10)]);
				progressBar.setProgress(progress);
				// Re-queues itself every 500 ms until message 5, WX_LOGIN_FAILURE or onDestroy
				// removes it.
				mhHandler.sendEmptyMessageDelayed(LOADING, 500);
				break;
			case WX_USERINFO:
				// Starts the server login on the "/Login/login" path, handing LoginEngine this
				// handler.
				new LoginEngine(app, "/Login/login", mhHandler).sendRequest(); // 微信
				break;
			// Stops the animation, fills the bar to 100, then opens StartActivity and closes this
			// screen.
			case 5:
				mhHandler.removeMessages(LOADING);
				progressBar.setProgress(100);
				Intent intent = new Intent(SelectActivity.this,
						StartActivity.class);
				startActivity(intent);
				finish();
				break;
			// Stops the animation and restores the agreement box and login button so the user can
			// try again.
			case WX_LOGIN_FAILURE:
				DialogUtil.showTipsToast(SelectActivity.this, "微信登录失败");
				mhHandler.removeMessages(LOADING);
				checked_llLayout.setVisibility(View.VISIBLE);
				percentage_llLayout.setVisibility(View.INVISIBLE);
				loading_llLayout.setVisibility(View.INVISIBLE);
				loginView.setVisibility(View.VISIBLE);
				break;
			// Shows a network-disconnected toast along with a loading dialog.
			case 10001:
				DialogUtil.showTipsToast(SelectActivity.this, "您的网络已断开");
				LoadingDialog.getInstance().showLoading(SelectActivity.this, "");
				break;
			}
		};
	};

	@OnClick({ R.id.login_view })
	public void loginView(View v) {
		weixinLogin();
	}

	@OnClick({ R.id.check_xieyi })
	public void xieyi(View v) {
		DialogUtil.showXieYi(this, mhHandler);
	}

	private IWXAPI api;

	/**
	 * Resets progress and creates and registers the SDK API only once. If WeChat is missing it
	 * only shows a toast. Otherwise it starts the animation and sends an auth request with scope
	 * snsapi_userinfo, whose outcome arrives through receiver.
	 */
	private void weixinLogin() {
		progressBar.setProgress(0);
		if (api == null) {
			api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
			api.registerApp("YOUR_WX_APP_ID");
		}
		if (!api.isWXAppInstalled()) {
			Toast.makeText(this, "没有安装微信,请先安装微信!", Toast.LENGTH_SHORT)
					.show();
		} else {
			mhHandler.sendEmptyMessage(LOADING);
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_demo_test";
			api.sendReq(req);
		}
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra defaults to 1 and counts as failure; only 0 means success.
			int type = intent.getIntExtra("type", 1); // type 0成功1失败
			if (type == 0) {
				// The network calls run on their own thread; results reach the screen only as
				// mhHandler messages.
				new GetWechatUserInfoThread(app).start();
			} else {
				mhHandler.sendEmptyMessage(WX_LOGIN_FAILURE);
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate. Removing messages ends the LOADING loop so it
		// no longer updates views of a finished activity.
		unregisterReceiver(receiver);
		mhHandler.removeCallbacksAndMessages(null);
	}

	class GetWechatUserInfoThread extends Thread {
		private static final String TAG = "wxuser";
		private final String TOKEN_URL = Constants.WX_API + "/sns/oauth2/access_token";
		private final String USERINFO_URL = Constants.WX_API + "/sns/userinfo";
		private Context context;

		public GetWechatUserInfoThread(Context context) {
			this.context = context;
		}

		/**
		 * Makes two GETs in sequence. The first exchanges Constants.WX_CODE for access_token and
		 * openid, and fails at once if either is missing. The second fetches the profile, parses
		 * it into Constants and saves it with app.saveUserWx. Only then is WX_USERINFO posted,
		 * with the raw JSON as obj. Any HTTP or JSON error posts WX_LOGIN_FAILURE.
		 */
		public void run() {
			super.run();
			try {
				String tokenPathUrl = TOKEN_URL + "?appid="
						+ "YOUR_WX_APP_ID" + "&secret="
						+ "YOUR_WX_APP_SECRET" + "&code=" + Constants.WX_CODE
						+ "&grant_type=authorization_code";
				String accessTokenJsonResult = getJsonResultByUrlPath(context,
						tokenPathUrl);
				JSONObject jsonObject = new JSONObject(accessTokenJsonResult);
				String access_token = jsonObject.optString("access_token", "");
				String openid = jsonObject.optString("openid", "");
				if (TextUtils.isEmpty(access_token)
						|| TextUtils.isEmpty(openid)) {
					mhHandler.sendEmptyMessage(WX_LOGIN_FAILURE);
					return;
				}
				String userInfoPathUrl = USERINFO_URL + "?access_token="
						+ access_token + "&openid=" + openid;
				String userInfoJsonResult = getJsonResultByUrlPath(context,
						userInfoPathUrl);
				// An empty profile body posts no message, so the animation keeps running.
				if (mhHandler != null && !TextUtils.isEmpty(userInfoJsonResult)) {
					try {
						JSONObject userInfo = new JSONObject(
								userInfoJsonResult);
						Constants.UserName = userInfo.getString("nickname");
						// Maps sex 0 to 1 and any other value to 0; e.g. 1 gives 0 and 2 gives 0.
						Constants.UserSex = userInfo.getInt("sex") == 0 ? 1 : 0;
						Constants.UserHeadUrl = userInfo
								.getString("headimgurl");
						Constants.UserId = userInfo.getString("openid");
						app.saveUserWx();
					} catch (JSONException e) {
						e.printStackTrace();
						mhHandler.sendEmptyMessage(WX_LOGIN_FAILURE);
						return;
					}
					Message message = new Message();
					message.what = WX_USERINFO;
					message.obj = userInfoJsonResult;
					mhHandler.sendMessage(message);
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				mhHandler.sendEmptyMessage(WX_LOGIN_FAILURE);
			} catch (JSONException e) {
				e.printStackTrace();
				mhHandler.sendEmptyMessage(WX_LOGIN_FAILURE);
			} catch (IOException e) {
				e.printStackTrace();
				mhHandler.sendEmptyMessage(WX_LOGIN_FAILURE);
			}
		}

		/**
		 * Reads the body line by line and joins the lines without separators, so lines "a" and "b"
		 * become "ab". Network errors propagate to run, which turns them into WX_LOGIN_FAILURE.
		 */
		private String getJsonResultByUrlPath(Context context, String urlPath)
				throws ClientProtocolException, IOException {
			String result = "";
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(urlPath);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			InputStream inputStream = httpResponse.getEntity().getContent();
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(inputStream));
			String temp = "";
			while ((temp = bufferedReader.readLine()) != null) {
				result += temp;
			}
			bufferedReader.close();
			// Each call creates its own client, so its connection manager is shut down here.
			httpClient.getConnectionManager().shutdown();
			return result;
		}
	}
}
