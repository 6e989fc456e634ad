package com.rallatix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallatix.app.activity.HistoricalRecordActivity;
import com.rallatix.app.activity.SingleGameActivity;
import com.rallatix.app.activity.StartActivity;
import com.rallatix.app.app.MainApplication;
import com.rallatix.app.constants.Constants;
import com.rallatix.app.doublegame.DoubleSingleGameActivity;
import com.rallatix.app.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import billing.Billing;

@RunWith(RobolectricTestRunner.class)
public class LobbyTest extends AppTestBase {

	/**
	 * Paying is turned back off after every test, so a test that turned it on does not carry over
	 * into the next one.
	 */
	@After
	public void unpaid() {
		Billing.setPaysForTest(false);
	}

	/**
	 * Idles the main looper first, so a dialog opened by a click is showing before the latest
	 * dialog is read.
	 */
	private static Dialog dialog() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void createTwoPlayerRoomLandsOnTheTwoPlayerTableAndCostsItsGold() throws Exception {
		StartActivity lobby = lobbyAs("carol");
		lobby.findViewById(R.id.start_creat_room).performClick();
		Dialog create = dialog();
		create.findViewById(R.id.creat_ju_30).performClick();
		((CheckBox) create.findViewById(R.id.creat_check_tips_mode)).performClick();
		create.findViewById(R.id.created_game_ju_goroom_btn).performClick();

		Intent table = nextStarted(lobby);
		assertEquals(DoubleSingleGameActivity.class.getName(), table.getComponent().getClassName());
		assertEquals(1, Constants.RoomSeat);
		assertEquals(3, Constants.RoomBean.getType());
		assertEquals(1, Constants.RoomBean.getMode());

		// Restarting makes the lobby fetch the gold again. A new account starts at 100, so the
		// room took 100 − 20 = 80.
		new Instrumentation().callActivityOnRestart(lobby);
		TextView gold = lobby.findViewById(R.id.start_user_gold);
		waitFor(() -> "20".equals(gold.getText().toString()));
		lobby.findViewById(R.id.start_creat_room).performClick();
		create = dialog();
		create.findViewById(R.id.creat_ju_10).performClick();
		create.findViewById(R.id.created_game_ju_goroom_btn).performClick();
		// With 20 gold the 10 option is refused with a toast, and no table opens.
		assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(lobby).getNextStartedActivity());

		create.findViewById(R.id.creat_ju_30).performClick();
		create.dismiss();
		// The order is created and paid through the server, giving 20 + 40 = 60 gold.
		post("/Pay/create_order", "uid", Constants.UserInfo.getId(), "gold", 40, "order_number", "c1");
		post("/Pay/Pay_sucess", "uid", Constants.UserInfo.getId(), "order_pass", "c1");
		new Instrumentation().callActivityOnRestart(lobby);
		waitFor(() -> "60".equals(gold.getText().toString()));
		lobby.findViewById(R.id.start_creat_room).performClick();
		dialog().findViewById(R.id.created_game_ju_goroom_btn).performClick();
		// Once there is enough gold, the room is made and this table opens.
		assertEquals(SingleGameActivity.class.getName(), nextStarted(lobby).getComponent().getClassName());
	}

	@Test
	public void joinAnotherUsersRoomByItsKey() throws Exception {
		// Bob is signed in and makes the room by posting to the server directly; dave then joins
		// it by its key from the lobby.
		int bob = post("/Login/login", "wxid", "wx_bob", "wxname", "bob").getIntValue("id");
		int key = post("/RoomOnline/creatroom", "uid", bob, "type", 1, "mode", 0).getIntValue("room_key");
		StartActivity lobby = lobbyAs("dave");
		lobby.findViewById(R.id.start_goin_room).performClick();
		typeRoomKey(dialog(), key);

		Intent table = nextStarted(lobby);
		assertEquals(SingleGameActivity.class.getName(), table.getComponent().getClassName());
		// A joiner takes seat 2, and the room's maker is player 1.
		assertEquals(2, Constants.RoomSeat);
		assertEquals(bob, Constants.player1Id);
	}

	@Test
	public void joiningAKeyNoRoomHasShowsTheServersMessage() throws Exception {
		StartActivity lobby = lobbyAs("erin");
		lobby.findViewById(R.id.start_goin_room).performClick();
		// No room has this key.
		typeRoomKey(dialog(), 999999);
		waitFor(() -> "房间不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(lobby).getNextStartedActivity());
	}

	@Test
	public void settingsPlayTheMusicAndAreSavedForTheUserAndReadBackOnTheNextStart() throws Exception {
		MainApplication app = MainApplication.getInstance();
		StartActivity lobby = lobbyAs("fay");
		lobby.findViewById(R.id.start_setting).performClick();
		Dialog settings = dialog();
		((CheckBox) settings.findViewById(R.id.effect_check)).performClick();
		((CheckBox) settings.findViewById(R.id.music_check)).performClick();
		assertFalse(app.getEffectmusic());
		// The app's player is read by reflection to check that ticking music started it.
		MediaPlayer player = ReflectionHelpers.getField(app, "player");
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

		// The in-memory values are flipped and then read back by initData. What comes back is what
		// the dialog saved: effect off, music on.
		app.setEffectmusic(true);
		app.setBgmusic(false);
		app.initData();
		assertFalse(app.getEffectmusic());
		assertTrue(app.getBgmusic());
	}

	@Test
	public void bindInvitationCode() throws Exception {
		StartActivity lobby = lobbyAs("gus");
		lobby.findViewById(R.id.start_invatation).performClick();
		Dialog code = dialog();
		code.findViewById(R.id.invatation_num_0).performClick();
		// The keypad opens as a dialog of its own, on top of the code dialog.
		Dialog pad = dialog();
		int[] keys = { R.id.keyboard_num_3, R.id.keyboard_num_1, R.id.keyboard_num_4, R.id.keyboard_num_1,
				R.id.keyboard_num_5, R.id.keyboard_num_9 };
		for (int k : keys) {
			pad.findViewById(k).performClick();
		}
		// The looper is idled so the six digits are applied before OK is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		code.findViewById(R.id.invatation_ok_btn).performClick();

		waitFor(() -> "314159".equals(Constants.UserInfo.getInvatation_code()));
		assertEquals("绑定邀请码成功", toastText(R.id.activity_toast_count_tv));
	}

	/**
	 * A new account shows 100 gold. Here the 10 option also shows 100 gold, and the zfb button
	 * pays.
	 */
	private StartActivity rechargeTen(String account) throws Exception {
		StartActivity lobby = lobbyAs(account);
		assertEquals("100", ((TextView) lobby.findViewById(R.id.start_user_gold)).getText().toString());
		lobby.findViewById(R.id.start_recharge).performClick();
		Dialog amount = dialog();
		amount.findViewById(R.id.pay_money_10).performClick();
		assertEquals("100", ((TextView) amount.findViewById(R.id.pay_money_gold_tv)).getText().toString());
		amount.findViewById(R.id.pay_money_btn).performClick();
		dialog().findViewById(R.id.pay_ment_zfb_btn).performClick();
		return lobby;
	}

	@Test
	public void unpaidRechargeCreditsNothing() throws Exception {
		StartActivity lobby = rechargeTen("hal");
		// Billing is not set to pay here, so the payment fails and the server's gold stays at 100.
		waitFor(() -> ShadowToast.getLatestToast() != null && "支付失败".equals(toastText(R.id.activity_toast_count_tv)));
		JSONObject user = post("/RoomOnline/getuserinfo", "uid", Constants.UserInfo.getId(), "other_uid",
				Constants.UserInfo.getId());
		assertEquals(100, user.getIntValue("gold"));
		assertEquals("100", ((TextView) lobby.findViewById(R.id.start_user_gold)).getText().toString());
	}

	@Test
	public void paidRechargeShowsTheNewGold() throws Exception {
		Billing.setPaysForTest(true);
		StartActivity lobby = rechargeTen("ivy");
		TextView gold = lobby.findViewById(R.id.start_user_gold);
		// The recharge credits 100, so 100 + 100 = 200.
		waitFor(() -> "200".equals(gold.getText().toString()));
	}

	@Test
	public void historyButtonOpensHistory() throws Exception {
		StartActivity lobby = lobbyAs("jon");
		lobby.findViewById(R.id.start_history).performClick();
		assertEquals(HistoricalRecordActivity.class.getName(),
				shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backKeyAsksAndExitSignsOut() throws Exception {
		StartActivity lobby = lobbyAs("kim");
		assertTrue(SharedPreferencesUtil.getInstance(lobby).getPreferencesBoolean("userinfo"));
		// The back key asks first. OK finishes the lobby and clears the saved sign-in.
		lobby.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog().findViewById(R.id.btn_ok).performClick();
		assertTrue(lobby.isFinishing());
		assertFalse(SharedPreferencesUtil.getInstance(lobby).getPreferencesBoolean("userinfo"));
		assertNull(MainApplication.getInstance().getUserInfo());
	}

	@Test
	public void backInTheLobbyTheGoldShownIsFresh() throws Exception {
		lobbyAs("lou");
		// A second lobby is built for the signed-in user. The gold is credited while it is
		// stopped: 100 + 50 = 150 once it restarts.
		org.robolectric.android.controller.ActivityController<StartActivity> lobby =
				org.robolectric.Robolectric.buildActivity(StartActivity.class, new Intent()).setup();
		int me = Constants.UserInfo.getId();
		lobby.pause().stop();
		post("/Pay/create_order", "uid", me, "gold", 50, "order_number", "t1");
		post("/Pay/Pay_sucess", "uid", me, "order_pass", "t1");
		lobby.restart().resume();
		TextView gold = lobby.get().findViewById(R.id.start_user_gold);
		waitFor(() -> "150".equals(gold.getText().toString()));
	}
}
