/*
 * Runs one online card-game table on screen: a single Handler receives server pushes, network
 * replies, view events and timer ticks as numbered messages, and updates the shared
 * DoubleSingleGameView and the static game state in Constants. The view, the network engines, the
 * dialogs and the screenshot observer are all given that handler. Seat bookkeeping goes through
 * Constants.player1Id, player3Id and turn, where turn 0, 1 and 2 mean player 1, this user and
 * player 3. Lifecycle callbacks start and stop heartbeat polling, the wake lock, the Bluetooth
 * proximity scan and the screenshot observer, and onDestroy leaves the room and clears the view.
 */
package com.rallatix.app.doublegame;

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

import com.rallatix.app.activity.BaseActivity;
import com.rallatix.app.activity.GameOverActivity;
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

public class DoubleSingleGameActivity extends BaseActivity {
	PowerManager powerManager = null;
	private static final int ACTION_REQUEST_ENABLE_CODE = 1;
	/**
	 * Built in onCreate, acquired in onResume and released in onPause, so each acquire has a
	 * matching release while the activity is in the foreground.
	 */
	PowerManager.WakeLock wakeLock = null;
	private MainApplication app = MainApplication.getInstance();
	private DoubleSingleGameView gameview = null;
	private ScreenType screenType;
	/**
	 * Game number at which the Bluetooth and screenshot checks are next re-armed; PLAYGETPOKE
	 * draws a new random value for it each time it is reached.
	 */
	private int tipsNum;
	private AudioRecordButton recordButton;

	/**
	 * Message codes that handleMessage switches on; the handler is passed to the view, network
	 * engines and dialogs, so these values must stay distinct from each other and from the raw
	 * codes 1008, 10009 and 10001 handled below.
	 */
	public static final int PLAYSTART = 3;
	public static final int HASHPOKE = 1;
	public static final int TIMETASK = 2;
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
	public static final int OTHEREDISSOLUTIONROOM = 31;
	public static final int OTHEREDISSOLUTIONROOMARGEE = 32;
	public static final int OTHEREDISSOLUTIONROOMDISARGEE = 33;
	public static final int SHOWWINDIALOG = 34;
	public static final int GAMEOVERFINISH = 35;

	/**
	 * Created on the main thread during construction, so every case runs on the UI thread and may
	 * touch gameview and Constants without locking.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// onDestroy nulls gameview through clearGameView, so network replies that arrive after
			// teardown are dropped here rather than dereferencing a cleared view.
			if (gameview == null)
				return;
			switch (msg.what) {
			// Asks the server for cards only while this user's hand is empty, so a repeated
			// trigger after the deal does not fetch a second hand.
			case HASHPOKE:
				if (gameview.player2.size() == 0) {
					new PlayGameGetPokeEngine(
							app, "/RoomOnline/getcard", handler).sendRequest();
				}
				break;
			case PLAYGETPOKE:
				// The reply is JSON whose "data" array holds card indices into gameview.card; they
				// are copied in order into gameview.myCard.
				if (msg.obj != null) {
					try {
						JSONObject jsonObject = new JSONObject(
								msg.obj.toString());
						JSONArray jsonArray = jsonObject.getJSONArray("data");
						for (int i = 0; i < jsonArray.length(); i++) {
							gameview.myCard[i] = jsonArray.getInt(i);
							gameview.repaint = true;
						}
						// On the first game the room creator takes the first turn: turn and
						// WIN_SEAT become 1, WIN_SEAT is persisted, and message type 5 carrying
						// the creator's id is sent.
						if (Constants.gameNum == 1
								&& Constants.RoomBean.getCreate_uid() == Constants.UserInfo
										.getId()) {
							Constants.turn = 1;
							Constants.WIN_SEAT = 1;
							SharedPreferencesUtil.getInstance(app)
									.savePreferences("WIN_SEAT", Constants.WIN_SEAT);
							new PlayGamePutMessgeEngine(
									
									app,
									handler,
									new MessgeBean(5, Constants.UserInfo.getId() + "")
											.toString()).sendRequest();
						}
						// Starts this user's own play step only when the turn is already theirs;
						// otherwise the view waits for OTHERUSEPUTPOKE or OTHERUSEYBQ to pass the
						// turn along.
						if (Constants.turn == 1) {
							gameview.playergame2();
						}
						Constants.gameStart = true;
						gameview.gameStep = GameStep.deal;
						gameview.repaint = true;
						gameview.handCards();
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						gameview.repaint = true;
					}
				}
				// The tip checks are re-armed on game 1 and again when gameNum reaches tipsNum,
				// which is then redrawn for the next time.
				if (Constants.gameNum == 1
						|| Constants.gameNum == tipsNum) {
					// Math.random() is in [0,1), so with Roomtype 1 the value is (int)(r*9)+2,
					// giving 2 to 10; with Roomtype 2 it gives 2 to 19.
					tipsNum = (int) (Math.random() * Constants.Roomtype * 9.0) + 2;
					if (Constants.GAMETIPS_BLUE == 1) {
						try {
							// All three proximity flags are cleared before a new scan so that only
							// devices found in this scan light them again.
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
			// Resets over to 0 so that the next settlement updates the stored money, then requests
			// wait_ready and broadcasts message type 2 with "seat,userId".
			case PLAYSTART: {
				Constants.over = 0;
				new PlayStartEngine(app,
						"/RoomOnline/wait_ready", handler).sendRequest();
				new PlayGamePutMessgeEngine(
						
						app,
						handler,
						new MessgeBean(2, Constants.RoomSeat + ","
								+ Constants.UserInfo.getId())
								.toString()).sendRequest();
				break;
			}
			// Countdown tick: with countTime 0 time shows 30, with countTime 30 or more it shows 0
			// and the tick is not rescheduled, so the loop ends by itself; plays reset countTime
			// to 0.
			case TIMETASK:
				gameview.repaint = true;
				gameview.time = 30 - gameview.countTime > 0 ? 30
						- gameview.countTime : 0;
				gameview.countTime++;
				if (gameview.time > 0) {
					handler.sendEmptyMessageDelayed(TIMETASK, 1000);
				}
				break;
			case OTHERUSEPUTPOKE:
				if (gameview.gameStep != GameStep.over) {
					// Payload is "playerId,count,cardIndex,..."; the count goes to nextCardsNum
					// and every field from index 2 on indexes gameview.card.
					String[] otherPutPoke = ((String) msg.obj).split(",");
					int otherSeat = Integer.parseInt(otherPutPoke[0]);
					int actualNum = Integer.parseInt(otherPutPoke[1]);
					// A play counts only when it is that seat's turn (0 for player 1, 2 for player
					// 3, 1 for this user), unless otherGoinRoomBomb is still positive, which lets
					// replayed moves after a rejoin bypass the turn check.
					if (otherSeat == Constants.player1Id
							&& (Constants.turn == 0 || Constants.otherGoinRoomBomb > 0)) {
						gameview.nextCardsNum = actualNum;
						gameview.player1.clearOut();
						for (int i = 2; i < otherPutPoke.length; i++) {
							gameview.player1.addOutcards(gameview.card[Integer
									.parseInt(otherPutPoke[i])]);
						}
						gameview.playergame1();
					} else if (otherSeat == Constants.player3Id
							&& (Constants.turn == 2 || Constants.otherGoinRoomBomb > 0)) {
						gameview.nextCardsNum = actualNum;
						gameview.player3.clearOut();
						for (int i = 2; i < otherPutPoke.length; i++) {
							gameview.player3.addOutcards(gameview.card[Integer
									.parseInt(otherPutPoke[i])]);
						}
						gameview.playergame3();
					} else if (otherSeat == Constants.UserInfo.getId()
							&& (Constants.turn == 1 || Constants.otherGoinRoomBomb > 0)) {
						// This user's own play echoed back: it moves into player2's out pile,
						// player3's table is cleared, and the turn passes to whichever opponent
						// slot is still occupied, judged by which of the two ids is 0.
						gameview.player2.clearOut();
						for (int i = 2; i < otherPutPoke.length; i++) {
							gameview.player2.addOutcards(gameview.card[Integer
									.parseInt(otherPutPoke[i])]);
						}
						gameview.pstatus = PlayerStatus.send;
						gameview.player3.clearOut();
						gameview.player3.setStatus(GameGrab.none);
						if (Constants.player1Id == 0) {
							Constants.turn = 2;
						} else if (Constants.player3Id == 0) {
							Constants.turn = 0;
						}
					}
					// Restarting countTime restarts the 30-second countdown shown by TIMETASK, and
					// each handled play uses up one of the replay passes set in SURFACECREATED.
					gameview.countTime = 0;
					gameview.repaint = true;
					Constants.otherGoinRoomBomb--;
				}
				break;
			case OTHERUSERSTART:
				break;
			case OTHERUSERGOIN:
				break;
			case OTHERUSEOVER:
				// Another player ran out of cards; the payload has the same
				// "playerId,count,cards..." layout as a play, and the count becomes that player's
				// penalty.
				if (gameview.gameStep != GameStep.overshow) {
					String[] jfOTHER = ((String) msg.obj).split(",");
					int idOTHER = Integer.parseInt(jfOTHER[0]);
					int cnOTHER;
					// Penalty from cards left: 0 or 1 card gives 0, 16 cards (none played) gives
					// 32, any other count is kept, so 5 cards gives 5 and 16 gives 32.
					if (Integer.parseInt(jfOTHER[1]) <= 1) {
						cnOTHER = 0;
					} else {
						cnOTHER = Integer.parseInt(jfOTHER[1]);
					}
					int m1OTHER;
					if (cnOTHER != 16) {
						m1OTHER = cnOTHER;
					} else {
						m1OTHER = 32;
					}

					new GameCountEngine(app,
							handler, Constants.UserInfo.getId(),
							"/SecondOnline/gamecount").sendRequest();
					// The reporting player gets the penalty and the other opponent gets 0, and
					// that player's final cards are shown in their out pile.
					if (idOTHER == Constants.player1Id) {
						gameview.player1jf = m1OTHER;
						gameview.player3jf = 0;
						gameview.lastCardsNum = 2;
						gameview.player1.clearOut();
						for (int i = 2; i < jfOTHER.length; i++) {
							gameview.player1.addOutcards(gameview.card[Integer
									.parseInt(jfOTHER[i])]);
						}
						gameview.repaint = true;
					} else if (idOTHER == Constants.player3Id) {
						gameview.player3jf = m1OTHER;
						gameview.player1jf = 0;
						gameview.nextCardsNum = 2;
						gameview.player3.clearOut();
						for (int i = 2; i < jfOTHER.length; i++) {
							gameview.player3.addOutcards(gameview.card[Integer
									.parseInt(jfOTHER[i])]);
						}
						gameview.repaint = true;
					}
					// Each penalty stays -1 until reported, so settlement runs only once both
					// opponents' values are known; the fields are put back to -1 afterwards for
					// the next round.
					if (gameview.player1jf != -1 && gameview.player3jf != -1) {

						// With over 0 the stored money is changed: each seat pays its own penalty
						// and the winner gains the other two; for example winSeat 3 with penalties
						// 5, 32 and 0 gives player 1 -5, player 2 -32 and player 3 +37.
						if (Constants.over == 0) {
							Constants.player1Money -= gameview.player1jf;
							Constants.player2Money -= gameview.player2jf;
							Constants.player3Money -= gameview.player3jf;
							switch (gameview.winSeat) {
							case 1:
								Constants.player1Money += gameview.player2jf
										+ gameview.player3jf;
								break;
							case 2:
								Constants.player2Money += gameview.player1jf
										+ gameview.player3jf;
								break;
							case 3:
								Constants.player3Money += gameview.player1jf
										+ gameview.player2jf;
								break;

							default:
								break;
							}
							// newJf values are this round's change, taken against the oldGold
							// snapshot, which is then moved forward to the new totals.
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
							int handChange1 = 0;
							int handChange2 = 0;
							int handChange3 = 0;
							handChange1 -= gameview.player1jf;
							handChange2 -= gameview.player2jf;
							handChange3 -= gameview.player3jf;
							switch (gameview.winSeat) {
							case 1:
								handChange1 += gameview.player2jf + gameview.player3jf;
								break;
							case 2:
								handChange2 += gameview.player1jf + gameview.player3jf;
								break;
							case 3:
								handChange3 += gameview.player1jf + gameview.player2jf;
								break;

							default:
								break;
							}

							gameview.newJf1 = (Constants.player1Money + handChange1)
									- Constants.oldGold1;
							gameview.newJf2 = (Constants.player2Money + handChange2)
									- Constants.oldGold2;
							gameview.newJf3 = (Constants.player3Money + handChange3)
									- Constants.oldGold3;
							Constants.oldGold1 = Constants.player1Money;
							Constants.oldGold2 = Constants.player2Money;
							Constants.oldGold3 = Constants.player3Money;
						}
						gameview.player1jf = -1;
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
			// Pass move: the payload is "playerId,count" with no cards, and it follows the same
			// turn rules and turn hand-over as OTHERUSEPUTPOKE.
			case OTHERUSEYBQ:
				if (gameview.gameStep != GameStep.over) {
					String[] otherPutPoke = ((String) msg.obj).split(",");
					int byqseat = Integer.parseInt(otherPutPoke[0]);
					if (byqseat == Constants.player1Id
							&& (Constants.turn == 0 || Constants.otherGoinRoomBomb > 0)) {
						gameview.nextCardsNum = Integer
								.parseInt(((String) msg.obj).split(",")[1]);
						gameview.player1.setStatus(GameGrab.ybq);
						gameview.player1.clearOut();
						gameview.playergame1();
					} else if (byqseat == Constants.player3Id
							&& (Constants.turn == 2 || Constants.otherGoinRoomBomb > 0)) {
						gameview.nextCardsNum = Integer
								.parseInt(((String) msg.obj).split(",")[1]);
						gameview.player3.setStatus(GameGrab.ybq);
						gameview.player3.clearOut();
						gameview.playergame3();
					} else if (byqseat == Constants.UserInfo.getId()
							&& (Constants.turn == 1 || Constants.otherGoinRoomBomb > 0)) {
						// This user's own pass echoed back: the turn goes to the occupied opponent
						// slot exactly as after this user's play.
						gameview.player2.setStatus(GameGrab.ybq);
						gameview.player2.clearOut();
						gameview.player3.clearOut();
						gameview.player3.setStatus(GameGrab.none);
						if (Constants.player1Id == 0) {
							Constants.turn = 2;
						} else if (Constants.player3Id == 0) {
							Constants.turn = 0;
						}
					}
					gameview.countTime = 0;
					gameview.repaint = true;
					Constants.otherGoinRoomBomb--;
				}
				break;
			case FLASH:
				gameview.repaint = true;
				break;
			case FASTOUT:
				// Payload is a player id; player 1 maps to turn and WIN_SEAT 0 and player 3 to 2,
				// and WIN_SEAT is persisted so the leading seat survives a restart.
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
			// This user's game end: the gameStep check and immediate set to over make sure the
			// leftover hand is reported only once.
			case GAMEOVER:
				if (gameview.gameStep != GameStep.over) {
					gameview.gameStep = GameStep.over;
					// Builds "userId,handSize,cid,cid," and drops the trailing comma, so a hand of
					// cards 3 and 7 is sent as "id,2,3,7" with message type 8.
					String outCards = Constants.UserInfo.getId() + ","
							+ gameview.player2.size() + ",";
					for (Card c : gameview.player2.getCards()) {
						outCards = outCards + c.getCid() + ",";
					}
					new PlayGamePutMessgeEngine(
							
							app,
							handler,
							new MessgeBean(8, outCards.substring(0,
									outCards.length() - 1)).toString()).sendRequest();
					String[] jf = ((String) msg.obj).split(",");
					int winId = Integer.parseInt(jf[0]);
					// This user's penalty uses the same bands as the opponents': 0 or 1 card gives
					// 0, 2 to 15 gives the count, 16 or more gives 32.
					gameview.player2jf = gameview.player2.getCards().size() <= 1 ? 0
							: (gameview.player2.getCards().size() < 16 ? gameview.player2
									.getCards().size() : 32);
					gameview.nextCardsNum = 2;
					gameview.lastCardsNum = 2;
					// winSeat uses 1 and 3 for the view's seats, while WIN_SEAT uses the turn
					// numbering 0 and 2 for the same players.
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
					// The whole remaining hand is moved to the out pile and then removed from the
					// hand, so the hand ends empty and the cards stay visible.
					gameview.player2.addOutcards(gameview.player2.getCards());
					gameview.player2.removeCards(gameview.player2
							.getOutcards());
					gameview.pstatus = PlayerStatus.send;
					gameview.repaint = true;

					new GameCountEngine(app,
							handler, winId, "/SecondOnline/gamecount").sendRequest();
					// From here the penalty parsing and settlement repeat the OTHERUSEOVER case
					// line for line, so any change to scoring has to be made in both places.
					int id = Integer.parseInt(jf[0]);
					int cn;
					if (Integer.parseInt(jf[1]) <= 1) {
						cn = 0;
					} else {
						cn = Integer.parseInt(jf[1]);
					}
					int m1;
					if (cn != 16) {
						m1 = cn;
					} else {
						m1 = 32;
					}
					if (id == Constants.player1Id) {
						gameview.player1jf = m1;
						gameview.player3jf = 0;
						gameview.lastCardsNum = 2;
						gameview.player1.clearOut();
						for (int i = 2; i < jf.length; i++) {
							gameview.player1.addOutcards(gameview.card[Integer
									.parseInt(jf[i])]);
						}
						gameview.repaint = true;
					} else if (id == Constants.player3Id) {
						gameview.player3jf = m1;
						gameview.player1jf = 0;
						gameview.nextCardsNum = 2;
						gameview.player3.clearOut();
						for (int i = 2; i < jf.length; i++) {
							gameview.player3.addOutcards(gameview.card[Integer
									.parseInt(jf[i])]);
						}
						gameview.repaint = true;
					}
					if (gameview.player1jf != -1 && gameview.player3jf != -1) {

						if (Constants.over == 0) {
							Constants.player1Money -= gameview.player1jf;
							Constants.player2Money -= gameview.player2jf;
							Constants.player3Money -= gameview.player3jf;
							switch (gameview.winSeat) {
							case 1:
								Constants.player1Money += gameview.player2jf
										+ gameview.player3jf;
								break;
							case 2:
								Constants.player2Money += gameview.player1jf
										+ gameview.player3jf;
								break;
							case 3:
								Constants.player3Money += gameview.player1jf
										+ gameview.player2jf;
								break;

							default:
								break;
							}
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
							int handChange1 = 0;
							int handChange2 = 0;
							int handChange3 = 0;
							handChange1 -= gameview.player1jf;
							handChange2 -= gameview.player2jf;
							handChange3 -= gameview.player3jf;
							switch (gameview.winSeat) {
							case 1:
								handChange1 += gameview.player2jf + gameview.player3jf;
								break;
							case 2:
								handChange2 += gameview.player1jf + gameview.player3jf;
								break;
							case 3:
								handChange3 += gameview.player1jf + gameview.player2jf;
								break;

							default:
								break;
							}

							gameview.newJf1 = (Constants.player1Money + handChange1)
									- Constants.oldGold1;
							gameview.newJf2 = (Constants.player2Money + handChange2)
									- Constants.oldGold2;
							gameview.newJf3 = (Constants.player3Money + handChange3)
									- Constants.oldGold3;
							Constants.oldGold1 = Constants.player1Money;
							Constants.oldGold2 = Constants.player2Money;
							Constants.oldGold3 = Constants.player3Money;
						}
						gameview.player1jf = -1;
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
			// Payload is "playerId,phraseIndex"; the index picks both the sound clip (name prefix
			// plus index+1) and the text from Constants.speeks.
			case OTHERSPEEK:
				String[] speeks = ((String) msg.obj).split(",");
				int speekSeat = Integer.parseInt(speeks[0]);
				int speekItem = Integer.parseInt(speeks[1]);
				app.play("男文字" + (speekItem + 1));
				if (speekSeat == Constants.player1Id) {
					gameview.player1speek = speekItem;
					DialogUtil
							.showPlayer1Speek(app,
									Constants.speeks[gameview.player1speek]);
				} else if (speekSeat == Constants.player3Id) {
					gameview.player3speek = speekItem;
					DialogUtil
							.showPlayer3Speek(app,
									Constants.speeks[gameview.player3speek]);
				}
				gameview.repaint = true;
				break;
			case MYSPEEK:
				// The phrase index arrives in arg1, not obj, and uses the same index-to-sound and
				// index-to-text mapping as OTHERSPEEK.
				gameview.player2speek = msg.arg1;
				app.play("男文字" + (gameview.player2speek + 1));
				DialogUtil.showPlayer2Speek(app,
						Constants.speeks[gameview.player2speek]);
				break;
			case GAMESCREENSHOTTIPS:
				// Payload is the id of the player who took a screenshot; ids that are not an
				// opponent show nothing.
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
				// Payload is "idA,idB" for two players found near each other; both get their
				// proximity flag set and a toast names them, with this user shown by
				// Constants.UserName.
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
				ShareWeiXin shareweixin = new ShareWeiXin(app);
				shareweixin.wechatShare(0);
				break;
			// Marks an opponent as away without clearing their seat; OTHEROUTGOINROOM clears the
			// mark when they return.
			case OTHEROUTROOM:
				int outSeat = Integer.parseInt((String) msg.obj);
				if (outSeat == Constants.player1Id) {
					gameview.player1OutRoom = true;
				} else if (outSeat == Constants.player3Id) {
					gameview.player3OutRoom = true;
				}
				gameview.repaint = true;
				break;
			case OTHEROUTGOINROOM:

				int othergoinroomid = Integer.parseInt((String) msg.obj);
				if (othergoinroomid == Constants.player1Id) {
					gameview.player1OutRoom = false;
				} else if (othergoinroomid == Constants.player3Id) {
					gameview.player3OutRoom = false;
				}
				gameview.repaint = true;
				break;
			// These three codes drive the voice button from outside the touch path: press, release
			// to send, and dismiss.
			case SHOWRECORDEDIALOG:
				recordButton.onDown();
				break;
			case SENDRECORDE:
				recordButton.onUp();
				break;
			case DISSECORDEDIALOG:
				recordButton.onDiss();
				break;
			case PLAYRECODER:
				DialogUtil.showPlayer2Recoder(DoubleSingleGameActivity.this,
						(String) msg.obj, msg.arg1, handler);
				break;
			case OTHERPLAYRECODER:
				// Payload is "playerId,seconds,base64Audio", the same layout the recording
				// callback in onCreate sends; the audio is decoded to a file before playback.
				String[] recoders = ((String) msg.obj).split(",");
				int recoderId = Integer.parseInt(recoders[0]);
				if (recoderId == Constants.player1Id) {
					DialogUtil.showPlayer1Recoder(DoubleSingleGameActivity.this,
							AllUtils.createFileWithByte(
									Base64.decode(recoders[2], Base64.DEFAULT),
									1), Integer.valueOf(recoders[1]), handler);
				} else if (recoderId == Constants.player3Id) {
					DialogUtil
							.showPlayer3Recoder(DoubleSingleGameActivity.this,
									AllUtils.createFileWithByte(Base64
											.decode(recoders[2],
													Base64.DEFAULT), 3),
									Integer.valueOf(recoders[1]), handler);
				}
				break;
			// Asks the server for the final settlement; ALLGAMEOVERSHOW later opens
			// GameOverActivity and finishes this screen.
			case ALLGAMEOVER:
				new GetSetlementEngine(
						DoubleSingleGameActivity.this, "/RoomOnline/setlement",
						handler).sendRequest();
				break;
			case OTHERGOINROOM:
				if (Constants.GAMETIPS_BLUE == 1) {
					findDiscovery();
				}
				break;
			case SHOWWINDIALOG:
				DialogUtil.showDoubleGame4Win(DoubleSingleGameActivity.this,
						gameview);
				break;
			case ALLGAMEOVERSHOW:
				startActivity(new Intent(DoubleSingleGameActivity.this,
						GameOverActivity.class));
				finish();
				break;
			case GAMEOVERFINISH:
				finish();
				break;
			// Restores the table once the drawing surface exists, from the Constants.last* strings
			// held for a rejoin; each string is nulled after use so a second surface creation does
			// not replay it.
			case SURFACECREATED:
				if (Constants.over == 0) {
					// Two passes let the two replayed moves queued below skip the turn check in
					// OTHERUSEPUTPOKE and OTHERUSEYBQ.
					Constants.otherGoinRoomBomb = 2;
					if (Constants.lastMyCards != null
							&& !Constants.lastMyCards.equals("")) {
						Constants.gameStart = true;
						gameview.gameStep = GameStep.landlords;
						gameview.repaint = true;
						// lastMyCards is a comma list of card indices rebuilt into this user's
						// hand, for example "4,9,12" adds cards 4, 9 and 12 before sorting.
						String[] lastMyCards = Constants.lastMyCards
								.split(",");
						for (int i = 0; i < lastMyCards.length; i++) {
							gameview.player2.addCards(gameview.card[Integer
									.parseInt(lastMyCards[i])]);
							gameview.repaint = true;
						}
						// A creator holding all 16 cards on game 1 has not played yet, so the
						// first turn is claimed again and message type 5 is resent.
						if (Constants.RoomBean.getCreate_uid() == Constants.UserInfo
								.getId()) {
							if (Constants.gameNum == 1
									&& lastMyCards.length == 16) {
								Constants.turn = 1;
								new PlayGamePutMessgeEngine(
										app,
										handler,
										new MessgeBean(5, Constants.UserInfo.getId() + "")
												.toString()).sendRequest();
							}
						}
						gameview.player2.sort();
						gameview.repaint = true;

						if (Constants.turn == 1) {
							gameview.playergame2();
						}
						gameview.repaint = true;
						Constants.gameStart = true;
					}
					Constants.lastMyCards = null;
					// The second-to-last move is queued before the last one, so the table is
					// replayed in order.
					if (Constants.lastSecondOutCards != null
							&& !Constants.lastSecondOutCards.equals("")) {
						// A trailing comma marks a pass: it is stripped and the move goes to
						// OTHERUSEYBQ, otherwise the string goes unchanged to OTHERUSEPUTPOKE.
						if (Constants.lastSecondOutCards.endsWith(",")) {
							Message msg1 = new Message();
							msg1.what = OTHERUSEYBQ;
							msg1.obj = Constants.lastSecondOutCards.substring(
									0,
									Constants.lastSecondOutCards.length() - 1);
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
				} else if (Constants.over == 1) {
					if (Constants.lastMyCards != null
							&& !Constants.lastMyCards.equals("")) {
						Constants.gameStart = true;
						String[] lastMyCards = Constants.lastMyCards
								.split(",");
						for (int i = 0; i < lastMyCards.length; i++) {
							gameview.player2.addCards(gameview.card[Integer
									.parseInt(lastMyCards[i])]);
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
			// A player left for good: their seat id becomes 0, which the own-play cases use to
			// pass the turn to the seat that is still occupied.
			case OTHEREOUTROOM:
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
			// Closes whichever activity is last in the application's list, which may be a screen
			// opened on top of this one.
			case OTHERESCAPEROOM:
				Constants.showTipsMsg = "";
				DialogUtil.showTipsToast(app, "游戏未开始,房主解散房间");
				Constants.PLAYER_START = false;
				app.getActivityList().get(
						app.getActivityList().size() - 1).finish();
				break;
			// A dissolution request opens a vote; the tally starts at 1 for the requester, so one
			// further agreement brings it to 2.
			case OTHEREDISSOLUTIONROOM:
				Constants.voteDissoluRoom = 0;
				Constants.voteDissoluRoom++;
				int otheredissolutionroomid = Integer.parseInt((String) msg.obj);
				if (otheredissolutionroomid == Constants.player1Id) {
					DialogUtil.dissolutionVoteDialog(
							DoubleSingleGameActivity.this, handler,
							Constants.player1Info.getWx_name());
				} else if (otheredissolutionroomid == Constants.player3Id) {
					DialogUtil.dissolutionVoteDialog(
							DoubleSingleGameActivity.this, handler,
							Constants.player3Info.getWx_name());
				}
				gameview.repaint = true;
				break;
			case OTHEREDISSOLUTIONROOMARGEE:
				Constants.showTipsMsg = "";
				int argeeid = Integer.parseInt((String) msg.obj);
				Constants.voteDissoluRoom++;
				if (argeeid == Constants.player1Id) {
					DialogUtil.showTipsToast(
							app,
							Constants.player1Info.getWx_name() + " 同意解散房间");
				} else if (argeeid == Constants.player3Id) {
					DialogUtil.showTipsToast(
							app,
							Constants.player3Info.getWx_name() + " 同意解散房间");
				}
				// At 2 votes the loading dialog is closed and ALLGAMEOVER asks for the settlement.
				if (Constants.voteDissoluRoom == 2) {
					LoadingDialog.getInstance().dissmissDialog();
					DialogUtil.showTipsToast(app, "其他玩家同意解散房间，房间解散");
					handler.sendEmptyMessage(ALLGAMEOVER);
				}
				break;
			case OTHEREDISSOLUTIONROOMDISARGEE:
				Constants.showTipsMsg = "";
				LoadingDialog.getInstance().dissmissDialog();
				int disargeeid = Integer.parseInt((String) msg.obj);
				if (disargeeid == Constants.player1Id) {
					DialogUtil.showTipsToast(
							app,
							Constants.player1Info.getWx_name() + " 不同意解散房间,游戏继续");
				} else if (disargeeid == Constants.player3Id) {
					DialogUtil.showTipsToast(
							app,
							Constants.player3Info.getWx_name() + " 不同意解散房间,游戏继续");
				}
				break;
			// Heartbeat codes: a new doheart poll is issued only while PLAYER_START is true, and
			// onStop clears it so polling stops in the background.
			case 1008:
				if (Constants.PLAYER_START) {
					new PlayGameMessgeQuerEngine(
							app, "/RoomOnline/doheart", handler).sendRequest();
					gameview.repaint = true;
				}
				break;
			case 10009:
				if (Constants.PLAYER_START) {
					new PlayGameMessgeQuerEngine(
							app, "/RoomOnline/doheart", handler).sendRequest();
					gameview.repaint = true;
				}
				break;
			// Network-lost code: shows a toast and closes the table.
			case 10001:
				DialogUtil.showTipsToast(DoubleSingleGameActivity.this,
						"您的网络已断开");
				finish();
				break;
			default:
				break;
			}
		}

	};
	private BroadcastReceiver batteryLevelRcvr;
	/**
	 * Scan results are matched by MAC address against the stored opponent info; a match lights
	 * both flags and sends message type 11 with "myId,otherId", the layout GAMEBLUETOOTHTIPS
	 * reads.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				BluetoothDevice device = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// The info null checks cover empty seats, which OTHEREOUTROOM sets to null.
				if (Constants.player1Info != null
						&& device.getAddress().equals(
								Constants.player1Info.getMac())) {
					gameview.player1BluthTipsOn = true;
					gameview.player2BluthTipsOn = true;
					new PlayGamePutMessgeEngine(
							app,
							handler,
							new MessgeBean(11, Constants.UserInfo.getId() + ","
									+ Constants.player1Info.getId()).toString()).sendRequest();
				} else if (Constants.player3Info != null
						&& device.getAddress().equals(
								Constants.player3Info.getMac())) {
					gameview.player3BluthTipsOn = true;
					gameview.player2BluthTipsOn = true;
					new PlayGamePutMessgeEngine(
							app,
							handler,
							new MessgeBean(11, Constants.UserInfo.getId() + ","
									+ Constants.player3Info.getId()).toString()).sendRequest();
				}
				gameview.repaint = true;
			}
		}
	};

	/**
	 * On each return to the foreground, re-arms the screenshot observer, sends message type 14
	 * with this user's id and starts the heartbeat poll.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (Constants.GAMETIPS_SCREEN == 1) {
			ScreenshotContentObserver.startObserve(app, handler);
		}
		new PlayGamePutMessgeEngine(
				app, handler,
				new MessgeBean(14, String.valueOf(Constants.UserInfo.getId())).toString()).sendRequest();
		Constants.PLAYER_START = true;
		if (Constants.PLAYER_START) {
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			new PlayGameMessgeQuerEngine(
					app, "/RoomOnline/doheart", handler).sendRequest();
		}
	}

	/**
	 * Stops the Bluetooth receiver and screenshot observer; message type 12 is sent only if
	 * PLAYER_START was still set, and clearing it stops further heartbeat polls.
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
		if(Constants.PLAYER_START){
			Constants.PLAYER_START = false;
		new PlayGamePutMessgeEngine(
				app, handler,
				new MessgeBean(12, String.valueOf(Constants.UserInfo.getId())).toString()).sendRequest();
		}
	}

	/**
	 * Chooses a zoom factor from the screen height, builds the game view and voice button with the
	 * shared handler, registers the battery receiver and installs the recording-finished callback.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		// Height bands: below 720 gives 0.7 and low, 720 to 1079 gives 1.0 and middle, 1080 or
		// more gives 1.5 and large; for example 1080 selects 1.5.
		if (dm.heightPixels < 720) {
			Constants.ZOOMGRADE = 0.7f;
			screenType = ScreenType.low;
		} else if (dm.heightPixels >= 720 && dm.heightPixels < 1080) {
			Constants.ZOOMGRADE = 1.0f;
			screenType = ScreenType.middle;
		} else if (dm.heightPixels >= 1080) {
			screenType = ScreenType.large;
			Constants.ZOOMGRADE = 1.5f;
		}
		powerManager = (PowerManager) this
				.getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(
				PowerManager.FULL_WAKE_LOCK, "My Lock");
		//注册广播，获得手机电池电量
		getPhoneD();
		Constants.HEIGHTPIXELS = dm.heightPixels;
		Constants.WIDTHPIXELS = dm.widthPixels;
		// The handler drops every message until gameview is set here, so messages posted earlier
		// have no effect.
		gameview = new DoubleSingleGameView(this, handler, screenType);
		recordButton = new AudioRecordButton(this, handler);
		setContentView(gameview);
		app.playbgMusic("MusicEx_Welcome.ogg");
		Constants.PLAYER_START = true;
		Constants.gameStart = false;
		//录音结束时的回调
		recordButton
				.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
					@Override
					public void onFinished(float seconds, String filePath) {
						//本地播放录音，并将声音文件内容发给服务器
						Message msg = new Message();
						// Plays the recording locally through the handler, then sends
						// "userId,seconds,base64Audio" as message type 13; seconds are truncated,
						// so 3.8 becomes 3.
						msg.what = PLAYRECODER;
						msg.obj = filePath;
						msg.arg1 = (int) seconds;
						handler.sendMessage(msg);
						byte[] recoder = AllUtils.getBytesFromFile(new File(
								filePath));
						try {
							String count = Constants.UserInfo.getId() + ","
									+ (int) seconds + ","
									+ Base64.encodeToString(recoder,
											0, recoder.length,
											Base64.DEFAULT);
							new PlayGamePutMessgeEngine(
									
									DoubleSingleGameActivity.this,
									handler,
									new MessgeBean(13, count).toString()).sendRequest();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Paired with onPause, so the lock is held only while the screen is in the foreground.
	 */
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
	 * Unregisters the battery receiver and, if no game has started, leaves the room: seat 1 sends
	 * type 15 and dissolves the room, any other seat sends type 16 and exits.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(batteryLevelRcvr!=null){
			unregisterReceiver(batteryLevelRcvr);
		}
		if (!Constants.gameStart) {
			if (Constants.RoomSeat == 1) {
				new PlayGamePutMessgeEngine(
						app, handler,
						new MessgeBean(15, String.valueOf(Constants.UserInfo.getId())).toString()).sendRequest();
				new DissolutionRoomEngine(
						
						MainApplication.getInstance(), handler).sendRequest();
			} else {
				new PlayGamePutMessgeEngine(
						app, handler,
						new MessgeBean(16, String.valueOf(Constants.UserInfo.getId())).toString()).sendRequest();
				new ExitRoomEngine(
						MainApplication.getInstance(), handler).sendRequest();
			}
		}
		// Clearing the view makes later handler messages return early, and WIN_SEAT is reset both
		// in Constants and in stored preferences.
		clearGameView();
		MainApplication.getInstance().clearUser();
		SharedPreferencesUtil.getInstance(app).savePreferences("WIN_SEAT", -1);
		app.playbgMusic("MusicEx_Normal.ogg");
	}

	//注册广播，获得手机电池电量
	private void getPhoneD() {
		// 创建广播接收者对象
		batteryLevelRcvr = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Missing extras give -1, so level stays -1 and falls in the lowest band.
				int rawlevel = intent.getIntExtra("level", -1);
				int scale = intent.getIntExtra("scale", -1);
				int level = -1;
				// Percentage from level and scale, for example rawlevel 45 with scale 100 gives
				// 45.
				if (rawlevel >= 0 && scale > 0) {
					level = (rawlevel * 100) / scale;
				}
				// Three bands set the battery value: up to 33 gives 23, 34 to 80 gives 24, above
				// 80 gives 25.
				if (level <= 33) {
					gameview.phoneBattery = 23;
				} else if (level <= 80) {
					gameview.phoneBattery = 24;
				} else {
					gameview.phoneBattery = 25;
				}
			}

		};
		// 创建意图过滤器
		IntentFilter batteryLevelFilter = new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED);
		// 注册广播接收者
		registerReceiver(batteryLevelRcvr, batteryLevelFilter);

	}

	/**
	 * Back is consumed and opens the exit dialog, so leaving the table always goes through that
	 * dialog.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			DialogUtil.exitGameDialog(this, handler);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Drops the view's bitmaps, cards and players, then nulls gameview itself; after this the
	 * handler ignores every message.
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
		// Resets the round snapshots and the leading seat so the next table starts settlement from
		// zero.
		Constants.oldGold1 = 0;
		Constants.oldGold2 = 0;
		Constants.oldGold3 = 0;
		Constants.WIN_SEAT = -1;
		System.gc();
	}

	/**
	 * Registers the receiver for scan results before starting discovery so no early result is
	 * missed; only ACTION_FOUND is acted on.
	 */
	private void startReceiver() {

		try {
			IntentFilter intentFilter = new IntentFilter();

			intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
			intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
			intentFilter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
			intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
			registerReceiver(receiver, intentFilter);
			findDiscovery();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns without scanning on devices lacking Bluetooth LE.
	 */
	public void findDiscovery() {
		if (!this.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE)) {
			return;
		}

		// Initializes Bluetooth adapter.
		final BluetoothManager bluetoothManager = (BluetoothManager) this
				.getSystemService(Context.BLUETOOTH_SERVICE);
		BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();

		if (mBluetoothAdapter != null) {
			// If Bluetooth is off, asks the user to enable it; the answer comes back in
			// onActivityResult under ACTION_REQUEST_ENABLE_CODE.
			if (!mBluetoothAdapter.isEnabled()) {
				Intent i = new Intent(
						BluetoothAdapter.ACTION_REQUEST_ENABLE);
				i.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
				startActivityForResult(i, ACTION_REQUEST_ENABLE_CODE);
			}

			// Any scan in progress is cancelled first so each call starts a fresh discovery.
			if (mBluetoothAdapter.isDiscovering()) {
				mBluetoothAdapter.cancelDiscovery();
			}
			mBluetoothAdapter.startDiscovery();
		}
	}

	/**
	 * unregisterReceiver throws when the receiver was never registered, as when tips were off or
	 * the scan never started, so the exception is caught.
	 */
	public void stopObReceiver() {
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case ACTION_REQUEST_ENABLE_CODE:
				// Declining shows a dialog that lets the user leave or try again; accepting
				// restarts discovery.
				if (resultCode == Activity.RESULT_CANCELED) {
					DialogUtil.bloothTipsDialog(this,"本房间为开启蓝牙近距提醒房间,不开启蓝牙将无法继续玩下去,\n点击确定退出本房间\n点击取消打开蓝牙",handler);
				} else if (resultCode == Activity.RESULT_OK) {
					findDiscovery();
				}
				break;

		}
	}
}
