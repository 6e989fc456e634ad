/*
 * Turns touches on the game surface into game actions. Each method hit-tests the stored
 * MotionEvent against a rectangle given as top-left (x, y) and bottom-right corners, then changes
 * shared state on SingleGameView or Constants, sends Handler messages, or starts network requests.
 * setViewAndEvent must run before any other method because they all read event, and most also read
 * gameView. Card selection is a drag: setMoveCard tracks startX/stopX across DOWN, MOVE and UP,
 * and uses gameView.flag to mark the end of a drag. It then validates the selection and sets
 * pstatus to select, which the hint and play buttons also set or require.
 */
package com.rallatix.app.activity;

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

public class EventAction {

	private SingleGameView gameView;
	private MotionEvent event;
	private Context context;

	public EventAction(Context context) {

		this.context = context;
	}

	/**
	 * Replaces the event for every touch; without this call the hit-test methods fail on a null
	 * event.
	 */
	public void setViewAndEvent(SingleGameView gameView, MotionEvent event) {

		this.event = event;
		this.gameView = gameView;
	}

	/**
	 * The bounds are strict, so a touch exactly on an edge misses. Unlike the ready buttons, this
	 * reacts to every action type, including DOWN and MOVE.
	 */
	public void exitButton(Handler mHandler, int x, int y, int x1, int y1) {

		float x2 = event.getX();
		float y2 = event.getY();
		if (x2 > x && y2 > y && x2 < x1 && y2 < y1) {
			MainApplication.getInstance().play("SpecOk.ogg");
			System.out.println("退出按钮被点击：");
			DialogUtil.exitGameDialog(context, mHandler);
		}
	}

	public void setButton(int x, int y, int x1, int y1) {

		float x2 = event.getX();
		float y2 = event.getY();
		if (x2 > x && y2 > y && x2 < x1 && y2 < y1) {
			MainApplication.getInstance().play("SpecOk.ogg");
			System.out.println("设置按钮被点击");
			DialogUtil.setupDialog(context, 2);
		}
	}

	/**
	 * per is passed straight to the speech list dialog.
	 */
	public void speekButton(int x, int y, int x1, int y1, int per,
			final Handler mHandler) {

		float x2 = event.getX();
		float y2 = event.getY();
		if (x2 > x && y2 > y && x2 < x1 && y2 < y1) {
			MainApplication.getInstance().play("SpecOk.ogg");
			System.out.println("设置按钮被点击");
			DialogUtil.speekListDialog(context, per, mHandler);
		}
	}

	/**
	 * Only reacts during ready or readyshow. Any action inside the rectangle asks for a repaint,
	 * but only UP advances the game: from readyshow it first calls ready(), then moves to waitfor
	 * and posts PLAYSTART.
	 */
	public void setPrepareButtont(final Handler mHandler, int x, int y, int x1,
			int y1) {
		if (gameView.gameStep == GameStep.ready
				|| gameView.gameStep == GameStep.readyshow) {
			float x2 = event.getX();
			float y2 = event.getY();
			if (x2 > x && y2 > y && x2 < x1 && y2 < y1) {
				if (event.getAction() != MotionEvent.ACTION_DOWN) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (gameView.gameStep == GameStep.readyshow) {
							gameView.ready();
						}
						gameView.gameStep = GameStep.waitfor;
						MainApplication.getInstance().play("SpecOk.ogg");
						mHandler.sendEmptyMessage(SingleGameActivity.PLAYSTART);
					}
				}
				gameView.repaint = true;
			}
		}
	}

	/**
	 * Only active while waiting and when Constants.gameNum is 1; UP inside the rectangle posts
	 * WAITFOR.
	 */
	public void setWaitforButtont(final Handler mHandler, int x, int y, int x1,
			int y1) {
		if (gameView.gameStep == GameStep.waitfor && Constants.gameNum == 1) {
			float x2 = event.getX();
			float y2 = event.getY();
			if (x2 > x && y2 > y && x2 < x1 && y2 < y1) {
				if (event.getAction() != MotionEvent.ACTION_DOWN) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						MainApplication.getInstance().play("SpecOk.ogg");
						mHandler.sendEmptyMessage(SingleGameActivity.WAITFOR);
					}
				}
				gameView.repaint = true;
			}
		}
	}

	public void setMoveCard() {
		if (gameView.gameStep != GameStep.landlords) {
			return;
		}
		float x = event.getX();
		float y = event.getY();
		// 手牌
		List<Card> cards = gameView.player2.getCards();

		// The checks below index cards.get(0) and the last card, so an empty hand must return
		// here.
		if (cards.size() == 0) {
			return;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN && !gameView.flag) {
			// 按下 初始化
			gameView.startX = x;
			gameView.startY = y;
			gameView.stopX = x;
			gameView.stopY = y;
			// The hand spans from the first card's x to the last card's x plus its width. A press
			// outside that span resets all coordinates to -1, which means no drag is active.
			if ((gameView.startX < cards.get(0).getX())
					|| (gameView.startX > cards.get(cards.size() - 1).getX()
							+ cards.get(cards.size() - 1).getWidth())) {

				gameView.startX = -1;
				gameView.startY = -1;
				gameView.stopX = -1;
				gameView.stopY = -1;
			}
			// The vertical check uses the first card's y and height for the whole row.
			if (gameView.startY < cards.get(0).getY()
					|| gameView.startY > cards.get(0).getY()
							+ cards.get(0).getHeight()) {

				gameView.startX = -1;
				gameView.startY = -1;
				gameView.stopX = -1;
				gameView.stopY = -1;
			}
		}
		// A drag can also begin mid-move: the first MOVE that lands on the hand while startX is -1
		// sets the start point.
		if (event.getAction() == MotionEvent.ACTION_MOVE && !gameView.flag) {

			if (x > cards.get(0).getX()) {

				if (x < cards.get(cards.size() - 1).getX()
						+ cards.get(0).getWidth()) {

					if (y >= cards.get(0).getY()
							&& y <= cards.get(0).getY()
									+ cards.get(0).getHeight()) {
						// 触屏在手牌上
						if (gameView.startX == -1) {

							gameView.startX = x;
							gameView.startY = y;
							gameView.stopX = x;
							gameView.stopY = y;
						}
					}
				}
			}

			// Leaving the hand sideways ends the drag. stopX is clamped to the hand span, e.g.
			// first x 100, last x 400, width 80: x 50 gives 100 and x 600 gives 480.
			if ((x < cards.get(0).getX())
					|| (x > cards.get(cards.size() - 1).getX()
							+ cards.get(0).getWidth())) {
				// 在手牌左边和右边
				if (gameView.startX != -1 && !gameView.flag) {

					gameView.stopX = x < cards.get(0).getX() ? cards.get(0)
							.getX()
							: x > cards.get(cards.size() - 1).getX()
									+ cards.get(0).getWidth() ? cards
									.get(cards.size() - 1).getX()
									+ cards.get(0).getWidth() : x;
					gameView.stopY = y;
					gameView.flag = true;
				}
			}
			// Leaving above or below also ends the drag, with the same clamping of stopX.
			if ((y < cards.get(0).getY())
					|| (y > cards.get(0).getY() + cards.get(0).getHeight())) {

				if (gameView.startX != -1 && !gameView.flag) {

					gameView.stopX = x < cards.get(0).getX() ? cards.get(0)
							.getX()
							: x > cards.get(cards.size() - 1).getX()
									+ cards.get(0).getWidth() ? cards
									.get(cards.size() - 1).getX()
									+ cards.get(0).getWidth() : x;
					gameView.stopY = y;
					gameView.flag = true;
				}
			}
		}
		// Lifting the finger ends an active drag with the same clamp.
		if (event.getAction() == MotionEvent.ACTION_UP) {

			if (gameView.startX != -1 && !gameView.flag) {

				gameView.stopX = x < cards.get(0).getX() ? cards.get(0).getX()
						: x > cards.get(cards.size() - 1).getX()
								+ cards.get(0).getWidth() ? cards.get(
								cards.size() - 1).getX()
								+ cards.get(0).getWidth() : x;
				gameView.stopY = y;
				gameView.flag = true;
			}
		}

		// Live highlighting while the drag is still open.
		if (gameView.startX != -1 && !gameView.flag) {

			// Skips moves shorter than a third of getSw since the last stop (e.g. sw 60: a 15 px
			// move returns), but a zero move still refreshes.
			if (Math.abs(x - gameView.stopX) < cards.get(0).getSw() / 3
					&& Math.abs(x - gameView.stopX) != 0) {
				return;
			}
			gameView.stopX = x;
			gameView.stopY = y;
			// The last card is tested against its full width, the others against getSw. A card is
			// covered when its left edge is in [startX, stopX) or when its slice contains the
			// start or stop point.
			for (int i = 0; i < cards.size(); i++) {

				Card card = cards.get(i);
				if (i == cards.size() - 1
						&& (gameView.startX <= card.getX()
								&& gameView.stopX > card.getX() || card.getX() <= gameView.startX
								&& card.getX() + card.getWidth() >= gameView.stopX)) {

					card.setMoveed(true);
					gameView.repaint = true;
				} else if ((card.getX() >= gameView.startX && card.getX() < gameView.stopX)
						|| (card.getX() <= gameView.startX && card.getX()
								+ card.getSw() >= gameView.stopX)
						|| (card.getX() <= gameView.startX && card.getX()
								+ card.getSw() >= gameView.startX)) {

					card.setMoveed(true);
					gameView.repaint = true;
				} else {
					card.setMoveed(false);
					gameView.repaint = true;
				}

			}
		}
		// On drag end, every covered card flips its clicked state, so dragging over selected cards
		// deselects them. cl then collects all clicked cards, including earlier picks.
		if (gameView.flag) {

			// 滑动结束清空
			List<Card> cl = new ArrayList<Card>();
			for (int i = 0; i < cards.size(); i++) {

				Card card = cards.get(i);
				card.setMoveed(false);
				// 最后一张牌 判断两个鼠标点 在牌的x轴范围内则为选定
				if (i == cards.size() - 1
						&& (gameView.startX <= card.getX()
								&& gameView.stopX > card.getX() || card.getX() <= gameView.startX
								&& card.getX() + card.getWidth() >= gameView.stopX)) {

					card.setClicked(!card.isClicked());
					gameView.repaint = true;
				} else if ((card.getX() >= gameView.startX && card.getX() < gameView.stopX)
						|| (card.getX() <= gameView.startX && card.getX()
								+ card.getSw() >= gameView.stopX)
						|| (card.getX() <= gameView.startX && card.getX()
								+ card.getSw() >= gameView.startX)) {

					card.setClicked(!card.isClicked());
					gameView.repaint = true;
				}

				if (card.isClicked()) {
					cl.add(card);
				}
			}

			// Resetting to -1 lets the next DOWN begin a fresh drag.
			gameView.flag = false;
			// 初始化鼠标坐标
			gameView.startX = -1;
			gameView.startY = -1;
			gameView.stopX = -1;
			gameView.stopY = -1;

			// When nextCardsNum is 1, a single-card selection is rejected unless its getName
			// equals that of the card at index 0 of the hand.
			if (gameView.nextCardsNum == 1 && cl.size() == 1) {
				if (cl.get(0).getName() != gameView.player2.getCards().get(0)
						.getName()) {
					gameView.pstatus = PlayerStatus.none;
					gameView.repaint = true;
					return;
				}
			}

			// The selection must form a valid combination. It is then compared with player1's last
			// play, or with player3's when player1 has none; only a winning selection sets select.
			if (PlayLogic.isCard(cl, gameView.player2.getCards().size())) {

				List<Card> c = null;
				if (gameView.player1.getOutcards().size() == 0) {
					c = gameView.player3.getOutcards();
				} else {
					c = gameView.player1.getOutcards();
				}

				if (PlayLogic.compare(c, cl)) {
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

	/**
	 * Plays the selected cards, but only in the landlords step, on turn 1, and after a selection
	 * has been validated.
	 */
	public void setlandlordsGameQDZButton(int x, int y, int x1, int y1,
			final Handler mHandler) {

		if (gameView.gameStep != GameStep.landlords
				|| Constants.turn != 1) {
			return;
		}
		float x2 = event.getX();
		float y2 = event.getY();
		if (x2 > x && y2 > y && x2 < x1 && y2 < y1) {
			if (gameView.pstatus == PlayerStatus.select) {
				Constants.tips = 0;
				MainApplication.getInstance().play("SpecOk.ogg");
				List<Card> cards = gameView.player2.getCards();
				// 将选中的牌加入到 出牌集合中
				gameView.player2.clearOut();
				for (Card c : cards) {
					if (c.isClicked()) {
						gameView.player2.addOutcards(c);
					}
				}

				gameView.player2.removeCards(gameView.player2.getOutcards());
				// 发送消息
				// 送数据两边内容为id和 牌的数量以及出的牌
				String text = Constants.UserInfo.getId() + "," 
						+ gameView.player2.getCards().size() + ",";
				for (Card c : gameView.player2.getOutcards()) {
					text += c.getCid() + ",";
				}
				text = text.substring(0, text.length() - 1);
				MessgeBean bean = new MessgeBean(4, text);
				// 发送数据提交各个客户端
				new PlayGamePutMessgeEngine(context, mHandler, bean.toString())
						.sendRequest();

				// 更改各个参数
				gameView.pstatus = PlayerStatus.send;
				gameView.player2out = true;
				gameView.player3out = false;
				gameView.player2.setPlay(true);

				gameView.player2zhadan = false;
				gameView.outCardType = PlayLogic.getPokeType(gameView.player2
						.getOutcards());

				gameView.speekOutCardType = gameView.outCardType;
				gameView.outCardKey = PlayLogic.getPokeTypeValue(
						gameView.player2.getOutcards(), gameView.outCardType);
				gameView.outCardSex = Constants.UserSex;
				// 出的是炸弹时 调整各玩家金币
				if (gameView.outCardType == PokeType.zhadan) {

					new UpBombNumEngine(context, mHandler).sendRequest();
					gameView.player2zhadan = true;
					Constants.player2Money += 20;
					Constants.player1Money -= 10;
					Constants.player3Money -= 10;
					Constants.gamePlayer2BoomNum++;
					gameView.player2jfbomb++;
					if (PlayLogic.getPokeType(gameView.player1.getOutcards()) == PokeType.zhadan) {
						Constants.player3Money += 10;
						Constants.player2Money += 10;
						Constants.player1Money -= 20;
						new DownBombNumEngine(context, mHandler,
								Constants.player1Id).sendRequest();
					} else if (PlayLogic.getPokeType(gameView.player3
							.getOutcards()) == PokeType.zhadan) {

						Constants.player1Money += 10;
						Constants.player2Money += 10;
						Constants.player3Money -= 20;
						new DownBombNumEngine(context, mHandler,
								Constants.player3Id).sendRequest();
					}
				}
				// Clears player3's shown play and passes the turn to 2. outCardType keeps the
				// played type until the gameView.Sleep(500) call returns and it is set to -1.
				gameView.player3.clearOut();
				gameView.player3.setStatus(GameGrab.none);
				Constants.turn = 2;
				gameView.repaint = true;
				gameView.Sleep(500);
				gameView.outCardType = -1;
				gameView.repaint = true;
			}
		}
	}

	/**
	 * Hint button; ignored once player2 has played this round.
	 */
	public void
			setHintGameQDZButton(int x, int y, int x1, int y1, Handler mHandler) {

		if (gameView.gameStep != GameStep.landlords
				|| Constants.turn != 1) {
			return;
		}
		float x2 = event.getX();
		float y2 = event.getY();
		if (x2 > x && y2 > y && x2 < x1 && y2 < y1) {
			if (gameView.player2out) {
				return;
			}
			// 声音
			MainApplication.getInstance().play("SpecOk.ogg");
			List<Card> cards = gameView.player2.getCards();

			// Clears any manual selection so that only the hinted cards end up clicked.
			for (Card c : cards) {
				c.setClicked(false);
			}
			// 根据自己手牌以及前家出牌查找提示
			List<Card> tips = PlayLogic.findTipsCard(cards,
					gameView.player1.getOutcards(),
					gameView.player3.getOutcards(), gameView.nextCardsNum,
					Constants.tips++);
			gameView.player2.clearOut();
			// With no hint, the player passes: status ybq, and a type 6 message carrying only the
			// user id.
			if (tips == null) {
				// 更改各个参数
				gameView.pstatus = PlayerStatus.send;
				gameView.player2out = true;
				gameView.player2.setPlay(false);
				gameView.repaint = true;
				gameView.player2.setStatus(GameGrab.ybq);

				// 发送不出消息
				MessgeBean bean = new MessgeBean(6,
						String.valueOf(Constants.UserInfo.getId()));
				new PlayGamePutMessgeEngine(context, mHandler, bean.toString())
						.sendRequest();
				return;
			}
			// The hinted cards become the selection and pstatus becomes select, the state the play
			// button requires.
			gameView.player2.setStatus(GameGrab.none);
			for (Card c : tips) {
				c.setClicked(true);
			}
			gameView.pstatus = PlayerStatus.select;
			gameView.repaint = true;
		}
	}

	/**
	 * Clears the selection and the hint counter only while a selection is pending and the player
	 * has not played.
	 */
	public void setResetGameQDZButton(int x, int y, int x1, int y1) {

		if (gameView.gameStep != GameStep.landlords) {
			return;
		}
		float x2 = event.getX();
		float y2 = event.getY();

		if (x2 > x && y2 > y && x2 < x1 && y2 < y1) {
			if (gameView.player2out) {
				return;
			}
			if (gameView.pstatus == PlayerStatus.select) {
				Constants.tips = 0;
				// 声音
				MainApplication.getInstance().play("SpecOk.ogg");
				List<Card> cards = gameView.player2.getCards();

				for (Card c : cards) {
					c.setClicked(false);
				}
				gameView.pstatus = PlayerStatus.none;
				gameView.repaint = true;
			}
		}
	}

	/**
	 * Runs only when Constants.RECODER_OVER is true or the button already shows the pressed
	 * bitmap. Bitmap identity doubles as the pressed flag.
	 */
	public void recoderButton(int x, int y, int dex, int dey, Handler mHandler) {
		if (!Constants.RECODER_OVER
				&& gameView.recoderBitmap != gameView.recoderSelectBitmap) {
			return;
		}
		float x2 = event.getX();
		float y2 = event.getY();
		// DOWN inside the rectangle presses the button and posts SHOWRECORDEDIALOG; UP inside
		// releases it and posts SENDRECORDE.
		if (x2 > x && y2 > y && x2 < dex && y2 < dey) {
			// 判断触屏事件
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				gameView.recoderBitmap = gameView.recoderSelectBitmap;
				mHandler.sendEmptyMessage(SingleGameActivity.SHOWRECORDEDIALOG);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				gameView.recoderBitmap = gameView.recoderNoSelectBitmap;
				mHandler.sendEmptyMessage(SingleGameActivity.SENDRECORDE);
			}
			gameView.repaint = true;
		} else {
			// Touching outside while pressed posts DISSECORDEDIALOG instead of SENDRECORDE and
			// restores the unpressed bitmap.
			if (gameView.recoderBitmap == gameView.recoderSelectBitmap) {

				mHandler.sendEmptyMessage(SingleGameActivity.DISSECORDEDIALOG);
				gameView.recoderBitmap = gameView.recoderNoSelectBitmap;
				gameView.repaint = true;
			}
		}
	}

	/**
	 * Seat 1 maps to Constants.player1Info, seat 2 to UserInfo and seat 3 to player3Info; a null
	 * info skips the dialog.
	 */
	public void showIp4User1Head(int x, int y, int x1, int y1) {

		float x2 = event.getX();
		float y2 = event.getY();
		if (x2 > x && y2 > y && x2 < x1 && y2 < y1) {

			if (Constants.player1Info == null) {
				return;
			}
			DialogUtil.showPlayerIp(context, 1);
		}
	}

	public void showIp4User2Head(int x, int y, int x1, int y1) {

		float x2 = event.getX();
		float y2 = event.getY();
		if (x2 > x && y2 > y && x2 < x1 && y2 < y1) {

			if (Constants.UserInfo == null) {
				return;
			}
			DialogUtil.showPlayerIp(context, 2);
		}
	}

	public void showIp4User3Head(int x, int y, int x1, int y1) {

		float x2 = event.getX();
		float y2 = event.getY();
		if (x2 > x && y2 > y && x2 < x1 && y2 < y1) {

			if (Constants.player3Info == null) {
				return;
			}
			DialogUtil.showPlayerIp(context, 3);
		}
	}
}
