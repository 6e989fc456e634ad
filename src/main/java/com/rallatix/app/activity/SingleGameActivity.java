/*
 * Runs one table of a three-seat online card game: it sizes the display, builds the drawing view
 * and voice recorder, and routes network replies, timer ticks and peer events through one Handler
 * keyed by the int codes declared below. Peer events arrive as comma-separated strings whose first
 * field is a user id. That id is matched against Constants.player1Id, Constants.player3Id or the
 * local user's id, and the local player is shown in the middle seat (player2). Game state lives in
 * static fields of Constants and in public fields of the view; the handler changes them and then
 * sets repaint. Lifecycle callbacks start and stop the heartbeat, screenshot observer and
 * Bluetooth scan, and onDestroy leaves or dissolves the server room when no hand was dealt.
 */
package com.rallatix.app.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;

import com.rallatix.app.app.MainApplication;
import com.rallatix.app.bean.Card;
import com.rallatix.app.bean.GameGrab;
import com.rallatix.app.bean.GameStep;
import com.rallatix.app.bean.MessgeBean;
import com.rallatix.app.bean.PlayerStatus;
import com.rallatix.app.bean.ScreenType;
import com.rallatix.app.constants.Constants;
import com.rallatix.app.net.DissolutionRoomEngine;
import com.rallatix.app.net.ExitRoomEngine;
import com.rallatix.app.net.GameCountEngine;
import com.rallatix.app.net.GetSetlementEngine;
import com.rallatix.app.net.PlayGameGetPokeEngine;
import com.rallatix.app.net.PlayGameMessgeQuerEngine;
import com.rallatix.app.net.PlayGamePutMessgeEngine;
import com.rallatix.app.net.PlayStartEngine;
import com.rallatix.app.recorder.AudioRecordButton;
import com.rallatix.app.server.ScreenshotContentObserver;
import com.rallatix.app.util.AllUtils;
import com.rallatix.app.util.DialogUtil;
import com.rallatix.app.util.LoadingDialog;
import com.rallatix.app.util.SharedPreferencesUtil;
import com.rallatix.app.wxapi.ShareWeiXin;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class SingleGameActivity extends BaseActivity {

	/**
	 * Message codes for the handler's switch. The handler also reacts to the literal codes 1008,
	 * 10001 and 10009, which are not declared here. Values must stay distinct, since a duplicate
	 * would route two events to one case.
	 */
	public static final int HASHPOKE = 1;
	public static final int TIMETASK = 2;
	public static final int PLAYSTART = 3;
	public static final int PLAYGETPOKE = 4;
	public static final int OTHERUSERSTART = 5;
	public static final int OTHERUSERGOIN = 6;
	public static final int OTHERUSEPUTPOKE = 7;
	public static final int OTHERUSEOVER = 8;
	public static final int FLASH = 9;
	public static final int OTHERUSEYBQ = 10;
	public static final int FASTOUT = 11;
	public static final int GAMEOVER = 12;

	public static final int OTHERSPEEK = 13;
	public static final int MYSPEEK = 14;

	public static final int GAMESCREENSHOTTIPS = 15;
	public static final int GAMEBLUETOOTHTIPS = 16;
	public static final int WAITFOR = 17;
	public static final int OTHEROUTROOM = 18;
	public static final int SHOWRECORDEDIALOG = 19;
	public static final int SENDRECORDE = 20;
	public static final int DISSECORDEDIALOG = 21;
	public static final int PLAYRECODER = 22;
	public static final int OTHERPLAYRECODER = 23;
	public static final int ALLGAMEOVER = 24;
	public static final int OTHEROUTGOINROOM = 25;
	public static final int OTHERGOINROOM = 26;
	public static final int ALLGAMEOVERSHOW = 27;
	public static final int SURFACECREATED = 28;
	public static final int OTHERESCAPEROOM = 29;
	public static final int OTHEREOUTROOM = 30;
	//other one dissolution room
	public static final int OTHEREDISSOLUTIONROOM = 31;
	//other two agree dissolution room
	public static final int OTHEREDISSOLUTIONROOMARGEE = 32;

	public static final int OTHEREDISSOLUTIONROOMDISARGEE = 33;
	public static final int SHOWWINDIALOG = 34;
	public static final int GAMEOVERFINISH = 35;

	/**
	 * Acquired in onResume and released in onPause, so each acquire is matched by a release while
	 * the activity is in front.
	 */
	PowerManager powerManager = null;
	PowerManager.WakeLock wakeLock = null;
	// 蓝牙
	private final static int ACTION_REQUEST_ENABLE_CODE = 1;
	// 录音
	private AudioRecordButton recordButton;

	/**
	 * Re-arms per-visit services each time the activity becomes visible: the screenshot watcher if
	 * the room enables it, a peer announcement of message type 14 carrying the local user id, and
	 * a fresh heartbeat request.
	 */
	@Override
	protected void onStart() {

		super.onStart();
		if (Constants.GAMETIPS_SCREEN == 1) {
			ScreenshotContentObserver.startObserve(app, handler);
		}
		// 告知别人你进入了房间游戏
		new PlayGamePutMessgeEngine(app, handler,
				new MessgeBean(14, Constants.UserInfo.getId() + "").toString())
				.sendRequest();

		// PLAYER_START gates the heartbeat. Cases 1008 and 10009 re-send doheart only while it is
		// true, so setting it here restarts the loop that onStop ends.
		Constants.PLAYER_START = true;
		if (Constants.PLAYER_START) {
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			new PlayGameMessgeQuerEngine(app, "/RoomOnline/doheart", handler)
					.sendRequest();
		}
	}

	/**
	 * Undoes onStart. The type 12 message is sent only while PLAYER_START is true, and clearing
	 * the flag first prevents a second send on a repeated stop. It also ends the heartbeat loop.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (Constants.GAMETIPS_BLUE == 1) {
			stopObReceiver();
		}
		if (Constants.GAMETIPS_SCREEN == 1) {
			ScreenshotContentObserver.stopObserve();
		}
		if (Constants.PLAYER_START) {
			Constants.PLAYER_START = false;
			new PlayGamePutMessgeEngine(app, handler, new MessgeBean(
					12, Constants.UserInfo.getId()
							+ "").toString()).sendRequest();
		}
	}

	/**
	 * Application singleton passed as the Context to most network engines, to sound playback and
	 * to toasts.
	 */
	private MainApplication app = MainApplication.getInstance();

	private SingleGameView gameview = null;
	private ScreenType screenType;
	/**
	 * Game number at which the Bluetooth and screenshot tips are re-armed next; drawn in
	 * PLAYGETPOKE.
	 */
	private int tipsNum;

	/**
	 * The view and recorder must exist before messages carrying data arrive, because the handler
	 * drops every message while gameview is null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Display d = getWindowManager()
				.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		d.getMetrics(metrics);
		// Buckets the screen by height: below 720 gives low and zoom 0.7, 720 to 1079 gives middle
		// and 1.0, and 1080 and above gives large and 1.5. A height of 800 selects middle. The
		// three tests cover every int, so screenType is always set.
		if (metrics.heightPixels < 720) {
			Constants.ZOOMGRADE = 0.7f;
			screenType = ScreenType.low;
		} else if (metrics.heightPixels >= 720
				&& metrics.heightPixels < 1080) {
			Constants.ZOOMGRADE = 1f;
			screenType = ScreenType.middle;
		} else if (metrics.heightPixels >= 1080) {
			screenType = ScreenType.large;
			Constants.ZOOMGRADE = 1.5f;
		}
		// 电量电池
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// FULL_WAKE_LOCK keeps the screen on while held; it is held only between onResume and
		// onPause.
		wakeLock = powerManager.newWakeLock(
				PowerManager.FULL_WAKE_LOCK, "My Lock");

		// Registers the battery receiver; onDestroy unregisters it through batteryLevelRcvr.
		getPhoneD();
		Constants.HEIGHTPIXELS = metrics.heightPixels;
		Constants.WIDTHPIXELS = metrics.widthPixels;

		gameview = new SingleGameView(this, handler, screenType);
		recordButton = new AudioRecordButton(this, handler);
		setContentView(gameview);
		app.playbgMusic("MusicEx_Welcome.ogg");
		// Marks the table active with no hand dealt. onDestroy reads gameStart to decide whether
		// to leave or dissolve the room, and PLAYGETPOKE or SURFACECREATED set it true.
		Constants.PLAYER_START = true;
		Constants.gameStart = false;
		// When a clip finishes, the local copy is shown through PLAYRECODER and the whole file
		// goes to the peers as one type 13 string.
		recordButton
				.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
					@Override
					public void onFinished(float seconds, String filePath) {
						Message msg = new Message();
						msg.what = PLAYRECODER;
						msg.obj = filePath;
						msg.arg1 = (int) seconds;
						handler.sendMessage(msg);
						File file = new File(filePath);
						byte[] recoder = AllUtils.getBytesFromFile(file);
						// The payload is "userId,seconds,base64". Base64 output contains no comma,
						// so OTHERPLAYRECODER can split on commas and still get the audio as a
						// single third field. The encoding grows the bytes by about four thirds.
						try {
							// 发送者id、录音时长和Base64编码的录音内容
							String recodesCount = Constants.UserInfo.getId()
									+ ","
									+ (int) seconds
									+ ","
									+ Base64.encodeToString(recoder, 0,
											recoder.length, Base64.DEFAULT);
							new PlayGamePutMessgeEngine(
									SingleGameActivity.this,
									handler,
									new MessgeBean(13,
											recodesCount).toString())
									.sendRequest();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

	}

	@Override
	protected void onResume() {

		super.onResume();
		wakeLock.acquire();
	}

	@Override
	protected void onPause() {

		super.onPause();
		wakeLock.release();
	}

	/**
	 * The server room is left only if no hand was ever dealt. Seat 1 dissolves the room and
	 * notifies peers with type 15; other seats exit with type 16. Cleanup then nulls gameview,
	 * after which the handler ignores late replies.
	 */
	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Set by getPhoneD, which every onCreate calls, so the receiver is normally present here.
		if (batteryLevelRcvr != null) {
			SingleGameActivity.this.unregisterReceiver(batteryLevelRcvr);
		}
		if (!Constants.gameStart) {
			// 解散房间
			if (Constants.RoomSeat == 1) {
				// 解散一个房间，告知桌上另外两个人
				new PlayGamePutMessgeEngine(app, handler,
						new MessgeBean(15,
								Constants.UserInfo.getId() + "").toString()).sendRequest();
				new DissolutionRoomEngine(MainApplication.getInstance(),
						handler).sendRequest();
			} else {
				// 逃出房间，告知桌上另外两个人
				new PlayGamePutMessgeEngine(app, handler,
						new MessgeBean(16,
								Constants.UserInfo.getId() + "").toString())
						.sendRequest();
				new ExitRoomEngine(MainApplication.getInstance(), handler)
						.sendRequest();
			}
		}
		clearGameView();
		// Resets the stored first-turn seat so the next room starts without one.
		SharedPreferencesUtil.getInstance(app).savePreferences("WIN_SEAT", -1);
		MainApplication.getInstance().clearUser();
		app.playbgMusic("MusicEx_Normal.ogg");
	}
	
	private BroadcastReceiver batteryLevelRcvr;
	
	/**
	 * Maps the battery percentage to one of three values in gameview.phoneBattery: up to 33 gives
	 * 23, 34 to 80 gives 24, and above 80 gives 25.
	 */
	private void getPhoneD() {
		// 获取电池信息
		batteryLevelRcvr = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// level is raw*100/scale, so raw 45 of scale 100 gives 45 and thus 24. If an extra
				// is missing or scale is 0, level stays -1 and falls into the lowest band.
				int rawlevel = intent.getIntExtra("level", -1);
				int scale = intent.getIntExtra("scale", -1);
				int level = -1;
				if (rawlevel >= 0 && scale > 0) {
					level = (rawlevel * 100) / scale;
				}
				if (level <= 33) {
					gameview.phoneBattery = 23;
				} else if (level <= 80) {
					gameview.phoneBattery = 24;
				} else {
					gameview.phoneBattery = 25;
				}
			}
		};

		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the current level arrives right after
		// registering instead of waiting for a change.
		IntentFilter batteryLevelFilter = new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED);
		SingleGameActivity.this.registerReceiver(batteryLevelRcvr,
				batteryLevelFilter);

	}

	/**
	 * Consumes the back key and asks through a dialog before leaving; other keys get the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean f = false;
		if (KeyEvent.KEYCODE_BACK == keyCode) { // 按返回键
			// 退出游戏
			DialogUtil.exitGameDialog(this, handler);
			f = true;
		} else
			return super.onKeyDown(keyCode, event);
		return f;
	}

	/**
	 * Drops the references the view holds and resets static per-room gold and seat values.
	 * Afterwards gameview is null, so the handler returns early on every message.
	 */
	public void clearGameView() {
		gameview.playerNames = null;
		gameview.cardNumberBitmaps = null;
		gameview.roomNumberBitmaps = null;
		gameview.gameNumberBitmaps = null;
		gameview.gameStep = null;
		gameview.card = null;
		gameview.myCard = null;
		gameview.my1Card = null;
		gameview.my3Card = null;
		gameview.pstatus = null;
		gameview.player1 = null;
		gameview.player2 = null;
		gameview.player3 = null;

		gameview.player1NameLocation = null;
		gameview.player2NameLocation = null;
		gameview.player3NameLocation = null;

		gameview.player1MoneyLocation = null;
		gameview.player2MoneyLocation = null;
		gameview.player3MoneyLocation = null;

		gameview.timeNum1Location = null;
		gameview.timeNum2Location = null;

		gameview.bgBitmap = null;
		gameview = null;
		
		// oldGold values are the baselines for the per-hand differences newJf1..3 computed in
		// OTHERUSEOVER, so they must restart at 0 for a new room.
		Constants.oldGold1 = 0;
		Constants.oldGold2 = 0;
		Constants.oldGold3 = 0;
		Constants.WIN_SEAT = -1;
		System.gc();
	}

	/**
	 * Guards each lookup into gameview.card made from a peer or saved string; an index outside the
	 * array is skipped instead of throwing.
	 */
	private boolean isCardIndex(int index) {
		return gameview != null && gameview.card != null && index >= 0
				&& index < gameview.card.length;
	}

	/**
	 * Created on the main thread, so all cases run there. Payloads arrive as strings in msg.obj.
	 * Turn values map to seats: 0 is player1, 1 is the local user, 2 is player3.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		
			// Null after clearGameView, so messages that arrive after onDestroy are dropped here.
			if (gameview == null) {
				return;
			}
			switch (msg.what) {
			// Requests the hand only while the local hand is empty, so a repeated signal does not
			// fetch it twice once cards are held.
			case HASHPOKE:
				if (gameview.player2.size() == 0) {
					new PlayGameGetPokeEngine(app, "/RoomOnline/getcard",
							handler).sendRequest();
				}
				break;
			// Countdown of 30 ticks: time is 30 - countTime, floored at 0. countTime 0 shows 30
			// and countTime 30 shows 0. The message re-posts itself each second only while time is
			// above 0, so the loop stops at zero. The play and pass cases reset countTime to 0.
			case TIMETASK:
				gameview.repaint = true;
				gameview.time = (30 - gameview.countTime) > 0 ? (30 - gameview.countTime)
						: 0;
				gameview.countTime++;
				if (gameview.time > 0) {
					handler.sendEmptyMessageDelayed(TIMETASK, 1000);
				}
				break;
			// Resets over to 0, asks the server to mark this seat ready, and tells peers with type
			// 2 carrying "seat,userId".
			case PLAYSTART:
				// 客户端自动点击准备，发送准备信号
				Constants.over = 0;
				new PlayStartEngine(app, "/RoomOnline/wait_ready", handler)
						.sendRequest();
				new PlayGamePutMessgeEngine(app, handler, new MessgeBean(
						2, Constants.RoomSeat + ","
								+ Constants.UserInfo.getId()).toString())
						.sendRequest();
				break;
			// Fills myCard from the JSON "data" array. If card id 4 is dealt in game 1, this
			// client takes the first turn (turn 1), stores WIN_SEAT 1 and announces it with type
			// 5. The finally block requests a redraw even when parsing fails.
			case PLAYGETPOKE:
				if (msg.obj != null) {
					try {
						JSONObject object = new JSONObject(msg.obj.toString());
						JSONArray array = object.getJSONArray("data");
						for (int i = 0; i < array.length(); i++) {
							gameview.myCard[i] = array.getInt(i);
							if (gameview.myCard[i] == 4 && Constants.gameNum == 1) {
								Constants.turn = 1;
								gameview.repaint = true;
								Constants.WIN_SEAT = 1;
								SharedPreferencesUtil.getInstance(app)
										.savePreferences("WIN_SEAT",
												Constants.WIN_SEAT);
								new PlayGamePutMessgeEngine(app, handler,
										new MessgeBean(5,
												Constants.UserInfo.getId()
														+ "").toString())
										.sendRequest();
							}
						}
						if (Constants.turn == 1) {
							// 玩家先牌
							gameview.playergame2();
						}
						Constants.gameStart = true;
						// 开始发牌
						gameview.gameStep = GameStep.deal;
						gameview.repaint = true;
						// 打印手牌
						gameview.handCards();
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						gameview.repaint = true;
					}

				}
				// tipsNum is 2 plus a random int below Roomtype*9, so Roomtype 1 gives 2 to 10.
				// Tips are re-armed on game 1 and again when gameNum reaches the drawn number. The
				// Bluetooth markers are cleared before each new scan.
				if (Constants.gameNum == 1
						|| Constants.gameNum == tipsNum) {
					tipsNum = ((int) (Math.random() * Constants.Roomtype * 9)) + 2;
					if (Constants.GAMETIPS_BLUE == 1) {
						try {
							gameview.player1BluthTipsOn = false;
							gameview.player2BluthTipsOn = false;
							gameview.player3BluthTipsOn = false;
							startReceiver();
						} catch (Exception e) {

						}
					}
					if (Constants.GAMETIPS_SCREEN == 1) {
						ScreenshotContentObserver.startObserve(app, handler);
					}
				}
				gameview.repaint = true;
				break;

			// Payload is "userId,cardsLeft,cardIndex,...". A play is applied only from the seat
			// whose turn it is, or while otherGoinRoomBomb is above 0 during the replay after
			// SURFACECREATED. For example, "1234,5,7,9" from player1 on turn 0 sets lastCardsNum
			// to 5 and shows cards 7 and 9.
			case OTHERUSEPUTPOKE:
				String[] otherUse = ((String) msg.obj).split(",");
				if (otherUse.length < 2) {
					break;
				}
				int seat = Integer.parseInt(otherUse[0]);
				int nextCardNum = Integer.parseInt(otherUse[1]);
				if (seat == Constants.player1Id
						&& (Constants.turn == 0 || Constants.otherGoinRoomBomb > 0)) {
					gameview.lastCardsNum = nextCardNum;
					gameview.player1.clearOut();
					for (int k = 2; k < otherUse.length; k++) {
						int cardIndex = Integer.parseInt(otherUse[k]);
						if (isCardIndex(cardIndex)) {
							gameview.player1.addOutcards(gameview.card[cardIndex]);
						}
					}
					gameview.playergame1();
				} else if (seat == Constants.player3Id
						&& (Constants.turn == 2 || Constants.otherGoinRoomBomb > 0)) {
					gameview.nextCardsNum = nextCardNum;
					gameview.player3.clearOut();
					for (int k = 2; k < otherUse.length; k++) {
						int cardIndex = Integer.parseInt(otherUse[k]);
						if (isCardIndex(cardIndex)) {
							gameview.player3.addOutcards(gameview.card[cardIndex]);
						}
					}
					gameview.playergame3();
				} else if (seat == Constants.UserInfo.getId()
						&& (Constants.turn == 1 || Constants.otherGoinRoomBomb > 0)) {
					// A play carrying the local user's id is shown as sent. The turn then passes
					// to player3 (turn 2), with player3's earlier cards and status cleared.
					gameview.player2.clearOut();
					for (int k = 2; k < otherUse.length; k++) {
						int cardIndex = Integer.parseInt(otherUse[k]);
						if (isCardIndex(cardIndex)) {
							gameview.player2.addOutcards(gameview.card[cardIndex]);
						}
					}
					gameview.pstatus = PlayerStatus.send;
					gameview.player3.clearOut();
					gameview.player3.setStatus(GameGrab.none);
					Constants.turn = 2;
				}
				// countTime restarts the TIMETASK countdown for the next player. otherGoinRoomBomb
				// drops by one per play or pass, so the replays use up the 2 set in
				// SURFACECREATED. It keeps falling below 0 afterwards, which keeps the turn checks
				// in force.
				gameview.countTime = 0;
				gameview.repaint = true;
				Constants.otherGoinRoomBomb--;
				break;
			// Payload is "userId,cardsLeft,cardIndex,..." from an opponent at the end of a hand. A
			// count of 0 or 1 gives penalty 0 and 16 gives 32, so "1234,16" records 32 and
			// "1234,9" records 9.
			case OTHERUSEOVER:
				if (Constants.over == 0) {
					String[] jf = ((String) msg.obj).split(",");
					if (jf.length < 2) {
						break;
					}
					int seatid = Integer.parseInt(jf[0]);
					int wjf = Integer.parseInt(jf[1]) <= 1 ? 0 : Integer
							.parseInt(jf[1]);
					wjf = wjf != 16 ? wjf : 32;
					if (seatid == Constants.player1Id) {
						gameview.player1jf = wjf;
						gameview.lastCardsNum = 2;
						gameview.player1.clearOut();
						for (int k = 2; k < jf.length; k++) {
							int cardIndex = Integer.parseInt(jf[k]);
							if (isCardIndex(cardIndex)) {
								gameview.player1.addOutcards(gameview.card[cardIndex]);
							}
						}
						gameview.repaint = true;
					} else if (seatid == Constants.player3Id) {
						gameview.player3jf = wjf;
						gameview.nextCardsNum = 2;
						gameview.player3.clearOut();
						for (int k = 2; k < jf.length; k++) {
							int cardIndex = Integer.parseInt(jf[k]);
							if (isCardIndex(cardIndex)) {
								gameview.player3.addOutcards(gameview.card[cardIndex]);
							}
						}
						gameview.repaint = true;
					}
					// Settlement runs only after both opponents have reported and the local
					// GAMEOVER has set gameStep to over. GAMEOVER does not run this check itself,
					// so it must be handled before the last opponent report.
					if (gameview.player1jf != -1
							&& gameview.player3jf != -1
							&& gameview.gameStep == GameStep.over) {
						if (Constants.over == 0) {
							// Each seat pays its penalty and the winner also collects the other
							// two. With winSeat 2, player1jf 5, player2jf 0 and player3jf 3,
							// player1 loses 5, player3 loses 3 and player2 gains 8.
							Constants.player1Money = Constants.player1Money
									- gameview.player1jf;
							Constants.player2Money = Constants.player2Money
									- gameview.player2jf;
							Constants.player3Money = Constants.player3Money
									- gameview.player3jf;
							switch(gameview.winSeat){
							case 1:
								Constants.player1Money = Constants.player1Money
								+ (gameview.player2jf + gameview.player3jf);
								break;
							case 2:
								Constants.player2Money = Constants.player2Money
								+ (gameview.player1jf + gameview.player3jf);
								break;
							case 3:
								Constants.player3Money = Constants.player3Money
								+ (gameview.player1jf + gameview.player2jf);
								break;
							}
							// newJf values are the change since the previous settlement; the
							// baselines then move up to the new totals.
							gameview.newJf1 = Constants.player1Money
									- Constants.oldGold1;
							gameview.newJf2 = Constants.player2Money
									- Constants.oldGold2;
							gameview.newJf3 = Constants.player3Money
									- Constants.oldGold3;
							Constants.oldGold1 = Constants.player1Money;
							Constants.oldGold2 = Constants.player2Money;
							Constants.oldGold3 = Constants.player3Money;
						} else {
							// Computes the same per-seat changes without writing them into the
							// money totals.
							int handChange1 = 0;
							int handChange2 = 0;
							int handChange3 = 0;
							handChange1 = handChange1 - gameview.player1jf;
							handChange2 = handChange2 - gameview.player2jf;
							handChange3 = handChange3 - gameview.player3jf;
							switch(gameview.winSeat){
							case 1:
								handChange1 = handChange1 + (gameview.player2jf + gameview.player3jf);
								break;
							case 2:
								handChange2 = handChange2 + (gameview.player1jf + gameview.player3jf);
								break;
							case 3:
								handChange3 = handChange3 + (gameview.player1jf + gameview.player2jf);
								break;
							}
							gameview.newJf1 = Constants.player1Money + handChange1
									- Constants.oldGold1;
							gameview.newJf2 = Constants.player2Money + handChange2
									- Constants.oldGold2;
							gameview.newJf3 = Constants.player3Money + handChange3
									- Constants.oldGold3;
							Constants.oldGold1 = Constants.player1Money;
							Constants.oldGold2 = Constants.player2Money;
							Constants.oldGold3 = Constants.player3Money;
						}
						//重置
						gameview.player1jf = -1;
						// Together with the line above, -1 restores the not-yet-reported marker
						// tested before settlement, so the next hand waits for fresh reports.
						gameview.player2jf = -1;
						gameview.player3jf = -1;
						gameview.player1jfbomb = 0;
						gameview.player2jfbomb = 0;
						gameview.player3jfbomb = 0;
						gameview.repaint = true;
						gameview.gameOver();
					}
				}
				break;
			case FLASH:
				gameview.repaint = true;
				break;
			case OTHERUSEYBQ:
				// A pass, with payload "userId,cardsLeft". Seats are matched with the same turn
				// rule as OTHERUSEPUTPOKE; the seat is marked ybq and its shown cards are cleared.
				int byqseat = Integer.parseInt(((String) msg.obj).split(",")[0]);
				if (byqseat == Constants.player1Id
						&& (Constants.turn == 0 || Constants.otherGoinRoomBomb > 0)) {
					gameview.lastCardsNum = Integer.parseInt(((String) msg.obj)
							.split(",")[1]);
					gameview.player1.setStatus(GameGrab.ybq);
					gameview.player1.clearOut();
					gameview.playergame1();
				} else if (byqseat == Constants.player3Id
						&& (Constants.turn == 2 || Constants.otherGoinRoomBomb > 0)) {
					gameview.nextCardsNum = Integer.parseInt(((String) msg.obj)
							.split(",")[1]);
					gameview.player3.setStatus(GameGrab.ybq);
					gameview.player3.clearOut();
					gameview.playergame3();
				} else if (byqseat == Constants.UserInfo.getId()
						&& (Constants.turn == 1 || Constants.otherGoinRoomBomb > 0)) {
					gameview.player2.setStatus(GameGrab.ybq);
					gameview.player2.clearOut();
					gameview.player3.clearOut();
					gameview.player3.setStatus(GameGrab.none);
					Constants.turn = 2;
				}
				gameview.countTime = 0;
				gameview.repaint = true;
				Constants.otherGoinRoomBomb--;
				break;
			case FASTOUT:
				// Payload is a bare user id. The matching opponent gets the turn, and WIN_SEAT is
				// saved with the same 0 or 2 turn index. An id that matches neither opponent
				// changes only the redraw flag.
				int fastseat = Integer.parseInt((String) msg.obj);
				if (fastseat == Constants.player1Id) {
					Constants.turn = 0;
					Constants.WIN_SEAT = 0;
					SharedPreferencesUtil.getInstance(app).savePreferences(
							"WIN_SEAT", Constants.WIN_SEAT);
				} else if (fastseat == Constants.player3Id) {
					Constants.turn = 2;
					Constants.WIN_SEAT = 2;
					SharedPreferencesUtil.getInstance(app).savePreferences(
							"WIN_SEAT", Constants.WIN_SEAT);
				}
				gameview.repaint = true;
				break;
			case GAMEOVER:
				// Reports the local leftover hand to peers as type 8 "userId,count,cid,...". The
				// trailing comma is cut, so an empty hand sends "userId,0".
				String outCards = Constants.UserInfo.getId() + ","
						+ gameview.player2.size() + ",";
				for (Card c : gameview.player2.getCards()) {
					outCards += c.getCid() + ",";
				}
				new PlayGamePutMessgeEngine(app, handler, new MessgeBean(
						8,
						outCards.substring(0, outCards.length() - 1))
						.toString()).sendRequest();

				int winId = 0;
				// When over is 0, the local penalty is set: 1 or fewer cards gives 0, fewer than
				// 16 gives the count, 16 or more gives 32. The winner's seat is then recorded, the
				// remaining cards move to the shown pile, and the server is asked to count the
				// game.
				if (Constants.over == 0) {
					winId = Integer.parseInt((String) msg.obj);
					gameview.player2jf = gameview.player2.getCards().size() <= 1 ? 0
							: (gameview.player2.getCards().size() < 16 ? gameview.player2
									.getCards().size()
									: 32);
					gameview.nextCardsNum = 2;
					gameview.lastCardsNum = 2;
					// winSeat is 1-based (1 for player1, 3 for player3) for the settlement switch,
					// while WIN_SEAT uses the turn index (0 and 2).
					if (winId == Constants.player1Id) {
						gameview.winSeat = 1;
						Constants.WIN_SEAT = 0;
					}
					if (winId == Constants.player3Id) {
						gameview.winSeat = 3;
						Constants.WIN_SEAT = 2;
					}
					gameview.player2.clearOut();
					gameview.repaint = true;
					gameview.gameStep = GameStep.over;
					gameview.player2.addOutcards(gameview.player2.getCards());
					gameview.player2.removeCards(gameview.player2
							.getOutcards());
					gameview.pstatus = PlayerStatus.send;
					gameview.repaint = true;
					new GameCountEngine(app, handler, winId,
							"/RoomOnline/gamecount").sendRequest();
				}
				break;
			case OTHERSPEEK:
				// Payload is "userId,phraseIndex". The index is bounds-checked against
				// Constants.speeks before it selects both the sound (index + 1) and the text.
				String[] speeks = ((String) msg.obj).split(",");
				if (speeks.length < 2) {
					break;
				}
				int speekSeat = Integer.parseInt(speeks[0]);
				int speekItem = Integer.parseInt(speeks[1]);
				if (speekItem < 0 || speekItem >= Constants.speeks.length) {
					break;
				}
				app.play("男文字" + (speekItem + 1));
				if (speekSeat == Constants.player1Id) {
					gameview.player1speek = speekItem;
					DialogUtil
							.showPlayer1Speek(
									app,
									Constants.speeks[gameview.player1speek]);
				} else if (speekSeat == Constants.player3Id) {
					gameview.player3speek = speekItem;
					DialogUtil
							.showPlayer3Speek(
									app,
									Constants.speeks[gameview.player3speek]);
				}
				gameview.repaint = true;
				break;
			case SENDRECORDE:
				recordButton.onUp();
				break;
			case DISSECORDEDIALOG:
				recordButton.onDiss();
				break;
			case PLAYRECODER:
				// arg1 holds whole seconds, truncated from the recorder's float.
				DialogUtil.showPlayer2Recoder(SingleGameActivity.this,
						(String) msg.obj, msg.arg1, handler);
				break;
			case OTHERPLAYRECODER:
				// Payload is "userId,seconds,base64", as built by the recorder listener. The
				// decoded bytes are written to a file and played in that seat's bubble.
				String[] recodes = ((String) msg.obj).split(",");
				if (recodes.length < 3) {
					break;
				}
				int recodeSeat = Integer.parseInt(recodes[0]);
				if (recodeSeat == Constants.player1Id) {
					// 文件播放
					DialogUtil
							.showPlayer1Recoder(
									SingleGameActivity.this,
									AllUtils.createFileWithByte(
											Base64.decode(recodes[2],
													Base64.DEFAULT),
											1),
									Integer.valueOf(recodes[1]), handler);
				} else if (recodeSeat == Constants.player3Id) {
					DialogUtil
							.showPlayer3Recoder(
									SingleGameActivity.this,
									AllUtils.createFileWithByte(
											Base64.decode(recodes[2],
													Base64.DEFAULT),
											3),
									Integer.valueOf(recodes[1]), handler);

				}
				break;
			case MYSPEEK:
				// msg.arg1 is the phrase index chosen locally.
				gameview.player2speek = msg.arg1;

				app.play("男文字" + (gameview.player2speek + 1));
				DialogUtil.showPlayer2Speek(app,
						Constants.speeks[gameview.player2speek]);
				break;
			case GAMESCREENSHOTTIPS:
				// 截屏
				int screenId = Integer.parseInt((String) msg.obj);
				if (screenId == Constants.player1Id) {
					DialogUtil.showScreenshotTipsToast(app,
							Constants.player1Info.getWx_name());
				} else if (screenId == Constants.player3Id) {
					DialogUtil.showScreenshotTipsToast(app,
							Constants.player3Info.getWx_name());
				}
				break;
			case GAMEBLUETOOTHTIPS:
				// 蓝牙
				int bleId1 = Integer.parseInt(((String) msg.obj).split(",")[0]);
				int bleId2 = Integer.parseInt(((String) msg.obj).split(",")[1]);
				if (bleId1 == Constants.player1Id) {
					gameview.player1BluthTipsOn = true;
					if (bleId2 == Constants.player3Id) {
						gameview.player3BluthTipsOn = true;
						DialogUtil.showBloothTipsToast(app,
								Constants.player1Info.getWx_name(),
								Constants.player3Info.getWx_name());
					} else if (bleId2 == Constants.UserInfo.getId()) {
						gameview.player2BluthTipsOn = true;
						DialogUtil.showBloothTipsToast(app,
								Constants.player1Info.getWx_name(),
								Constants.UserName);
					}
				} else if (bleId1 == Constants.player3Id) {
					gameview.player3BluthTipsOn = true;
					if (bleId2 == Constants.player1Id) {
						gameview.player1BluthTipsOn = true;
						DialogUtil.showBloothTipsToast(app,
								Constants.player3Info.getWx_name(),
								Constants.player1Info.getWx_name());
					} else if (bleId2 == Constants.UserInfo.getId()) {
						gameview.player2BluthTipsOn = true;
						DialogUtil.showBloothTipsToast(app,
								Constants.player3Info.getWx_name(),
								Constants.UserName);
					}

				}
				break;
			case WAITFOR:
				// Starts a WeChat share through ShareWeiXin.
				new ShareWeiXin(SingleGameActivity.this.app).wechatShare(0);
				break;
			case OTHEROUTROOM:
				// 其他玩家离开座位
				int outSeat = Integer.parseInt((String) msg.obj);
				if (outSeat == Constants.player1Id) {
					gameview.player1OutRoom = true;
				} else if (outSeat == Constants.player3Id) {
					gameview.player3OutRoom = true;
				}
				gameview.repaint = true;
				break;
			case SHOWRECORDEDIALOG:
				recordButton.onDown();
				break;
			case ALLGAMEOVER:
				// Requests the final settlement; the dissolution vote also posts this code when
				// its count reaches 2.
				new GetSetlementEngine(SingleGameActivity.this,
						"/RoomOnline/setlement", handler).sendRequest();
				break;
			case OTHEROUTGOINROOM:
				// 其他玩家回到座位
				int othergoinroomid = Integer.parseInt((String) msg.obj);
				if (othergoinroomid == Constants.player1Id) {
					gameview.player1OutRoom = false;
				} else if (othergoinroomid == Constants.player3Id) {
					gameview.player3OutRoom = false;
				}
				gameview.repaint = true;
				break;
			case OTHERGOINROOM:
				// A peer joined. When the room uses Bluetooth tips, a new scan runs so the
				// newcomer's address can be found.
				if (Constants.GAMETIPS_BLUE == 1) {
					findDiscovery();
				}
				break;
			case ALLGAMEOVERSHOW:
				// Replaces this screen with GameOverActivity; finish leads to onDestroy and its
				// cleanup.
				Intent intent = new Intent(SingleGameActivity.this,
						GameOverActivity.class);
				SingleGameActivity.this.startActivity(intent);
				SingleGameActivity.this.finish();
				break;
			// Restores a hand once the drawing surface is ready. With over 0, the saved hand
			// (comma-separated card indexes) is rebuilt and sorted. Then the last two out-card
			// strings are replayed through OTHERUSEPUTPOKE or OTHERUSEYBQ; a trailing comma marks
			// a pass and is cut before dispatch. otherGoinRoomBomb = 2 lets these replays bypass
			// the turn checks.
			case SURFACECREATED:
				if (Constants.over == 0) {
					Constants.otherGoinRoomBomb = 2;
					if (Constants.lastMyCards != null
							&& !Constants.lastMyCards.equals("")) {
						Constants.gameStart = true;
						gameview.gameStep = GameStep.landlords;
						gameview.repaint = true;
						String[] lastMyCards = Constants.lastMyCards.split(",");
						for (int i = 0; i < lastMyCards.length; i++) {
							int cardIndex = Integer.parseInt(lastMyCards[i]);
							if (!isCardIndex(cardIndex)) {
								continue;
							}
							gameview.player2.addCards(gameview.card[cardIndex]);
							gameview.repaint = true;
							// The first-turn rule applies only to a 16-entry hand in game 1,
							// matching PLAYGETPOKE.
							if (Integer.parseInt(lastMyCards[i]) == 4
									&& Constants.gameNum == 1
									&& lastMyCards.length == 16) {
								// 自己拿到先牌
								Constants.turn = 1;
								Constants.WIN_SEAT = 1;
								gameview.repaint = true;
								SharedPreferencesUtil
										.getInstance(app)
										.savePreferences("WIN_SEAT",
												Constants.WIN_SEAT);
								new PlayGamePutMessgeEngine(app, handler,
										new MessgeBean(5,
												Constants.UserInfo.getId()
														+ "").toString())
										.sendRequest();
							}
						}
						gameview.player2.sort();
						if (Constants.turn == 1) {
							// 玩家先牌
							gameview.playergame2();
						}
						gameview.repaint = true;
						Constants.gameStart = true;
					}
					// Saved strings are cleared after use so a later surface creation does not
					// rebuild or replay them again.
					Constants.lastMyCards = null;
					if (Constants.lastSecondOutCards != null
							&& !Constants.lastSecondOutCards.equals("")) {
						if (Constants.lastSecondOutCards.endsWith(",")) {
							Message msg1 = new Message();
							msg1.what = OTHERUSEYBQ;
							msg1.obj = Constants.lastSecondOutCards.substring(
									0, Constants.lastSecondOutCards.length() - 1);
							// Posted rather than handled inline, so the replays run after this
							// case finishes, second-last string first, then the last.
							handler.sendMessage(msg1);
						} else {
							Message msg1 = new Message();
							msg1.what = OTHERUSEPUTPOKE;
							msg1.obj = Constants.lastSecondOutCards;
							handler.sendMessage(msg1);
						}
					}
					Constants.lastSecondOutCards = null;
					if (Constants.lastOutCards != null
							&& !Constants.lastOutCards.equals("")) {
						if (Constants.lastOutCards.endsWith(",")) {
							Message msg2 = new Message();
							msg2.what = OTHERUSEYBQ;
							msg2.obj = Constants.lastOutCards.substring(0,
									Constants.lastOutCards.length() - 1);
							handler.sendMessage(msg2);

						} else {
							Message msg2 = new Message();
							msg2.what = OTHERUSEPUTPOKE;
							msg2.obj = Constants.lastOutCards;
							handler.sendMessage(msg2);
						}
					}
					Constants.lastOutCards = null;
					// This break keeps the over 1 branch from also running for the same message.
					break;
				}
				// With over 1, the hand is rebuilt without replays or turn logic and the ready
				// button is shown.
				if (Constants.over == 1) {
					if (Constants.lastMyCards != null
							&& !Constants.lastMyCards.equals("")) {
						Constants.gameStart = true;
						String[] lastMyCards = Constants.lastMyCards.split(",");
						for (int i = 0; i < lastMyCards.length; i++) {
							int cardIndex = Integer.parseInt(lastMyCards[i]);
							if (isCardIndex(cardIndex)) {
								gameview.player2.addCards(gameview.card[cardIndex]);
							}
							gameview.repaint = true;
						}
						gameview.player2.sort();
					}
					gameview.repaint = true;
					Constants.lastMyCards = null;
					Constants.gameStart = true;
					gameview.showReadyBtn();
				}
				break;
			case OTHERESCAPEROOM:
				// 游戏未开始，房主解散房间
				Constants.showTipsMsg = "";
				DialogUtil.showTipsToast(app, "游戏未开始,房主解散房间");
				Constants.PLAYER_START = false;
				// 同时结束当前界面
				Activity activity = app.getActivityList().get(
						app.getActivityList().size() - 1);
				activity.finish();
				break;
			case OTHEREOUTROOM:
				// 直接逃出房间
				int othereoutroomid = Integer.parseInt((String) msg.obj);
				if (othereoutroomid == Constants.player1Id) {
					gameview.player1OutRoom = false;
					Constants.player1start = false;
					Constants.player1Id = 0;
					Constants.player1Info = null;
					gameview.headerBitmaps[0] = null;
				} else if (othereoutroomid == Constants.player3Id) {
					gameview.player3OutRoom = false;
					Constants.player3start = false;
					Constants.player3Id = 0;
					Constants.player3Info = null;
					gameview.headerBitmaps[2] = null;
				}
				gameview.repaint = true;
				break;
			case OTHEREDISSOLUTIONROOM:
				// The requester's vote counts: the count restarts at 0 and rises to 1, so one
				// later OTHEREDISSOLUTIONROOMARGEE brings it to 2.
				Constants.voteDissoluRoom = 0;
				Constants.voteDissoluRoom++;
				// 取消游戏，提示同意不同意按钮
				int otheredissolutionroomid = Integer.parseInt((String) msg.obj);
				if (otheredissolutionroomid == Constants.player1Id) {
					// 弹出弹框,提示用户同意还是不同意
					DialogUtil.dissolutionVoteDialog(SingleGameActivity.this,
							handler, Constants.player1Info.getWx_name());
				} else if (otheredissolutionroomid == Constants.player3Id) {
					// 弹出弹框,提示用户同意还是不同意
					DialogUtil.dissolutionVoteDialog(SingleGameActivity.this,
							handler, Constants.player3Info.getWx_name());
				}
				gameview.repaint = true;
				break;
			case OTHEREDISSOLUTIONROOMARGEE:
				Constants.showTipsMsg = "";
				int argeeid = Integer.parseInt((String) msg.obj);
				Constants.voteDissoluRoom++;
				if (argeeid == Constants.player1Id) {
					DialogUtil.showTipsToast(app,
							Constants.player1Info.getWx_name() + " 同意解散房间");
				} else if (argeeid == Constants.player3Id) {
					DialogUtil.showTipsToast(app,
							Constants.player3Info.getWx_name() + " 同意解散房间");
				}
				// At 2 votes the room is dissolved through ALLGAMEOVER. For example, player1
				// requests (1) and player3 agrees (2).
				if (Constants.voteDissoluRoom == 2) {
					LoadingDialog.getInstance().dissmissDialog();
					DialogUtil.showTipsToast(app, "其他玩家同意解散房间，房间解散");
					handler.sendEmptyMessage(ALLGAMEOVER);
				}
				break;
			case OTHEREDISSOLUTIONROOMDISARGEE:
				// A refusal only closes the waiting dialog and names the refusing player. The vote
				// count is not reset here; it restarts with the next request.
				Constants.showTipsMsg = "";
				LoadingDialog.getInstance().dissmissDialog();
				int disargeeid = Integer.parseInt((String) msg.obj);
				if (disargeeid == Constants.player1Id) {
					DialogUtil
							.showTipsToast(
									app,
									Constants.player1Info.getWx_name()
											+ " 不同意解散房间,游戏继续");
				} else if (disargeeid == Constants.player3Id) {
					DialogUtil
							.showTipsToast(
									app,
									Constants.player3Info.getWx_name()
											+ " 不同意解散房间,游戏继续");
				}
				break;
			case SHOWWINDIALOG:
				DialogUtil.showGame4Win(SingleGameActivity.this, gameview);
				break;
			case GAMEOVERFINISH:
				finish();
				break;
			// Each reply re-sends doheart while PLAYER_START holds, so clearing the flag in onStop
			// ends the polling loop.
			case 1008:
				// 心跳
				if (Constants.PLAYER_START) {
					new PlayGameMessgeQuerEngine(app, "/RoomOnline/doheart",
							handler).sendRequest();
					gameview.repaint = true;
				}
				break;
			case 10001:
				// 网络断开，提示并关闭游戏
				DialogUtil.showTipsToast(SingleGameActivity.this, "您的网络已断开");
				finish();
				break;
			// Same action as case 1008.
			case 10009:
				if (Constants.PLAYER_START) {
					new PlayGameMessgeQuerEngine(app, "/RoomOnline/doheart",
							handler).sendRequest();
					gameview.repaint = true;
				}
				break;
			}
		}
	};

	/**
	 * Registers the Bluetooth receiver and starts a scan. Failures are printed and play continues;
	 * stopObReceiver in onStop unregisters it.
	 */
	private void startReceiver() {

		try {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
			intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
			intentFilter
					.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
			intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
			registerReceiver(receiver, intentFilter);
			findDiscovery();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Acts only on ACTION_FOUND. It compares the found device's address with the stored MAC of
	 * player1 and player3. A match sets the proximity marker on the local seat and the found seat,
	 * and sends type 11 with "ownId,foundId".
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();

			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				// 获取蓝牙设备
				BluetoothDevice device = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				if (Constants.player1Info != null
						&& device.getAddress().equals(
								Constants.player1Info.getMac())) {
					gameview.player1BluthTipsOn = true;
					gameview.player2BluthTipsOn = true;
					new PlayGamePutMessgeEngine(app, handler, new MessgeBean(
							11, Constants.UserInfo.getId()
									+ ","
									+ Constants.player1Info.getId())
							.toString()).sendRequest();
				} else if (Constants.player3Info != null
						&& device.getAddress().equals(
								Constants.player3Info.getMac())) {
					gameview.player3BluthTipsOn = true;
					gameview.player2BluthTipsOn = true;
					new PlayGamePutMessgeEngine(app, handler, new MessgeBean(
							11, Constants.UserInfo.getId()
									+ ","
									+ Constants.player3Info.getId())
							.toString()).sendRequest();
				}
				gameview.repaint = true;
			}
		}
	};

	/**
	 * Requires the BLE system feature. If the adapter is off, the enable request is started and
	 * discovery is still attempted at once; onActivityResult retries on RESULT_OK. A running scan
	 * is cancelled first, so startDiscovery begins a new one.
	 */
	public void findDiscovery() {

		if (!getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE)) {
			return;
		}
		final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
		if (mBluetoothAdapter != null) {
			if (!mBluetoothAdapter.isEnabled()) {
				Intent enableBtIntent = new Intent(
						BluetoothAdapter.ACTION_REQUEST_ENABLE);
				enableBtIntent.putExtra(
						BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
				startActivityForResult(enableBtIntent,
						ACTION_REQUEST_ENABLE_CODE);
			}
			if (mBluetoothAdapter.isDiscovering()) {
				mBluetoothAdapter.cancelDiscovery();
			}
			mBluetoothAdapter.startDiscovery();
		}

	}

	/**
	 * Unregistering a receiver that is not registered throws IllegalArgumentException. The empty
	 * catch lets onStop call this even when startReceiver never ran.
	 */
	public void stopObReceiver() {
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
		}
	}

	/**
	 * Cancelling the enable request opens a dialog that lets the user leave or retry; accepting
	 * starts a new scan.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case ACTION_REQUEST_ENABLE_CODE:
			if (resultCode == RESULT_CANCELED) {// 取消 拒绝 不同意 不开启
				DialogUtil
						.bloothTipsDialog(
								SingleGameActivity.this,
								"本房间为开启蓝牙近距提醒房间,不开启蓝牙将无法继续玩下去,\n点击确定退出本房间\n点击取消打开蓝牙",
								handler);
			} else if (resultCode == RESULT_OK) {
				findDiscovery();
			}
			break;
		}
	}

}
