/*
 * Draws and drives one table of a three-seat card game on a SurfaceView, in which the local player
 * always sits in seat 2 at the bottom and seats 1 and 3 sit at the left and right. surfaceCreated
 * reads the screen size from Constants, loads bitmaps scaled for the screen type, computes fixed
 * layout positions and starts a thread that redraws every refreshTime milliseconds while start is
 * true. The game phase lives in gameStep and moves from init through ready, landlords and over to
 * overshow or waitfor. playergame1 and playergame3 apply an opponent's play and then call
 * playergame2, which judges the local hand, changes money in Constants and sends network messages.
 * Draw thread and game logic share the public fields and static Constants with no locking beyond
 * the canvas lock, so bitmaps, paints and layout must exist before the first frame.
 */
package com.rallatix.app.doublegame;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.rallatix.app.R;
import com.rallatix.app.app.MainApplication;
import com.rallatix.app.bean.Card;
import com.rallatix.app.bean.GameGrab;
import com.rallatix.app.bean.GameStep;
import com.rallatix.app.bean.MessgeBean;
import com.rallatix.app.bean.Player;
import com.rallatix.app.bean.PlayerStatus;
import com.rallatix.app.bean.ScreenType;
import com.rallatix.app.constants.Constants;
import com.rallatix.app.logic.AnalyzePoke;
import com.rallatix.app.logic.PlayLogic;
import com.rallatix.app.logic.PokeType;
import com.rallatix.app.net.DownBombNumEngine;
import com.rallatix.app.net.PlayGamePutMessgeEngine;
import com.rallatix.app.net.UpBombNumEngine;
import com.rallatix.app.util.AllUtils;
import com.rallatix.app.util.BitmapDownloadUtil;
import com.rallatix.app.util.ImageUtil;
import com.rallatix.app.util.SharedPreferencesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Renders on its own thread through the SurfaceHolder callback and exposes most state as public
 * fields so the activity, the handler and EventAction can read and change it.
 */
public class DoubleSingleGameView extends SurfaceView implements SurfaceHolder.Callback,
		Runnable {
	/**
	 * Application singleton used to play named sound effects and passed to every network engine as
	 * its context.
	 */
	private MainApplication app = MainApplication.getInstance();
	private SurfaceHolder surfaceHolder = null;
	private Handler handler = null;
	private Canvas canvas = null;
	public Bitmap bgBitmap = null;
	private Bitmap initHeadBitmap = null;
	private Bitmap cardBgZzBitmap = null;// 牌面的选中值
	private Bitmap cardbeforeBitmap = null;
	public List<Bitmap> headFrameBitmaps = new ArrayList<Bitmap>();// 头像
	/**
	 * Downloaded head images, one slot per seat (0, 1, 2 for seats 1, 2, 3); drawPrepareScreen
	 * draws a slot only once it is non-null.
	 */
	public Bitmap[] headerBitmaps = new Bitmap[3];
	/**
	 * Only slots 0 and 2 are filled, from the seat 1 and seat 3 player info; the local player's
	 * name is read from Constants.UserInfo instead.
	 */
	public String[] playerNames = new String[3];
	/**
	 * Digit images for the countdown; get(d) must yield digit d, so the first ten entries must
	 * stay in order 0 to 9.
	 */
	public List<Bitmap> cardNumberBitmaps = new ArrayList<Bitmap>(); // 数据
	/**
	 * Digit images for the six-digit room number, indexed by digit value like cardNumberBitmaps.
	 */
	public List<Bitmap> roomNumberBitmaps = new ArrayList<Bitmap>(); // 数据
	/**
	 * Digit images for the current and total game counters, the same files as roomNumberBitmaps at
	 * a smaller scale.
	 */
	public List<Bitmap> gameNumberBitmaps = new ArrayList<Bitmap>(); // 数据
	/**
	 * Icon currently shown for the recorder; surfaceCreated starts it at recoderNoSelectBitmap,
	 * and player4Speek draws whichever bitmap it holds.
	 */
	public Bitmap recoderBitmap = null; // 录音图标
	public Bitmap recoderSelectBitmap = null; // 录音图标
	public Bitmap recoderNoSelectBitmap = null; // 录音图标
	/**
	 * Screen size comes from Constants.HEIGHTPIXELS and WIDTHPIXELS in surfaceCreated, not from
	 * the size the surface reports.
	 */
	private int screen_height = 0;// 屏幕宽高
	private int screen_width = 0;
	private Thread drawThread = null;// 定义一个线程对象
	/**
	 * Static, so every instance shares it and the latest constructor call wins; initBitMap
	 * switches on it and initCard passes it to each Card, so it must not be null.
	 */
	public static ScreenType screenType;
	/**
	 * Set in surfaceCreated to Constants.Roomtype * 10, for example 20 for room type 2;
	 * drawCommonButton prints it as two digits, so it must stay below 100.
	 */
	public int allGameNum;

	public float stopX = 0;
	public float startX = 0;
	public float stopY = 0;
	public float startY = 0;
	public boolean flag = false;
	/**
	 * Seconds left on the turn clock, shown as tens digit time / 10 and ones digit time % 10; both
	 * index ten-entry lists, so the value must stay in 0 to 99.
	 */
	public int time = 15;
	/**
	 * While this is 0, each countdown frame removes and re-sends TIMETASK to the handler.
	 */
	public int countTime = 0;
	/**
	 * Raised by game logic whenever state changes; run clears it after each frame.
	 */
	public Boolean repaint = false;// 状态
	public Boolean player2outFlag = false;
	/**
	 * Loop condition of run; volatile so that surfaceDestroyed setting it false on another thread
	 * is seen by the draw thread.
	 */
	private volatile Boolean start = false;// 设置循环是否执行
	private Context appContext = null;
	/**
	 * Current phase; each draw method checks it to decide whether its layer is painted.
	 */
	public GameStep gameStep = GameStep.init;
	/**
	 * Index i holds the rank art from file number i + 1, so index 0 is file 1 and index 12 is file
	 * 13.
	 */
	private Bitmap[] cardnumblackBitmap = new Bitmap[13];// 牌的点数
	private Bitmap[] cardnumredBitmap = new Bitmap[13];// 牌的点数
	private Bitmap[] cardPlaynumblackBitmap = new Bitmap[13];
	private Bitmap[] cardPlaynumredBitmap = new Bitmap[13];
	/**
	 * Suit slots, in file-name order: 0 peach, 1 heart, 2 grass, 3 square; initCard pairs even
	 * slots with black rank art and odd slots with red.
	 */
	private Bitmap[] cardlogoBitmap = new Bitmap[4];// 牌的花色
	private Bitmap[] cardBigLogoBitmap = new Bitmap[4];// 牌的花色
	private Bitmap[] cardPlayLogoBitmap = new Bitmap[4];// 牌的花色
	/**
	 * Full-size card face used for every card in the local hand; its width and height also fix the
	 * hand row and the buttons above it.
	 */
	private Bitmap cardFaceBitmap;
	/**
	 * Supplies the size of played cards; the face actually drawn for played cards is
	 * cardbeforeBitmap.
	 */
	private Bitmap playCardBitmap;
	/**
	 * Two frames of the one-card warning, alternated by the parity of tipsImgNum1 and tipsImgNum2.
	 */
	private Bitmap[] baodanTipsBitmaps = new Bitmap[2];
	/**
	 * Bumped once per frame in which seat 1's warning is drawn; only its parity is used.
	 */
	private int tipsImgNum1 = 0;
	private int tipsImgNum2 = 0;
	/**
	 * The 48-card deck built by initCard; each card's id equals its index, and myCard holds such
	 * ids.
	 */
	public Card[] card = new Card[48];// 牌组
	/**
	 * Sixteen card ids dealt to the local player; handCards reads card[myCard[i]], so each entry
	 * must be 0 to 47.
	 */
	public int myCard[] = new int[16];// 玩家2的手牌
	public int my1Card[] = new int[16];
	public int my3Card[] = new int[16];
	/**
	 * Set true when seat 1 has just played or passed; playergame2 clears it when the turn goes to
	 * seat 1.
	 */
	public boolean player1out = false;// 玩家1的状态
	public boolean player3out = false;
	/**
	 * Local play-button state: none shows a disabled send button, select an enabled one, send
	 * hides both.
	 */
	public PlayerStatus pstatus = PlayerStatus.none;// 玩家2的出牌状态
	public boolean player2out = false;// 玩家2的状态
	/**
	 * Guards initData so the round setup runs once; ready clears it to allow the next round's
	 * setup.
	 */
	public boolean get2card = false;
	/**
	 * Seat numbers 1 to 3; player2 is always the local hand.
	 */
	public Player player1 = new Player(1, true);// 玩家1
	public Player player2 = new Player(2, true);// 玩家2
	public Player player3 = new Player(3, true);// 玩家3
	public int player1jf = -1;
	/**
	 * Set to 0 when the local player plays out the last hand.
	 */
	public int player2jf = -1;
	public int player3jf = -1;
	/**
	 * Count of bombs each seat played this session; incremented next to the money changes in
	 * playergame1, 2 and 3.
	 */
	public int player1jfbomb = 0;// 玩家1炸弹次数
	public int player2jfbomb = 0;// 玩家2炸弹次数
	public int player3jfbomb = 0;// 玩家3炸弹次数
	public int player1speek = -1;
	public int player2speek = -1;
	public int player3speek = -1;
	/**
	 * One-shot flags: playerZhadan draws the bomb animation for a seat once and clears its flag.
	 */
	public boolean player1zhadan = false;
	public boolean player2zhadan = false;
	public boolean player3zhadan = false;
	/**
	 * Text baseline for each name as [x, y], set once in initPoint4Bitmap.
	 */
	public int[] player1NameLocation = new int[2];// 玩家1姓名位置
	public int[] player2NameLocation = new int[2];// 玩家2姓名位置
	public int[] player3NameLocation = new int[2];// 玩家3姓名位置
	public int[] player1MoneyLocation = new int[2];// 玩家1金钱位置
	public int[] player2MoneyLocation = new int[2];// 玩家2金钱位置
	public int[] player3MoneyLocation = new int[2];// 玩家3金钱位置
	/**
	 * Top-left corners of the countdown's tens digit and ones digit, set once in initPoint4Bitmap.
	 */
	public int[] timeNum1Location = new int[2];// 时间倒数第二位
	public int[] timeNum2Location = new int[2];// 时间倒数第一位
	/**
	 * Used directly as an index into gramButtomBitmap, where slots 23 to 25 hold the three battery
	 * images, so it must stay in 23 to 25.
	 */
	public int phoneBattery = 25;
	/**
	 * UI images by fixed slot; 39 slots, every slot filled by all three loaders.
	 */
	private Bitmap[] gramButtomBitmap = new Bitmap[39];// 图片数组
	/**
	 * Twice as many ints as image slots, used as x at even and y at the following odd index; the
	 * pair at 2k often, but not always, places image k.
	 */
	private int gramlocation[] = new int[gramButtomBitmap.length * 2];
	/**
	 * Three bomb animation frames drawn in order by playerZhadan.
	 */
	private Bitmap[] zhadanBitmaps = new Bitmap[3];
	/**
	 * Play-type labels; slots 0 to 7 are loaded and slots 8 and 9 stay null.
	 */
	private Bitmap[] textBitmap = new Bitmap[10];// 图片数组
	private Bitmap playStartOkBitmap = null;
	private Paint namePaint;
	private Paint nameYyPaint;
	private Paint moneyPaint;
	private Paint outPaint;
	/**
	 * Pause in milliseconds between frames; handCards drops it to 30 while dealing and restores
	 * 150.
	 */
	private long refreshTime = 150;
	public int newJf1 = 0;
	public int newJf2 = 0;
	public int newJf3 = 0;
	/**
	 * Type of the most recent play, computed with PlayLogic.getPokeType; -1 means none, and
	 * playergame1 and 3 reset it before handing the turn back.
	 */
	public int outCardType = -1;// 牌面型
	/**
	 * Pending play type for the label and voice; drawType4OutCard consumes it once and resets it
	 * to -1, and while it is set the countdown is hidden.
	 */
	public int speekOutCardType = -1;
	/**
	 * Voice gender of the current speaker: 1 selects the "M" sound set, anything else "W".
	 */
	public int outCardSex = 1;
	/**
	 * Rank value of the last play, appended to single and pair sound names; reset to -1 after use.
	 */
	public int outCardKey = -1;
	public int lastCardsNum;
	/**
	 * Starts at 2 each round; 1 shows the one-card warning and restricts singles in playergame2, 0
	 * stops playergame1 and 3 from passing the turn on.
	 */
	public int nextCardsNum;
	/**
	 * Reset to 0 by ready and set to 2 when the local player wins the round.
	 */
	public int winSeat;
	protected boolean player1BluthTipsOn;
	protected boolean player2BluthTipsOn;
	protected boolean player3BluthTipsOn;
	/**
	 * Seats whose player left; drawPrepareScreen then shows the inactive frame and the leave text.
	 */
	protected boolean player1OutRoom;
	protected boolean player2OutRoom;
	protected boolean player3OutRoom;

	/**
	 * Must run after initBitMap, or every Card gets null bitmaps. Slot 0 takes the rank art from
	 * file 2 with value 15, slots 1 to 3 take file 1 with value 14, and slots 4 to 47 take files 3
	 * to 13 in all four suits with value equal to the file number.
	 */
	public void initCard() {
		card[0] = new Card(cardnumblackBitmap[1], cardlogoBitmap[0],
				cardBigLogoBitmap[0], cardPlaynumblackBitmap[1],
				cardPlayLogoBitmap[0], 0, 15, screenType);
		card[1] = new Card(cardnumredBitmap[0], cardlogoBitmap[1],
				cardBigLogoBitmap[1], cardPlaynumredBitmap[0],
				cardPlayLogoBitmap[1], 1, 14, screenType);
		card[2] = new Card(cardnumblackBitmap[0], cardlogoBitmap[2],
				cardBigLogoBitmap[2], cardPlaynumblackBitmap[0],
				cardPlayLogoBitmap[2], 2, 14, screenType);
		card[3] = new Card(cardnumredBitmap[0], cardlogoBitmap[3],
				cardBigLogoBitmap[3], cardPlaynumredBitmap[0],
				cardPlayLogoBitmap[3], 3, 14, screenType);

		// For rank image i and suit j the slot is (i - 1) * 4 + j and the value i + 1; for example
		// i = 2, j = 1 gives slot 5, red art from file 3, value 3, and i = 12, j = 3 gives slot
		// 47, value 13.
		for (int i = 2; i < 13; i++) {
			for (int j = 0; j < 4; j++) {
				// Even suit slots (peach, grass) take black rank art and odd ones (heart, square)
				// red, matching the suit slot order set in the loaders.
				if (j % 2 == 0) {
					card[(i - 1) * 4 + j] = new Card(cardnumblackBitmap[i],
							cardlogoBitmap[j], cardBigLogoBitmap[j],
							cardPlaynumblackBitmap[i], cardPlayLogoBitmap[j],
							(i - 1) * 4 + j, (i + 1), screenType);
				} else {
					card[(i - 1) * 4 + j] = new Card(cardnumredBitmap[i],
							cardlogoBitmap[j], cardBigLogoBitmap[j],
							cardPlaynumredBitmap[i], cardPlayLogoBitmap[j],
							(i - 1) * 4 + j, (i + 1), screenType);
				}

			}
		}
	}

	/**
	 * Set in the constructor from the context; every loader opens files through it.
	 */
	private AssetManager assetManager;

	/**
	 * Smallest scale set: card art at 0.375, most UI at one third, warning frames at 0.25 and game
	 * digits at 0.2.
	 */
	public void initLowBitMap() {
		// The background comes from resources and is stretched to the screen in drawBackground, so
		// it is never scaled here.
		bgBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.background);
		// One try covers every load, so the first failing file skips all later loads and leaves
		// those fields null, which later draws will hit.
		try {
			// 头像
			initHeadBitmap = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/logo_deactive.png")),
					0.33333334F);
			// ready_ok
			playStartOkBitmap = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/play_start_ok.png")),
					0.33333334F);
			// Grey overlay drawn over a hand card while EventAction marks it as moved.
			cardBgZzBitmap = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/poke_zz_big.png")),
					0.375F);
			recoderSelectBitmap = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/record_down.png")),
					0.375F);
			recoderNoSelectBitmap = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/record_nor.png")),
					0.375F);
			// Warning frames get their own factor, smaller than the UI factor in each loader.
			baodanTipsBitmaps[0] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/baodan_tips_img0.png")),
					0.25F);
			baodanTipsBitmaps[1] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/baodan_tips_img1.png")),
					0.25F);
			// Each pass appends one digit to all three lists, so list index equals digit; num_
			// files are loaded twice at two scales for room and game numbers.
			for (int i = 0; i < 10; i++) {
				cardNumberBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory
						.decodeStream(assetManager.open("images/card_count_"
								+ i + ".png")), 0.33333334F));
				roomNumberBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory
						.decodeStream(assetManager.open("images/num_" + i
								+ ".png")), 0.33333334F));
				gameNumberBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory
						.decodeStream(assetManager.open("images/num_" + i
								+ ".png")), 0.2F));
			}
			// Black big and tiny rank art share index i; the tiny set is used on played cards.
			for (int i = 0; i < 13; i++) { // 牌面数字
				cardnumblackBitmap[i] = ImageUtil.zoomBitmap(BitmapFactory
						.decodeStream(assetManager.open("images/big_black_"
								+ (i + 1) + ".png")),
						0.375F);
				cardPlaynumblackBitmap[i] = ImageUtil.zoomBitmap(BitmapFactory
						.decodeStream(assetManager.open("images/tiny_black_"
								+ (i + 1) + ".png")),
						0.375F);
			}
			for (int i = 0; i < 13; i++) { // 牌面数字
				cardnumredBitmap[i] = ImageUtil.zoomBitmap(BitmapFactory
						.decodeStream(assetManager.open("images/big_red_"
								+ (i + 1) + ".png")),
						0.375F);
				cardPlaynumredBitmap[i] = ImageUtil.zoomBitmap(BitmapFactory
						.decodeStream(assetManager.open("images/tiny_red_"
								+ (i + 1) + ".png")),
						0.375F);
			}
			/** 炸弹图片 */
			for (int i = 0; i < zhadanBitmaps.length; i++) {
				// Three bomb frames, files zhadan_0 to zhadan_2, at the card scale.
				zhadanBitmaps[i] = ImageUtil.zoomBitmap(BitmapFactory
						.decodeStream(assetManager
								.open("images/zhadan_" + i + ".png")),
						0.375F);
			}

			// Slots are filled out of order but the slot number is what initCard relies on: 0
			// peach, 1 heart, 2 grass, 3 square.
			cardlogoBitmap[2] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/mark_grass_big.png")),
					0.375F);
			cardlogoBitmap[0] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/mark_peach_big.png")),
					0.375F);
			cardlogoBitmap[1] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/mark_heart_big.png")),
					0.375F);
			cardlogoBitmap[3] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/mark_square_big.png")),
					0.375F);

			// Second suit mark drawn larger on hand cards at the Card's dl position.
			cardBigLogoBitmap[2] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/mark_grass_big_1.png")),
					0.375F);
			cardBigLogoBitmap[0] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/mark_peach_big_1.png")),
					0.375F);
			cardBigLogoBitmap[1] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/mark_heart_big_1.png")),
					0.375F);
			cardBigLogoBitmap[3] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/mark_square_big_1.png")),
					0.375F);

			// Suit marks for played cards, at the upper-left of the small face.
			cardPlayLogoBitmap[2] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/mark_grass_small.png")),
					0.375F);
			cardPlayLogoBitmap[0] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/mark_peach_small.png")),
					0.375F);
			cardPlayLogoBitmap[1] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/mark_heart_small.png")),
					0.375F);
			cardPlayLogoBitmap[3] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/mark_square_small.png")),
					0.375F);

			// 牌面
			cardFaceBitmap = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/poke_gb_big.png")),
					0.375F);
			// 玩家出牌背景
			playCardBitmap = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/poke_back_small.png")),
					0.33333334F);

			// button准备
			gramButtomBitmap[0] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/text_ready.png")),
					0.33333334F);
			// 召集小伙伴
			gramButtomBitmap[34] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/text_pleses_friend.png")),
					0.33333334F);
			// 出牌
			gramButtomBitmap[1] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/text_send_card.png")),
					0.33333334F);
			// 出牌(不可用)
			gramButtomBitmap[2] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/text_send_card_no.png")),
					0.33333334F);
			// 语音
			gramButtomBitmap[3] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/speek_no.png")),
					0.33333334F);
			// 语音选中
			gramButtomBitmap[4] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/speek_select.png")),
					0.33333334F);
			// 头像
			gramButtomBitmap[5] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/logo_active.png")),
					0.33333334F);
			// 默认头像
			gramButtomBitmap[6] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/logo_deactive.png")),
					0.33333334F);
			// 倒数题框
			gramButtomBitmap[7] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/lock_rock.png")),
					0.33333334F);
			// 倒数题框指示灯
			gramButtomBitmap[8] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/jiantou.png")),
					0.33333334F);
			// 底部装饰
			gramButtomBitmap[9] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/bg_bottom_line.png")),
					0.33333334F);
			// 我的金币
			gramButtomBitmap[10] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/myself_money.png")),
					0.33333334F);
			// 对方的金币
			gramButtomBitmap[11] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/outh_2_money.png")),
					0.33333334F);
			// 提示按钮
			gramButtomBitmap[12] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/text_cue.png")),
					0.33333334F);
			// 提示按钮(不可用)
			gramButtomBitmap[13] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/text_cue_no.png")),
					0.33333334F);
			// Loaded at the UI scale like its neighbours.
			gramButtomBitmap[14] = ImageUtil.zoomBitmap(
					BitmapFactory.decodeStream(assetManager
							.open("images/tips_myself_icon.png")),
					0.33333334F);
			// 不要图片
			gramButtomBitmap[15] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/text_pass.png")),
					0.33333334F);
			// 顶部安全连接
			gramButtomBitmap[16] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/top_safte_tips.png")),
					0.33333334F);
			// 顶部装饰
			gramButtomBitmap[17] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/bg_top_line.png")),
					0.33333334F);
			// 向左的箭头
			gramButtomBitmap[18] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/jiantou_left.png")),
					0.33333334F);
			// 向右的箭头
			gramButtomBitmap[19] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/jiantou_right.png")),
					0.33333334F);
			// wifi网络
			gramButtomBitmap[20] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/top_net_wifi.png")),
					0.33333334F);
			// 4G网络
			gramButtomBitmap[21] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/top_net_4g.png")),
					0.33333334F);
			// 3G网络
			gramButtomBitmap[22] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/top_net_3g.png")),
					0.33333334F);
			// 电量1
			gramButtomBitmap[23] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/electricity_1.png")),
					0.33333334F);
			// 电量2
			gramButtomBitmap[24] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/electricity_2.png")),
					0.33333334F);
			// 电量3
			gramButtomBitmap[25] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/electricity_3.png")),
					0.33333334F);
			// 房间号
			gramButtomBitmap[26] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/room_num.png")),
					0.33333334F);
			// 离开房间
			gramButtomBitmap[27] = ImageUtil
					.zoomBitmap(BitmapFactory
							.decodeStream(assetManager
									.open("images/top_out_room_icon.png")),
							0.33333334F);
			// 设置
			gramButtomBitmap[28] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/top_setting_icon.png")),
					0.33333334F);
			// 底字画
			gramButtomBitmap[29] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/text_di.png")),
					0.33333334F);
			// 局字画
			gramButtomBitmap[30] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/text_ju.png")),
					0.33333334F);
			// 分割线
			gramButtomBitmap[31] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/split_line.png")),
					0.33333334F);
			// 对方的金币
			gramButtomBitmap[32] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/outh_1_money.png")),
					0.33333334F);
			// 顶部安全连接
			gramButtomBitmap[33] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/top_safte_tips.png")),
					0.33333334F);
			// 离开房间
			gramButtomBitmap[35] = ImageUtil
					.zoomBitmap(BitmapFactory
							.decodeStream(assetManager
									.open("images/top_exit_room_icon.png")),
							0.33333334F);
			// 顶部安全未连接
			gramButtomBitmap[36] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/top_safte_no_tips.png")),
					0.33333334F);
			// 连上蓝牙了
			gramButtomBitmap[37] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/bluth_tips_icon.png")),
					0.33333334F);
			// 赢得上局
			gramButtomBitmap[38] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/banker_icon.png")),
					0.6666667F);
			// 报单
			textBitmap[0] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/game_text_baodan.png")),
					0.33333334F);
			// 单张
			textBitmap[1] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/game_text_danzhang.png")),
					0.33333334F);
			// 对子
			textBitmap[2] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/game_text_duizi.png")),
					0.33333334F);
			// 飞机
			textBitmap[3] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/game_text_feiji.png")),
					0.33333334F);
			// 连对
			textBitmap[4] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/game_text_liandui.png")),
					0.33333334F);
			// 三张
			textBitmap[5] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/game_text_sanzhang.png")),
					0.33333334F);
			// 顺子
			textBitmap[6] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/game_text_shunzi.png")),
					0.33333334F);
			// 炸弹
			textBitmap[7] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/game_text_zhadan.png")),
					0.33333334F);

			// 头像操作
			headFrameBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/logo_active.png")),
					0.33333334F));
			// Four identical copies are added; only headFrameBitmaps.get(0) is read, for size and for
			// the ready avatar.
			headFrameBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/logo_active.png")),
					0.33333334F));
			// Third and fourth identical copies of the active frame.
			headFrameBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/logo_active.png")),
					0.33333334F));
			headFrameBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/logo_active.png")),
					0.33333334F));
			// Small card face drawn under every played card in all three seats.
			cardbeforeBitmap = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/poke_gb_small.png")),
					0.33333334F);
		} catch (IOException e) {
			// Failure only prints the stack trace; nothing is retried.
			e.printStackTrace();
		}

	}

	/**
	 * Middle scale set: card art at 0.5625, UI at two thirds, warning frames at 0.4375 and game
	 * digits at 0.4, otherwise the same slots and order as initLowBitMap.
	 */
	public void initMiddleBitMap() {
		bgBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.background);
		try {
			// 头像
			initHeadBitmap = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/logo_deactive.png")),
					0.6666667F);
			// ready_ok
			playStartOkBitmap = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/play_start_ok.png")),
					0.6666667F);
			// Card-scale images grow by 1.5 over the low set while UI images double.
			cardBgZzBitmap = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/poke_zz_big.png")),
					0.5625F);
			recoderSelectBitmap = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/record_down.png")),
					0.5625F);
			recoderNoSelectBitmap = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/record_nor.png")),
					0.5625F);
			baodanTipsBitmaps[0] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/baodan_tips_img0.png")),
					0.4375F);
			baodanTipsBitmaps[1] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/baodan_tips_img1.png")),
					0.4375F);
			// Same ten-digit lists as the low set, at the middle scale.
			for (int i = 0; i < 10; i++) {
				cardNumberBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory
						.decodeStream(assetManager.open("images/card_count_"
								+ i + ".png")), 0.6666667F));
				roomNumberBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory
						.decodeStream(assetManager.open("images/num_" + i
								+ ".png")), 0.6666667F));
				gameNumberBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory
						.decodeStream(assetManager.open("images/num_" + i
								+ ".png")), 0.4F));
			}
			// Index i again holds file i + 1.
			for (int i = 0; i < 13; i++) { // 牌面数字
				cardnumblackBitmap[i] = ImageUtil.zoomBitmap(BitmapFactory
						.decodeStream(assetManager.open("images/big_black_"
								+ (i + 1) + ".png")),
						0.5625F);
				cardPlaynumblackBitmap[i] = ImageUtil.zoomBitmap(BitmapFactory
						.decodeStream(assetManager.open("images/tiny_black_"
								+ (i + 1) + ".png")),
						0.5625F);
			}
			for (int i = 0; i < 13; i++) { // 牌面数字
				cardnumredBitmap[i] = ImageUtil.zoomBitmap(BitmapFactory
						.decodeStream(assetManager.open("images/big_red_"
								+ (i + 1) + ".png")),
						0.5625F);
				cardPlaynumredBitmap[i] = ImageUtil.zoomBitmap(BitmapFactory
						.decodeStream(assetManager.open("images/tiny_red_"
								+ (i + 1) + ".png")),
						0.5625F);
			}
			/** 炸弹图片 */
			for (int i = 0; i < zhadanBitmaps.length; i++) {
				zhadanBitmaps[i] = ImageUtil.zoomBitmap(BitmapFactory
						.decodeStream(assetManager
								.open("images/zhadan_" + i + ".png")),
						0.5625F);
			}

			// Suit slot order must match initLowBitMap, since initCard ties even slots to black
			// art.
			cardlogoBitmap[2] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/mark_grass_big.png")),
					0.5625F);
			cardlogoBitmap[0] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/mark_peach_big.png")),
					0.5625F);
			cardlogoBitmap[1] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/mark_heart_big.png")),
					0.5625F);
			cardlogoBitmap[3] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/mark_square_big.png")),
					0.5625F);

			cardBigLogoBitmap[2] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/mark_grass_big_1.png")),
					0.5625F);
			cardBigLogoBitmap[0] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/mark_peach_big_1.png")),
					0.5625F);
			cardBigLogoBitmap[1] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/mark_heart_big_1.png")),
					0.5625F);
			cardBigLogoBitmap[3] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/mark_square_big_1.png")),
					0.5625F);

			cardPlayLogoBitmap[2] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/mark_grass_small.png")),
					0.5625F);
			cardPlayLogoBitmap[0] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/mark_peach_small.png")),
					0.5625F);
			cardPlayLogoBitmap[1] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/mark_heart_small.png")),
					0.5625F);
			cardPlayLogoBitmap[3] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/mark_square_small.png")),
					0.5625F);

			// 牌面
			cardFaceBitmap = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/poke_gb_big.png")),
					0.5625F);
			// 玩家出牌背景
			playCardBitmap = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/poke_back_small.png")),
					0.6666667F);

			// button准备
			gramButtomBitmap[0] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/text_ready.png")),
					0.6666667F);
			// 召集小伙伴
			gramButtomBitmap[34] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/text_pleses_friend.png")),
					0.6666667F);
			// 出牌
			gramButtomBitmap[1] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/text_send_card.png")),
					0.6666667F);
			// 出牌(不可用)
			gramButtomBitmap[2] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/text_send_card_no.png")),
					0.6666667F);
			// 语音
			gramButtomBitmap[3] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/speek_no.png")),
					0.6666667F);
			// 语音选中
			gramButtomBitmap[4] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/speek_select.png")),
					0.6666667F);
			// 头像
			gramButtomBitmap[5] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/logo_active.png")),
					0.6666667F);
			// 默认头像
			gramButtomBitmap[6] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/logo_deactive.png")),
					0.6666667F);
			// 倒数题框
			gramButtomBitmap[7] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/lock_rock.png")),
					0.6666667F);
			// 倒数题框指示灯
			gramButtomBitmap[8] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/jiantou.png")),
					0.6666667F);
			// 底部装饰
			gramButtomBitmap[9] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/bg_bottom_line.png")),
					0.6666667F);
			// 我的金币
			gramButtomBitmap[10] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/myself_money.png")),
					0.6666667F);
			// 对方的金币
			gramButtomBitmap[11] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/outh_2_money.png")),
					0.6666667F);
			// 提示按钮
			gramButtomBitmap[12] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/text_cue.png")),
					0.6666667F);
			// 提示按钮(不可用)
			gramButtomBitmap[13] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/text_cue_no.png")),
					0.6666667F);
			gramButtomBitmap[14] = ImageUtil.zoomBitmap(
					BitmapFactory.decodeStream(assetManager
							.open("images/tips_myself_icon.png")),
					0.6666667F);
			// 不要图片
			gramButtomBitmap[15] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/text_pass.png")),
					0.6666667F);
			// 顶部安全连接
			gramButtomBitmap[16] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/top_safte_tips.png")),
					0.6666667F);
			// 顶部装饰
			gramButtomBitmap[17] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/bg_top_line.png")),
					0.6666667F);
			// 向右的箭头
			gramButtomBitmap[19] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/jiantou_right.png")),
					0.6666667F);
			// 向左的箭头
			gramButtomBitmap[18] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/jiantou_left.png")),
					0.6666667F);
			// wifi网络
			gramButtomBitmap[20] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/top_net_wifi.png")),
					0.6666667F);
			// 4G网络
			gramButtomBitmap[21] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/top_net_4g.png")),
					0.6666667F);
			// 3G网络
			gramButtomBitmap[22] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/top_net_3g.png")),
					0.6666667F);
			// 电量1
			gramButtomBitmap[23] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/electricity_1.png")),
					0.6666667F);
			// 电量2
			gramButtomBitmap[24] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/electricity_2.png")),
					0.6666667F);
			// 电量3
			gramButtomBitmap[25] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/electricity_3.png")),
					0.6666667F);
			// 房间号
			gramButtomBitmap[26] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/room_num.png")),
					0.6666667F);
			// 离开房间
			gramButtomBitmap[27] = ImageUtil
					.zoomBitmap(BitmapFactory
							.decodeStream(assetManager
									.open("images/top_out_room_icon.png")),
							0.6666667F);
			// 设置
			gramButtomBitmap[28] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/top_setting_icon.png")),
					0.6666667F);
			// 底字画
			gramButtomBitmap[29] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/text_di.png")),
					0.6666667F);
			// 局字画
			gramButtomBitmap[30] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/text_ju.png")),
					0.6666667F);
			// 分割线
			gramButtomBitmap[31] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/split_line.png")),
					0.6666667F);
			// 对方的金币
			gramButtomBitmap[32] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/outh_1_money.png")),
					0.6666667F);
			// 顶部安全连接
			gramButtomBitmap[33] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/top_safte_tips.png")),
					0.6666667F);
			// 离开房间
			gramButtomBitmap[35] = ImageUtil
					.zoomBitmap(BitmapFactory.decodeStream(assetManager
							.open("images/top_exit_room_icon.png")),
							0.6666667F);
			// 顶部安全未连接
			gramButtomBitmap[36] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/top_safte_no_tips.png")),
					0.6666667F);
			// 连上蓝牙了
			gramButtomBitmap[37] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/bluth_tips_icon.png")),
					0.6666667F);
			// 赢得上局
			gramButtomBitmap[38] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/banker_icon.png")),
					1.0666667F);
			// 报单
			textBitmap[0] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/game_text_baodan.png")),
					0.6666667F);
			// 单张
			textBitmap[1] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/game_text_danzhang.png")),
					0.6666667F);
			// 对子
			textBitmap[2] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/game_text_duizi.png")),
					0.6666667F);
			// 飞机
			textBitmap[3] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/game_text_feiji.png")),
					0.6666667F);
			// 连对
			textBitmap[4] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/game_text_liandui.png")),
					0.6666667F);
			// 三张
			textBitmap[5] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/game_text_sanzhang.png")),
					0.6666667F);
			// 顺子
			textBitmap[6] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/game_text_shunzi.png")),
					0.6666667F);
			// 炸弹
			textBitmap[7] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/game_text_zhadan.png")),
					0.6666667F);

			// 头像操作
			headFrameBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/logo_active.png")),
					0.6666667F));
			// Spare copies of the active frame, as in the low set.
			headFrameBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/logo_active.png")),
					0.6666667F));
			headFrameBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/logo_active.png")),
					0.6666667F));
			headFrameBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/logo_active.png")),
					0.6666667F));
			// Played-card face at the UI scale.
			cardbeforeBitmap = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/poke_gb_small.png")),
					0.6666667F);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Large scale set: most files are used at their native size, and only the warning frames, game
	 * digits and banker icon are scaled.
	 */
	public void initLargeBitMap() {
		bgBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.background);
		try {
			// 头像
			initHeadBitmap = BitmapFactory.decodeStream(assetManager
					.open("images/logo_deactive.png"));
			// ready_ok
			playStartOkBitmap = BitmapFactory.decodeStream(assetManager
					.open("images/play_start_ok.png"));
			// Warning frames at 0.6875, the only scaled images besides game digits and the banker
			// icon.
			baodanTipsBitmaps[0] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/baodan_tips_img0.png")),
					0.6875F);
			baodanTipsBitmaps[1] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager
							.open("images/baodan_tips_img1.png")),
					0.6875F);
			// Countdown and room digits at native size; game digits at two thirds.
			for (int i = 0; i < 10; i++) {
				cardNumberBitmaps.add(BitmapFactory.decodeStream(assetManager
						.open("images/card_count_" + i + ".png")));
				roomNumberBitmaps.add(BitmapFactory.decodeStream(assetManager
						.open("images/num_" + i + ".png")));
				gameNumberBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory
						.decodeStream(assetManager.open("images/num_" + i
								+ ".png")), 0.6666667F));
			}
			// In this loader the recorder images come after the digit lists.
			recoderSelectBitmap = BitmapFactory.decodeStream(assetManager
					.open("images/record_down.png"));
			recoderNoSelectBitmap = BitmapFactory.decodeStream(assetManager
					.open("images/record_nor.png"));

			for (int i = 0; i < 13; i++) { // 牌面数字
				cardnumblackBitmap[i] = BitmapFactory.decodeStream(assetManager
						.open("images/big_black_" + (i + 1) + ".png"));
				cardPlaynumblackBitmap[i] = BitmapFactory
						.decodeStream(assetManager.open("images/tiny_black_"
								+ (i + 1) + ".png"));
			}
			for (int i = 0; i < 13; i++) { // 牌面数字
				cardnumredBitmap[i] = BitmapFactory.decodeStream(assetManager
						.open("images/big_red_" + (i + 1) + ".png"));
				cardPlaynumredBitmap[i] = BitmapFactory
						.decodeStream(assetManager.open("images/tiny_red_"
								+ (i + 1) + ".png"));
			}
			/** 炸弹图片 */
			for (int i = 0; i < zhadanBitmaps.length; i++) {
				zhadanBitmaps[i] = BitmapFactory.decodeStream(assetManager
						.open("images/zhadan_" + i + ".png"));
			}

			cardlogoBitmap[2] = BitmapFactory.decodeStream(assetManager
					.open("images/mark_grass_big.png"));
			cardlogoBitmap[0] = BitmapFactory.decodeStream(assetManager
					.open("images/mark_peach_big.png"));
			cardlogoBitmap[1] = BitmapFactory.decodeStream(assetManager
					.open("images/mark_heart_big.png"));
			cardlogoBitmap[3] = BitmapFactory.decodeStream(assetManager
					.open("images/mark_square_big.png"));

			cardBigLogoBitmap[2] = BitmapFactory.decodeStream(assetManager
					.open("images/mark_grass_big_1.png"));
			cardBigLogoBitmap[0] = BitmapFactory.decodeStream(assetManager
					.open("images/mark_peach_big_1.png"));
			cardBigLogoBitmap[1] = BitmapFactory.decodeStream(assetManager
					.open("images/mark_heart_big_1.png"));
			cardBigLogoBitmap[3] = BitmapFactory.decodeStream(assetManager
					.open("images/mark_square_big_1.png"));

			cardPlayLogoBitmap[2] = BitmapFactory.decodeStream(assetManager
					.open("images/mark_grass_small.png"));
			cardPlayLogoBitmap[0] = BitmapFactory.decodeStream(assetManager
					.open("images/mark_peach_small.png"));
			cardPlayLogoBitmap[1] = BitmapFactory.decodeStream(assetManager
					.open("images/mark_heart_small.png"));
			cardPlayLogoBitmap[3] = BitmapFactory.decodeStream(assetManager
					.open("images/mark_square_small.png"));

			// 玩家出牌背景
			playCardBitmap = BitmapFactory.decodeStream(assetManager
					.open("images/poke_back_small.png"));

			// 牌面
			cardFaceBitmap = BitmapFactory.decodeStream(assetManager
					.open("images/poke_gb_big.png"));

			// button准备
			gramButtomBitmap[0] = BitmapFactory.decodeStream(assetManager
					.open("images/text_ready.png"));
			// 出牌
			gramButtomBitmap[1] = BitmapFactory.decodeStream(assetManager
					.open("images/text_send_card.png"));
			// 出牌(不可用)
			gramButtomBitmap[2] = BitmapFactory.decodeStream(assetManager
					.open("images/text_send_card_no.png"));
			// 语音
			gramButtomBitmap[3] = BitmapFactory.decodeStream(assetManager
					.open("images/speek_no.png"));
			// 语音选中
			gramButtomBitmap[4] = BitmapFactory.decodeStream(assetManager
					.open("images/speek_select.png"));
			// 头像
			gramButtomBitmap[5] = BitmapFactory.decodeStream(assetManager
					.open("images/logo_active.png"));
			// 默认头像
			gramButtomBitmap[6] = BitmapFactory.decodeStream(assetManager
					.open("images/logo_deactive.png"));
			// 倒数题框
			gramButtomBitmap[7] = BitmapFactory.decodeStream(assetManager
					.open("images/lock_rock.png"));
			// 倒数题框指示灯
			gramButtomBitmap[8] = BitmapFactory.decodeStream(assetManager
					.open("images/jiantou.png"));
			// 底部装饰
			gramButtomBitmap[9] = BitmapFactory.decodeStream(assetManager
					.open("images/bg_bottom_line.png"));
			// 我的金币
			gramButtomBitmap[10] = BitmapFactory.decodeStream(assetManager
					.open("images/myself_money.png"));
			// 对方的金币
			gramButtomBitmap[11] = BitmapFactory.decodeStream(assetManager
					.open("images/outh_2_money.png"));
			// 提示按钮
			gramButtomBitmap[12] = BitmapFactory.decodeStream(assetManager
					.open("images/text_cue.png"));
			// 提示按钮(不可用)
			gramButtomBitmap[13] = BitmapFactory.decodeStream(assetManager
					.open("images/text_cue_no.png"));
			// Native size like the other UI images here.
			gramButtomBitmap[14] = BitmapFactory.decodeStream(assetManager
					.open("images/tips_myself_icon.png"));
			// 不要图片
			gramButtomBitmap[15] = BitmapFactory.decodeStream(assetManager
					.open("images/text_pass.png"));
			// 顶部安全连接
			gramButtomBitmap[16] = BitmapFactory.decodeStream(assetManager
					.open("images/top_safte_tips.png"));
			// 顶部装饰
			gramButtomBitmap[17] = BitmapFactory.decodeStream(assetManager
					.open("images/bg_top_line.png"));
			// 向左的箭头
			gramButtomBitmap[18] = BitmapFactory.decodeStream(assetManager
					.open("images/jiantou_left.png"));
			// 向右的箭头
			gramButtomBitmap[19] = BitmapFactory.decodeStream(assetManager
					.open("images/jiantou_right.png"));
			// wifi网络
			gramButtomBitmap[20] = BitmapFactory.decodeStream(assetManager
					.open("images/top_net_wifi.png"));
			// 4G网络
			gramButtomBitmap[21] = BitmapFactory.decodeStream(assetManager
					.open("images/top_net_4g.png"));
			// 3G网络
			gramButtomBitmap[22] = BitmapFactory.decodeStream(assetManager
					.open("images/top_net_3g.png"));
			// 电量1
			gramButtomBitmap[23] = BitmapFactory.decodeStream(assetManager
					.open("images/electricity_1.png"));
			// 电量2
			gramButtomBitmap[24] = BitmapFactory.decodeStream(assetManager
					.open("images/electricity_2.png"));
			// 电量3
			gramButtomBitmap[25] = BitmapFactory.decodeStream(assetManager
					.open("images/electricity_3.png"));
			// 房间号
			gramButtomBitmap[26] = BitmapFactory.decodeStream(assetManager
					.open("images/room_num.png"));
			// 离开房间
			gramButtomBitmap[27] = BitmapFactory.decodeStream(assetManager
					.open("images/top_out_room_icon.png"));
			// 设置
			gramButtomBitmap[28] = BitmapFactory.decodeStream(assetManager
					.open("images/top_setting_icon.png"));
			// 底字画
			gramButtomBitmap[29] = BitmapFactory.decodeStream(assetManager
					.open("images/text_di.png"));
			// 局字画
			gramButtomBitmap[30] = BitmapFactory.decodeStream(assetManager
					.open("images/text_ju.png"));
			// 分割线
			gramButtomBitmap[31] = BitmapFactory.decodeStream(assetManager
					.open("images/split_line.png"));
			// 对方的金币
			gramButtomBitmap[32] = BitmapFactory.decodeStream(assetManager
					.open("images/outh_1_money.png"));
			// 顶部安全连接
			gramButtomBitmap[33] = BitmapFactory.decodeStream(assetManager
					.open("images/top_safte_tips.png"));
			// 召集小伙伴
			gramButtomBitmap[34] = BitmapFactory.decodeStream(assetManager
					.open("images/text_pleses_friend.png"));
			// 离开房间
			gramButtomBitmap[35] = BitmapFactory.decodeStream(assetManager
					.open("images/top_exit_room_icon.png"));
			// 顶部安全未连接
			gramButtomBitmap[36] = BitmapFactory.decodeStream(assetManager
					.open("images/top_safte_no_tips.png"));
			// 连上蓝牙了
			gramButtomBitmap[37] = BitmapFactory.decodeStream(assetManager
					.open("images/bluth_tips_icon.png"));
			// 赢得上局
			gramButtomBitmap[38] = ImageUtil.zoomBitmap(BitmapFactory
					.decodeStream(assetManager.open("images/banker_icon.png")),
					1.6666666F);
			// 报单
			textBitmap[0] = BitmapFactory.decodeStream(assetManager
					.open("images/game_text_baodan.png"));
			// 单张
			textBitmap[1] = BitmapFactory.decodeStream(assetManager
					.open("images/game_text_danzhang.png"));
			// 对子
			textBitmap[2] = BitmapFactory.decodeStream(assetManager
					.open("images/game_text_duizi.png"));
			// 飞机
			textBitmap[3] = BitmapFactory.decodeStream(assetManager
					.open("images/game_text_feiji.png"));
			// 连对
			textBitmap[4] = BitmapFactory.decodeStream(assetManager
					.open("images/game_text_liandui.png"));
			// 三张
			textBitmap[5] = BitmapFactory.decodeStream(assetManager
					.open("images/game_text_sanzhang.png"));
			// 顺子
			textBitmap[6] = BitmapFactory.decodeStream(assetManager
					.open("images/game_text_shunzi.png"));
			// 炸弹
			textBitmap[7] = BitmapFactory.decodeStream(assetManager
					.open("images/game_text_zhadan.png"));

			// 头像操作
			headFrameBitmaps.add(BitmapFactory.decodeStream(assetManager
					.open("images/logo_active.png")));
			headFrameBitmaps.add(BitmapFactory.decodeStream(assetManager
					.open("images/logo_active.png")));
			headFrameBitmaps.add(BitmapFactory.decodeStream(assetManager
					.open("images/logo_active.png")));
			headFrameBitmaps.add(BitmapFactory.decodeStream(assetManager
					.open("images/logo_active.png")));
			cardbeforeBitmap = BitmapFactory.decodeStream(assetManager
					.open("images/poke_gb_small.png"));
			// Loaded last here, so any earlier failure leaves the overlay null, unlike the other
			// two loaders.
			cardBgZzBitmap = BitmapFactory.decodeStream(assetManager
					.open("images/poke_zz_big.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Needs screenType set and the paints' text sizes applied, since initPoint4Bitmap measures
	 * text; surfaceCreated provides both.
	 */
	public void initBitMap() {
		switch (screenType) {
		case large:
			initLargeBitMap();
			break;
		case low:
			initLowBitMap();
			break;
		case middle:
			initMiddleBitMap();
			break;
		// Any other screen type falls back to the low set.
		default:
			initLowBitMap();
			break;
		}
		// Layout must follow loading because every position is derived from bitmap sizes.
		initPoint4Bitmap();
	}

	/**
	 * Computes every fixed position once from the screen size and bitmap sizes; nothing here is
	 * recomputed later, so a size or amount that changes afterwards keeps its old layout.
	 */
	private void initPoint4Bitmap() {
		// Ready button centred horizontally with its top at mid-height; onTouchEvent uses the same
		// rectangle to detect taps on it.
		gramlocation[0] = screen_width / 2 - gramButtomBitmap[0].getWidth() / 2;
		gramlocation[1] = screen_height / 2;

		// Send button sits 10 px from the right edge; its y stacks up from the bottom: bottom bar,
		// 20 px gap, hand card, 5 px, then the button's own height.
		gramlocation[2] = screen_width - gramButtomBitmap[1].getWidth() - 10;// 出牌按钮
		gramlocation[3] = screen_height - cardFaceBitmap.getHeight()
				- gramButtomBitmap[2].getHeight() - 5 - 20
				- gramButtomBitmap[9].getHeight();
		// Disabled send button uses the same spot as the enabled one so the two swap in place.
		gramlocation[4] = screen_width - gramButtomBitmap[1].getWidth() - 10;// 出牌按钮(不可用)
		gramlocation[5] = screen_height - cardFaceBitmap.getHeight()
				- gramButtomBitmap[2].getHeight() - 5 - 20
				- gramButtomBitmap[9].getHeight();

		// Speak button sits flush in the bottom-right corner.
		gramlocation[6] = screen_width - gramButtomBitmap[3].getWidth();// 语音按钮
		gramlocation[7] = screen_height - gramButtomBitmap[3].getHeight();

		// 设置秒参数
		gramlocation[14] = screen_width / 2 - gramButtomBitmap[7].getWidth()
				/ 2;
		// Countdown frame top is 80 px above centre minus its height; the pointer for seat 2 sits
		// 50 px above centre.
		gramlocation[15] = screen_height / 2 - gramButtomBitmap[7].getHeight()
				- 80;
		gramlocation[16] = screen_width / 2 - gramButtomBitmap[8].getWidth()
				/ 2;
		gramlocation[17] = screen_height / 2 - 50;
		// 底部装饰
		gramlocation[18] = screen_width / 2 - gramButtomBitmap[9].getWidth()
				/ 2;
		// Bottom bar flush with the screen bottom, centred.
		gramlocation[19] = screen_height - gramButtomBitmap[9].getHeight();
		// 我的金币
		gramlocation[20] = screen_width / 2 - gramButtomBitmap[10].getWidth()
				/ 2;
		gramlocation[21] = screen_height - gramButtomBitmap[10].getHeight();

		// 玩家1金币
		gramlocation[22] = headFrameBitmaps.get(0).getWidth() + 10 + 10;
		gramlocation[23] = headFrameBitmaps.get(0).getHeight() + 40
				- gramButtomBitmap[11].getHeight();

		// 提示按钮
		gramlocation[24] = screen_width - gramButtomBitmap[12].getWidth() * 2
				- 20;
		gramlocation[25] = screen_height - cardFaceBitmap.getHeight()
				- gramButtomBitmap[12].getHeight() - 5 - 20
				- gramButtomBitmap[9].getHeight();

		// 要不起
		gramlocation[26] = screen_width - 20 - headFrameBitmaps.get(0).getWidth()
				- gramButtomBitmap[15].getWidth() - 20;
		gramlocation[27] = initHeadBitmap.getHeight() + 60;

		// 要不起
		gramlocation[28] = screen_width / 2 - gramButtomBitmap[15].getWidth()
				/ 2;
		gramlocation[29] = screen_height - cardFaceBitmap.getHeight()
				- gramButtomBitmap[9].getHeight() - 5 - 20
				- gramButtomBitmap[15].getHeight();
		// 要不起
		gramlocation[30] = headFrameBitmaps.get(0).getWidth() + 25;
		gramlocation[31] = initHeadBitmap.getHeight() + 60;

		// Top bar centred and flush with the top.
		gramlocation[34] = screen_width / 2 - gramButtomBitmap[17].getWidth()
				/ 2;
		gramlocation[35] = 0;

		// Seat 3 arrow sits 30 px right of the countdown frame and seat 1 arrow 30 px left, both
		// centred on the frame's vertical middle.
		gramlocation[36] = screen_width / 2 + gramButtomBitmap[7].getWidth()
				/ 2 + 30;
		gramlocation[37] = screen_height / 2 - 80
				- gramButtomBitmap[7].getHeight() / 2
				- gramButtomBitmap[19].getHeight() / 2;
		gramlocation[38] = screen_width / 2 - gramButtomBitmap[7].getWidth()
				/ 2 - 30 - gramButtomBitmap[19].getWidth();
		gramlocation[39] = screen_height / 2 - 80
				- gramButtomBitmap[7].getHeight() / 2
				- gramButtomBitmap[19].getHeight() / 2;

		// 房间号
		gramlocation[52] = screen_width / 2
				- (gramButtomBitmap[26].getWidth() + 6 * roomNumberBitmaps.get(
						2).getWidth()) / 2 + 2;
		// Room label plus six digits are centred as one block, x = width / 2 - (label + 6 digit
		// widths) / 2 + 2, using digit 2's width for every digit; its y is fixed at 10.
		gramlocation[53] = 10;
		// 电量
		gramlocation[46] = gramlocation[52] - gramButtomBitmap[23].getWidth()
				- 20;
		// Battery, signal and security icons are chained leftward from the room label with 20 and
		// 10 px gaps, each centred in the top bar's height and raised 10 px.
		gramlocation[47] = (gramButtomBitmap[17].getHeight() - gramButtomBitmap[23]
				.getHeight()) / 2 - 10;

		// 信号
		gramlocation[40] = gramlocation[46] - gramButtomBitmap[20].getWidth()
				- 10;
		gramlocation[41] = (gramButtomBitmap[17].getHeight() - gramButtomBitmap[20]
				.getHeight()) / 2 - 10;

		// 安全连接
		gramlocation[66] = gramlocation[40] - gramButtomBitmap[33].getWidth()
				- 10;
		gramlocation[67] = (gramButtomBitmap[17].getHeight() - gramButtomBitmap[33]
				.getHeight()) / 2 - 10;

		// 局数分割线
		gramlocation[62] = screen_width / 2
				- gramButtomBitmap[31].getWidth() / 2;
		// The game-counter divider sits 24 * ZOOMGRADE above the top bar's bottom edge; for
		// ZOOMGRADE 1.5 that is 36 px.
		gramlocation[63] = gramButtomBitmap[17].getHeight()
				- gramButtomBitmap[31].getHeight() - (int) (24 * Constants.ZOOMGRADE);

		// 玩家3金币
		gramlocation[64] = screen_width - 10 - headFrameBitmaps.get(0).getWidth()
				- gramButtomBitmap[11].getWidth() - 10;
		// Seat 3 money frame sits left of the right-hand head frame, mirroring seat 1's frame at
		// index 22.
		gramlocation[65] = headFrameBitmaps.get(0).getHeight() + 40
				- gramButtomBitmap[11].getHeight();

		// 退出游戏
		gramlocation[55] = (gramButtomBitmap[17].getHeight() - gramButtomBitmap[27]
				.getHeight()) / 2 - 10;
		// Settings icon goes 30 px right of the room block's right edge, and the exit icon 10 px
		// beyond settings.
		gramlocation[56] = screen_width / 2 + 10 + (6
				* roomNumberBitmaps.get(4).getWidth()
				+ gramButtomBitmap[26].getWidth()) / 2 + 20;// 设置

		gramlocation[54] = gramlocation[56] + gramButtomBitmap[28].getWidth()
				+ 10;
		gramlocation[57] = (gramButtomBitmap[17].getHeight() - gramButtomBitmap[28]
				.getHeight()) / 2 - 10;

		// "di" label is placed left of the divider by its own width, one game digit and half the
		// divider.
		gramlocation[58] = screen_width / 2 - gramButtomBitmap[29].getWidth()
				- gameNumberBitmaps.get(0).getWidth()
				- gramButtomBitmap[31].getWidth() / 2;
		gramlocation[59] = gramButtomBitmap[17].getHeight()
				- gramButtomBitmap[29].getHeight() - (int) (24 * Constants.ZOOMGRADE);

		// "ju" label is placed right of the divider past two game digits, room for the total shown
		// there.
		gramlocation[60] = screen_width / 2
				+ gameNumberBitmaps.get(1).getWidth()
				+ gramButtomBitmap[31].getWidth() / 2
				+ gameNumberBitmaps.get(0).getWidth();
		gramlocation[61] = gramButtomBitmap[17].getHeight()
				- gramButtomBitmap[30].getHeight() - (int) (24 * Constants.ZOOMGRADE);
		// 召集小伙伴
		gramlocation[68] = screen_width / 2 - gramButtomBitmap[34].getWidth()
				/ 2;
		// Invite button shares the ready button's vertical position.
		gramlocation[69] = screen_height / 2;

		// 玩家1名字
		player1NameLocation[0] = headFrameBitmaps.get(0).getWidth() + 40;
		// Seat 1 name starts 40 px right of the head frame, at half the frame height plus 40.
		player1NameLocation[1] = headFrameBitmaps.get(0).getHeight() / 2 + 40;
		// 玩家2名字
		player2NameLocation[0] = headFrameBitmaps.get(0).getWidth() + 80;
		// Local name sits in the bottom bar, 10 px below its vertical middle.
		player2NameLocation[1] = screen_height - gramButtomBitmap[9].getHeight()
				/ 2 + 10;
		// 玩家3名字
		player3NameLocation[0] = (int) (screen_width - 40
				- headFrameBitmaps.get(0).getWidth()
				- namePaint.measureText("世间睡我陶醉"));
		// Seat 3 name x, set just above, reserves the measured width of a fixed six-character
		// sample string, so longer names run toward the head frame.
		player3NameLocation[1] = headFrameBitmaps.get(0).getHeight() / 2 + 40;

		// 玩家1钱数
		int totalWidth = gramButtomBitmap[11].getWidth();
		// Half the width of the money text, so the amount is centred inside seat 1's money frame;
		// it is measured with the amount at layout time only.
		float tmp = moneyPaint.measureText("" + Constants.player1Money)
				/ 2.0F;
		player1MoneyLocation[0] = (int) (headFrameBitmaps.get(0).getWidth() + 20
				+ totalWidth / 2 - tmp);
		player1MoneyLocation[1] = headFrameBitmaps.get(0).getHeight() + 55
				- gramButtomBitmap[11].getHeight() / 2;
		// 玩家2钱数
		tmp = moneyPaint.measureText("" + Constants.player2Money) / 2.0F;
		// Local money centred on the screen, 20 px below the bottom bar's middle.
		player2MoneyLocation[0] = (int) (screen_width / 2 - tmp);
		player2MoneyLocation[1] = screen_height - gramButtomBitmap[9].getHeight()
				/ 2 + 20;
		// 玩家3钱数
		totalWidth = gramButtomBitmap[11].getWidth() * 2 / 3;
		tmp = moneyPaint.measureText("" + Constants.player3Money) / 2.0F;
		// Seat 3 amount is placed against two thirds of the frame width, measured from the
		// right-hand head frame.
		player3MoneyLocation[0] = (int) (screen_width - 20
				- headFrameBitmaps.get(0).getWidth() - totalWidth - tmp);
		player3MoneyLocation[1] = headFrameBitmaps.get(0).getHeight() + 55
				- gramButtomBitmap[11].getHeight() / 2;
		// Only the digit's size is used here; the countdown then meets at screen centre, tens to
		// the left of width / 2 and ones to the right.
		Bitmap bitmap = cardNumberBitmaps.get(time / 10);
		timeNum1Location[0] = screen_width / 2 - bitmap.getWidth();
		timeNum1Location[1] = screen_height / 2
				- gramButtomBitmap[7].getHeight() / 2 - bitmap.getHeight() / 2
				- 70;
		timeNum2Location[0] = screen_width / 2;
		timeNum2Location[1] = screen_height / 2
				- gramButtomBitmap[7].getHeight() / 2 - bitmap.getHeight() / 2
				- 70;
	}

	/**
	 * Runs only while get2card is false, so repeated calls in one round do nothing; it resets
	 * players and counters, builds fresh Card objects (dropping any selection state) and moves to
	 * ready.
	 */
	public void initData() {
		if (!get2card) {
			player1.init();
			player2.init();
			player3.init();
			newJf1 = 0;
			newJf2 = 0;
			newJf3 = 0;
			nextCardsNum = 2;
			lastCardsNum = 2;
			player1out = false;
			player2out = false;
			player3out = false;
			// initCard needs the bitmaps, which surfaceCreated loads before calling this.
			initCard();
			get2card = true;
			gameStep = GameStep.ready;
			pstatus = PlayerStatus.none;
			repaint = true;
		}
	}

	/**
	 * Only stores collaborators and creates paints; bitmaps, text sizes and layout wait for
	 * surfaceCreated, because they depend on the screen values in Constants.
	 */
	public DoubleSingleGameView(Context context, Handler handler,
			ScreenType screenType) {
		super(context);
		// Must be set before any loader runs, since all asset reads go through it.
		assetManager = context.getAssets();
		setFocusable(true);// 设置成可接受用户点击事件
		// Written to the static field, so it changes the screen type for every instance.
		DoubleSingleGameView.screenType = screenType;
		appContext = context;
		this.handler = handler;
		surfaceHolder = this.getHolder();
		surfaceHolder.addCallback(this);
		namePaint = new Paint();
		nameYyPaint = new Paint();
		moneyPaint = new Paint();
		outPaint = new Paint();
		outPaint.setColor(Color.parseColor("#ffffff"));
		moneyPaint.setColor(Color.parseColor("#ffe476"));
		namePaint.setColor(Color.parseColor("#ffe476"));
		nameYyPaint.setColor(Color.parseColor("#000000"));
		// 136 of 255 makes the name shadow about half transparent.
		nameYyPaint.setAlpha(136);
		outPaint.setTypeface(Typeface.DEFAULT_BOLD);
		outPaint.setTextAlign(Paint.Align.CENTER);
	}

	/** 绘制部分 */
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// Only flags a repaint; the layout is not rebuilt for the new size.
		repaint = true;
	}

	/**
	 * Order matters: text sizes before initBitMap (layout measures text), bitmaps before initData
	 * (cards need art), and both before the draw thread starts.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		screen_height = Constants.HEIGHTPIXELS;
		screen_width = Constants.WIDTHPIXELS;
		// All four paints scale with ZOOMGRADE, for example 32 * 1.5 = 48 px.
		moneyPaint.setTextSize(32 * Constants.ZOOMGRADE);
		namePaint.setTextSize(32 * Constants.ZOOMGRADE);
		nameYyPaint.setTextSize(32 * Constants.ZOOMGRADE);
		outPaint.setTextSize(32 * Constants.ZOOMGRADE);
		// Each call appends ten more entries to the digit lists and four to headFrameBitmaps;
		// lookups by index still read the first entries.
		initBitMap();
		allGameNum = Constants.Roomtype * 10;
		// Initial recorder icon is the unpressed one.
		recoderBitmap = recoderNoSelectBitmap;
		start = true;
		repaint = true;
		// Round data is set before the first frame so drawPlayer2 finds a valid gameStep and deck.
		initData();
		drawThread = new Thread(this);
		drawThread.start();// 开启游戏绘制图像线程
		// Requests the local head image into slot 1, next to this view.
		new BitmapDownloadUtil().loadBitmap(Constants.UserHeadUrl, this, 1);
		// When re-entering a room, the activity is told the surface exists so it can restore
		// state.
		if (Constants.aginGoinRoom) {
			handler.sendEmptyMessage(DoubleSingleGameActivity.SURFACECREATED);
		}
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
	}

	/**
	 * The draw loop ends after its current frame and sleep; the thread is not joined here.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Removing TIMETASK stops the countdown messages from outliving the surface.
		handler.removeMessages(DoubleSingleGameActivity.TIMETASK);
		start = false;// 停止线程的循环
	}

	// 结束游戏
	public void gameOver() {
		// Only acts in the over state. On the last game (gameNum reached allGameNum = room type *
		// 10) it waits 2 s on the calling thread and asks the handler (ALLGAMEOVER) to end the
		// series; otherwise it resets all ready flags and asks for the round summary (SHOWWINDIALOG).
		if (gameStep == GameStep.over) {
			// Clearing both stops any label or voice from the last play appearing after the round
			// ends.
			outCardType = -1;
			speekOutCardType = -1;
			// The series ends when the game counter reaches allGameNum, for example game 10 of 10
			// for room type 1.
			if (Constants.gameNum == allGameNum) {// 最后一局
				repaint = true;
				Sleep(2000);
				gameStep = GameStep.waitfor;
				handler.sendEmptyMessage(DoubleSingleGameActivity.ALLGAMEOVER);
			} else {
				gameStep = GameStep.overshow;
				Constants.player1start = false;
				Constants.player2start = false;
				Constants.player3start = false;
				repaint = true;
				handler.sendEmptyMessage(DoubleSingleGameActivity.SHOWWINDIALOG);
				repaint = true;
			}
		}

	}

	// 显示准备按钮
	public void showReadyBtn() {
		// readyshow lets drawPrepareScreen show the ready button while the local player has not
		// started.
		gameStep = GameStep.readyshow;
		repaint = true;
	}

	// 准备下一局
	public void ready() {
		// Counter moves first, so the top bar shows the new game number from the next frame on.
		Constants.gameNum++;
		gameStep = GameStep.init;
		repaint = true;
		winSeat = 0;
		// Clearing get2card is what lets initData run again just below.
		get2card = false;
		if (gameStep == GameStep.init) {// 重新初始化各种数据
			initData();
		}
		repaint = true;
	}

	/**
	 * Layers are painted back to front in this order, so later calls draw on top; any exception
	 * drops the rest of the frame but the canvas is still posted.
	 */
	public void onGameDraw() {
		// Locks on the holder so only one thread draws into the surface at a time.
		synchronized (surfaceHolder) {// 同步锁
			try {
				// lockCanvas can return null when the surface is not ready; the draws then throw,
				// the catch logs it, and the null check below skips posting.
				canvas = surfaceHolder.lockCanvas();
				drawBackground();// 画背景
				drawDDZStatus();// 绘制各玩家出的牌
				drawPrepareScreen();// 准备界面
				drawTime4Player();
				drawCommonButton();
				drawPlayer1_3();// 绘制玩家1和3的报单提示
				drawPlayer2();// 绘制玩家2的手牌
				drawType4OutCard();
				player4Speek();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Posting only a canvas actually obtained avoids unlocking a surface that was
				// never locked.
				if (canvas != null) {
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}

	/**
	 * Countdown while it is someone's turn to play. On the first frame with countTime 0, TIMETASK
	 * is re-queued after removing duplicates. While a play-type label is
	 * pending (speekOutCardType != -1) the whole block is skipped for that frame.
	 */
	private void drawTime4Player() {
		// Runs only during play and only when no play label is pending, so the frame that shows a
		// label hides the clock.
		if (gameStep == GameStep.landlords && speekOutCardType == -1) {
			// Remove then send keeps exactly one TIMETASK queued.
			if (countTime == 0) {
				handler.removeMessages(DoubleSingleGameActivity.TIMETASK);
				handler.sendEmptyMessage(DoubleSingleGameActivity.TIMETASK);
			}
			canvas.drawBitmap(gramButtomBitmap[7],
					screen_width / 2 - gramButtomBitmap[7].getWidth() / 2,
					screen_height / 2 - gramButtomBitmap[7].getHeight() - 80,
					null);
			// Both digit bitmaps are fetched before the range check, so time must already be
			// within 0 to 99.
			Bitmap bitmap2 = cardNumberBitmaps.get(time / 10);
			Bitmap bitmap3 = cardNumberBitmaps.get(time % 10);
			// Two digits for 10 and up, for example 15 draws 1 left of centre and 5 right of it.
			if (time >= 10) {

				canvas.drawBitmap(bitmap2, timeNum1Location[0],
						timeNum1Location[1], null);
				canvas.drawBitmap(bitmap3, timeNum2Location[0],
						timeNum2Location[1], null);
			} else {
				// Below 10 a single digit is centred on the screen, for example 7 drawn half its
				// width left of width / 2.
				canvas.drawBitmap(bitmap3,
						timeNum2Location[0] - bitmap3.getWidth() / 2,
						timeNum2Location[1], null);
			}

			// Constants.turn 0, 1, 2 selects seat 1, the local seat and seat 3; arrow images and
			// positions follow the layout pairs 38/39, 16/17 and 36/37.
			switch (Constants.turn) {
			case 0:
				canvas.drawBitmap(gramButtomBitmap[19], gramlocation[38],
						gramlocation[39], null);
				break;
			case 1: {
				canvas.drawBitmap(gramButtomBitmap[8], gramlocation[16],
						gramlocation[17], null);
			}
				break;
			case 2:
				canvas.drawBitmap(gramButtomBitmap[18], gramlocation[36],
						gramlocation[37], null);
				break;
			}
		}
		// Once the round is over, each frame clears any queued tick so the clock stops.
		if (gameStep == GameStep.over) {
			handler.removeMessages(DoubleSingleGameActivity.TIMETASK);
		}
	}

	/**
	 * Redraws on every pass regardless of repaint, then sleeps refreshTime, so the frame rate
	 * follows that field.
	 */
	public void run() {// 线程的运行方法
		while (start) {
			onGameDraw();
			repaint = false;
			Sleep(refreshTime);
		}
	}

	/**
	 * Source rect is the whole image and destination the whole screen, so the background is
	 * stretched to the screen size.
	 */
	public void drawBackground() {// 画好友准备部分的背景图
		Rect src = new Rect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());
		Rect dst = new Rect(0, 0, screen_width, screen_height);
		canvas.drawBitmap(bgBitmap, src, dst, null);
		// 绘制底部装饰
		canvas.drawBitmap(gramButtomBitmap[9], gramlocation[18],
				gramlocation[19], null);
		// 我的金币
		canvas.drawBitmap(gramButtomBitmap[10], gramlocation[20],
				gramlocation[21], null);
		canvas.drawBitmap(gramButtomBitmap[3], gramlocation[6], gramlocation[7],
				null);
	}

	public void drawPrepareScreen() {// 画好友准备部分
		// A download is requested on every frame while the slot is still null and the player info
		// exists.
		if (headerBitmaps[0] == null && Constants.player1Info != null) {
			new BitmapDownloadUtil().loadBitmap(
					Constants.player1Info.getWx_img(), this, 0);
			playerNames[0] = Constants.player1Info.getWx_name();
		}

		if (headerBitmaps[2] == null && Constants.player3Info != null) {
			playerNames[2] = Constants.player3Info.getWx_name();
			new BitmapDownloadUtil().loadBitmap(
					Constants.player3Info.getWx_img(), this, 2);
		}
		// Each name is drawn twice: a dark, half-transparent copy offset by 1 and 2 px as a
		// shadow, then the yellow text on top.
		if (headerBitmaps[0] != null) {
			canvas.drawBitmap(headerBitmaps[0], 12, 42, null);
			canvas.drawText(playerNames[0], player1NameLocation[0] + 1,
					player1NameLocation[1] + 2, nameYyPaint);
			canvas.drawText(playerNames[0], player1NameLocation[0],
					player1NameLocation[1], namePaint);
		}

		// Slot 1 is the local player; its name comes from UserInfo, not playerNames.
		if (headerBitmaps[1] != null) {
			canvas.drawBitmap(headerBitmaps[1], 12, screen_height
					- headFrameBitmaps.get(0).getHeight() - 8, null);
			canvas.drawText(Constants.UserInfo.getWx_name(),
					player2NameLocation[0] + 1, player2NameLocation[1] + 2,
					nameYyPaint);
			canvas.drawText(Constants.UserInfo.getWx_name(),
					player2NameLocation[0], player2NameLocation[1], namePaint);
		}

		if (headerBitmaps[2] != null) {
			canvas.drawBitmap(headerBitmaps[2], screen_width - 12
					- headFrameBitmaps.get(0).getWidth(), 42, null);
			canvas.drawText(playerNames[2], player3NameLocation[0] + 1,
					player3NameLocation[1] + 2, nameYyPaint);
			canvas.drawText(playerNames[2], player3NameLocation[0],
					player3NameLocation[1], namePaint);
		}

		// 玩家1头像
		if (Constants.player1start && !player1OutRoom) {
			// A seated, present player gets the active frame; the ready badge appears only in
			// waitfor and ready.
			canvas.drawBitmap(headFrameBitmaps.get(0), 10, 40, null);
			if (gameStep == GameStep.waitfor || gameStep == GameStep.ready) {
				canvas.drawBitmap(playStartOkBitmap, 20, headFrameBitmaps.get(0)
						.getHeight() + 40 + 10, null);
			}
		} else {
			canvas.drawBitmap(initHeadBitmap, 10, 40, null);
		}
		// Local frame sits 10 px above the bottom; its ready badge sits above the bottom bar,
		// right of the frame.
		if (Constants.player2start && !player2OutRoom) {
			canvas.drawBitmap(headFrameBitmaps.get(0), 10, screen_height
					- headFrameBitmaps.get(0).getHeight() - 10, null);
			if (gameStep == GameStep.waitfor || gameStep == GameStep.ready) {
				canvas.drawBitmap(playStartOkBitmap,
						headFrameBitmaps.get(0).getWidth() + 20,
						screen_height - gramButtomBitmap[9].getHeight()
								- 5 * Constants.ZOOMGRADE
								- playStartOkBitmap.getHeight(), null);
			}
		} else {
			canvas.drawBitmap(initHeadBitmap, 10, screen_height
					- headFrameBitmaps.get(0).getHeight() - 10, null);
		}
		if (Constants.player3start && !player3OutRoom) {
			canvas.drawBitmap(headFrameBitmaps.get(0),
					screen_width - 10 - headFrameBitmaps.get(0).getWidth(), 40,
					null);
			if (gameStep == GameStep.waitfor || gameStep == GameStep.ready) {
				canvas.drawBitmap(playStartOkBitmap,
						screen_width - 20 - headFrameBitmaps.get(0).getWidth(),
						headFrameBitmaps.get(0).getHeight() + 40 + 10, null);
			}
		} else {
			canvas.drawBitmap(initHeadBitmap, screen_width - 10
					- initHeadBitmap.getWidth(), 40, null);
		}
		// Leave text is centred (outPaint aligns centre) over the seat at two thirds of the frame
		// height.
		if (player1OutRoom) {
			// Uses the seat frame's width, like the right seat, so it needs no head image.
			canvas.drawText("离开", initHeadBitmap.getWidth() / 2 + 12,
					headFrameBitmaps.get(0).getHeight() * 2 / 3 + 42, outPaint);
		}
		if (player2OutRoom) {
			canvas.drawText("离开", initHeadBitmap.getWidth() / 2 + 12,
					screen_height - headFrameBitmaps.get(0).getHeight() * 2 / 3
							- 10, outPaint);
		}
		if (player3OutRoom) {
			canvas.drawText("离开", screen_width - initHeadBitmap.getWidth() / 2
					- 12, headFrameBitmaps.get(0).getHeight() * 2 / 3 + 40,
					outPaint);
		}
		// Money frames for seats 1 and 3 are drawn every frame, whether or not those seats are
		// occupied.
		canvas.drawBitmap(gramButtomBitmap[32], gramlocation[22],
				gramlocation[23], null);
		canvas.drawBitmap(gramButtomBitmap[11], gramlocation[64],
				gramlocation[65], null);

		// Bluetooth icons sit beside the money frames for seats 1 and 3 and above the local head
		// frame, lowered by 10 * ZOOMGRADE.
		if (player1BluthTipsOn) {
			canvas.drawBitmap(
					gramButtomBitmap[37],
					gramlocation[22] + gramButtomBitmap[32].getWidth() + 5,
					gramlocation[23] + gramButtomBitmap[32].getHeight()
							- gramButtomBitmap[37].getHeight() + 10
							* Constants.ZOOMGRADE, null);
		}
		if (player3BluthTipsOn) {
			canvas.drawBitmap(
					gramButtomBitmap[37],
					gramlocation[64] - gramButtomBitmap[37].getWidth() - 5,
					gramlocation[65] + gramButtomBitmap[32].getHeight()
							- gramButtomBitmap[37].getHeight() + 10
							* Constants.ZOOMGRADE, null);
		}
		if (player2BluthTipsOn) {
			canvas.drawBitmap(gramButtomBitmap[37],
					gramButtomBitmap[38].getWidth() + 17, screen_height
							- headFrameBitmaps.get(0).getHeight() - 10
							- gramButtomBitmap[37].getHeight(), null);
		}
		// Ready button shows while waiting to ready and the local player has not started yet.
		if ((gameStep == GameStep.ready || gameStep == GameStep.readyshow)
				&& !Constants.player2start) {// 状态为准备游戏，绘制准备按钮
			canvas.drawBitmap(gramButtomBitmap[0], gramlocation[0],
					gramlocation[1], null);
		}
		// Invite button appears only while waiting in the first game of a series.
		if (gameStep == GameStep.waitfor && Constants.gameNum == 1) {// 等待中，绘制召集小伙伴按钮
			canvas.drawBitmap(gramButtomBitmap[34], gramlocation[68],
					gramlocation[69], null);
		}

		// Amounts are read from Constants every frame, but their x was fixed at layout time.
		canvas.drawText(Constants.player1Money + "", player1MoneyLocation[0],
				player1MoneyLocation[1], moneyPaint);
		canvas.drawText(Constants.player2Money + "", player2MoneyLocation[0],
				player2MoneyLocation[1], moneyPaint);
		canvas.drawText(Constants.player3Money + "", player3MoneyLocation[0],
				player3MoneyLocation[1], moneyPaint);
		// On the first game, an unset winner seat (-1) is loaded from saved preferences.
		if (Constants.WIN_SEAT == -1 && Constants.gameNum == 1) {
			Constants.WIN_SEAT = SharedPreferencesUtil.getInstance(app)
					.getPreferencesInt("WIN_SEAT");
		}
		// Banker icon goes beside seat 1 for 0, above the local frame for 1, beside seat 3 for 2,
		// and nowhere for any other value.
		switch (Constants.WIN_SEAT) {
		case 0:
			canvas.drawBitmap(gramButtomBitmap[38], headFrameBitmaps.get(0)
					.getWidth() + 15, headFrameBitmaps.get(0).getHeight() + 45,
					null);
			break;
		case 1:
			canvas.drawBitmap(gramButtomBitmap[38], 15, screen_height
					- headFrameBitmaps.get(0).getHeight() - 10
					- gramButtomBitmap[38].getHeight(), null);
			break;
		case 2:
			canvas.drawBitmap(gramButtomBitmap[38], screen_width - 15
					- gramButtomBitmap[38].getWidth()
					- headFrameBitmaps.get(0).getWidth(), headFrameBitmaps.get(0)
					.getHeight() + 45, null);
			break;
		default:
			break;
		}
	}

	public void drawCommonButton() {
		canvas.drawBitmap(gramButtomBitmap[17], gramlocation[34], 0, null);

		// The return value of getNetWorkCode is used directly as a slot index, so it must name a
		// loaded image.
		canvas.drawBitmap(gramButtomBitmap[AllUtils.getNetWorkCode(appContext)],
				gramlocation[40], gramlocation[41], null);
		canvas.drawBitmap(gramButtomBitmap[phoneBattery], gramlocation[46],
				gramlocation[47], null);
		// 房间号
		canvas.drawBitmap(gramButtomBitmap[26], gramlocation[52],
				gramlocation[53], null);

		// Exit icon 27 shows for seat 1 or once the game has started; otherwise icon 35 at the
		// same place.
		if (Constants.RoomSeat == 1 || Constants.gameStart) {
			canvas.drawBitmap(gramButtomBitmap[27], gramlocation[54],
					gramlocation[55], null);
		} else {
			canvas.drawBitmap(gramButtomBitmap[35], gramlocation[54],
					gramlocation[55], null);
		}

		canvas.drawBitmap(gramButtomBitmap[28], gramlocation[56],
				gramlocation[57], null);

		// 局别
		canvas.drawBitmap(gramButtomBitmap[31], gramlocation[62],
				gramlocation[63], null);

		// 安全提示
		if (Constants.GAMETIPS_BLUE + Constants.GAMETIPS_SCREEN >= 1) {
			// Security icon 33 when GAMETIPS_BLUE plus GAMETIPS_SCREEN is at least 1, otherwise
			// icon 36.
			canvas.drawBitmap(gramButtomBitmap[33], gramlocation[66],
					gramlocation[67], null);
		} else {
			canvas.drawBitmap(gramButtomBitmap[36], gramlocation[66],
					gramlocation[67], null);
		}
		// Total games split into two digits, for example 20 gives 2 and 0, drawn right of the
		// divider.
		Bitmap bitmap3 = gameNumberBitmaps.get(allGameNum / 10);
		Bitmap bitmap4 = gameNumberBitmaps.get(allGameNum % 10);
		int accs = (int) (24 * Constants.ZOOMGRADE);
		// Below 10 the current game is one digit right-aligned to the divider; gameNum must also
		// stay below 100 for the two-digit branch.
		if (Constants.gameNum < 10) {
			canvas.drawBitmap(gramButtomBitmap[29], gramlocation[58],
					gramlocation[59], null);
			canvas.drawBitmap(gameNumberBitmaps.get(Constants.gameNum),
					gramlocation[62]
							- gameNumberBitmaps.get(Constants.gameNum)
									.getWidth(),
					gramButtomBitmap[17].getHeight() - accs
							- gameNumberBitmaps.get(Constants.gameNum)
									.getHeight(), null);
		} else {
			// Two-digit games shift the "di" label left by one digit width, for example 12 draws 1
			// then 2 ending at the divider.
			canvas.drawBitmap(gramButtomBitmap[29], gramlocation[58]
					- gameNumberBitmaps.get(1).getWidth(), gramlocation[59],
					null);
			canvas.drawBitmap(
					gameNumberBitmaps.get(Constants.gameNum / 10),
					gramlocation[62] - bitmap3.getWidth() - bitmap4.getWidth(),
					gramButtomBitmap[17].getHeight() - accs - bitmap3.getHeight(),
					null);
			canvas.drawBitmap(
					gameNumberBitmaps.get(Constants.gameNum % 10),
					gramlocation[62] - bitmap4.getWidth(),
					gramButtomBitmap[17].getHeight() - accs - bitmap4.getHeight(),
					null);
		}
		canvas.drawBitmap(gramButtomBitmap[30], gramlocation[60],
				gramlocation[61], null);
		canvas.drawBitmap(bitmap3,
				gramlocation[62] + gramButtomBitmap[31].getWidth(),
				gramButtomBitmap[17].getHeight() - accs - bitmap3.getHeight(), null);
		canvas.drawBitmap(bitmap4, gramlocation[62]
				+ gramButtomBitmap[31].getWidth() + bitmap3.getWidth(),
				gramButtomBitmap[17].getHeight() - accs - bitmap4.getHeight(), null);

		// Room digits start right after the room label and are centred on its height.
		int locationX = gramlocation[52] + gramButtomBitmap[26].getWidth();
		int locationY = gramlocation[53]
				+ gramButtomBitmap[26].getHeight() / 2
				- roomNumberBitmaps.get(2).getHeight() / 2;
		// Six digits come from successive division, for example 123456 gives 1, 2, 3, 4, 5, 6;
		// RoomId must be below 1,000,000 or the first index leaves the list.
		canvas.drawBitmap(
				roomNumberBitmaps.get(Constants.RoomId / 100000),
				locationX, locationY, null);
		canvas.drawBitmap(roomNumberBitmaps
				.get(Constants.RoomId / 10000 % 10),
				locationX + roomNumberBitmaps.get(2).getWidth(), locationY,
				null);
		canvas.drawBitmap(
				roomNumberBitmaps.get(Constants.RoomId / 1000 % 10),
				locationX + roomNumberBitmaps.get(2).getWidth() * 2, locationY,
				null);
		canvas.drawBitmap(
				roomNumberBitmaps.get(Constants.RoomId / 100 % 10),
				locationX + roomNumberBitmaps.get(2).getWidth() * 3, locationY,
				null);
		canvas.drawBitmap(
				roomNumberBitmaps.get(Constants.RoomId / 10 % 10),
				locationX + roomNumberBitmaps.get(2).getWidth() * 4, locationY,
				null);
		canvas.drawBitmap(
				roomNumberBitmaps.get(Constants.RoomId % 10), locationX
						+ roomNumberBitmaps.get(2).getWidth() * 5, locationY,
				null);
	}

	/** 公共方法 */
	// 线程休眠
	public void Sleep(long i) {
		// An interrupt is logged and swallowed, so the caller just resumes early.
		try {
			Thread.sleep(i);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deals on the calling thread: the frame pause drops to 30 ms while the 16 cards are added one
	 * by one, about 480 ms in all, then the hand is sorted and play begins.
	 */
	public void handCards() {// 摸牌
		player2.clear();// 清空玩家2的牌
		refreshTime = 30;
		for (int i = 0; i < 16; i++) {
			player2.addCards(card[myCard[i]]);
			repaint = true;
			Sleep(refreshTime);
		}
		// Restored before sorting so normal play runs at the usual 150 ms frames.
		refreshTime = 150;
		player2.sort();// 玩家2的牌排序
		repaint = true;
		// Switching to landlords enables the clock, buttons and played-card layers.
		gameStep = GameStep.landlords;
		repaint = true;
	}

	/**
	 * Warning for the one-card rule: shown whenever nextCardsNum is 1, for each side seat whose
	 * player id is non-zero; both seats use the same counter.
	 */
	public void drawPlayer1_3() {
		if (gameStep != GameStep.ready && gameStep != GameStep.init) {
			if (nextCardsNum == 1) {
				if (Constants.player1Id != 0) {
					canvas.drawBitmap(
							baodanTipsBitmaps[tipsImgNum1++ % 2],
							15 ,
							initHeadBitmap.getHeight() + 70, null);
					canvas.drawBitmap(textBitmap[0], 15,
							initHeadBitmap.getHeight() + 70 + baodanTipsBitmaps[0].getHeight(),
							null);
				}
				if (Constants.player3Id != 0) {
					canvas.drawBitmap(
							baodanTipsBitmaps[tipsImgNum2++ % 2],
							screen_width - baodanTipsBitmaps[0].getWidth() - 15,
							initHeadBitmap.getHeight() + 70, null);
					canvas.drawBitmap(
							textBitmap[0],
							screen_width - baodanTipsBitmaps[0].getWidth() - 15,
							initHeadBitmap.getHeight() + 70 + baodanTipsBitmaps[0].getHeight() ,
							null);
				}
			}
		}
	}

	/**
	 * Lays out and draws the local hand, storing each card's position and size on the Card every
	 * frame so later touch handling works with the current positions.
	 */
	public void drawPlayer2() {// 绘制玩家2的手牌
		if (gameStep != GameStep.ready && gameStep != GameStep.init) {
			Bitmap bitmap = null;
			int len = player2.size();// 玩家2的牌数量
			// Cards overlap with a step of a twenty-first of the screen width.
			int width = screen_width / 21;
			// Left margin centres the fan: (width - step * count - (face width - step)) / 2, for
			// example (1260 - 60 * 16 - (150 - 60)) / 2 = 105.
			int spWidth = (screen_width - width * len - (cardFaceBitmap
					.getWidth() - width)) / 2;
			int y = gramButtomBitmap[9].getHeight() + 5;
			for (int i = 0; i < len; i++) {
				Card c = player2.getCard(i);
				// Clicked cards are raised 20 px above the row.
				if (c.isClicked()) {
					c.setLocationAndSize(i * width + spWidth, screen_height
							- cardFaceBitmap.getHeight() - y - 20,
							cardFaceBitmap.getWidth(),
							cardFaceBitmap.getHeight(), width);
				} else {
					c.setLocationAndSize(i * width + spWidth, screen_height
							- cardFaceBitmap.getHeight() - y,
							cardFaceBitmap.getWidth(),
							cardFaceBitmap.getHeight(), width);
				}
				bitmap = cardFaceBitmap;
				canvas.drawBitmap(bitmap, c.getX(), c.getY(), null);
				canvas.drawBitmap(c.getNumbitmap(), c.getUnx(), c.getUny(), null);
				canvas.drawBitmap(c.getLogobitmap(), c.getUlx(), c.getUly(), null);
				canvas.drawBitmap(c.getBigLogobitmap(), c.getDlx(), c.getDly(),
						null);
				// Moved cards get the grey overlay on top of the face and marks.
				if (c.isMoveed()) {
					canvas.drawBitmap(cardBgZzBitmap, c.getX(), c.getY(), null);
				}
			}
		}
	}

	/**
	 * Played cards and bombs are drawn during play and also after the round, so the last plays
	 * stay visible.
	 */
	public void drawDDZStatus() {// 绘制各玩家出的牌
		if (gameStep == GameStep.landlords || gameStep == GameStep.over
				|| gameStep == GameStep.readyshow
				|| gameStep == GameStep.overshow) {
			player1OutCard();// 画玩家1出的牌
			player2OutCard();// 画玩家2出的牌
			player3OutCard();// 画玩家3出的牌
			playerZhadan();
		}
	}

	/**
	 * Each flagged seat draws three frames onto the same locked canvas with 100 ms pauses, so the
	 * frame posts about 300 ms later with the frames stacked, then the flag clears.
	 */
	private void playerZhadan() {
		if (player1zhadan) {
			for (int i = 0; i < zhadanBitmaps.length; i++) {
				canvas.drawBitmap(zhadanBitmaps[i],
						gramlocation[38] - zhadanBitmaps[i].getWidth(),
						gramlocation[39] - zhadanBitmaps[i].getHeight() + 35,
						null);
				Sleep(100);
			}
			player1zhadan = false;
		}
		if (player2zhadan) {
			for (int i = 0; i < zhadanBitmaps.length; i++) {
				canvas.drawBitmap(zhadanBitmaps[i], screen_width / 2
						- zhadanBitmaps[i].getWidth() / 2, gramlocation[17]
						+ 35, null);
				Sleep(100);
			}
			player2zhadan = false;
		}
		if (player3zhadan) {
			for (int i = 0; i < zhadanBitmaps.length; i++) {
				canvas.drawBitmap(zhadanBitmaps[i], gramlocation[36] + 35,
						gramlocation[37] - zhadanBitmaps[i].getHeight() + 35,
						null);
				Sleep(100);
			}
			player3zhadan = false;
		}
	}

	/**
	 * Recorder icon appears while Constants.RECODER_OVER is set, at the rectangle onTouchEvent
	 * passes to recoderButton.
	 */
	private void player4Speek() {
		if (Constants.RECODER_OVER) {
			canvas.drawBitmap(recoderBitmap, screen_width
					- recoderBitmap.getWidth() - 20, gramlocation[19]
					- recoderBitmap.getHeight() - 50, null);
		}
	}

	/**
	 * Seat 1's play is laid out from the left after the head frame and banker icon, up to 13 cards
	 * per row, with a second row below for the rest.
	 */
	public void player1OutCard() {// 画玩家1出的牌
		if (player1.outSize() > 0) {
			player1.outSort();
			int length = player1.outSize();
			// Step is (width - 2 * played width - 20) / 35, for example (1260 - 120 - 20) / 35 =
			// 32 px.
			int spWidth = (screen_width - playCardBitmap.getWidth() * 2 - 20)
					/ 35;
			if (length <= 13) {
				for (int i = 0; i < length; i++) {
					Card c = player1.getOutCard(i);
					c.setPlayLocationAndSize(
							headFrameBitmaps.get(0).getWidth()
									+ gramButtomBitmap[38].getWidth() + i
									* spWidth + 25,
							initHeadBitmap.getHeight() + 60,
							cardbeforeBitmap.getWidth(),
							playCardBitmap.getHeight(), spWidth);
					canvas.drawBitmap(cardbeforeBitmap, c.getX(), c.getY(), null);
					canvas.drawBitmap(c.getPlayNumbitmap(), c.getUnx(), c.getUny(),
							null);
					canvas.drawBitmap(c.getPlayLogobitmap(), c.getUlx(),
							c.getUly(), null);
					canvas.drawBitmap(c.getLogobitmap(), c.getDlx(), c.getDly(),
							null);
				}
			} else {
				for (int i = 0; i < 13; i++) {
					Card c = player1.getOutCard(i);
					c.setPlayLocationAndSize(
							headFrameBitmaps.get(0).getWidth()
									+ gramButtomBitmap[38].getWidth() + i
									* spWidth + 25,
							initHeadBitmap.getHeight() + 60,
							cardbeforeBitmap.getWidth(),
							playCardBitmap.getHeight(), spWidth);
					canvas.drawBitmap(cardbeforeBitmap, c.getX(), c.getY(), null);
					canvas.drawBitmap(c.getPlayNumbitmap(), c.getUnx(), c.getUny(),
							null);
					canvas.drawBitmap(c.getPlayLogobitmap(), c.getUlx(),
							c.getUly(), null);
					canvas.drawBitmap(c.getLogobitmap(), c.getDlx(), c.getDly(),
							null);
				}
				// Cards 14 and up restart at the left, 5 px below the first row.
				for (int i = 13; i < length; i++) {
					Card c = player1.getOutCard(i);
					c.setPlayLocationAndSize(
							headFrameBitmaps.get(0).getWidth()
									+ gramButtomBitmap[38].getWidth()
									+ (i - 13) * spWidth + 25,
							initHeadBitmap.getHeight() + 65
									+ cardbeforeBitmap.getHeight(),
							cardbeforeBitmap.getWidth(),
							playCardBitmap.getHeight(), spWidth);
					canvas.drawBitmap(cardbeforeBitmap, c.getX(), c.getY(), null);
					canvas.drawBitmap(c.getPlayNumbitmap(), c.getUnx(), c.getUny(),
							null);
					canvas.drawBitmap(c.getPlayLogobitmap(), c.getUlx(),
							c.getUly(), null);
					canvas.drawBitmap(c.getLogobitmap(), c.getDlx(), c.getDly(),
							null);
				}
			}
		} else {
			// With nothing played, a pass status shows the pass label beside seat 1.
			if (player1.getStatus() == GameGrab.ybq) {
				canvas.drawBitmap(gramButtomBitmap[15],
						gramlocation[30] + gramButtomBitmap[38].getWidth(),
						gramlocation[31], null);
			}
		}
	}

	/**
	 * Shows the local play buttons during the local turn, then the local player's last play
	 * centred above the hand, or the pass label.
	 */
	public void player2OutCard() {// 画玩家2出的牌
		if (Constants.turn == 1
				&& gameStep == GameStep.landlords) {
			// The send state draws no buttons, which hides them once a play is sent.
			switch (pstatus) {
			case none:
				canvas.drawBitmap(gramButtomBitmap[2], gramlocation[4],
						gramlocation[5], null);
				canvas.drawBitmap(gramButtomBitmap[12], gramlocation[24],
						gramlocation[25], null);
				break;
			case select:
				canvas.drawBitmap(gramButtomBitmap[1], gramlocation[2],
						gramlocation[3], null);
				canvas.drawBitmap(gramButtomBitmap[12], gramlocation[24],
						gramlocation[25], null);
				break;
			}
		}
		if (player2.outSize() > 0) {
			player2.outSort();
			int length = player2.outSize();
			// Played cards step a fortieth of the width and are centred, for example (1200 - 30 *
			// 5 - (90 - 30)) / 2 = 495.
			int spWidth = screen_width / 40;
			int spWiDth = (screen_width - spWidth * length - (playCardBitmap
					.getWidth() - spWidth)) / 2;
			int y = 0;
			// With the hand empty the play drops to just above the bottom bar; otherwise it sits
			// above the hand row.
			if (player2.size() == 0) {
				y = screen_height - gramButtomBitmap[9].getHeight() - 50
						- playCardBitmap.getHeight();
			} else {
				y = screen_height - cardFaceBitmap.getHeight()
						- gramButtomBitmap[9].getHeight() - 5 - 20
						- playCardBitmap.getHeight();
			}
			for (int i = 0; i < length; i++) {
				Card c = player2.getOutCard(i);
				c.setPlayLocationAndSize(i * spWidth + spWiDth, y,
						playCardBitmap.getWidth(), playCardBitmap.getHeight(),
						spWidth);
				canvas.drawBitmap(cardbeforeBitmap, c.getX(), c.getY(), null);
				canvas.drawBitmap(c.getPlayNumbitmap(), c.getUnx(), c.getUny(),
						null);
				canvas.drawBitmap(c.getPlayLogobitmap(), c.getUlx(), c.getUly(),
						null);
				canvas.drawBitmap(c.getLogobitmap(), c.getDlx(), c.getDly(), null);
			}
		} else {
			// Pass label goes to the centre spot used for local plays.
			if (player2.getStatus() == GameGrab.ybq) {
				canvas.drawBitmap(gramButtomBitmap[15], gramlocation[28],
						gramlocation[29], null);
			}
		}
	}

	/**
	 * Seat 3's play starts right of centre at width / 2 + 2 * played width + 20, two rows of up to
	 * 13 like seat 1.
	 */
	public void player3OutCard() {// 画玩家3出的牌
		if (player3.outSize() > 0) {
			player3.outSort();
			int length = player3.outSize();
			int spWidth = (screen_width - playCardBitmap.getWidth() * 2 - 20)
					/ 35;
			// For example width 1260 and played width 60 start the first card at 630 + 120 + 10 +
			// 10 = 770.
			int width = screen_width / 2 + playCardBitmap.getWidth() * 2 + 10;
			if (length <= 13) {
				for (int i = 0; i < length; i++) {
					Card c = player3.getOutCard(i);
					c.setPlayLocationAndSize(i * spWidth + width + 10,
							initHeadBitmap.getHeight() + 60,
							playCardBitmap.getWidth(),
							playCardBitmap.getHeight(), spWidth);
					canvas.drawBitmap(cardbeforeBitmap, c.getX(), c.getY(), null);
					canvas.drawBitmap(c.getPlayNumbitmap(), c.getUnx(), c.getUny(),
							null);
					canvas.drawBitmap(c.getPlayLogobitmap(), c.getUlx(),
							c.getUly(), null);
					canvas.drawBitmap(c.getLogobitmap(), c.getDlx(), c.getDly(),
							null);
				}
			} else {
				for (int i = 0; i < 13; i++) {
					Card c = player3.getOutCard(i);
					c.setPlayLocationAndSize(i * spWidth + width + 10,
							initHeadBitmap.getHeight() + 60,
							playCardBitmap.getWidth(),
							playCardBitmap.getHeight(), spWidth);
					canvas.drawBitmap(cardbeforeBitmap, c.getX(), c.getY(), null);
					canvas.drawBitmap(c.getPlayNumbitmap(), c.getUnx(), c.getUny(),
							null);
					canvas.drawBitmap(c.getPlayLogobitmap(), c.getUlx(),
							c.getUly(), null);
					canvas.drawBitmap(c.getLogobitmap(), c.getDlx(), c.getDly(),
							null);
				}
				// The overflow row restarts at the same x, 5 px below the first row.
				for (int i = 13; i < length; i++) {
					Card c = player3.getOutCard(i);
					c.setPlayLocationAndSize((i - 13) * spWidth + width + 10,
							initHeadBitmap.getHeight() + 65
									+ cardbeforeBitmap.getHeight(),
							playCardBitmap.getWidth(),
							playCardBitmap.getHeight(), spWidth);
					canvas.drawBitmap(cardbeforeBitmap, c.getX(), c.getY(), null);
					canvas.drawBitmap(c.getPlayNumbitmap(), c.getUnx(), c.getUny(),
							null);
					canvas.drawBitmap(c.getPlayLogobitmap(), c.getUlx(),
							c.getUly(), null);
					canvas.drawBitmap(c.getLogobitmap(), c.getDlx(), c.getDly(),
							null);
				}
			}
		} else {
			if (player3.getStatus() == GameGrab.ybq) {
				canvas.drawBitmap(gramButtomBitmap[15], gramlocation[26],
						gramlocation[27], null);
			}
		}
	}

	/**
	 * Applies seat 1's play on the calling thread: voice for a pass, or the play's type, label and
	 * bomb money, then clears the local played cards, waits 500 ms and gives the turn to
	 * playergame2 unless nextCardsNum is 0.
	 */
	public void playergame1() {
		// Without seat 1 info the male voice set is used.
		outCardSex = Constants.player1Info == null ? 1
				: Constants.player1Info.getSex();
		if (player1.getStatus() == GameGrab.ybq) {
			// Pass voice picks one of four variants, for example "PassM_3".
			int v1 = new Random().nextInt(4) + 1;
			String sex = this.outCardSex == 1 ? "M" : "W";
			MainApplication.getInstance().play("Pass" + sex + "_" + v1);
			player1.setPlay(false);
			player1out = true;
			player2out = false;
		} else {
			if (player1.getOutcards().size() != 0) {
				player1.setPlay(true);
				player1out = true;
				player2out = false;
				player1zhadan = false;
				// outCardType and speekOutCardType take the same value; the first is reset before
				// the local turn while the second drives the label on the next frame.
				outCardType = PlayLogic.getPokeType(player1.getOutcards());
				speekOutCardType = outCardType;
				outCardKey = PlayLogic.getPokeTypeValue(player1.getOutcards(),
						outCardType);
				// Each bomb moves 10 from the local seat to seat 1, and 10 more
				// if the local player's last play was also a bomb. Skipped while otherGoinRoomBomb
				// is positive.
				if (outCardType == PokeType.zhadan
						&& Constants.otherGoinRoomBomb <= 0) {
					player1zhadan = true;
					Constants.player1Money += 10;
					Constants.player2Money -= 10;
					Constants.gamePlayer1BoomNum++;
					player1jfbomb++;
					if (PlayLogic.getPokeType(player2.getOutcards()) == PokeType.zhadan) {
						Constants.player1Money += 10;
						Constants.player2Money -= 10;
					}
				}
			}
		}
		// Clearing the local play makes room for the player's next answer.
		player2.clearOut();
		player2.setStatus(GameGrab.none);
		repaint = true;
		// Blocks the caller for 500 ms so the play is visible before the turn changes.
		Sleep(500);
		if (nextCardsNum != 0) {
			outCardType = -1;
			Constants.turn = 1;
			repaint = true;
			playergame2();
		}
	}

	/**
	 * Judges the local turn: passes automatically when PlayLogic finds nothing to beat the last
	 * play, plays out the whole hand when it can finish and beat it, or otherwise sets the send
	 * button from the currently clicked cards.
	 */
	public void playergame2() {// 玩家2出牌
		if (gameStep == GameStep.landlords) {
			outCardSex = Constants.UserSex;
			// A null hint list means no legal answer; the last play compared against is seat 1's,
			// or seat 3's when seat 1 played nothing.
			List<Card> list = PlayLogic.findTipsCard(player2.getCards(),
					player1.getOutcards(), player3.getOutcards(), nextCardsNum,
					0);
			// An empty hand also enters this branch, so the player is never forced to pass with no
			// cards.
			if (list != null || player2.getCards().size() <= 0) {
				pstatus = PlayerStatus.none;
				player2.setStatus(GameGrab.none);
				repaint = true;
				/** 最后一手出牌 */
				AnalyzePoke analyze = AnalyzePoke.getInstance();
				// AnalyzePoke is a shared instance, so the hand loaded here is what lastCard4Cards
				// examines.
				analyze.setPokes(player2.getCards());
				// Plays out automatically when the whole hand is one playable group that beats the
				// last play.
				if (analyze.lastCard4Cards()
						&& (PlayLogic.compare(player1.getOutcards().size() == 0 ? player3
								.getOutcards() : player1.getOutcards(),
								player2.getCards()))) {
					player2.clearOut();
					player2.addOutcards(player2.getCards());
					player2zhadan = false;
					outCardType = PlayLogic.getPokeType(player2.getOutcards());
					speekOutCardType = outCardType;
					outCardKey = PlayLogic.getPokeTypeValue(
							player2.getOutcards(), outCardType);
					repaint = true;
					// A bomb credits 10 to the local player from the opponent whose seat id is
					// non-zero; if neither id is 0, no opponent pays.
					if (outCardType == PokeType.zhadan) {
						new UpBombNumEngine(app, handler).sendRequest();
						player2zhadan = true;
						Constants.player2Money += 10;
						if (Constants.player1Id == 0) {
							Constants.player3Money -= 10;
						} else if (Constants.player3Id == 0) {
							Constants.player1Money -= 10;
						}
						Constants.gamePlayer2BoomNum++;
						player2jfbomb++;
						// If the last opposing play was also a bomb, another 10 moves and that
						// seat's bomb count is reported down.
						if (PlayLogic.getPokeType(player1.getOutcards()) == PokeType.zhadan) {
							Constants.player2Money += 10;
							Constants.player1Money -= 10;

							new DownBombNumEngine(app, handler,
									Constants.player1Id).sendRequest();
						} else if (PlayLogic.getPokeType(player3.getOutcards()) == PokeType.zhadan) {
							Constants.player2Money += 10;
							Constants.player3Money -= 10;

							new DownBombNumEngine(app, handler,
									Constants.player3Id).sendRequest();
						}
					}
					// Winning play leaves the hand, ends the round and records seat 1 in WIN_SEAT
					// and 2 in winSeat.
					player2.removeCards(player2.getOutcards());
					pstatus = PlayerStatus.send;
					gameStep = GameStep.over;
					player3.setStatus(GameGrab.none);
					repaint = true;
					// Message text is the user id, 0, then every played card id joined by commas,
					// for example "42,0,5,9"; substring drops the trailing comma.
					String outCards = Constants.UserInfo.getId() + "," + 0
							+ ",";// 出牌的id,
					String cardString = "";
					for (Card card : player2.getOutcards()) {
						outCards += card.getCid() + ",";
						cardString += card.getCid() + ",";
					}
					Constants.WIN_SEAT =1 ;
					// The same text is sent twice, as message types 4 and 7.
					new PlayGamePutMessgeEngine(app, handler, new MessgeBean(
							4, outCards
									.substring(0, outCards.length() - 1))
							.toString()).sendRequest();
					new PlayGamePutMessgeEngine(app, handler, new MessgeBean(
							7,
							outCards.substring(0, outCards.length() - 1))
							.toString()).sendRequest();
					player2jf = 0;
					winSeat = 2;
				} else {
					// Clicked cards are collected only to test them; the list is cleared again
					// below, so this branch changes nothing but pstatus.
					player2.clearOut();
					for (Card card : player2.getCards()) {
						if (card.isClicked()) {
							player2.addOutcards(card);
						}
					}
					if (player2.getOutcards().size() > 0) {
						// Under the one-card rule a single may only be the card at the front of
						// the sorted hand; anything else leaves the send button disabled.
						if (nextCardsNum == 1
								&& player2.getOutcards().size() == 1
								&& (player2.getOutcards().get(0).getName() != player2
										.getCards().get(0).getName())) {
							pstatus = PlayerStatus.none;
							repaint = true;
						} else {
							// Send is enabled only for a valid group that beats the last play;
							// pstatus was already reset to none above.
							if (PlayLogic.isCard(player2.getOutcards(), player2
									.getCards().size())
									&& PlayLogic
											.compare(
													player1.getOutcards()
															.size() == 0 ? player3
															.getOutcards()
															: player1
																	.getOutcards(),
													player2.getOutcards())) {// 如果是一手牌，并符合规律则判断能否出
								pstatus = PlayerStatus.select;// 设置出牌按钮处于可点击状态
								repaint = true;
							}
						}
					}
					player2.clearOut();
				}
			} else {// 不要的逻辑
				// Pass path: voice, pass status, hidden buttons, a 500 ms pause, then the turn
				// moves to the opponent seat whose id is non-zero.
				int v1 = new Random().nextInt(4) + 1;
				String sex = this.outCardSex == 1 ? "M" : "W";
				MainApplication.getInstance().play("Pass" + sex + "_" + v1);
				player2.clearOut();
				player2.setStatus(GameGrab.ybq);
				pstatus = PlayerStatus.send;
				player2out = true;
				player2.setPlay(false);
				repaint = true;
				Sleep(500);
				// Seat 1 id 0 hands the turn to seat 3 (turn 2); seat 3 id 0 hands it to seat 1
				// (turn 0).
				if (Constants.player1Id == 0) {
					player3out = false;
					player3.clearOut();
					player3.setStatus(GameGrab.none);
					Constants.turn = 2;
				} else if (Constants.player3Id == 0) {
					player1out = false;
					player1.clearOut();
					player1.setStatus(GameGrab.none);
					Constants.turn = 0;
				}
				repaint = true;
				// Pass message type 6 carries the user id, 1 if one card is left or 28 otherwise,
				// and 100.
				new PlayGamePutMessgeEngine(app, handler, new MessgeBean(
						6,
						Constants.UserInfo.getId()
								+ ","
								+ (player2.size() == 1 ? player2.size() : 28)
								+ "," + 100).toString()).sendRequest();
			}
			repaint = true;
		}
	}

	/**
	 * Mirror of playergame1 for seat 3: voice or play type, bomb money, a 500 ms pause, then the
	 * local turn unless nextCardsNum is 0.
	 */
	public void playergame3() {
		outCardSex = Constants.player3Info == null ? 1
				: Constants.player3Info.getSex();
		if (player3.getStatus() == GameGrab.ybq) {
			int v1 = new Random().nextInt(4) + 1;
			String sex = this.outCardSex == 1 ? "M" : "W";
			MainApplication.getInstance().play("Pass" + sex + "_" + v1);
			player3.setPlay(false);
			player3out = true;
			player2out = false;
		} else {
			if (player3.getOutcards().size() != 0) {
				player3.setPlay(true);
				player3out = true;
				player2out = false;
				player3zhadan = false;
				outCardType = PlayLogic.getPokeType(player3.getOutcards());
				speekOutCardType = outCardType;
				outCardKey = PlayLogic.getPokeTypeValue(player3.getOutcards(),
						outCardType);
				// Bomb handling matches seat 1: 10 from the local player to seat 3, doubled when
				// the local last play was a bomb, skipped while otherGoinRoomBomb is positive.
				if (outCardType == PokeType.zhadan
						&& Constants.otherGoinRoomBomb <= 0) {
					player3zhadan = true;
					repaint = true;
					Constants.player3Money += 10;
					Constants.player2Money -= 10;
					Constants.gamePlayer3BoomNum++;
					player3jfbomb++;
					if (PlayLogic.getPokeType(player2.getOutcards()) == PokeType.zhadan) {
						Constants.player3Money += 10;
						Constants.player2Money -= 10;
					}
				}
				repaint = true;
			}
		}
		// Unlike playergame1 this raises no repaint before the pause.
		player2.clearOut();
		player2.setStatus(GameGrab.none);
		Sleep(500);
		// Here repaint is raised after playergame2 returns.
		if (nextCardsNum != 0) {
			outCardType = -1;
			Constants.turn = 1;
			playergame2();
			repaint = true;
		}
	}

	public void drawGameOverBitmap() {
	}

	/**
	 * Consumes the pending play type once per play: draws its label for one frame and plays the
	 * voice, then resets both fields whether or not the type matched.
	 */
	public void drawType4OutCard() {
		if (gameStep == GameStep.landlords) {
			String sex = this.outCardSex == 1 ? "M" : "W";
			Bitmap b = null;
			// Labels other than singles are placed using the single label's size, so all labels
			// share one anchor above centre.
			switch (speekOutCardType) {
			case PokeType.danpai:
				b = textBitmap[1];
				canvas.drawBitmap(b, screen_width / 2 - b.getWidth() / 2,
						screen_height / 2 - b.getHeight() * 2, null);
				app.play("Single_" + sex + "_" + outCardKey);
				break;
			case PokeType.duipai:
				b = textBitmap[2];
				canvas.drawBitmap(b, screen_width / 2 - textBitmap[1].getWidth()
						/ 2, screen_height / 2 - textBitmap[1].getHeight() * 2, null);
				app.play("Double_" + sex + "_" + outCardKey);
				break;
			case PokeType.sanzhang:
			case PokeType.sandaiyi:
			case PokeType.sandaier:
				b = textBitmap[5];
				canvas.drawBitmap(b, screen_width / 2 - textBitmap[1].getWidth()
						/ 2, screen_height / 2 - textBitmap[1].getHeight() * 2, null);// 绘制出牌
				app.play("Three_" + sex);
				break;
			case PokeType.danshun:
				b = textBitmap[6];
				canvas.drawBitmap(b, screen_width / 2 - textBitmap[1].getWidth()
						/ 2, screen_height / 2 - textBitmap[1].getHeight() * 2, null);// 绘制出牌
				app.play("OneLine_" + sex);
				break;
			case PokeType.shuangshun:
				b = textBitmap[4];
				canvas.drawBitmap(b, screen_width / 2 - textBitmap[1].getWidth()
						/ 2, screen_height / 2 - textBitmap[1].getHeight() * 2, null);
				app.play("DoubleLine_" + sex);
				break;
			case PokeType.sanshun:
			case PokeType.feijidaiyi:
			case PokeType.feiji:
				b = textBitmap[3];
				canvas.drawBitmap(b, screen_width / 2 - textBitmap[1].getWidth()
						/ 2, screen_height / 2 - textBitmap[1].getHeight() * 2, null);
				app.play("Aircraft_" + sex);
				break;
			case PokeType.zhadan:
				b = textBitmap[7];
				canvas.drawBitmap(b, screen_width / 2 - textBitmap[1].getWidth()
						/ 2, screen_height / 2 - textBitmap[1].getHeight() * 2, null);// 绘制出牌
				app.play("Bomb_" + sex);
				break;
			}
			// Cleared even for types with no label, so no label or voice repeats on the next
			// frame.
			outCardKey = -1;
			speekOutCardType = -1;
		}
	}

	/**
	 * Builds a new EventAction per event and hands it each button's rectangle as left, top, right,
	 * bottom; the rectangles match where the draw methods place the images.
	 */
	public boolean onTouchEvent(MotionEvent event) {// 系统重写触屏事件
		EventAction eventaction = new EventAction(appContext);// 创建一个事件对象
		eventaction.setViewAndEvent(this, event);// 使view和event
		// Invite, ready, card dragging and the recorder get every action; the other buttons react
		// only on release.
		eventaction.setWaitforButtont(handler, gramlocation[68],
				gramlocation[69],
				gramlocation[68] + gramButtomBitmap[34].getWidth(),
				gramlocation[69] + gramButtomBitmap[34].getHeight());
		// 设置准备游戏参数
		eventaction
				.setPrepareButtont(handler, gramlocation[0], gramlocation[1],
						gramlocation[0] + gramButtomBitmap[0].getWidth(),
						gramlocation[1] + gramButtomBitmap[0].getHeight());
		// Card selection and dragging are handled on every action, not only on release.
		eventaction.setMoveCard();// 牌点击处理事件
		// 设置录音按钮
		eventaction.recoderButton(screen_width - recoderBitmap.getWidth() - 20,
				gramlocation[19] - recoderBitmap.getHeight() - 50,
				screen_width - 20, gramlocation[19] - 50, handler);

		// Buttons below respond to the finger being lifted, so a press that moves off keeps its
		// lift position.
		if (event.getAction() == MotionEvent.ACTION_UP) {// 抬起
			// 出牌
			eventaction.setlandlordsGameQDZButton(gramlocation[2],
					gramlocation[3],
					gramlocation[2] + gramButtomBitmap[1].getWidth(),
					gramlocation[3] + gramButtomBitmap[1].getHeight(), handler);
			// 提示
			eventaction.setHintGameQDZButton(gramlocation[24],
					gramlocation[25],
					gramlocation[24] + gramButtomBitmap[12].getWidth(),
					gramlocation[25] + gramButtomBitmap[12].getHeight(),
					handler);
			// 退出游戏
			eventaction.exitButton(
					handler,
					gramlocation[54],
					gramlocation[55],
					gramlocation[54] + gramButtomBitmap[27].getWidth(),
					gramlocation[55] + gramButtomBitmap[27].getHeight());
			// 设置参数
			eventaction.setButton(
					gramlocation[56],
					gramlocation[57],
					gramlocation[56] + gramButtomBitmap[28].getWidth(),
					gramlocation[57] + gramButtomBitmap[28].getHeight());
			// 语音按钮
			eventaction.speekButton(gramlocation[6], gramlocation[7],
					gramlocation[6] + gramButtomBitmap[3].getWidth(),
					gramlocation[7] + gramButtomBitmap[3].getHeight(),
					gramButtomBitmap[9].getHeight() + 10, handler);
			// Head rectangles match where the head images are drawn, so tapping a head shows that
			// seat's details.
			eventaction.showIp4User1Head(12, 42,
					headFrameBitmaps.get(0).getWidth() + 12,
					headFrameBitmaps.get(0).getHeight() + 42);
			eventaction.showIp4User2Head(12, screen_height
					- headFrameBitmaps.get(0).getHeight() - 8,
					headFrameBitmaps.get(0).getWidth() + 12, screen_height - 8);
			eventaction.showIp4User3Head(
					screen_width - 8 - headFrameBitmaps.get(0).getWidth(), 42,
					screen_width - 8,
					headFrameBitmaps.get(0).getHeight() + 42);
		}
		// Returning true claims the whole gesture, so the move and up events reach this view.
		return true;
	}
}
