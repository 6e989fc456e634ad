/*
 * The lobby screen. It draws the user from Constants.UserInfo and turns each action into a dialog
 * or a network engine. DialogUtil and every engine here are given the same Handler, and its cases
 * chain the steps together. Recharge runs in stages: case 10 stores the amount and asks for a pay
 * type, 6 or 7 creates an order, and 10010 pays the pending order and then confirms it with the
 * server. Coming back to this screen requests fresh user info, and case 9 redraws it.
 */
package com.rallatix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.rallatix.app.R;
import com.rallatix.app.constants.Constants;
import com.rallatix.app.doublegame.DoubleSingleGameActivity;
import com.rallatix.app.net.CreatRechargeEngine;
import com.rallatix.app.net.CreatRoomEngine;
import com.rallatix.app.net.GetUserInfoEngine;
import com.rallatix.app.net.GoinRoomEngine;
import com.rallatix.app.net.PutInvatationCodeEngine;
import com.rallatix.app.net.RechargeEngine;
import com.rallatix.app.util.DialogUtil;
import com.rallatix.app.util.UniversalImageUtil;
import com.rallatix.app.view.RoundImageView;

import billing.Billing;

/**
 * 大厅: the signed-in user's name, head, gold and id, and the way into a room, the settings,
 * the history, the invitation code and the recharge.
 */
public class StartActivity extends BaseActivity {

	/** 加入房间时已输入的位数 */
	public static int mCount;

	@ViewInject(R.id.start_user_name)
	private TextView nameView;
	@ViewInject(R.id.start_user_head)
	private RoundImageView headView;
	@ViewInject(R.id.start_user_gold)
	private TextView goldView;
	@ViewInject(R.id.start_user_id)
	private TextView idView;

	/** 充值: the amount chosen and the order waiting for its payment */
	private int money;
	private int payType;
	private String orderNumber;

	/**
	 * Created in the field initializer, so it is tied to the main thread's looper.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				new CreatRoomEngine(StartActivity.this, "/RoomOnline/creatroom", handler, Constants.Roomtype).sendRequest();
				break;
			case 2:
				new GoinRoomEngine(StartActivity.this, "/RoomOnline/goinroom", handler, true).sendRequest();
				break;
			// GAME_MODE 1 opens DoubleSingleGameActivity; any other value opens
			// SingleGameActivity.
			case 4:
				startActivity(new Intent(StartActivity.this, Constants.GAME_MODE == 1
						? DoubleSingleGameActivity.class : SingleGameActivity.class));
				break;
			case 6:
			case 7:
				// Case 6 picks one pay type and case 7 the other; both then create an order for
				// the amount stored by case 10.
				payType = msg.what == 6 ? Billing.ALIPAY : Billing.WECHAT_PAY;
				// The empty string forces text joining rather than numeric addition. For example,
				// id 12 at millis 34567 gives order 1234567.
				orderNumber = Constants.UserInfo.getId() + "" + System.currentTimeMillis();
				// Gold asked for is money times GOLD_EXCHANGE. With money 6 and GOLD_EXCHANGE 1,
				// that is 6 gold and the title 充值6金币.
				new CreatRechargeEngine(StartActivity.this, handler, money * Constants.GOLD_EXCHANGE, money,
						"充值" + money * Constants.GOLD_EXCHANGE + "金币", payType, orderNumber).sendRequest();
				break;
			case 9:
				showUser();
				break;
			case 10:
				// msg.obj must be an Integer amount, or the cast throws.
				money = (Integer) msg.obj;
				DialogUtil.payMentDialog(StartActivity.this, handler);
				break;
			case 10010:
				// A 10010 with no pending order is ignored.
				if (orderNumber != null) {
					String order = orderNumber;
					// The pending order is cleared before paying, so a repeated 10010 cannot pay
					// the same order twice.
					orderNumber = null;
					// Only a successful payment is confirmed with the server; a failed one only
					// shows a toast.
					if (Billing.pay(payType, order, money)) {
						new RechargeEngine(StartActivity.this, handler, order).sendRequest();
					} else {
						DialogUtil.showTipsToast(StartActivity.this, "支付失败");
					}
				}
				break;
			case 11:
				DialogUtil.rechargeDialog(StartActivity.this, handler);
				break;
			case 12:
				refreshUser();
				break;
			case 13:
				// msg.obj must be the invitation code as a String.
				new PutInvatationCodeEngine(StartActivity.this, handler, (String) msg.obj).sendRequest();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		// Must come after setContentView, since injection looks the views up in that layout;
		// showUser needs them bound.
		ViewUtils.inject(this);
		showUser();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Only the request is sent here; the labels change when the Handler later redraws them.
		refreshUser();
	}

	private void refreshUser() {
		new GetUserInfoEngine(this, "/RoomOnline/getuserinfo", handler, Constants.UserInfo.getId(), 2).sendRequest();
	}

	private void showUser() {
		// Constants.UserInfo must already be set, as no null check is made.
		nameView.setText(Constants.UserInfo.getWx_name());
		goldView.setText(String.valueOf(Constants.UserInfo.getGold()));
		idView.setText("ID:" + Constants.UserInfo.getId());
		UniversalImageUtil.mDisplay(Constants.UserInfo.getWx_img(), headView, this);
	}

	@OnClick({ R.id.start_creat_room })
	public void creatRoom(View v) {
		DialogUtil.creat2Room(this, handler);
	}

	@OnClick({ R.id.start_goin_room })
	public void goinRoom(View v) {
		DialogUtil.goIn2Room(this, handler);
	}

	@OnClick({ R.id.start_setting })
	public void setting(View v) {
		DialogUtil.setupDialog(this, 1);
	}

	@OnClick({ R.id.start_history })
	public void history(View v) {
		startActivity(new Intent(this, HistoricalRecordActivity.class));
	}

	@OnClick({ R.id.start_invatation })
	public void invatation(View v) {
		DialogUtil.invatationDialog(this, handler);
	}

	@OnClick({ R.id.start_recharge })
	public void recharge(View v) {
		DialogUtil.rechargeDialog(this, handler);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Consumes the key and shows an exit dialog, so back never finishes this screen
			// directly.
			DialogUtil.exitSystemDialog(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
