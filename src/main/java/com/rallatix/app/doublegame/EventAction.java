/*
 * Turns touch events on the two-player card game view into game actions. setViewAndEvent stores
 * the view and the current MotionEvent, and every other method reads both. Each button method
 * hit-tests the touch against a rectangle and, on a hit, plays a click sound and then opens a
 * dialog, posts a Handler message, or changes state held in gameView fields and static Constants
 * fields. setMoveCard tracks a drag across player2's hand with gameView.startX/stopX/flag and
 * toggles the cards it covers. The play and hint buttons act only in the landlords step on turn 1:
 * playing sends the chosen card ids to the server, settles bomb money and hands the turn to the
 * opponent who is present.
 */
package com.rallatix.app.doublegame;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;

import com.rallatix.app.app.MainApplication;
import com.rallatix.app.bean.Card;
import com.rallatix.app.bean.GameGrab;
import com.rallatix.app.bean.GameStep;
import com.rallatix.app.bean.MessgeBean;
import com.rallatix.app.bean.PlayerStatus;
import com.rallatix.app.constants.Constants;
import com.rallatix.app.logic.PlayLogic;
import com.rallatix.app.logic.PokeType;
import com.rallatix.app.net.DownBombNumEngine;
import com.rallatix.app.net.PlayGamePutMessgeEngine;
import com.rallatix.app.net.UpBombNumEngine;
import com.rallatix.app.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/******************************************************************
 * 类说明：移动、点击、松开事件工具类
 */
public class EventAction {
	/** 上下文 **/
	private Context context;
	/** 坐标记录 **/
	private MotionEvent event;
	/** 绘制界面 **/
	private DoubleSingleGameView gameView;

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public EventAction(Context context) {
		this.context = context;
	}

	/**
	 * 设置绘制界面和当前触摸事件
	 * 
	 * @param gameView
	 * @param event
	 */
	public void setViewAndEvent(DoubleSingleGameView gameView, MotionEvent event) {
		// Must be called before any handler method, because those methods call event.getX() and
		// read gameView fields directly.
		this.event = event;
		this.gameView = gameView;
	}

	/******************************************************************
	 * 方法说明：退出游戏点击事件处理
	 * 
	 * @param x
	 *            按钮左上角X坐标
	 * @param y
	 *            按钮左上角Y坐标
	 * @param ex
	 *            按钮右下角X坐标
	 * @param ey
	 *            按钮右下角Y坐标
	 */
	public void exitButton(Handler handler, int x, int y, int ex, int ey) {
		float x1 = event.getX();
		float y1 = event.getY();
		// Strict comparisons make the edges count as outside. For example, with x=10 and ex=50, a
		// touch at 10 misses and one at 10.5 hits. The action type is not checked, so any event
		// inside the rectangle opens the dialog.
		if (x1 > x && y1 > y && x1 < ex && y1 < ey) {
			// 播放按钮音
			MainApplication.getInstance().play("SpecOk.ogg");
			System.out.println("退出按钮被点击：");
			DialogUtil.exitGameDialog(context, handler);
		}
	}

	/******************************************************************
	 * 方法说明：设置按钮点击事件处理
	 * 
	 * @param x
	 *            按钮左上角X坐标
	 * @param y
	 *            按钮左上角Y坐标
	 * @param ex
	 *            按钮右下角X坐标
	 * @param ey
	 *            按钮右下角Y坐标
	 */
	public void setButton(int x, int y, int ex, int ey) {
		float x1 = event.getX();
		float y1 = event.getY();
		if (x1 > x && y1 > y && x1 < ex && y1 < ey) {
			// 播放按钮音
			MainApplication.getInstance().play("SpecOk.ogg");
			System.out.println("设置按钮被点击");
			DialogUtil.setupDialog(context, 2);
		}

	}

	/******************************************************************
	 * 方法说明：语音按钮点击事件处理
	 * 
	 * @param x
	 *            按钮左上角X坐标
	 * @param y
	 *            按钮左上角Y坐标
	 * @param ex
	 *            按钮右下角X坐标
	 * @param ey
	 *            按钮右下角Y坐标
	 */
	public void speekButton(int x, int y, int ex, int ey, int h, Handler handler) {
		float x1 = event.getX();
		float y1 = event.getY();
		// A hit passes h and the handler through to the speech list dialog unchanged.
		if (x1 > x && y1 > y && x1 < ex && y1 < ey) {
			// 播放按钮音
			MainApplication.getInstance().play("SpecOk.ogg");
			System.out.println("设置按钮被点击");
			DialogUtil.speekListDialog(context, h, handler);
		}

	}

	/******************************************************************
	 * 方法说明：准备按钮点击事件处理
	 * 
	 * @param x
	 *            按钮左上角X坐标
	 * @param y
	 *            按钮左上角Y坐标
	 * @param ex
	 *            按钮右下角X坐标
	 * @param ey
	 *            按钮右下角Y坐标
	 */
	public void setPrepareButtont(Handler handler, int x, int y, int ex, int ey) {
		// The ready button responds only while the view is in the ready or readyshow step.
		if (gameView.gameStep == GameStep.ready || gameView.gameStep == GameStep.readyshow) {
			float x1 = event.getX();
			float y1 = event.getY();
			if (x1 > x && y1 > y && x1 < ex && y1 < ey) {
				// A press inside only triggers a repaint; the release commits the action.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					// From readyshow the view's ready() runs first, then the step moves to
					// waitfor.
					if (gameView.gameStep == GameStep.readyshow) {
						gameView.ready();
					}
					// Leaving the ready steps here means later events fail the check at the top,
					// so PLAYSTART is posted once per release.
					gameView.gameStep = GameStep.waitfor;
					// 播放按钮音
					MainApplication.getInstance().play("SpecOk.ogg");
					handler.sendEmptyMessage(DoubleSingleGameActivity.PLAYSTART);
				}
				gameView.repaint = true;
			}
		}
	}

	/******************************************************************
	 * 方法说明：取消准备按钮点击事件处理
	 * 
	 * @param x
	 *            按钮左上角X坐标
	 * @param y
	 *            按钮左上角Y坐标
	 * @param ex
	 *            按钮右下角X坐标
	 * @param ey
	 *            按钮右下角Y坐标
	 */
	public void setWaitforButtont(Handler handler, int x, int y, int ex, int ey) {
		// Cancelling is offered only while waiting and only when Constants.gameNum is 1.
		if (gameView.gameStep == GameStep.waitfor && Constants.gameNum == 1) {
			float x1 = event.getX();
			float y1 = event.getY();
			if (x1 > x && y1 > y && x1 < ex && y1 < ey) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					// 播放按钮音
					MainApplication.getInstance().play("SpecOk.ogg");
					handler.sendEmptyMessage(DoubleSingleGameActivity.WAITFOR);
				}
				gameView.repaint = true;
			}
		}
	}

	/******************************************************************
	 * 方法说明：移动、点击、松开事件处理
	 */
	public void setMoveCard() {
		// Drag state persists across events on gameView: startX == -1 means no drag is in
		// progress, and flag == true means the drag has ended and its cards are about to be
		// toggled.
		if (gameView.gameStep == GameStep.landlords) {
			float x = event.getX();
			float y = event.getY();
			List<Card> cards = gameView.player2.getCards();
			// An empty hand is skipped, since every branch below reads cards.get(0).
			if (cards.size() == 0) {
			} else {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (!gameView.flag) {
						gameView.startX = x;
						gameView.startY = y;
						gameView.stopX = x;
						gameView.stopY = y;

						// A press left of the first card or right of the last card's right edge
						// clears the drag. The next check does the same for presses above or below
						// the first card's vertical span.
						if (gameView.startX < cards.get(0).getX() || gameView.startX > (cards.get(cards.size() - 1).getX() + cards.get(cards.size() - 1).getWidth())) {
							gameView.startX = -1;
							gameView.startY = -1;
							gameView.stopX = -1;
							gameView.stopY = -1;
						}

						if (gameView.startY < cards.get(0).getY() || gameView.startY > (cards.get(0).getY() + cards.get(0).getHeight())) {
							gameView.startX = -1;
							gameView.startY = -1;
							gameView.stopX = -1;
							gameView.stopY = -1;
						}
					}
				}
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					if (!gameView.flag) {

						// A drag that started outside the hand begins at the first move point that
						// enters the hand's band.
						if (x > cards.get(0).getX() && x < (cards.get(cards.size() - 1).getX() + cards.get(0).getWidth()) && y >= cards.get(0).getY() && y <= (cards.get(0).getY() + cards.get(0).getHeight())
								&& gameView.startX == -1) {
							gameView.startX = x;
							gameView.startY = y;
							gameView.stopX = x;
							gameView.stopY = y;
						}

						// Leaving the hand sideways ends the drag, with stopX clamped to the hand
						// edge. Example: first card at 100, last card at 400, first card width 80,
						// so the span is 100..480. A move to 500 sets stopX to 480. This span uses
						// the first card's width, while the press check uses the last card's
						// width.
						if (x < cards.get(0).getX() || x > (cards.get(cards.size() - 1).getX() + cards.get(0).getWidth())) {
							if (gameView.startX == -1) {
							} else if (!gameView.flag) {
								if (x < cards.get(0).getX()) {
									gameView.stopX = cards.get(0).getX();
								} else if (x > (cards.get(cards.size() - 1).getX() + cards.get(0).getWidth())) {
									gameView.stopX = cards.get(cards.size() - 1).getX() + cards.get(0).getWidth();
								} else {
									gameView.stopX = x;
								}
								gameView.stopY = y;
								gameView.flag = true;
							}
						}

						// Leaving above or below the hand also ends the drag, with stopX clamped
						// the same way.
						if (y < cards.get(0).getY() || y > (cards.get(0).getY() + cards.get(0).getHeight())) {
							if (gameView.startX == -1) {
							} else if (!gameView.flag) {
								if (x < cards.get(0).getX()) {
									gameView.stopX = cards.get(0).getX();
								} else if (x > (cards.get(cards.size() - 1).getX() + cards.get(0).getWidth())) {
									gameView.stopX = cards.get(cards.size() - 1).getX() + cards.get(0).getWidth();
								} else {
									gameView.stopX = x;
								}
								gameView.stopY = y;
								gameView.flag = true;
							}
						}
					}
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// Releasing ends a drag that has started, clamping stopX to the hand like the
					// move case.
					if (gameView.startX != -1) {
						if (!gameView.flag) {
							if (x < cards.get(0).getX()) {
								gameView.stopX = cards.get(0).getX();
							} else if (x > (cards.get(cards.size() - 1).getX() + cards.get(0).getWidth())) {
								gameView.stopX = cards.get(cards.size() - 1).getX() + cards.get(0).getWidth();
							} else {
								gameView.stopX = x;
							}
							gameView.stopY = y;
							gameView.flag = true;
						}
					}
				}
				// While the drag is still open, the covered cards are only marked as moved, as a
				// preview. Moves shorter than a third of getSw are ignored; with getSw 60, shifts
				// under 20 px change nothing. A distance of exactly zero still recomputes the
				// preview.
				if (gameView.startX != -1) {
					if (!gameView.flag) {
						if (Math.abs(x - gameView.stopX) < (cards.get(0).getSw() / 3) && Math.abs(x - gameView.stopX) != 0) {
							// 移动距离太小，不更新选择
						} else {
							gameView.stopX = x;
							gameView.stopY = y;
							for (int i = 0; i < cards.size(); i++) {
								Card card = cards.get(i);
								// The last card is tested across its full getWidth, and the others
								// across getSw. A card is covered when its left edge lies in
								// [startX, stopX), or when it starts at or left of startX and
								// getSw reaches stopX or startX.
								if (i == cards.size() - 1 && (gameView.startX <= card.getX() && gameView.stopX > card.getX() || card.getX() <= gameView.startX && (card.getX() + card.getWidth()) >= gameView.stopX)) {
									card.setMoveed(true);
									gameView.repaint = true;
								} else if (card.getX() >= gameView.startX && card.getX() < gameView.stopX || card.getX() <= gameView.startX && (card.getX() + card.getSw()) >= gameView.stopX || card.getX() <= gameView.startX && (card.getX() + card.getSw()) >= gameView.startX) {
									card.setMoveed(true);
									gameView.repaint = true;
								} else {
									card.setMoveed(false);
									gameView.repaint = true;
								}
							}
						}
					}
				}
				// After the drag ends, the preview marks are cleared and each covered card's
				// clicked state is flipped using the same coverage rule. Every clicked card is
				// gathered, including cards picked by earlier drags.
				if (gameView.flag) {
					List<Card> selectcCards = new ArrayList<Card>();
					for (int i = 0; i < cards.size(); i++) {
						Card card = cards.get(i);
						card.setMoveed(false);
						if (i == cards.size() - 1 && (gameView.startX <= card.getX() && gameView.stopX > card.getX() || card.getX() <= gameView.startX && (card.getX() + card.getWidth()) >= gameView.stopX)) {
							card.setClicked(!card.isClicked());
							gameView.repaint = true;
						} else if (card.getX() >= gameView.startX && card.getX() < gameView.stopX || card.getX() <= gameView.startX && (card.getX() + card.getSw()) >= gameView.stopX || card.getX() <= gameView.startX && (card.getX() + card.getSw()) >= gameView.startX) {
							card.setClicked(!card.isClicked());
							gameView.repaint = true;
						}
						if (card.isClicked()) {
							selectcCards.add(card);
						}
					}

					// Resetting to -1 lets the next press start a new drag.
					gameView.flag = false;
					gameView.startX = gameView.stopX = gameView.startY = gameView.stopY = -1;
					// When nextCardsNum is 1, a single selected card is refused unless its name
					// matches the hand's first card.
					if (gameView.nextCardsNum == 1 && selectcCards.size() == 1 && selectcCards.get(0).getName() != gameView.player2.getCards().get(0).getName()) {
						gameView.pstatus = PlayerStatus.none;
						gameView.repaint = true;
					} else {
						// The selection must be a valid combination for the hand size and must
						// beat player1's last played cards, or player3's when player1 has none.
						if (PlayLogic.isCard(selectcCards, gameView.player2.getCards().size())) {
							if (PlayLogic.compare(gameView.player1.getOutcards().size() == 0 ? gameView.player3.getOutcards() : gameView.player1.getOutcards(), selectcCards)) {
								gameView.pstatus = PlayerStatus.select;
								gameView.repaint = true;
							} else {
								gameView.pstatus = PlayerStatus.none;
								gameView.repaint = true;
							}
						} else {
							gameView.pstatus = PlayerStatus.none;
							gameView.repaint = true;
						}
					}
				}
			}
		}
	}

	/******************************************************************
	 * 方法说明：出牌事件处理
	 * 
	 * @param x
	 *            按钮左上角X坐标
	 * @param y
	 *            按钮左上角Y坐标
	 * @param ex
	 *            按钮右下角X坐标
	 * @param ey
	 *            按钮右下角Y坐标
	 */

	public void setlandlordsGameQDZButton(int x, int y, int ex, int ey, Handler handler) {
		// Playing is allowed only in the landlords step and only on turn 1.
		if (gameView.gameStep == GameStep.landlords && Constants.turn == 1) {
			float x1 = event.getX();
			float y1 = event.getY();
			if ((x1 > x && y1 > y && x1 < ex && y1 < ey)) {
				// pstatus becomes select only when setMoveCard or the hint button has produced a
				// playable selection.
				if (gameView.pstatus == PlayerStatus.select) {

					// Resetting tips makes the next hint start again from the first suggestion.
					Constants.tips = 0;

					// 播放按钮音
					MainApplication.getInstance().play("SpecOk.ogg");

					// Clicked cards are copied into outcards and then removed from the hand, so
					// the count sent below is what remains after this play.
					List<Card> cards = gameView.player2.getCards();
					gameView.player2.clearOut();
					for (Card card : cards) {
						if (card.isClicked()) {
							gameView.player2.addOutcards(card);
						}
					}
					gameView.player2.removeCards(gameView.player2.getOutcards());

					// The payload is "userId,remaining,cid,cid,..." with the trailing comma cut
					// off. Example: id 7, 14 cards left, cids 3 and 5 give "7,14,3,5".
					String outCards = Constants.UserInfo.getId() + ",";
					outCards = outCards + gameView.player2.getCards().size() + ",";
					for (Card card : gameView.player2.getOutcards()) {
						outCards = outCards + card.getCid() + ",";
					}
					outCards = outCards.substring(0, outCards.length() - 1);
					new PlayGamePutMessgeEngine(context, handler, new MessgeBean(4, outCards).toString()).sendRequest();
					gameView.pstatus = PlayerStatus.send;
					gameView.player2out = true;
					gameView.player2.setPlay(true);

					gameView.player2zhadan = false;
					// The type and key of the played cards are kept on the view for drawing and
					// speech.
					gameView.outCardType = PlayLogic.getPokeType(gameView.player2.getOutcards());
					gameView.speekOutCardType = gameView.outCardType;
					gameView.outCardKey = PlayLogic.getPokeTypeValue(gameView.player2.getOutcards(), gameView.outCardType);

					gameView.outCardSex = Constants.UserSex;
					// A bomb: this player gains 10 from the one opponent
					// present, whose seat id is nonzero.
					if (gameView.outCardType == PokeType.zhadan) {
						new UpBombNumEngine(context, handler).sendRequest();
						gameView.player2zhadan = true;

						Constants.player2Money += 10;
						if (Constants.player1Id == 0) {
							Constants.player3Money -= 10;
						} else if (Constants.player3Id == 0) {
							Constants.player1Money -= 10;
						}
						Constants.gamePlayer2BoomNum++;
						gameView.player2jfbomb++;

						// Beating an opponent's bomb with a bomb moves a further 10 from that
						// opponent and reports it for their id. Example: with player3Id 0 and a
						// bomb over player1's bomb, player2 gains 20 and player1 loses 20.
						if (PlayLogic.getPokeType(gameView.player1.getOutcards()) == PokeType.zhadan) {
							Constants.player2Money += 10;
							Constants.player1Money -= 10;
							new DownBombNumEngine(context, handler, Constants.player1Id).sendRequest();

						} else if (PlayLogic.getPokeType(gameView.player3.getOutcards()) == PokeType.zhadan) {
							Constants.player2Money += 10;
							Constants.player3Money -= 10;
							new DownBombNumEngine(context, handler, Constants.player3Id).sendRequest();
						}
					}
					// The turn passes to the opponent who is present, whose previous play is
					// cleared: turn 2 for player3, turn 0 for player1. If both ids are nonzero,
					// turn stays 1.
					if (Constants.player1Id == 0) {
						gameView.player3out = false;
						gameView.player3.clearOut();
						gameView.player3.setStatus(GameGrab.none);
						Constants.turn = 2;
					} else if (Constants.player3Id == 0) {
						gameView.player1out = false;
						gameView.player1.clearOut();
						gameView.player1.setStatus(GameGrab.none);
						Constants.turn = 0;
					}
					gameView.repaint = true;
					// The play type stays set through one repaint and Sleep(500), then is cleared
					// to -1.
					gameView.Sleep(500);
					gameView.outCardType = -1;
					gameView.repaint = true;

				}
			}
		}
	}

	/******************************************************************
	 * 方法说明：提示事件处理
	 * 
	 * @param x
	 *            按钮左上角X坐标
	 * @param y
	 *            按钮左上角Y坐标
	 * @param ex
	 *            按钮右下角X坐标
	 * @param ey
	 *            按钮右下角Y坐标
	 */

	public void setHintGameQDZButton(int x, int y, int ex, int ey, Handler handler) {
		// Hints are available only on turn 1 in the landlords step, and only before player2 has
		// played this round.
		if (gameView.gameStep == GameStep.landlords && Constants.turn == 1) {
			float x1 = event.getX();
			float y1 = event.getY();
			if ((x1 > x && y1 > y && x1 < ex && y1 < ey)) {

				if (!gameView.player2out) {
					// 播放按钮音
					MainApplication.getInstance().play("SpecOk.ogg");

					// Any earlier selection is cleared so that only the suggested cards end up
					// clicked.
					List<Card> cards2 = gameView.player2.getCards();
					for (Card card : cards2) {
						card.setClicked(false);
					}

					// Constants.tips++ passes the current index and then advances it, so repeated
					// taps step through the suggestions.
					List<Card> cards3 = PlayLogic.findTipsCard(gameView.player2.getCards(), gameView.player1.getOutcards(), gameView.player3.getOutcards(), gameView.nextCardsNum, Constants.tips++);
					gameView.player2.clearOut();
					// A suggestion selects its cards. A null result is treated as a pass: status
					// ybq, play false, and a type 6 message carrying only the user id.
					if (cards3 != null) {
						gameView.player2.setStatus(GameGrab.none);
						for (Card card : cards3) {
							card.setClicked(true);
						}
						gameView.pstatus = PlayerStatus.select;
						gameView.repaint = true;
					} else {
						gameView.pstatus = PlayerStatus.send;
						gameView.player2out = true;
						gameView.player2.setPlay(false);
						gameView.repaint = true;
						gameView.player2.setStatus(GameGrab.ybq);
						new PlayGamePutMessgeEngine(context, handler, new MessgeBean(6, Constants.UserInfo.getId() + "").toString()).sendRequest();
					}
				}
			}
		}
	}

	/******************************************************************
	 * 方法说明：重选事件处理
	 * 
	 * @param x
	 *            按钮左上角X坐标
	 * @param y
	 *            按钮左上角Y坐标
	 * @param ex
	 *            按钮右下角X坐标
	 * @param ey
	 *            按钮右下角Y坐标
	 */

	public void setResetGameQDZButton(int x, int y, int ex, int ey) {
		// Reselect only clears the hand while a selection is pending and player2 has not played
		// yet.
		if (gameView.gameStep == GameStep.landlords) {
			float x1 = event.getX();
			float y1 = event.getY();
			if ((x1 > x && y1 > y && x1 < ex && y1 < ey)) {
				if (!gameView.player2out) {
					if (gameView.pstatus == PlayerStatus.select) {

						Constants.tips = 0;

						// 播放按钮音
						MainApplication.getInstance().play("SpecOk.ogg");

						List<Card> cards = gameView.player2.getCards();
						for (Card card : cards) {
							card.setClicked(false);
						}
						gameView.pstatus = PlayerStatus.none;
						gameView.repaint = true;
					}
				}
			}
		}
	}

	public void recoderButton(int x, int y, int ex, int ey, Handler handler) {
		// Whether the pressed bitmap is showing acts as the pressed flag, so a press in progress
		// stays handled even when RECODER_OVER is false.
		if (Constants.RECODER_OVER || gameView.recoderBitmap == gameView.recoderSelectBitmap) {
			float x1 = event.getX();
			float y1 = event.getY();
			if (x1 > x && y1 > y && x1 < ex && y1 < ey) {
				// Pressing inside shows the recording dialog; releasing inside restores the normal
				// bitmap and sends the recording.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					gameView.recoderBitmap = gameView.recoderSelectBitmap;
					handler.sendEmptyMessage(DoubleSingleGameActivity.SHOWRECORDEDIALOG);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					gameView.recoderBitmap = gameView.recoderNoSelectBitmap;
					handler.sendEmptyMessage(DoubleSingleGameActivity.SENDRECORDE);
				}
				gameView.repaint = true;
			} else {
				// Any event outside the button while it is pressed dismisses the dialog instead of
				// sending.
				if (gameView.recoderBitmap == gameView.recoderSelectBitmap) {
					handler.sendEmptyMessage(DoubleSingleGameActivity.DISSECORDEDIALOG);
					gameView.recoderBitmap = gameView.recoderNoSelectBitmap;
					gameView.repaint = true;
				}
			}
		}
	}

	/**
	 * Seat 1's info dialog opens only when player1Info is set; a tap with no info does nothing.
	 */
	public void showIp4User1Head(int x, int y, int ex, int ey) {
		float x1 = event.getX();
		float y1 = event.getY();
		if ((x1 > x && y1 > y && x1 < ex && y1 < ey)) {
			if (Constants.player1Info != null) {
				DialogUtil.showPlayerIp(context, 1);
				return;
			}
			return;
		}
	}

	/**
	 * Seat 2 is the local user, whose dialog needs UserInfo to be set.
	 */
	public void showIp4User2Head(int x, int y, int ex, int ey) {
		float x1 = event.getX();
		float y1 = event.getY();
		if ((x1 > x && y1 > y && x1 < ex && y1 < ey)) {
			if (Constants.UserInfo != null) {
				DialogUtil.showPlayerIp(context, 2);
				return;
			}
			return;
		}
	}

	/**
	 * Seat 3 follows the seat 1 rule, using player3Info.
	 */
	public void showIp4User3Head(int x, int y, int ex, int ey) {
		float x1 = event.getX();
		float y1 = event.getY();
		if ((x1 > x && y1 > y && x1 < ex && y1 < ey)) {
			if (Constants.player3Info != null) {
				DialogUtil.showPlayerIp(context, 3);
				return;
			}
			return;
		}
	}
}
