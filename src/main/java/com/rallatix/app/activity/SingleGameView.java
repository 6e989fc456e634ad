/*
 * Runs the table screen of a three-seat card game on a SurfaceView. It loads scaled artwork, deals
 * and lays out the local hand, and shows each seat's played cards, countdown and status icons;
 * touches become hit rectangles handed to an EventAction. surfaceCreated reads the screen size
 * from Constants, loads images for the ScreenType, computes the layout into gramlocation and
 * starts a thread that redraws the full frame in a loop until surfaceDestroyed clears start.
 * handCards, playergame1, playergame2 and playergame3 are public entry points. They update the
 * Player objects, gameStep, Constants.turn and the money fields in Constants, which the draw
 * thread reads at the same time. Outgoing events go to the Handler as message ids and to network
 * engines as MessgeBean strings.
 */
package com.rallatix.app.activity;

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
 * Holds all table state as fields shared by the draw thread started in surfaceCreated, the UI
 * thread that delivers touches and surface callbacks, and callers of the public game methods. Only
 * start is volatile, and onGameDraw synchronizes on surfaceHolder while the game methods take no
 * lock.
 */
public class SingleGameView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	private MainApplication app = MainApplication.getInstance();
	// 基本
	private SurfaceHolder surfaceHolder = null;
	/**
	 * Receives SingleGameActivity message ids such as TIMETASK, SHOWWINDIALOG, ALLGAMEOVER and
	 * SURFACECREATED, and is also handed to EventAction and the network engines. It is set once in
	 * the constructor.
	 */
	private Handler handler = null;
	/**
	 * Holds the canvas locked by onGameDraw. Every draw helper paints onto this field, so they may
	 * only run inside onGameDraw, between lockCanvas and unlockCanvasAndPost.
	 */
	private Canvas canvas = null;
	public Bitmap bgBitmap = null;

	/**
	 * Seat frame shown for a seat that has not started or has left. Its height also sets the top
	 * of the left and right played-card rows and of their pass labels.
	 */
	private Bitmap initHeadBitmap = null;
	private Bitmap playCardBitmap, cardFaceBitmap, cardBgZzBitmap, cardbeforeBitmap;
	/**
	 * Four copies of the same active frame are appended at load, and the layout code only reads
	 * entry 0. The lists here are filled with add, so their indices rely on the first entries
	 * loaded.
	 */
	public List<Bitmap> headFrameBitmaps = new ArrayList<Bitmap>();
	/**
	 * Downloaded head images by seat: 0 is the left player, 1 the local player and 2 the right
	 * player, matching the index passed to BitmapDownloadUtil.loadBitmap. A null slot hides that
	 * seat's head and name.
	 */
	public Bitmap[] headerBitmaps = new Bitmap[3];
	public String[] playerNames = new String[3];
	/**
	 * Each list holds ten digit images, with list index equal to the digit. cardNumberBitmaps
	 * serves the countdown, roomNumberBitmaps the six-digit room id and gameNumberBitmaps the game
	 * counter.
	 */
	public List<Bitmap> cardNumberBitmaps = new ArrayList<Bitmap>();
	public List<Bitmap> roomNumberBitmaps = new ArrayList<Bitmap>();
	public List<Bitmap> gameNumberBitmaps = new ArrayList<Bitmap>();
	/**
	 * recoderBitmap points at one of the two recorder images and starts as the unselected one in
	 * surfaceCreated. Both player4Speek and the record hit box in onTouchEvent use its size.
	 */
	public Bitmap recoderBitmap = null, recoderSelectBitmap, recoderNoSelectBitmap;
	/**
	 * Copied from Constants in surfaceCreated and 0 until then, so initPoint4Bitmap and every
	 * layout sum must run after that copy.
	 */
	private int screen_height = 0;
	private int screen_width = 0;
	private Thread drawThread = null;
	/**
	 * Static so other code can read the current density class. Each constructor call overwrites
	 * it, and it selects both the image set and the Card sizing.
	 */
	static public ScreenType screenType = null;

	public float stopX = 0;
	public float startX = 0;
	public float stopY = 0;
	public float startY = 0;

	public boolean flag = false;
	/** 倒计时 **/
	public int time = 15;
	/**
	 * Read by drawTime4Player: while countTime is 0, each frame re-posts TIMETASK. time starts at
	 * 15 and is drawn as one or two digits, so it must stay within 0 to 99.
	 */
	public int countTime = 0;

	/**
	 * Set true by most state changes and cleared by run after each frame. The loop redraws on
	 * every pass whatever its value.
	 */
	public Boolean repaint = false;
	public Boolean player2outFlag = false;
	/**
	 * Volatile so the draw loop in run sees surfaceDestroyed clear it. The loop ends at its next
	 * check.
	 */
	private volatile Boolean start = false;
	private Context appContext = null;
	// 游戏状态
	public GameStep gameStep = GameStep.init;
	// 牌组
	private Bitmap[] cardnumblackBitmap = new Bitmap[13];
	/**
	 * The four rank arrays are indexed by rank minus one, because slot i is loaded from the file
	 * numbered i + 1. initCard chooses black or red by suit parity.
	 */
	private Bitmap[] cardnumredBitmap = new Bitmap[13];
	private Bitmap[] cardPlaynumblackBitmap = new Bitmap[13];
	private Bitmap[] cardPlaynumredBitmap = new Bitmap[13];
	/**
	 * Suit arrays are indexed by the suit number used in initCard: 0 mark_peach, 1 mark_heart, 2
	 * mark_grass and 3 mark_square. Each suit has a large form, a large variant and a small form.
	 */
	private Bitmap[] cardlogoBitmap = new Bitmap[4];
	private Bitmap[] cardBigLogoBitmap = new Bitmap[4];
	private Bitmap[] cardPlayLogoBitmap = new Bitmap[4];

	/**
	 * Two alternating frames for the one-card warning. drawPlayer1_3 advances tipsImgNum1 or
	 * tipsImgNum2 on each frame, so the left and right warnings blink independently.
	 */
	private Bitmap[] baodanTipsBitmaps = new Bitmap[2];
	private int tipsImgNum1 = 0;
	private int tipsImgNum2 = 0;
	// 整副牌
	public Card[] card = new Card[48];
	// 自己手中的牌
	public int[] myCard = new int[16];
	public int[] my1Card = new int[16];
	public int[] my3Card = new int[16];

	/**
	 * Records which seat acted last. playergame1 and playergame3 set their own flag and clear the
	 * previous seat's, and initData resets all three.
	 */
	public boolean player1out = false;
	public boolean player3out = false;
	/**
	 * Local send-button state: none shows the disabled send image, select shows the enabled one,
	 * and send hides both. playergame2 sets it.
	 */
	public PlayerStatus pstatus = PlayerStatus.none;
	// player2出牌
	public boolean player2out = false;
	// 是否已经发牌
	public boolean get2card = false;
	/**
	 * One Player per seat: 1 is left, 2 is local and 3 is right. They are created in the
	 * constructor and reset by initData. Their out-card lists are what the out-card painters and
	 * the playergame methods compare.
	 */
	public Player player1 = null;
	public Player player2 = null;
	public Player player3 = null;
	// 积分
	public int player1jf = -1;
	public int player2jf = -1;
	public int player3jf = -1;
	// 炸弹积分
	public int player1jfbomb = 0;
	/**
	 * Per-seat count of bombs played in this view, raised together with the matching
	 * Constants.gamePlayerNBoomNum totals in the playergame methods.
	 */
	public int player2jfbomb = 0;
	public int player3jfbomb = 0;
	/** 谁在说话 **/
	public int player1speek = -1;
	public int player2speek = -1;
	public int player3speek = -1;
	// 炸弹特效
	public boolean player1zhadan = false;
	/**
	 * Raised when a seat plays a bomb and lowered by playerZhadan once the animation has been
	 * drawn.
	 */
	public boolean player2zhadan = false;
	public boolean player3zhadan = false;

	/**
	 * Read by drawPrepareScreen. An OutRoom flag hides that seat's ready frame and writes 离开 over
	 * it. A BluthTipsOn flag adds the gramButtomBitmap[37] icon beside that seat.
	 */
	protected boolean player1BluthTipsOn;
	protected boolean player2BluthTipsOn;
	protected boolean player3BluthTipsOn;
	protected boolean player1OutRoom;
	protected boolean player2OutRoom;
	protected boolean player3OutRoom;

	/**
	 * Text anchors computed once in initPoint4Bitmap. Money anchors are centered on the money
	 * value as measured at layout time.
	 */
	public int[] player1NameLocation = new int[2];
	public int[] player2NameLocation = new int[2];
	public int[] player3NameLocation = new int[2];
	public int[] player1MoneyLocation = new int[2];
	public int[] player2MoneyLocation = new int[2];
	public int[] player3MoneyLocation = new int[2];
	/**
	 * Left edges of the countdown digits. The tens digit sits one digit width left of center, and
	 * the units digit starts at center.
	 */
	public int[] timeNum1Location = new int[2];
	public int[] timeNum2Location = new int[2];

	/** 手机电量 **/
	public int phoneBattery = 25;
	/**
	 * Thirty-nine images for buttons, labels and status icons, addressed by fixed slot numbers.
	 * Each of the three init methods fills every slot from 0 to 38, and drawCommonButton uses
	 * phoneBattery and the network code directly as slot numbers.
	 */
	private Bitmap[] gramButtomBitmap = new Bitmap[38 + 1];
	/**
	 * Two ints per slot, x at 2k and y at 2k+1. Most pairs belong to gramButtomBitmap[k], but some
	 * are reused: pair 22/23 places image 32, and pair 64/65 places image 11 for the right seat.
	 * Pairs that are never set stay 0.
	 */
	private int[] gramlocation = new int[gramButtomBitmap.length * 2];
	/**
	 * Three bomb animation frames, drawn in order by playerZhadan.
	 */
	private Bitmap[] zhadanBitmaps = new Bitmap[3];

	// 特效文字
	private Bitmap[] textBitmap = new Bitmap[10];
	/**
	 * Ready mark drawn under a started seat's frame during waitfor and ready.
	 */
	private Bitmap playStartOkBitmap = null;
	public int newJf1 = 0;
	public int newJf2 = 0;
	public int newJf3 = 0;

	/** 出牌类型和大小 **/
	public int outCardType = -1;
	/**
	 * speekOutCardType copies outCardType until drawType4OutCard announces it and resets it to -1.
	 * While it is not -1, drawTime4Player hides the clock. outCardSex picks the M voice when it is
	 * 1 and W otherwise, and outCardKey is appended to single and pair clip names.
	 */
	public int speekOutCardType = -1;
	public int outCardSex = 1;
	public int outCardKey = -1;
	private AssetManager assetManager;

	/**
	 * Creates the paints here because surfaceCreated sets their sizes and initPoint4Bitmap
	 * measures names and money with them. No image is loaded until surfaceCreated.
	 */
	public SingleGameView(Context context, Handler h, ScreenType screenType) {
		super(context);

		assetManager = context.getAssets();
		this.setFocusable(true);
		SingleGameView.screenType = screenType;
		appContext = context;
		this.handler = h;
		player1 = new Player(1, true);
		player2 = new Player(2, true);
		player3 = new Player(3, true);

		// Registering this view as the holder callback is what lets surfaceCreated load images and
		// start the draw thread.
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		namePaint = new Paint();
		nameYyPaint = new Paint();
		moneyPaint = new Paint();
		outPaint = new Paint();

		outPaint.setColor(Color.parseColor("#ffffff"));
		moneyPaint.setColor(Color.parseColor("#ffe476"));
		namePaint.setColor(Color.parseColor("#ffe476"));
		nameYyPaint.setColor(Color.parseColor("#000000"));
		// With alpha 136 of 255, the black name copy drawn one pixel right and two pixels down
		// becomes a translucent shadow.
		nameYyPaint.setAlpha(136);

		outPaint.setTypeface(Typeface.DEFAULT_BOLD);
		outPaint.setTextAlign(Paint.Align.CENTER);
	}

	// 发一副新牌
	public void initCard() {
		// Builds a 48-card deck. Slot 0 holds the only rank-2 card, with value 15; slots 1 to 3
		// hold three aces with value 14; slots 4 to 47 hold four cards each of ranks 3 to 13. The
		// suit index is the slot modulo 4 and the Card id is the slot, so myCard entries and card
		// ids are deck indices. Images must be loaded first, because the arrays hold null until
		// then.
		card[0] = new Card(cardnumblackBitmap[1], cardlogoBitmap[0], cardBigLogoBitmap[0], cardPlaynumblackBitmap[1], cardPlayLogoBitmap[0], 0, 15, screenType);
		card[1] = new Card(cardnumredBitmap[0], cardlogoBitmap[1], cardBigLogoBitmap[1], cardPlaynumredBitmap[0], cardPlayLogoBitmap[1], 1, 14, screenType);
		card[2] = new Card(cardnumblackBitmap[0], cardlogoBitmap[2], cardBigLogoBitmap[2], cardPlaynumblackBitmap[0], cardPlayLogoBitmap[2], 2, 14, screenType);
		card[3] = new Card(cardnumredBitmap[0], cardlogoBitmap[3], cardBigLogoBitmap[3], cardPlaynumredBitmap[0], cardPlayLogoBitmap[3], 3, 14, screenType);
		// Card slot is (i - 1) * 4 + j, with value i + 1. For i = 2, j = 1 that gives slot 5, a
		// red card built from big_red_3 with value 3; for i = 12, j = 3 it gives slot 47 with
		// value 13. Even suits use black digits and odd suits red.
		for (int i = 2; i < 13; i++) {
			for (int j = 0; j < 4; j++) {
				if (j % 2 == 0) {
					card[(i - 1) * 4 + j] = new Card(cardnumblackBitmap[i], cardlogoBitmap[j], cardBigLogoBitmap[j], cardPlaynumblackBitmap[i], cardPlayLogoBitmap[j],
							(i - 1) * 4 + j, i + 1, screenType);
				} else {
					card[(i - 1) * 4 + j] = new Card(cardnumredBitmap[i], cardlogoBitmap[j], cardBigLogoBitmap[j], cardPlaynumredBitmap[i], cardPlayLogoBitmap[j],
							(i - 1) * 4 + j, i + 1, screenType);
				}
			}
		}

	}
	/** 初始化低分辨率的图片 **/
	public void initLowBitMap() {
		// Loads every image at the smallest scale: most UI art at one third, card art at three
		// eighths and the banker icon at two thirds. An IOException stops loading at the failing
		// file, and the slots after it stay as they were.
		bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.background);
		try {
			// Each asset is decoded from the app's assets folder and scaled by
			// ImageUtil.zoomBitmap. The float cast keeps 1 / 3 from being integer division to 0.
			this.initHeadBitmap = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/logo_deactive.png")), (float) 1 / 3);
			this.playStartOkBitmap = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/play_start_ok.png")), (float) 1 / 3);
			this.cardBgZzBitmap = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/poke_zz_big.png")), (float) 3 / 8);
			this.recoderSelectBitmap = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/record_down.png")), (float) 3 / 8);
			this.recoderNoSelectBitmap = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/record_nor.png")), (float) 3 / 8);
			this.baodanTipsBitmaps[0] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/baodan_tips_img0.png")), (float) 0.25);
			this.baodanTipsBitmaps[1] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/baodan_tips_img1.png")), (float) 0.25);
			// Digits 0 to 9 are appended in order, so list index equals digit. The same num_ files
			// serve the room number at one third and the smaller game counter at 0.2.
			for (int i = 0; i < 10; i++) {
				this.cardNumberBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/card_count_" + i + ".png")), (float) 1 / 3));
				this.roomNumberBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/num_" + i + ".png")), (float) 1 / 3));
				this.gameNumberBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/num_" + i + ".png")), (float) 0.2));
			}
			for (int i = 0; i < 13; i++) {
				// File names run from 1 to 13 while array slots run from 0 to 12.
				this.cardnumblackBitmap[i] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/big_black_" + (i + 1) + ".png")), (float) 3 / 8);
				this.cardPlaynumblackBitmap[i] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/tiny_black_" + (i + 1) + ".png")), (float) 3 / 8);
			}
			for (int i = 0; i < 13; i++) {
				this.cardnumredBitmap[i] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/big_red_" + (i + 1) + ".png")), (float) 3 / 8);
				this.cardPlaynumredBitmap[i] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/tiny_red_" + (i + 1) + ".png")), (float) 3 / 8);
			}
			for (int i = 0; i < zhadanBitmaps.length; i++) {
				this.zhadanBitmaps[i] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/zhadan_" + i + ".png")), (float) 3 / 8);
			}

			this.cardlogoBitmap[2] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/mark_grass_big.png")), (float) 3 / 8);
			this.cardlogoBitmap[0] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/mark_peach_big.png")), (float) 3 / 8);
			this.cardlogoBitmap[1] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/mark_heart_big.png")), (float) 3 / 8);
			this.cardlogoBitmap[3] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/mark_square_big.png")), (float) 3 / 8);
			this.cardBigLogoBitmap[2] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/mark_grass_big_1.png")), (float) 3 / 8);
			this.cardBigLogoBitmap[0] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/mark_peach_big_1.png")), (float) 3 / 8);
			this.cardBigLogoBitmap[1] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/mark_heart_big_1.png")), (float) 3 / 8);
			this.cardBigLogoBitmap[3] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/mark_square_big_1.png")), (float) 3 / 8);
			this.cardPlayLogoBitmap[2] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/mark_grass_small.png")), (float) 3 / 8);
			this.cardPlayLogoBitmap[0] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/mark_peach_small.png")), (float) 3 / 8);
			this.cardPlayLogoBitmap[1] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/mark_heart_small.png")), (float) 3 / 8);
			this.cardPlayLogoBitmap[3] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/mark_square_small.png")), (float) 3 / 8);
			this.cardFaceBitmap = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/poke_gb_big.png")), (float) 3 / 8);
			this.playCardBitmap = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/poke_back_small.png")), (float) 1 / 3);
			// The rest of the class fixes each slot's meaning, not the load order. Slot 34 is
			// filled out of sequence here, and slots 16 and 33 hold the same image.
			this.gramButtomBitmap[0] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/text_ready.png")), (float) 1 / 3);
			this.gramButtomBitmap[34] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/text_pleses_friend.png")), (float) 1 / 3);
			this.gramButtomBitmap[1] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/text_send_card.png")), (float) 1 / 3);
			this.gramButtomBitmap[2] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/text_send_card_no.png")), (float) 1 / 3);
			this.gramButtomBitmap[3] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/speek_no.png")), (float) 1 / 3);
			this.gramButtomBitmap[4] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/speek_select.png")), (float) 1 / 3);
			this.gramButtomBitmap[5] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/logo_active.png")), (float) 1 / 3);
			this.gramButtomBitmap[6] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/logo_deactive.png")), (float) 1 / 3);
			this.gramButtomBitmap[7] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/lock_rock.png")), (float) 1 / 3);
			this.gramButtomBitmap[8] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/jiantou.png")), (float) 1 / 3);
			this.gramButtomBitmap[9] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/bg_bottom_line.png")), (float) 1 / 3);
			this.gramButtomBitmap[10] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/myself_money.png")), (float) 1 / 3);
			this.gramButtomBitmap[11] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/outh_2_money.png")), (float) 1 / 3);
			this.gramButtomBitmap[12] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/text_cue.png")), (float) 1 / 3);
			this.gramButtomBitmap[13] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/text_cue_no.png")), (float) 1 / 3);
			this.gramButtomBitmap[14] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/tips_myself_icon.png")), (float) 1 / 3);
			this.gramButtomBitmap[15] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/text_pass.png")), (float) 1 / 3);
			this.gramButtomBitmap[16] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/top_safte_tips.png")), (float) 1 / 3);
			this.gramButtomBitmap[17] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/bg_top_line.png")), (float) 1 / 3);
			this.gramButtomBitmap[18] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/jiantou_left.png")), (float) 1 / 3);
			this.gramButtomBitmap[19] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/jiantou_right.png")), (float) 1 / 3);
			this.gramButtomBitmap[20] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/top_net_wifi.png")), (float) 1 / 3);
			this.gramButtomBitmap[21] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/top_net_4g.png")), (float) 1 / 3);
			this.gramButtomBitmap[22] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/top_net_3g.png")), (float) 1 / 3);
			this.gramButtomBitmap[23] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/electricity_1.png")), (float) 1 / 3);
			this.gramButtomBitmap[24] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/electricity_2.png")), (float) 1 / 3);
			this.gramButtomBitmap[25] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/electricity_3.png")), (float) 1 / 3);
			this.gramButtomBitmap[26] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/room_num.png")), (float) 1 / 3);
			this.gramButtomBitmap[27] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/top_out_room_icon.png")), (float) 1 / 3);
			this.gramButtomBitmap[28] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/top_setting_icon.png")), (float) 1 / 3);
			this.gramButtomBitmap[29] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/text_di.png")), (float) 1 / 3);
			this.gramButtomBitmap[30] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/text_ju.png")), (float) 1 / 3);
			this.gramButtomBitmap[31] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/split_line.png")), (float) 1 / 3);
			this.gramButtomBitmap[32] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/outh_1_money.png")), (float) 1 / 3);
			this.gramButtomBitmap[33] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/top_safte_tips.png")), (float) 1 / 3);
			this.gramButtomBitmap[35] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/top_exit_room_icon.png")), (float) 1 / 3);
			this.gramButtomBitmap[36] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/top_safte_no_tips.png")), (float) 1 / 3);
			this.gramButtomBitmap[37] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/bluth_tips_icon.png")), (float) 1 / 3);
			// The banker icon is scaled at twice the factor used for the other UI art.
			this.gramButtomBitmap[38] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/banker_icon.png")), (float) 2 / 3);

			this.textBitmap[0] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/game_text_baodan.png")), (float) 1 / 3);
			this.textBitmap[1] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/game_text_danzhang.png")), (float) 1 / 3);
			this.textBitmap[2] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/game_text_duizi.png")), (float) 1 / 3);
			this.textBitmap[3] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/game_text_feiji.png")), (float) 1 / 3);
			this.textBitmap[4] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/game_text_liandui.png")), (float) 1 / 3);
			this.textBitmap[5] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/game_text_sanzhang.png")), (float) 1 / 3);
			this.textBitmap[6] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/game_text_shunzi.png")), (float) 1 / 3);
			this.textBitmap[7] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/game_text_zhadan.png")), (float) 1 / 3);
			this.headFrameBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/logo_active.png")), (float) 1 / 3));
			this.headFrameBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/logo_active.png")), (float) 1 / 3));
			this.headFrameBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/logo_active.png")), (float) 1 / 3));
			this.headFrameBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/logo_active.png")), (float) 1 / 3));

			this.cardbeforeBitmap = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/poke_gb_small.png")), (float) 1 / 3);

		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	/** 初始化中分辨率的图片 **/
	public void initMiddleBitMap() {
		// Fills the same slots as the low set at twice its scale: two thirds instead of one third,
		// nine sixteenths instead of three eighths, and the banker icon at four thirds. The
		// one-card warnings use seven sixteenths and the game digits 0.4.
		bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.background);
		try {
			this.initHeadBitmap = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/logo_deactive.png")), (float) 2 / 3);
			this.playStartOkBitmap = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/play_start_ok.png")), (float) 2 / 3);
			this.cardBgZzBitmap = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/poke_zz_big.png")), (float) 9 / 16);

			this.recoderSelectBitmap = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/record_down.png")), (float) 9 / 16);
			this.recoderNoSelectBitmap = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/record_nor.png")), (float) 9 / 16);
			this.baodanTipsBitmaps[0] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/baodan_tips_img0.png")), (float) 7 / 16);
			this.baodanTipsBitmaps[1] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/baodan_tips_img1.png")), (float) 7 / 16);
			for (int i = 0; i < 10; i++) {
				this.cardNumberBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/card_count_" + i + ".png")), (float) 2 / 3));
				this.roomNumberBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/num_" + i + ".png")), (float) 2 / 3));
				this.gameNumberBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/num_" + i + ".png")), (float) 0.4));
			}
			for (int i = 0; i < 13; i++) {
				this.cardnumblackBitmap[i] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/big_black_" + (i + 1) + ".png")), (float) 9 / 16);
				this.cardPlaynumblackBitmap[i] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/tiny_black_" + (i + 1) + ".png")), (float) 9 / 16);
			}
			for (int i = 0; i < 13; i++) {
				this.cardnumredBitmap[i] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/big_red_" + (i + 1) + ".png")), (float) 9 / 16);
				this.cardPlaynumredBitmap[i] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/tiny_red_" + (i + 1) + ".png")), (float) 9 / 16);
			}
			for (int i = 0; i < zhadanBitmaps.length; i++) {
				this.zhadanBitmaps[i] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/zhadan_" + i + ".png")), (float) 9 / 16);
			}

			this.cardlogoBitmap[2] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/mark_grass_big.png")), (float) 9 / 16);
			this.cardlogoBitmap[0] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/mark_peach_big.png")), (float) 9 / 16);
			this.cardlogoBitmap[1] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/mark_heart_big.png")), (float) 9 / 16);
			this.cardlogoBitmap[3] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/mark_square_big.png")), (float) 9 / 16);
			this.cardBigLogoBitmap[2] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/mark_grass_big_1.png")), (float) 9 / 16);
			this.cardBigLogoBitmap[0] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/mark_peach_big_1.png")), (float) 9 / 16);
			this.cardBigLogoBitmap[1] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/mark_heart_big_1.png")), (float) 9 / 16);
			this.cardBigLogoBitmap[3] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/mark_square_big_1.png")), (float) 9 / 16);
			this.cardPlayLogoBitmap[2] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/mark_grass_small.png")), (float) 9 / 16);
			this.cardPlayLogoBitmap[0] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/mark_peach_small.png")), (float) 9 / 16);
			this.cardPlayLogoBitmap[1] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/mark_heart_small.png")), (float) 9 / 16);
			this.cardPlayLogoBitmap[3] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/mark_square_small.png")), (float) 9 / 16);
			this.cardFaceBitmap = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/poke_gb_big.png")), (float) 9 / 16);
			this.playCardBitmap = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/poke_back_small.png")), (float) 2 / 3);
			this.gramButtomBitmap[0] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/text_ready.png")), (float) 2 / 3);
			this.gramButtomBitmap[34] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/text_pleses_friend.png")), (float) 2 / 3);
			this.gramButtomBitmap[1] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/text_send_card.png")), (float) 2 / 3);
			this.gramButtomBitmap[2] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/text_send_card_no.png")), (float) 2 / 3);
			this.gramButtomBitmap[3] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/speek_no.png")), (float) 2 / 3);
			this.gramButtomBitmap[4] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/speek_select.png")), (float) 2 / 3);
			this.gramButtomBitmap[5] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/logo_active.png")), (float) 2 / 3);
			this.gramButtomBitmap[6] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/logo_deactive.png")), (float) 2 / 3);
			this.gramButtomBitmap[7] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/lock_rock.png")), (float) 2 / 3);
			this.gramButtomBitmap[8] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/jiantou.png")), (float) 2 / 3);
			this.gramButtomBitmap[9] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/bg_bottom_line.png")), (float) 2 / 3);
			this.gramButtomBitmap[10] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/myself_money.png")), (float) 2 / 3);
			this.gramButtomBitmap[11] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/outh_2_money.png")), (float) 2 / 3);
			this.gramButtomBitmap[12] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/text_cue.png")), (float) 2 / 3);
			this.gramButtomBitmap[13] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/text_cue_no.png")), (float) 2 / 3);
			this.gramButtomBitmap[14] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/tips_myself_icon.png")), (float) 2 / 3);
			this.gramButtomBitmap[15] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/text_pass.png")), (float) 2 / 3);
			this.gramButtomBitmap[16] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/top_safte_tips.png")), (float) 2 / 3);
			this.gramButtomBitmap[17] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/bg_top_line.png")), (float) 2 / 3);
			this.gramButtomBitmap[19] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/jiantou_right.png")), (float) 2 / 3);
			this.gramButtomBitmap[18] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/jiantou_left.png")), (float) 2 / 3);
			this.gramButtomBitmap[20] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/top_net_wifi.png")), (float) 2 / 3);
			this.gramButtomBitmap[21] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/top_net_4g.png")), (float) 2 / 3);
			this.gramButtomBitmap[22] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/top_net_3g.png")), (float) 2 / 3);
			this.gramButtomBitmap[23] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/electricity_1.png")), (float) 2 / 3);
			this.gramButtomBitmap[24] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/electricity_2.png")), (float) 2 / 3);
			this.gramButtomBitmap[25] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/electricity_3.png")), (float) 2 / 3);
			this.gramButtomBitmap[26] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/room_num.png")), (float) 2 / 3);
			this.gramButtomBitmap[27] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/top_out_room_icon.png")), (float) 2 / 3);
			this.gramButtomBitmap[28] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/top_setting_icon.png")), (float) 2 / 3);
			this.gramButtomBitmap[29] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/text_di.png")), (float) 2 / 3);
			this.gramButtomBitmap[30] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/text_ju.png")), (float) 2 / 3);
			this.gramButtomBitmap[31] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/split_line.png")), (float) 2 / 3);
			this.gramButtomBitmap[32] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/outh_1_money.png")), (float) 2 / 3);
			this.gramButtomBitmap[33] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/top_safte_tips.png")), (float) 2 / 3);
			this.gramButtomBitmap[35] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/top_exit_room_icon.png")), (float) 2 / 3);
			this.gramButtomBitmap[36] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/top_safte_no_tips.png")), (float) 2 / 3);
			this.gramButtomBitmap[37] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/bluth_tips_icon.png")), (float) 2 / 3);
			this.gramButtomBitmap[38] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/banker_icon.png")), (float) 4 / 3);

			this.textBitmap[0] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/game_text_baodan.png")), (float) 2 / 3);
			this.textBitmap[1] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/game_text_danzhang.png")), (float) 2 / 3);
			this.textBitmap[2] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/game_text_duizi.png")), (float) 2 / 3);
			this.textBitmap[3] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/game_text_feiji.png")), (float) 2 / 3);
			this.textBitmap[4] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/game_text_liandui.png")), (float) 2 / 3);
			this.textBitmap[5] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/game_text_sanzhang.png")), (float) 2 / 3);
			this.textBitmap[6] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/game_text_shunzi.png")), (float) 2 / 3);
			this.textBitmap[7] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/game_text_zhadan.png")), (float) 2 / 3);
			this.headFrameBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/logo_active.png")), (float) 2 / 3));
			this.headFrameBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/logo_active.png")), (float) 2 / 3));
			this.headFrameBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/logo_active.png")), (float) 2 / 3));
			this.headFrameBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/logo_active.png")), (float) 2 / 3));

			this.cardbeforeBitmap = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/poke_gb_small.png")), (float) 2 / 3);

		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	/** 初始化高分辨率的图片 **/
	public void initLargeBitMap() {
		// Loads most art unscaled. Only the one-card warning (eleven sixteenths), the game counter
		// digits (two thirds) and the banker icon (five thirds) are resized.
		bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.background);
		try {
			this.initHeadBitmap = BitmapFactory.decodeStream(assetManager.open("images/logo_deactive.png"));
			this.playStartOkBitmap = BitmapFactory.decodeStream(assetManager.open("images/play_start_ok.png"));
			this.baodanTipsBitmaps[0] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/baodan_tips_img0.png")), (float) 11 / 16);
			this.baodanTipsBitmaps[1] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/baodan_tips_img1.png")), (float) 11 / 16);
			for (int i = 0; i < 10; i++) {
				this.cardNumberBitmaps.add(BitmapFactory.decodeStream(assetManager.open("images/card_count_" + i + ".png")));
				this.roomNumberBitmaps.add(BitmapFactory.decodeStream(assetManager.open("images/num_" + i + ".png")));
				this.gameNumberBitmaps.add(ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/num_" + i + ".png")), (float) 2 / 3));
			}
			this.recoderSelectBitmap = BitmapFactory.decodeStream(assetManager.open("images/record_down.png"));
			this.recoderNoSelectBitmap = BitmapFactory.decodeStream(assetManager.open("images/record_nor.png"));
			for (int i = 0; i < 13; i++) {
				this.cardnumblackBitmap[i] = BitmapFactory.decodeStream(assetManager.open("images/big_black_" + (i + 1) + ".png"));
				this.cardPlaynumblackBitmap[i] = BitmapFactory.decodeStream(assetManager.open("images/tiny_black_" + (i + 1) + ".png"));
			}
			for (int i = 0; i < 13; i++) {
				this.cardnumredBitmap[i] = BitmapFactory.decodeStream(assetManager.open("images/big_red_" + (i + 1) + ".png"));
				this.cardPlaynumredBitmap[i] = BitmapFactory.decodeStream(assetManager.open("images/tiny_red_" + (i + 1) + ".png"));
			}
			for (int i = 0; i < zhadanBitmaps.length; i++) {
				this.zhadanBitmaps[i] = BitmapFactory.decodeStream(assetManager.open("images/zhadan_" + i + ".png"));
			}
			this.cardlogoBitmap[2] = BitmapFactory.decodeStream(assetManager.open("images/mark_grass_big.png"));
			this.cardlogoBitmap[0] = BitmapFactory.decodeStream(assetManager.open("images/mark_peach_big.png"));
			this.cardlogoBitmap[1] = BitmapFactory.decodeStream(assetManager.open("images/mark_heart_big.png"));
			this.cardlogoBitmap[3] = BitmapFactory.decodeStream(assetManager.open("images/mark_square_big.png"));
			this.cardBigLogoBitmap[2] = BitmapFactory.decodeStream(assetManager.open("images/mark_grass_big_1.png"));
			this.cardBigLogoBitmap[0] = BitmapFactory.decodeStream(assetManager.open("images/mark_peach_big_1.png"));
			this.cardBigLogoBitmap[1] = BitmapFactory.decodeStream(assetManager.open("images/mark_heart_big_1.png"));
			this.cardBigLogoBitmap[3] = BitmapFactory.decodeStream(assetManager.open("images/mark_square_big_1.png"));
			this.cardPlayLogoBitmap[2] = BitmapFactory.decodeStream(assetManager.open("images/mark_grass_small.png"));
			this.cardPlayLogoBitmap[0] = BitmapFactory.decodeStream(assetManager.open("images/mark_peach_small.png"));
			this.cardPlayLogoBitmap[1] = BitmapFactory.decodeStream(assetManager.open("images/mark_heart_small.png"));
			this.cardPlayLogoBitmap[3] = BitmapFactory.decodeStream(assetManager.open("images/mark_square_small.png"));
			this.playCardBitmap = BitmapFactory.decodeStream(assetManager.open("images/poke_back_small.png"));
			this.cardFaceBitmap = BitmapFactory.decodeStream(assetManager.open("images/poke_gb_big.png"));
			this.gramButtomBitmap[0] = BitmapFactory.decodeStream(assetManager.open("images/text_ready.png"));
			this.gramButtomBitmap[1] = BitmapFactory.decodeStream(assetManager.open("images/text_send_card.png"));
			this.gramButtomBitmap[2] = BitmapFactory.decodeStream(assetManager.open("images/text_send_card_no.png"));
			this.gramButtomBitmap[3] = BitmapFactory.decodeStream(assetManager.open("images/speek_no.png"));
			this.gramButtomBitmap[4] = BitmapFactory.decodeStream(assetManager.open("images/speek_select.png"));
			this.gramButtomBitmap[5] = BitmapFactory.decodeStream(assetManager.open("images/logo_active.png"));
			this.gramButtomBitmap[6] = BitmapFactory.decodeStream(assetManager.open("images/logo_deactive.png"));
			this.gramButtomBitmap[7] = BitmapFactory.decodeStream(assetManager.open("images/lock_rock.png"));
			this.gramButtomBitmap[8] = BitmapFactory.decodeStream(assetManager.open("images/jiantou.png"));
			this.gramButtomBitmap[9] = BitmapFactory.decodeStream(assetManager.open("images/bg_bottom_line.png"));
			this.gramButtomBitmap[10] = BitmapFactory.decodeStream(assetManager.open("images/myself_money.png"));
			this.gramButtomBitmap[11] = BitmapFactory.decodeStream(assetManager.open("images/outh_2_money.png"));
			this.gramButtomBitmap[12] = BitmapFactory.decodeStream(assetManager.open("images/text_cue.png"));
			this.gramButtomBitmap[13] = BitmapFactory.decodeStream(assetManager.open("images/text_cue_no.png"));
			this.gramButtomBitmap[14] = BitmapFactory.decodeStream(assetManager.open("images/tips_myself_icon.png"));
			this.gramButtomBitmap[15] = BitmapFactory.decodeStream(assetManager.open("images/text_pass.png"));
			this.gramButtomBitmap[16] = BitmapFactory.decodeStream(assetManager.open("images/top_safte_tips.png"));
			this.gramButtomBitmap[17] = BitmapFactory.decodeStream(assetManager.open("images/bg_top_line.png"));
			this.gramButtomBitmap[18] = BitmapFactory.decodeStream(assetManager.open("images/jiantou_left.png"));
			this.gramButtomBitmap[19] = BitmapFactory.decodeStream(assetManager.open("images/jiantou_right.png"));
			this.gramButtomBitmap[20] = BitmapFactory.decodeStream(assetManager.open("images/top_net_wifi.png"));
			this.gramButtomBitmap[21] = BitmapFactory.decodeStream(assetManager.open("images/top_net_4g.png"));
			this.gramButtomBitmap[22] = BitmapFactory.decodeStream(assetManager.open("images/top_net_3g.png"));
			this.gramButtomBitmap[23] = BitmapFactory.decodeStream(assetManager.open("images/electricity_1.png"));
			this.gramButtomBitmap[24] = BitmapFactory.decodeStream(assetManager.open("images/electricity_2.png"));
			this.gramButtomBitmap[25] = BitmapFactory.decodeStream(assetManager.open("images/electricity_3.png"));
			this.gramButtomBitmap[26] = BitmapFactory.decodeStream(assetManager.open("images/room_num.png"));
			this.gramButtomBitmap[27] = BitmapFactory.decodeStream(assetManager.open("images/top_out_room_icon.png"));
			this.gramButtomBitmap[28] = BitmapFactory.decodeStream(assetManager.open("images/top_setting_icon.png"));
			this.gramButtomBitmap[29] = BitmapFactory.decodeStream(assetManager.open("images/text_di.png"));
			this.gramButtomBitmap[30] = BitmapFactory.decodeStream(assetManager.open("images/text_ju.png"));
			this.gramButtomBitmap[31] = BitmapFactory.decodeStream(assetManager.open("images/split_line.png"));
			this.gramButtomBitmap[32] = BitmapFactory.decodeStream(assetManager.open("images/outh_1_money.png"));
			this.gramButtomBitmap[33] = BitmapFactory.decodeStream(assetManager.open("images/top_safte_tips.png"));
			this.gramButtomBitmap[34] = BitmapFactory.decodeStream(assetManager.open("images/text_pleses_friend.png"));
			this.gramButtomBitmap[35] = BitmapFactory.decodeStream(assetManager.open("images/top_exit_room_icon.png"));
			this.gramButtomBitmap[36] = BitmapFactory.decodeStream(assetManager.open("images/top_safte_no_tips.png"));
			this.gramButtomBitmap[37] = BitmapFactory.decodeStream(assetManager.open("images/bluth_tips_icon.png"));
			this.gramButtomBitmap[38] = ImageUtil.zoomBitmap(BitmapFactory.decodeStream(assetManager.open("images/banker_icon.png")), (float) 5 / 3);

			this.textBitmap[0] = BitmapFactory.decodeStream(assetManager.open("images/game_text_baodan.png"));
			this.textBitmap[1] = BitmapFactory.decodeStream(assetManager.open("images/game_text_danzhang.png"));
			this.textBitmap[2] = BitmapFactory.decodeStream(assetManager.open("images/game_text_duizi.png"));
			this.textBitmap[3] = BitmapFactory.decodeStream(assetManager.open("images/game_text_feiji.png"));
			this.textBitmap[4] = BitmapFactory.decodeStream(assetManager.open("images/game_text_liandui.png"));
			this.textBitmap[5] = BitmapFactory.decodeStream(assetManager.open("images/game_text_sanzhang.png"));
			this.textBitmap[6] = BitmapFactory.decodeStream(assetManager.open("images/game_text_shunzi.png"));
			this.textBitmap[7] = BitmapFactory.decodeStream(assetManager.open("images/game_text_zhadan.png"));
			this.headFrameBitmaps.add(BitmapFactory.decodeStream(assetManager.open("images/logo_active.png")));
			this.headFrameBitmaps.add(BitmapFactory.decodeStream(assetManager.open("images/logo_active.png")));
			this.headFrameBitmaps.add(BitmapFactory.decodeStream(assetManager.open("images/logo_active.png")));
			this.headFrameBitmaps.add(BitmapFactory.decodeStream(assetManager.open("images/logo_active.png")));
			this.cardbeforeBitmap = BitmapFactory.decodeStream(assetManager.open("images/poke_gb_small.png"));
			this.cardBgZzBitmap = BitmapFactory.decodeStream(assetManager.open("images/poke_zz_big.png"));

		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	/** 初始化图片 **/
	public void initBitMap() {
		// Any ScreenType value other than middle and large falls back to the low set.
		// initPoint4Bitmap must come after, since every layout value reads the sizes of loaded
		// images.
		switch (screenType) {
		case low:
			initLowBitMap();
			break;
		case middle:
			initMiddleBitMap();
			break;
		case large:
			initLargeBitMap();
			break;

		default:
			initLowBitMap();
			break;
		}
		initPoint4Bitmap();
	}
	/** 计算屏幕定点 **/
	private void initPoint4Bitmap() {
		// Fills gramlocation and the text anchors from the screen size and the loaded image sizes.
		// Margins such as 10, 20, 40, 60 and 80 are raw pixels, not scaled by ZOOMGRADE. Example:
		// on a 1920-wide screen with a 300-wide ready image, the ready button lands at x = 960 -
		// 150 = 810, at half the screen height.
		this.gramlocation[0] = screen_width / 2 - gramButtomBitmap[0].getWidth() / 2;
		this.gramlocation[1] = screen_height / 2;
		this.gramlocation[2] = screen_width - gramButtomBitmap[1].getWidth() - 10;
		// The send button sits above the hand. Its y is the screen height minus a card face, the
		// button itself, a 5 px gap, the 20 px lift of a selected card and the bottom bar. Pair
		// 4/5 gets the same point and places the disabled image.
		this.gramlocation[3] = screen_height - cardFaceBitmap.getHeight() - gramButtomBitmap[2].getHeight() - 5 - 20 - gramButtomBitmap[9].getHeight();
		this.gramlocation[4] = screen_width - gramButtomBitmap[1].getWidth() - 10;
		this.gramlocation[5] = screen_height - cardFaceBitmap.getHeight() - gramButtomBitmap[2].getHeight() - 5 - 20 - gramButtomBitmap[9].getHeight();
		this.gramlocation[6] = screen_width - gramButtomBitmap[3].getWidth();
		this.gramlocation[7] = screen_height - gramButtomBitmap[3].getHeight();
		// The countdown clock is centered horizontally, with its bottom 80 px above the middle.
		// The turn arrows sit at pair 16/17 (below), 36/37 (30 px right of the clock) and 38/39
		// (30 px left of it).
		this.gramlocation[14] = screen_width / 2 - gramButtomBitmap[7].getWidth() / 2;
		this.gramlocation[15] = screen_height / 2 - gramButtomBitmap[7].getHeight() - 80;
		this.gramlocation[16] = screen_width / 2 - gramButtomBitmap[8].getWidth() / 2;
		this.gramlocation[17] = screen_height / 2 - 50;
		this.gramlocation[18] = screen_width / 2 - gramButtomBitmap[9].getWidth() / 2;
		this.gramlocation[19] = screen_height - gramButtomBitmap[9].getHeight();
		this.gramlocation[20] = screen_width / 2 - gramButtomBitmap[10].getWidth() / 2;
		this.gramlocation[21] = screen_height - gramButtomBitmap[10].getHeight();
		this.gramlocation[22] = this.headFrameBitmaps.get(0).getWidth()+10+10;
		// Left money plate: 20 px right of the head frame, with its bottom 40 px below the frame's
		// height.
		this.gramlocation[23] = this.headFrameBitmaps.get(0).getHeight() + 40 - gramButtomBitmap[11].getHeight();
		this.gramlocation[24] = screen_width - gramButtomBitmap[12].getWidth() * 2 - 20;
		this.gramlocation[25] = screen_height - cardFaceBitmap.getHeight() - gramButtomBitmap[12].getHeight() - 5 - 20 - gramButtomBitmap[9].getHeight();
		this.gramlocation[26] = screen_width - 20 - this.headFrameBitmaps.get(0).getWidth() - gramButtomBitmap[15].getWidth() - 20;
		this.gramlocation[27] = this.initHeadBitmap.getHeight() + 60;
		this.gramlocation[28] = screen_width / 2 - gramButtomBitmap[15].getWidth() / 2;
		this.gramlocation[29] = screen_height - cardFaceBitmap.getHeight() - gramButtomBitmap[9].getHeight() - 5 - 20 - gramButtomBitmap[15].getHeight();
		this.gramlocation[30] = this.headFrameBitmaps.get(0).getWidth() + 25;
		this.gramlocation[31] = this.initHeadBitmap.getHeight() + 60;
		this.gramlocation[34] = screen_width / 2 - gramButtomBitmap[17].getWidth() / 2;
		this.gramlocation[35] = 0;
		this.gramlocation[36] = screen_width / 2 + gramButtomBitmap[7].getWidth() / 2 + 30;
		this.gramlocation[37] = screen_height / 2 - 80 - gramButtomBitmap[7].getHeight() / 2 - gramButtomBitmap[19].getHeight() / 2;
		this.gramlocation[38] = screen_width / 2 - gramButtomBitmap[7].getWidth() / 2 - 30 - gramButtomBitmap[19].getWidth();
		this.gramlocation[39] = screen_height / 2 - 80 - gramButtomBitmap[7].getHeight() / 2 - gramButtomBitmap[19].getHeight() / 2;
		// Lays out the top bar from the room label outward. Pair 52 centers the label plus six
		// digits. Battery (46), network (40) and safety tip (66) each step left by their width and
		// a 10 or 20 px gap. Settings (56) and exit (54) step right of the digits.
		this.gramlocation[52] = screen_width / 2 - (gramButtomBitmap[26].getWidth() + roomNumberBitmaps.get(2).getWidth() * 6) / 2+2;
		this.gramlocation[53] = 10;
		this.gramlocation[46] = this.gramlocation[52] - gramButtomBitmap[23].getWidth() - 20;
		this.gramlocation[47] = (gramButtomBitmap[17].getHeight() - gramButtomBitmap[23].getHeight()) / 2 - 10;
		this.gramlocation[40] = this.gramlocation[46] - gramButtomBitmap[20].getWidth() - 10;
		this.gramlocation[41] = (gramButtomBitmap[17].getHeight() - gramButtomBitmap[20].getHeight()) / 2 - 10;
		this.gramlocation[66] = this.gramlocation[40] - gramButtomBitmap[33].getWidth() - 10;
		this.gramlocation[67] = (gramButtomBitmap[17].getHeight() - gramButtomBitmap[33].getHeight()) / 2 - 10;
		this.gramlocation[62] = screen_width / 2 - gramButtomBitmap[31].getWidth() / 2;
		// ZOOMGRADE scales this 24 px lift, so the game counter row keeps its place across
		// densities.
		this.gramlocation[63] = gramButtomBitmap[17].getHeight() - gramButtomBitmap[31].getHeight() - (int) (24 * Constants.ZOOMGRADE);
		this.gramlocation[64] = screen_width - 10 - this.headFrameBitmaps.get(0).getWidth() - gramButtomBitmap[11].getWidth() - 10;
		this.gramlocation[65] = this.headFrameBitmaps.get(0).getHeight() + 40 - gramButtomBitmap[11].getHeight();
		this.gramlocation[55] = (gramButtomBitmap[17].getHeight() - gramButtomBitmap[27].getHeight()) / 2 - 10;
		this.gramlocation[56] = (screen_width / 2 + 10) + (gramButtomBitmap[26].getWidth() + roomNumberBitmaps.get(4).getWidth() * 6) / 2+20;
		this.gramlocation[54] = this.gramlocation[56] + gramButtomBitmap[28].getWidth()+10;
		this.gramlocation[57] = (gramButtomBitmap[17].getHeight() - gramButtomBitmap[28].getHeight()) / 2 - 10;
		// The game counter centers on the split line at pair 62. The text_di label at 58 sits left
		// of one digit and half the line, and the text_ju label at 60 sits right of two digits and
		// half the line.
		this.gramlocation[58] = screen_width / 2 - gramButtomBitmap[29].getWidth() - gameNumberBitmaps.get(0).getWidth() - gramButtomBitmap[31].getWidth() / 2;
		this.gramlocation[59] = gramButtomBitmap[17].getHeight() - gramButtomBitmap[29].getHeight() - (int) (24 * Constants.ZOOMGRADE);
		this.gramlocation[60] = screen_width / 2 + gameNumberBitmaps.get(1).getWidth() + gameNumberBitmaps.get(0).getWidth() + gramButtomBitmap[31].getWidth() / 2;
		this.gramlocation[61] = gramButtomBitmap[17].getHeight() - gramButtomBitmap[30].getHeight() - (int) (24 * Constants.ZOOMGRADE);
		this.gramlocation[68] = screen_width / 2 - gramButtomBitmap[34].getWidth() / 2;
		this.gramlocation[69] = screen_height / 2;
		// 名字位置
		this.player1NameLocation[0] = headFrameBitmaps.get(0).getWidth() + 40;
		this.player1NameLocation[1] = headFrameBitmaps.get(0).getHeight() / 2 + 40;
		this.player2NameLocation[0] = headFrameBitmaps.get(0).getWidth() + 80;
		this.player2NameLocation[1] = screen_height - gramButtomBitmap[9].getHeight() / 2 + 10;
		// The right name anchor reserves the measured width of a fixed sample string in namePaint,
		// so names start at the left edge of a box that wide.
		this.player3NameLocation[0] = (int) (screen_width - 40 - this.headFrameBitmaps.get(0).getWidth() - namePaint.measureText("示例玩家昵称"));
		this.player3NameLocation[1] = headFrameBitmaps.get(0).getHeight() / 2 + 40;
		// 金币位置
		this.player1MoneyLocation[0] = (int) (headFrameBitmaps.get(0).getWidth() + 20 + gramButtomBitmap[11].getWidth() / 2 - moneyPaint.measureText("" + Constants.player1Money) / 2);
		// Money y sits 55 px below the frame height, then is raised by half the plate height so
		// the text falls on the plate.
		this.player1MoneyLocation[1] = this.headFrameBitmaps.get(0).getHeight() + 55 - gramButtomBitmap[11].getHeight() / 2;
		this.player2MoneyLocation[0] = (int) (screen_width / 2 - moneyPaint.measureText("" + Constants.player2Money) / 2);
		this.player2MoneyLocation[1] = screen_height - gramButtomBitmap[9].getHeight() / 2 + 20;
		this.player3MoneyLocation[0] = (int) (screen_width - 20 - this.headFrameBitmaps.get(0).getWidth() - gramButtomBitmap[11].getWidth() * 2 / 3 - moneyPaint.measureText("" + Constants.player3Money) / 2);
		this.player3MoneyLocation[1] = this.headFrameBitmaps.get(0).getHeight() + 55 - gramButtomBitmap[11].getHeight() / 2;
		// 提示时间
		Bitmap numb1 = this.cardNumberBitmaps.get(time / 10);
		// Uses the tens digit of the starting time only for its size; with time at 15 that is
		// digit 1. Both digit rows share one y.
		this.timeNum1Location[0] = screen_width / 2 - numb1.getWidth();
		this.timeNum1Location[1] = screen_height / 2 - gramButtomBitmap[7].getHeight() / 2 - numb1.getHeight() / 2 - 70;
		this.timeNum2Location[0] = screen_width / 2;
		this.timeNum2Location[1] = screen_height / 2 - gramButtomBitmap[7].getHeight() / 2 - numb1.getHeight() / 2 - 70;
	}

	// 游戏数据初始化
	public void initData() {
		// Does nothing while get2card is true, so repeated calls within one hand change nothing.
		// It resets the players, score deltas and seat flags, rebuilds the deck and moves to the
		// ready step. Setting nextCardsNum and lastCardsNum to 2 keeps the one-card warnings off
		// and lets playergame1 and playergame3 pass the turn.
		if (!this.get2card) {
			player1.init();
			player2.init();
			player3.init();
			this.newJf1 = 0;
			this.newJf2 = 0;
			this.newJf3 = 0;
			this.nextCardsNum = 2;
			this.lastCardsNum = 2;

			player1out = false;
			player2out = false;
			player3out = false;

			initCard();
			get2card = true;
			gameStep = GameStep.ready;
			pstatus = PlayerStatus.none;
			repaint = true;
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// The size is not read again here; the layout from surfaceCreated is kept and only a
		// redraw is flagged.
		repaint = true;
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// Order matters here. Screen size and text sizes come first, then the images and layout
		// that depend on them, and start is set before the thread so its loop does not exit at
		// once. Example: Roomtype 1 gives allGameNum 10, which drawCommonButton draws as two
		// digits.
		screen_height = Constants.HEIGHTPIXELS;
		screen_width = Constants.WIDTHPIXELS;
		moneyPaint.setTextSize(32 * Constants.ZOOMGRADE);
		namePaint.setTextSize(32 * Constants.ZOOMGRADE);
		nameYyPaint.setTextSize(32 * Constants.ZOOMGRADE);
		outPaint.setTextSize(32 * Constants.ZOOMGRADE);
		this.initBitMap();
		allGameNum = Constants.Roomtype*10;
		recoderBitmap = recoderNoSelectBitmap;
		start = true;
		repaint = true;
		initData();
		drawThread = new Thread(this);
		drawThread.start();
		// 加载头像
		new BitmapDownloadUtil().loadBitmap(Constants.UserHeadUrl, this, 1);
		// The activity is told the surface exists only when re-entering a room.
		if (Constants.aginGoinRoom) {
			handler.sendEmptyMessage(SingleGameActivity.SURFACECREATED);
		}
	}

	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// TIMETASK is the countdown tick posted from drawTime4Player. It is cleared here so the
		// countdown does not keep running without a surface.
		handler.removeMessages(SingleGameActivity.TIMETASK);
		// The draw thread stops at its next loop check; the next surfaceCreated starts a new
		// thread.
		start = false;
	}

	/** 游戏结束状体 **/
	public void gameOver() {
		// Acts only in the over step, so calls in any other step change nothing. The two-second
		// pause is a Thread.sleep on the calling thread.
		if (gameStep == GameStep.over) {
			outCardType = -1;
			speekOutCardType = -1;

			// On the last game of the room, the final state gets two seconds on screen before
			// ALLGAMEOVER is sent. Otherwise the result view is shown and SHOWWINDIALOG is sent.
			// Clearing the start flags makes every seat ready up again.
			if (Constants.gameNum == allGameNum) {
				repaint = true;
				Sleep(2000);
				gameStep = GameStep.waitfor;
				handler.sendEmptyMessage(SingleGameActivity.ALLGAMEOVER);
			} else {
				gameStep = GameStep.overshow;
				Constants.player1start = false;
				Constants.player2start = false;
				Constants.player3start = false;
				repaint = true;
				handler.sendEmptyMessage(SingleGameActivity.SHOWWINDIALOG);
				repaint = true;
			}
		}
	}

	/** 显示开始游戏 **/
	public void showReadyBtn() {
		// readyshow also keeps drawDDZStatus painting the last plays while the ready button is
		// shown.
		gameStep = GameStep.readyshow;
		repaint = true;
	}

	/** 准备游戏 **/
	public void ready() {
		// Counts the next game and clears get2card so initData rebuilds the deck. gameStep was
		// just set to init, so initData runs on every call. winSeat goes back to 0 for the new
		// hand.
		Constants.gameNum++;
		gameStep = GameStep.init;

		repaint = true;
		winSeat = 0;
		get2card = false;
		if (gameStep == GameStep.init) {
			initData();
		}

		repaint = true;
	}

	/** 绘制界面 **/
	public void onGameDraw() {

		// Draw order is the layer order: background, played cards and passes, heads and seats,
		// countdown, top bar, one-card warnings, own hand, play announcement and recorder icon. An
		// exception in one layer skips the later layers for that frame, but the canvas is still
		// posted.
		synchronized (surfaceHolder) {
			try {
				// lockCanvas can return null when the surface is not ready. The draw calls then
				// throw and are caught, and the finally block skips the unlock.
				canvas = surfaceHolder.lockCanvas();

				drawBackground();
				drawDDZStatus();
				drawPrepareScreen();
				drawTime4Player();
				// 绘制通用按钮
				drawCommonButton();
				// 画出左右两家的报单提示
				drawPlayer1_3();
				// 画出自己的牌
				drawPlayer2();

				drawType4OutCard();
				this.player4Speek();
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				if (canvas != null) {
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
		}

	}

	/** 绘制玩家时间 **/
	private void drawTime4Player() {
		// Shows the clock and turn arrow only during play, and not on the frame that announces a
		// play. Example: time 15 draws digit 1 at the tens anchor and digit 5 at center; time 7
		// draws only the 7, shifted left by half its width so it is centered.
		if (gameStep == GameStep.landlords && this.speekOutCardType == -1) {
			// Posts TIMETASK when countTime is 0. The earlier copy is removed first, so only one
			// tick is ever pending.
			if (this.countTime == 0) {
				handler.removeMessages(SingleGameActivity.TIMETASK);
				handler.sendEmptyMessage(SingleGameActivity.TIMETASK);
			}
			canvas.drawBitmap(gramButtomBitmap[7], screen_width / 2 - gramButtomBitmap[7].getWidth() / 2, screen_height / 2 - gramButtomBitmap[7].getHeight() - 80, null);
			Bitmap numb1 = this.cardNumberBitmaps.get(time / 10);
			Bitmap numb2 = this.cardNumberBitmaps.get(time % 10);

			if (time >= 10) {
				canvas.drawBitmap(numb1, this.timeNum1Location[0], this.timeNum1Location[1], null);
				canvas.drawBitmap(numb2, this.timeNum2Location[0], this.timeNum2Location[1], null);
			} else {
				canvas.drawBitmap(numb2, this.timeNum2Location[0] - numb2.getWidth() / 2, this.timeNum2Location[1], null);
			}
			// 画方向
			switch (Constants.turn) {
			// Turn 0 is the left seat, 1 the local seat and 2 the right seat, matching playergame3
			// setting 0, playergame1 setting 1 and playergame2 setting 2. The arrow is drawn on
			// that side of the clock.
			case 0:
				canvas.drawBitmap(gramButtomBitmap[19], this.gramlocation[38], gramlocation[39], null);
				break;
			case 1:
				canvas.drawBitmap(gramButtomBitmap[8], this.gramlocation[16], gramlocation[17], null);
				break;
			case 2:
				canvas.drawBitmap(gramButtomBitmap[18], this.gramlocation[36], gramlocation[37], null);
				break;
			default:
				break;
			}
		}
		// Leaving play drops any pending countdown tick so none fires after the hand ends.
		if (gameStep == GameStep.over) {
			handler.removeMessages(SingleGameActivity.TIMETASK);

		}
	}

	/**
	 * Created in the constructor and sized by ZOOMGRADE in surfaceCreated. outPaint centers its
	 * text on the given x.
	 */
	private Paint namePaint, nameYyPaint, moneyPaint, outPaint;
	/** 刷新时间 **/
	private long refreshTime = 0;
	/**
	 * Draws one frame before the loop, so a frame appears even if start is already false.
	 * refreshTime starts at 0, becomes 10 while dealing and 100 after handCards sorts; it sets the
	 * pause between frames.
	 */
	public void run() {
		onGameDraw();
		while (start) {
			onGameDraw();
			repaint = false;
			Sleep(refreshTime);
		}
	}

	/** 绘制背景图 **/
	public void drawBackground() {
		// Stretches the background over the full screen with a source and a destination rect, then
		// draws the bottom bar, the local money plate and the voice button on top.
		Rect src = new Rect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());
		Rect dst = new Rect(0, 0, screen_width, screen_height);
		canvas.drawBitmap(bgBitmap, src, dst, null);
		canvas.drawBitmap(gramButtomBitmap[9], gramlocation[18], gramlocation[19], null);
		canvas.drawBitmap(gramButtomBitmap[10], gramlocation[20], gramlocation[21], null);
		canvas.drawBitmap(gramButtomBitmap[3], gramlocation[6], gramlocation[7], null);
	}

	/** 准备页面绘制 **/
	public void drawPrepareScreen() {
		// 绘制用户头像

		if (headerBitmaps[0] == null && Constants.player1Info != null) {
			// 加载头像
			new BitmapDownloadUtil().loadBitmap(Constants.player1Info.getWx_img(), this, 0);
			// Names are copied only together with a download request, so a seat's name is set once
			// its info appears.
			playerNames[0] = Constants.player1Info.getWx_name();
		}
		// While a seat's head slot is null and its info exists, every frame starts another
		// BitmapDownloadUtil request, passing this view and the slot index.
		if (headerBitmaps[2] == null && Constants.player3Info != null) {
			playerNames[2] = Constants.player3Info.getWx_name();
			new BitmapDownloadUtil().loadBitmap(Constants.player3Info.getWx_img(), this, 2);
		}
		// Each name is drawn twice: first offset by (1, 2) with the shadow paint, then in gold on
		// top.
		if (headerBitmaps[0] != null) {
			canvas.drawBitmap(headerBitmaps[0], 12, 42, null);
			canvas.drawText(this.playerNames[0], player1NameLocation[0] + 1, player1NameLocation[1] + 2, nameYyPaint);
			canvas.drawText(this.playerNames[0], player1NameLocation[0], player1NameLocation[1], namePaint);

		}
		if (headerBitmaps[1] != null) {
			canvas.drawBitmap(headerBitmaps[1], 12, screen_height - this.headFrameBitmaps.get(0).getHeight() - 8, null);
			// The local name comes from Constants.UserInfo, not from playerNames[1].
			canvas.drawText(Constants.UserInfo.getWx_name(), player2NameLocation[0] + 1, player2NameLocation[1] + 2, nameYyPaint);
			canvas.drawText(Constants.UserInfo.getWx_name(), player2NameLocation[0], player2NameLocation[1], namePaint);
		}
		if (headerBitmaps[2] != null) {
			canvas.drawBitmap(headerBitmaps[2], screen_width - 12 - this.headFrameBitmaps.get(0).getWidth(), 42, null);
			canvas.drawText(this.playerNames[2], player3NameLocation[0] + 1, player3NameLocation[1] + 2, nameYyPaint);
			canvas.drawText(this.playerNames[2], player3NameLocation[0], player3NameLocation[1], namePaint);
		}
		// 显示准备
		// 左边
		if (Constants.player1start && !player1OutRoom) {
			// A seat counts as ready when its Constants start flag is set and it has not left. The
			// active frame is then drawn, and in waitfor or ready the ready mark goes under it.
			this.canvas.drawBitmap(this.headFrameBitmaps.get(0), 10, 40, null);
			if (gameStep == GameStep.waitfor || gameStep == GameStep.ready) {
				this.canvas.drawBitmap(this.playStartOkBitmap, 20, this.headFrameBitmaps.get(0).getHeight() + 40 + 10, null);
			}
		} else {
			this.canvas.drawBitmap(this.initHeadBitmap, 10, 40, null);
		}
		// 自己
		if (Constants.player2start && !player2OutRoom) {
			this.canvas.drawBitmap(this.headFrameBitmaps.get(0), 10, screen_height - this.headFrameBitmaps.get(0).getHeight() - 10, null);
			if (gameStep == GameStep.waitfor || gameStep == GameStep.ready) {
				this.canvas.drawBitmap(this.playStartOkBitmap, this.headFrameBitmaps.get(0).getWidth() + 20, screen_height - this.gramButtomBitmap[9].getHeight() - 5 * Constants.ZOOMGRADE
						- this.playStartOkBitmap.getHeight(), null);
			}
		} else {
			this.canvas.drawBitmap(this.initHeadBitmap, 10, screen_height - this.headFrameBitmaps.get(0).getHeight() - 10, null);
		}
		// 右边
		if (Constants.player3start && !player3OutRoom) {
			this.canvas.drawBitmap(this.headFrameBitmaps.get(0), screen_width - 10 - this.headFrameBitmaps.get(0).getWidth(), 40, null);
			if (gameStep == GameStep.waitfor || gameStep == GameStep.ready) {
				this.canvas.drawBitmap(this.playStartOkBitmap, screen_width - 20 - this.headFrameBitmaps.get(0).getWidth(), this.headFrameBitmaps.get(0).getHeight() + 40 + 10, null);
			}
		} else {
			this.canvas.drawBitmap(this.initHeadBitmap, screen_width - 10 - this.initHeadBitmap.getWidth(), 40, null);
		}
		// 绘制离开房间
		if (player1OutRoom) {
			// Text position uses the seat frame's width, like the right seat, so it needs no head
			// image.
			canvas.drawText("离开", initHeadBitmap.getWidth() / 2 + 12, this.headFrameBitmaps.get(0).getHeight() * 2 / 3 + 42, outPaint);
		}
		// The 离开 text is centered on the middle of initHeadBitmap's width, two thirds of the way
		// down the frame.
		if (player2OutRoom) {
			canvas.drawText("离开", initHeadBitmap.getWidth() / 2 + 12, screen_height - this.headFrameBitmaps.get(0).getHeight() * 2 / 3 - 10, outPaint);
		}
		if (player3OutRoom) {
			canvas.drawText("离开", screen_width - initHeadBitmap.getWidth() / 2 - 12, this.headFrameBitmaps.get(0).getHeight() * 2 / 3 + 40, outPaint);
		}

		// Money plates for the left and right seats; the right plate reuses image 11 at pair
		// 64/65.
		canvas.drawBitmap(gramButtomBitmap[32], gramlocation[22], gramlocation[23], null);
		canvas.drawBitmap(gramButtomBitmap[11], gramlocation[64], gramlocation[65], null);
		if (player1BluthTipsOn) {
			this.canvas.drawBitmap(this.gramButtomBitmap[37], gramlocation[22] + gramButtomBitmap[32].getWidth() + 5,
					gramlocation[23] + gramButtomBitmap[32].getHeight() - gramButtomBitmap[37].getHeight() + 10*Constants.ZOOMGRADE, null);
		}
		if (player3BluthTipsOn) {
			this.canvas.drawBitmap(this.gramButtomBitmap[37], gramlocation[64] - gramButtomBitmap[37].getWidth() - 5,
					gramlocation[65] + gramButtomBitmap[32].getHeight() - gramButtomBitmap[37].getHeight() + 10*Constants.ZOOMGRADE, null);
		}
		if (player2BluthTipsOn) {
			this.canvas.drawBitmap(this.gramButtomBitmap[37], gramButtomBitmap[38].getWidth() + 17, screen_height - this.headFrameBitmaps.get(0).getHeight() - 10 - gramButtomBitmap[37].getHeight(), null);
		}
		// The ready button shows only until the local player has started.
		if ((gameStep == GameStep.ready || gameStep == GameStep.readyshow) && !Constants.player2start) {
			canvas.drawBitmap(gramButtomBitmap[0], gramlocation[0], gramlocation[1], null);
		}
		// The invite button appears only while waiting before the first game.
		if (gameStep == GameStep.waitfor && Constants.gameNum == 1) {
			canvas.drawBitmap(gramButtomBitmap[34], gramlocation[68], gramlocation[69], null);
		}
		canvas.drawText("" + Constants.player1Money, player1MoneyLocation[0], player1MoneyLocation[1], moneyPaint);
		canvas.drawText("" + Constants.player2Money, player2MoneyLocation[0], player2MoneyLocation[1], moneyPaint);
		canvas.drawText("" + Constants.player3Money, player3MoneyLocation[0], player3MoneyLocation[1], moneyPaint);
		// On the first game, a WIN_SEAT of -1 is read from SharedPreferences. Seat 0 puts the
		// banker icon under the left head, 1 above the local head and 2 under the right head; any
		// other value draws none.
		if (Constants.WIN_SEAT == -1 && Constants.gameNum == 1) {
			Constants.WIN_SEAT = SharedPreferencesUtil.getInstance(app).getPreferencesInt("WIN_SEAT");
		}
		switch (Constants.WIN_SEAT) {
		case 0:
			canvas.drawBitmap(gramButtomBitmap[38], 15, headFrameBitmaps.get(0).getHeight() + 45, null);
			break;
		case 1:
			canvas.drawBitmap(gramButtomBitmap[38], 15, screen_height - headFrameBitmaps.get(0).getHeight() - 10 - gramButtomBitmap[38].getHeight(), null);
			break;
		case 2:
			canvas.drawBitmap(gramButtomBitmap[38], screen_width - 15 - gramButtomBitmap[38].getWidth(), headFrameBitmaps.get(0).getHeight() + 45, null);
			break;
		default:
			break;
		}
	}

	/** 绘制公用按钮 **/
	public void drawCommonButton() {
		// Draws the top bar: network and battery icons, the room label and six-digit id, the exit
		// icon, settings, the safety tip and the game counter as current game beside the total.
		canvas.drawBitmap(gramButtomBitmap[17], gramlocation[34], 0, null);
		// The network code and phoneBattery are used directly as slot numbers, so each must name a
		// loaded slot. The default battery of 25 selects electricity_3.
		canvas.drawBitmap(gramButtomBitmap[AllUtils.getNetWorkCode(appContext)], gramlocation[40], gramlocation[41], null);
		canvas.drawBitmap(gramButtomBitmap[phoneBattery], gramlocation[46], gramlocation[47], null);
		canvas.drawBitmap(gramButtomBitmap[26], gramlocation[52], gramlocation[53], null);
		// Shows image 27 when RoomSeat is 1 or a game has started, and image 35 otherwise. The
		// exit box in onTouchEvent uses image 27's size either way.
		if(Constants.RoomSeat==1||Constants.gameStart){
			canvas.drawBitmap(gramButtomBitmap[27], gramlocation[54], gramlocation[55], null);
		}else{
			canvas.drawBitmap(gramButtomBitmap[35], gramlocation[54], gramlocation[55], null);
		}
		
		canvas.drawBitmap(gramButtomBitmap[28], gramlocation[56], gramlocation[57], null);
		canvas.drawBitmap(gramButtomBitmap[31], gramlocation[62], gramlocation[63], null);
		// The two tip flags are summed, so either one being on shows image 33, and both at 0 shows
		// image 36.
		if (Constants.GAMETIPS_BLUE + Constants.GAMETIPS_SCREEN >= 1) {
			canvas.drawBitmap(gramButtomBitmap[33], gramlocation[66], gramlocation[67], null);
		} else {
			canvas.drawBitmap(gramButtomBitmap[36], gramlocation[66], gramlocation[67], null);
		}

		// allGameNum is split into tens and units, so it must be below 100. Example: 20 gives
		// digits 2 and 0, drawn right of the split line.
		Bitmap num1 = gameNumberBitmaps.get(allGameNum / 10);
		Bitmap num2 = gameNumberBitmaps.get(allGameNum % 10);
		int accs = (int) (24 * Constants.ZOOMGRADE);
		// The current game is right-aligned against the split line: one digit below 10, two digits
		// from 10 on, with the label moved left by one digit width. Example: game 12 draws 1 then
		// 2, ending at pair 62's x.
		if (Constants.gameNum < 10) {
			canvas.drawBitmap(gramButtomBitmap[29], gramlocation[58], gramlocation[59], null);
			canvas.drawBitmap(gameNumberBitmaps.get(Constants.gameNum), gramlocation[62] - gameNumberBitmaps.get(Constants.gameNum).getWidth(), gramButtomBitmap[17].getHeight() - accs - gameNumberBitmaps.get(Constants.gameNum).getHeight(), null);
		} else {
			canvas.drawBitmap(gramButtomBitmap[29], gramlocation[58] - gameNumberBitmaps.get(1).getWidth(), gramlocation[59], null);
			canvas.drawBitmap(gameNumberBitmaps.get(Constants.gameNum / 10), gramlocation[62] - num1.getWidth() - num2.getWidth(), gramButtomBitmap[17].getHeight() - accs - num1.getHeight(), null);
			canvas.drawBitmap(gameNumberBitmaps.get(Constants.gameNum % 10), gramlocation[62] - num2.getWidth(), gramButtomBitmap[17].getHeight() - accs - num2.getHeight(), null);
		}
		canvas.drawBitmap(gramButtomBitmap[30], gramlocation[60], gramlocation[61], null);
		canvas.drawBitmap(num1, gramlocation[62] + gramButtomBitmap[31].getWidth(), gramButtomBitmap[17].getHeight() - accs - num1.getHeight(), null);
		canvas.drawBitmap(num2, gramlocation[62] + gramButtomBitmap[31].getWidth() + num1.getWidth(), gramButtomBitmap[17].getHeight() - accs - num2.getHeight(), null);

		int roomNumX = gramlocation[52] + gramButtomBitmap[26].getWidth();
		int roomNumY = gramlocation[53] + gramButtomBitmap[26].getHeight() / 2 - roomNumberBitmaps.get(2).getHeight() / 2;
		// RoomId is split into six decimal digits, most significant first, each placed one digit-2
		// width apart; 123456 draws 1, 2, 3, 4, 5, 6. The id must be below 1000000, or the first
		// division indexes past the ten digit images.
		canvas.drawBitmap(roomNumberBitmaps.get(Constants.RoomId / 100000), roomNumX, roomNumY, null);
		canvas.drawBitmap(roomNumberBitmaps.get(Constants.RoomId / 10000 % 10), roomNumX + roomNumberBitmaps.get(2).getWidth(), roomNumY, null);
		canvas.drawBitmap(roomNumberBitmaps.get(Constants.RoomId / 1000 % 10), roomNumX + roomNumberBitmaps.get(2).getWidth() * 2, roomNumY, null);
		canvas.drawBitmap(roomNumberBitmaps.get(Constants.RoomId / 100 % 10), roomNumX + roomNumberBitmaps.get(2).getWidth() * 3, roomNumY, null);
		canvas.drawBitmap(roomNumberBitmaps.get(Constants.RoomId / 10 % 10), roomNumX + roomNumberBitmaps.get(2).getWidth() * 4, roomNumY, null);
		canvas.drawBitmap(roomNumberBitmaps.get(Constants.RoomId % 10), roomNumX + roomNumberBitmaps.get(2).getWidth() * 5, roomNumY, null);
	}

	// 时间暂定方法
	public void Sleep(long i) {
		// Blocks the calling thread. An interrupt is printed and swallowed, so the sleep can end
		// early without the caller knowing.
		try {
			Thread.sleep(i);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/** 发牌 **/
	public void handCards() {
		// Deals the 16 deck indices in myCard into the local hand one at a time, with a 10 ms
		// pause and a redraw for each, so cards appear as they arrive. Every entry must be a deck
		// slot from 0 to 47. The hand is then sorted, frames slow to 100 ms, and the landlords
		// step starts the clock and send buttons.
		player2.clear();
		refreshTime = 10;

		for (int j = 0; j < 16; j++) {
			player2.addCards(card[myCard[j]]);
			repaint = true;
			Sleep(refreshTime);
		}

		/** 排序 **/
		refreshTime = 100;
		player2.sort();

		repaint = true;
		// 开始叫牌
		gameStep = GameStep.landlords;
		repaint = true;
	}

	/** 画左右两家的报单提示 **/
	public void drawPlayer1_3() {
		// lastCardsNum drives the left warning and nextCardsNum the right one. At exactly 1, the
		// blinking frame and textBitmap[0] are drawn under that seat's head.
		if (gameStep != GameStep.ready && gameStep != GameStep.init) {
			if (this.lastCardsNum == 1) {
				// tipsImgNum1++ % 2 switches between frame 0 and frame 1 on each drawn frame.
				canvas.drawBitmap(baodanTipsBitmaps[tipsImgNum1++ % 2], 15, this.initHeadBitmap.getHeight() + 70, null);
				canvas.drawBitmap(this.textBitmap[0], 15, this.initHeadBitmap.getHeight() + 70 + this.baodanTipsBitmaps[0].getHeight(), null);
			}
			if (this.nextCardsNum == 1) {
				canvas.drawBitmap(baodanTipsBitmaps[tipsImgNum2++ % 2], screen_width - baodanTipsBitmaps[0].getWidth() - 15, this.initHeadBitmap.getHeight() + 70, null);
				canvas.drawBitmap(this.textBitmap[0], screen_width - baodanTipsBitmaps[0].getWidth() - 15, this.initHeadBitmap.getHeight() + 70 + this.baodanTipsBitmaps[0].getHeight(), null);
			}
		}
	}

	/** 画下边 **/
	public void drawPlayer2() {
		// Lays out the hand left to right, each card showing a strip one twenty-first of the
		// screen width, centered by span. Example: width 1920 gives w 91; 16 cards with a 200-wide
		// face give span (1920 - 1456 - 109) / 2 = 177. Clicked cards sit 20 px higher, and cards
		// marked moved get the dim overlay.
		if (gameStep != GameStep.ready && gameStep != GameStep.init) {
			int count = player2.size();
			int w = screen_width / 21;
			int span = (screen_width - w * count - (cardFaceBitmap.getWidth() - w)) / 2;
			int spanHeight = gramButtomBitmap[9].getHeight() + 5;
			Card card;
			for (int i = 0; i < count; i++) {
				card = player2.getCard(i);
				if (card.isClicked()) {
					// Positions are written into each Card on every frame, so a card's stored
					// place is always where it was last drawn.
					card.setLocationAndSize(i * w + span, screen_height - cardFaceBitmap.getHeight() - spanHeight - 20, cardFaceBitmap.getWidth(), cardFaceBitmap.getHeight(), w);
				} else {
					card.setLocationAndSize(i * w + span, screen_height - cardFaceBitmap.getHeight() - spanHeight, cardFaceBitmap.getWidth(), cardFaceBitmap.getHeight(), w);
				}

				canvas.drawBitmap(cardFaceBitmap, card.getX(), card.getY(), null);
				canvas.drawBitmap(card.getNumbitmap(), card.getUnx(), card.getUny(), null);
				canvas.drawBitmap(card.getLogobitmap(), card.getUlx(), card.getUly(), null);
				canvas.drawBitmap(card.getBigLogobitmap(), card.getDlx(), card.getDly(), null);
				if (card.isMoveed()) {
					canvas.drawBitmap(cardBgZzBitmap, card.getX(), card.getY(), null);
				}

			}
		}
	}

	/** 绘制状态 **/
	public void drawDDZStatus() {
		// Played cards, pass labels and bomb effects show during play and after it, so the last
		// plays stay visible on the result and ready screens.
		if (gameStep == GameStep.landlords || gameStep == GameStep.over || gameStep == GameStep.readyshow || gameStep == GameStep.overshow) {
			player1OutCard();
			player2OutCard();
			player3OutCard();
			playerZhadan();
		}
	}

	/** 绘制炸弹 **/
	private void playerZhadan() {

		// Each flagged seat draws the three bomb frames onto the one locked canvas with 100 ms
		// pauses, so the draw thread holds the canvas about 300 ms per bomb. The flag is then
		// lowered, so the effect plays once.
		if (player1zhadan) {
			for (int i = 0; i < zhadanBitmaps.length; i++) {
				canvas.drawBitmap(zhadanBitmaps[i], gramlocation[38] - zhadanBitmaps[i].getWidth(), this.gramlocation[39] - zhadanBitmaps[i].getHeight() + 35, null);
				Sleep(100);
			}
			player1zhadan = false;

		}
		if (player2zhadan) {
			for (int i = 0; i < zhadanBitmaps.length; i++) {
				canvas.drawBitmap(zhadanBitmaps[i], screen_width / 2 - zhadanBitmaps[i].getWidth() / 2, this.gramlocation[17] + 35, null);
				Sleep(100);
			}
			player2zhadan = false;

		}
		if (player3zhadan) {
			for (int i = 0; i < zhadanBitmaps.length; i++) {
				canvas.drawBitmap(zhadanBitmaps[i], gramlocation[36] + 35, this.gramlocation[37] - zhadanBitmaps[i].getHeight() + 35, null);
				Sleep(100);
			}
			player3zhadan = false;

		}
	}

	/** 画自己说话状态 **/
	private void player4Speek() {
		// While Constants.RECODER_OVER is set, the recorder icon is drawn at the right edge above
		// the bottom bar, in the same rectangle onTouchEvent tests.
		if (Constants.RECODER_OVER) {
			canvas.drawBitmap(recoderBitmap, screen_width - recoderBitmap.getWidth() - 20, this.gramlocation[19] - recoderBitmap.getHeight() - 50, null);
		}
	}

	/** 画左边玩家出的牌 **/
	public void player1OutCard() {
		// Sorts and draws the left seat's played cards in rows of up to 13, starting right of the
		// head and the banker icon. Example: 16 cards put 13 in the first row and 3 in a second
		// row 5 px below one card height. With nothing played, a seat whose status is ybq shows
		// the pass label instead.
		if (player1.outSize() > 0) {
			player1.outSort();
			int count = player1.outSize();
			// With width 1920 and a 100-wide small card back, w = (1920 - 200 - 20) / 35 = 48.
			int w = (screen_width - playCardBitmap.getWidth() * 2 - 20) / 35;
			Card card;
			if (count <= 13) {
				for (int i = 0; i < count; i++) {
					card = player1.getOutCard(i);
					// x starts after the head frame, the banker icon and 25 px; y is 60 px below
					// the seat frame's height.
					card.setPlayLocationAndSize(this.headFrameBitmaps.get(0).getWidth() + this.gramButtomBitmap[38].getWidth() + i * w + 25, this.initHeadBitmap.getHeight() + 60, cardbeforeBitmap.getWidth(), playCardBitmap.getHeight(), w);
					canvas.drawBitmap(cardbeforeBitmap, card.getX(), card.getY(), null);
					canvas.drawBitmap(card.getPlayNumbitmap(), card.getUnx(), card.getUny(), null);
					canvas.drawBitmap(card.getPlayLogobitmap(), card.getUlx(), card.getUly(), null);
					canvas.drawBitmap(card.getLogobitmap(), card.getDlx(), card.getDly(), null);
				}
			} else {
				for (int i = 0; i < 13; i++) {
					card = player1.getOutCard(i);
					card.setPlayLocationAndSize(this.headFrameBitmaps.get(0).getWidth() + this.gramButtomBitmap[38].getWidth() + i * w + 25, this.initHeadBitmap.getHeight() + 60, cardbeforeBitmap.getWidth(), playCardBitmap.getHeight(), w);
					canvas.drawBitmap(cardbeforeBitmap, card.getX(), card.getY(), null);
					canvas.drawBitmap(card.getPlayNumbitmap(), card.getUnx(), card.getUny(), null);
					canvas.drawBitmap(card.getPlayLogobitmap(), card.getUlx(), card.getUly(), null);
					canvas.drawBitmap(card.getLogobitmap(), card.getDlx(), card.getDly(), null);
				}
				for (int i = 13; i < count; i++) {
					card = player1.getOutCard(i);
					card.setPlayLocationAndSize(this.headFrameBitmaps.get(0).getWidth() + this.gramButtomBitmap[38].getWidth() + (i - 13) * w + 25, this.initHeadBitmap.getHeight() + 65 + cardbeforeBitmap.getHeight(), cardbeforeBitmap.getWidth(),
							playCardBitmap.getHeight(), w);
					canvas.drawBitmap(cardbeforeBitmap, card.getX(), card.getY(), null);
					canvas.drawBitmap(card.getPlayNumbitmap(), card.getUnx(), card.getUny(), null);
					canvas.drawBitmap(card.getPlayLogobitmap(), card.getUlx(), card.getUly(), null);
					canvas.drawBitmap(card.getLogobitmap(), card.getDlx(), card.getDly(), null);
				}
			}
		} else {
			if (player1.getStatus() == GameGrab.ybq) {
				canvas.drawBitmap(gramButtomBitmap[15], gramlocation[30] + this.gramButtomBitmap[38].getWidth(), this.gramlocation[31], null);
			}
		}
	}

	/** 画自己出的牌 **/
	public void player2OutCard() {

		// On the local turn during play, shows the hint button plus the disabled or enabled send
		// button according to pstatus; send status shows neither.
		if (Constants.turn == 1 && gameStep == GameStep.landlords) {
			switch (pstatus) {
			case none:
				canvas.drawBitmap(gramButtomBitmap[2], gramlocation[4], gramlocation[5], null);
				canvas.drawBitmap(gramButtomBitmap[12], gramlocation[24], gramlocation[25], null);
				break;
			case select:
				canvas.drawBitmap(gramButtomBitmap[1], gramlocation[2], gramlocation[3], null);
				canvas.drawBitmap(gramButtomBitmap[12], gramlocation[24], gramlocation[25], null);
				break;
			default:
				break;
			}
		}

		if (player2.outSize() > 0) {
			player2.outSort();
			int count = player2.outSize();
			// Played cards use a fortieth of the width per strip, centered like the hand. They sit
			// above the hand, or lower near the bottom bar once the hand is empty.
			int w = screen_width / 40;
			int span = (screen_width - w * count - (playCardBitmap.getWidth() - w)) / 2;
			int playcardY = 0;
			if (player2.size() == 0) {
				playcardY = screen_height - gramButtomBitmap[9].getHeight() - 50 - playCardBitmap.getHeight();
			} else {
				playcardY = screen_height - cardFaceBitmap.getHeight() - gramButtomBitmap[9].getHeight() - 5 - 20 - playCardBitmap.getHeight();
			}

			Card card;
			for (int i = 0; i < count; i++) {
				card = player2.getOutCard(i);
				card.setPlayLocationAndSize(i * w + span, playcardY, playCardBitmap.getWidth(), playCardBitmap.getHeight(), w);

				canvas.drawBitmap(cardbeforeBitmap, card.getX(), card.getY(), null);
				canvas.drawBitmap(card.getPlayNumbitmap(), card.getUnx(), card.getUny(), null);
				canvas.drawBitmap(card.getPlayLogobitmap(), card.getUlx(), card.getUly(), null);
				canvas.drawBitmap(card.getLogobitmap(), card.getDlx(), card.getDly(), null);
			}
		} else {
			// A local pass shows text_pass centered above the hand at pair 28/29.
			if (player2.getStatus() == GameGrab.ybq) {
				canvas.drawBitmap(gramButtomBitmap[15], gramlocation[28], gramlocation[29], null);
			}
		}
	}

	/** 画右边玩家出的牌 **/
	public void player3OutCard() {
		// Same row rule as the left seat, but rows start 20 px plus two small card widths right of
		// the screen center.
		if (player3.outSize() > 0) {
			player3.outSort();
			int count = player3.outSize();
			int w = (screen_width - playCardBitmap.getWidth() * 2 - 20) / 35;
			int span = screen_width / 2 + playCardBitmap.getWidth() * 2 + 10;
			Card card;
			if (count <= 13) {
				for (int i = 0; i < count; i++) {
					card = player3.getOutCard(i);
					card.setPlayLocationAndSize(i * w + span + 10, this.initHeadBitmap.getHeight() + 60, playCardBitmap.getWidth(), playCardBitmap.getHeight(), w);

					canvas.drawBitmap(cardbeforeBitmap, card.getX(), card.getY(), null);
					canvas.drawBitmap(card.getPlayNumbitmap(), card.getUnx(), card.getUny(), null);
					canvas.drawBitmap(card.getPlayLogobitmap(), card.getUlx(), card.getUly(), null);
					canvas.drawBitmap(card.getLogobitmap(), card.getDlx(), card.getDly(), null);
				}
			} else {
				for (int i = 0; i < 13; i++) {
					card = player3.getOutCard(i);
					card.setPlayLocationAndSize(i * w + span + 10, this.initHeadBitmap.getHeight() + 60, playCardBitmap.getWidth(), playCardBitmap.getHeight(), w);

					canvas.drawBitmap(cardbeforeBitmap, card.getX(), card.getY(), null);
					canvas.drawBitmap(card.getPlayNumbitmap(), card.getUnx(), card.getUny(), null);
					canvas.drawBitmap(card.getPlayLogobitmap(), card.getUlx(), card.getUly(), null);
					canvas.drawBitmap(card.getLogobitmap(), card.getDlx(), card.getDly(), null);
				}
				for (int i = 13; i < count; i++) {
					card = player3.getOutCard(i);
					card.setPlayLocationAndSize((i - 13) * w + span + 10, this.initHeadBitmap.getHeight() + 65 + cardbeforeBitmap.getHeight(), playCardBitmap.getWidth(), playCardBitmap.getHeight(), w);

					canvas.drawBitmap(cardbeforeBitmap, card.getX(), card.getY(), null);
					canvas.drawBitmap(card.getPlayNumbitmap(), card.getUnx(), card.getUny(), null);
					canvas.drawBitmap(card.getPlayLogobitmap(), card.getUlx(), card.getUly(), null);
					canvas.drawBitmap(card.getLogobitmap(), card.getDlx(), card.getDly(), null);
				}
			}
		} else {
			if (player3.getStatus() == GameGrab.ybq) {
				canvas.drawBitmap(gramButtomBitmap[15], gramlocation[26], gramlocation[27], null);
			}
		}
	}

	/** 处理左边玩家出牌 **/
	public void playergame1() {
		// Applies the left seat's turn from the status and out cards it already holds. A pass
		// plays a random pass clip; a play records its type and key for the announcement and
		// settles bombs. The local seat's last play is then cleared, and unless lastCardsNum is 0
		// the turn moves to the local seat and playergame2 evaluates the hand.
		this.outCardSex = Constants.player1Info == null ? 1 : Constants.player1Info.getSex();
		if (player1.getStatus() == GameGrab.ybq) {
			// nextInt(4) + 1 gives 1 to 4; with sex 1 the clip is PassM_n, otherwise PassW_n.
			int pass = new Random().nextInt(4) + 1;
			String s = (outCardSex == 1 ? "M" : "W");
			MainApplication.getInstance().play("Pass" + s + "_" + pass);
			player1.setPlay(false);
			player1out = true;
			player2out = false;
		} else {
			if (player1.getOutcards().size() != 0) {
				player1.setPlay(true);
				player1out = true;
				player2out = false;
				player1zhadan = false;
				// getPokeType gives the type that picks the text and clip in drawType4OutCard;
				// getPokeTypeValue gives the key appended to single and pair clip names.
				outCardType = PlayLogic.getPokeType(player1.getOutcards());
				speekOutCardType = outCardType;
				outCardKey = PlayLogic.getPokeTypeValue(player1.getOutcards(), outCardType);
				// For a bomb the bomber gains 20 and the other two lose 10 each, unless
				// otherGoinRoomBomb is above 0.
				if (outCardType == PokeType.zhadan && Constants.otherGoinRoomBomb <= 0) {
					// Worked example when the right seat's current play is also a bomb. The first
					// block gives left +20, local -10 and right -10; the second gives left +10,
					// local +10 and right -20. The net is left +30, local 0, right -30.
					player1zhadan = true;
					Constants.player1Money += 20;
					Constants.player2Money -= 10;
					Constants.player3Money -= 10;
					Constants.gamePlayer1BoomNum++;
					player1jfbomb++;
					if (PlayLogic.getPokeType(player3.getOutcards()) == PokeType.zhadan) {
						Constants.player1Money += 10;
						Constants.player2Money += 10;
						Constants.player3Money -= 20;
					} else if (PlayLogic.getPokeType(player2.getOutcards()) == PokeType.zhadan) {
						Constants.player1Money += 10;
						Constants.player3Money += 10;
						Constants.player2Money -= 20;
					}
				}
			}
		}
		// The local seat's previous play and pass state are cleared before its turn, so the next
		// frame shows neither.
		player2.clearOut();
		player2.setStatus(GameGrab.none);
		repaint = true;
		// The half-second pause runs on the caller's thread before the turn passes.
		Sleep(500);
		if (lastCardsNum != 0) {
			outCardType = -1;
			Constants.turn = 1;
			repaint = true;
			playergame2();
		}
	}

	/**
	 * Outside initData, nextCardsNum and lastCardsNum are set by other code. A value of 1 shows
	 * that seat's one-card warning, and 0 stops playergame3 or playergame1 from passing the turn.
	 * allGameNum is the room's game total. winSeat becomes 2 when the local player plays out, and
	 * ready resets it to 0.
	 */
	public int nextCardsNum, lastCardsNum, allGameNum;
	/** 赢家座位 **/
	public int winSeat = 0;

	/*** 出牌 ****/
	public void playergame2() {
		// Runs the local turn. findTipsCard, given the hand and both opponents' plays, returns
		// null when nothing can be played, and that forces an automatic pass. Otherwise the hand
		// is checked for a one-move finish; if there is none, the clicked cards are only validated
		// to enable or disable the send button.
		if (gameStep == GameStep.landlords) {
			outCardSex = Constants.UserSex;
			List<Card> tempList = PlayLogic.findTipsCard(player2.getCards(), player1.getOutcards(), player3.getOutcards(), nextCardsNum, 0);
			if (tempList != null || player2.getCards().size() <= 0) {
				pstatus = PlayerStatus.none;
				player2.setStatus(GameGrab.none);
				repaint = true;
				AnalyzePoke analyze = AnalyzePoke.getInstance();
				analyze.setPokes(player2.getCards());
				// Plays the whole hand at once when AnalyzePoke reports it as one play and it
				// beats the play on the table. The table play is the left seat's when it has one,
				// else the right seat's. This ends the hand.
				if (analyze.lastCard4Cards() && PlayLogic.compare(player1.getOutcards().size() == 0 ? player3.getOutcards() : player1.getOutcards(), player2.getCards())) {
					player2.clearOut();
					player2.addOutcards(player2.getCards());
					player2zhadan = false;
					outCardType = PlayLogic.getPokeType(player2.getOutcards());
					speekOutCardType = outCardType;
					outCardKey = PlayLogic.getPokeTypeValue(player2.getOutcards(), outCardType);
					repaint = true;
					if (outCardType == PokeType.zhadan) {
						// Local bombs are also reported with UpBombNumEngine. When the left or
						// right seat's play on the table was also a bomb, that seat's id goes to
						// DownBombNumEngine. Money nets out as in playergame1.
						new UpBombNumEngine(app, handler).sendRequest();
						player2zhadan = true;
						Constants.player2Money += 20;
						Constants.player1Money -= 10;
						Constants.player3Money -= 10;
						Constants.gamePlayer2BoomNum++;
						player2jfbomb++;
						if (PlayLogic.getPokeType(player1.getOutcards()) == PokeType.zhadan) {
							Constants.player3Money += 10;
							Constants.player2Money += 10;
							Constants.player1Money -= 20;
							new DownBombNumEngine(app, handler, Constants.player1Id).sendRequest();
						} else if (PlayLogic.getPokeType(player3.getOutcards()) == PokeType.zhadan) {
							Constants.player1Money += 10;
							Constants.player2Money += 10;
							Constants.player3Money -= 20;
							new DownBombNumEngine(app, handler, Constants.player3Id).sendRequest();
						}
					}
					player2.removeCards(player2.getOutcards());
					pstatus = PlayerStatus.send;
					// The over step stops the clock and lets gameOver act; WIN_SEAT 1 moves the
					// banker icon to the local seat.
					gameStep = GameStep.over;
					player3.setStatus(GameGrab.none);
					repaint = true;

					// The message body is the user id, 0, then each card id, with substring
					// cutting the trailing comma. Example: id 42 playing cards 5 and 9 gives
					// 42,0,5,9.
					String outCards = Constants.UserInfo.getId() + "," + 0 + ",";
					String cardString = "";
					for (Card card : player2.getOutcards()) {
						outCards += card.getCid() + ",";
						cardString += card.getCid() + ",";
					}
					Constants.WIN_SEAT = 1;
					// Three messages follow in order, with types 4, 7 and 8; types 4 and 8 carry
					// the card list and type 7 only the user id.
					new PlayGamePutMessgeEngine(app, handler, new MessgeBean(4, outCards.substring(0, outCards.length() - 1)).toString()).sendRequest();
					new PlayGamePutMessgeEngine(app, handler, new MessgeBean(7, Constants.UserInfo.getId() + "").toString()).sendRequest();
					new PlayGamePutMessgeEngine(app, handler, new MessgeBean(8, outCards.substring(0, outCards.length() - 1)).toString()).sendRequest();
					this.player2jf = 0;
					winSeat = 2;
				} else {
					player2.clearOut();
					for (Card card : player2.getCards()) {
						if (card.isClicked()) {
							player2.addOutcards(card);
						}
					}
					if (player2.getOutcards().size() > 0) {
						// When the right seat holds one card and a single card is selected, send
						// stays disabled unless that card is the first card of the hand.
						if (nextCardsNum == 1 && player2.getOutcards().size() == 1 && player2.getOutcards().get(0).getName() != player2.getCards().get(0).getName()) {
							pstatus = PlayerStatus.none;
							repaint = true;
						} else {
							// isCard checks that the selection is a valid play for the hand size,
							// then compare checks that it beats the table play. Send is enabled
							// only when both pass; otherwise pstatus stays none.
							if (PlayLogic.isCard(player2.getOutcards(), player2.getCards().size())) {
								if (PlayLogic.compare(player1.getOutcards().size() == 0 ? player3.getOutcards() : player1.getOutcards(), player2.getOutcards())) {
									pstatus = PlayerStatus.select;
									repaint = true;
								}
							}
						}
					}
					// The out list served only for the check and is emptied again, leaving the
					// clicked flags as the selection.
					player2.clearOut();
				}
			} else {
				// Automatic pass: plays a pass clip, marks the local seat ybq, waits 500 ms,
				// clears the right seat's play and hands the turn to seat 2. It then sends a type
				// 6 message of the user id, then 1 if one card is left or 28 otherwise, then 100.
				int pass = new Random().nextInt(4) + 1;
				String playSex = outCardSex == 1 ? "M" : "W";
				MainApplication.getInstance().play("Pass" + playSex + "_" + pass);
				player2.clearOut();
				player2.setStatus(GameGrab.ybq);
				pstatus = PlayerStatus.send;
				player2out = true;
				player2.setPlay(false);
				repaint = true;
				Sleep(500);
				player3out = false;
				player3.clearOut();
				player3.setStatus(GameGrab.none);
				Constants.turn = 2;
				repaint = true;
				new PlayGamePutMessgeEngine(app, handler, new MessgeBean(6, Constants.UserInfo.getId() + "," + (player2.size() == 1 ? 1 : 28) + ",100").toString()).sendRequest();
			}
			repaint = true;
		}
	}

	/** 处理右边玩家出牌 **/
	public void playergame3() {
		// Mirror of playergame1 for the right seat; it clears the left seat's previous play before
		// that seat's turn. It calls no follow-up method: unless nextCardsNum is 0, it only sets
		// the turn to seat 0.
		this.outCardSex = Constants.player3Info == null ? 1 : Constants.player3Info.getSex();
		if (player3.getStatus() == GameGrab.ybq) {
			int pass = new Random().nextInt(4) + 1;
			String s = (outCardSex == 1 ? "M" : "W");
			MainApplication.getInstance().play("Pass" + s + "_" + pass);
			player3.setPlay(false);
			player3out = true;
			player1out = false;
		} else {
			if (player3.getOutcards().size() != 0) {
				player3.setPlay(true);
				player3out = true;
				player1out = false;
				player3zhadan = false;
				outCardType = PlayLogic.getPokeType(player3.getOutcards());
				speekOutCardType = outCardType;
				outCardKey = PlayLogic.getPokeTypeValue(player3.getOutcards(), outCardType);
				if (outCardType == PokeType.zhadan && Constants.otherGoinRoomBomb <= 0) {
					player3zhadan = true;
					repaint = true;
					Constants.player3Money += 20;
					Constants.player2Money -= 10;
					Constants.player1Money -= 10;
					Constants.gamePlayer3BoomNum++;
					player3jfbomb++;
					if (PlayLogic.getPokeType(player2.getOutcards()) == PokeType.zhadan) {
						Constants.player1Money += 10;
						Constants.player3Money += 10;
						Constants.player2Money -= 20;
					} else if (PlayLogic.getPokeType(player1.getOutcards()) == PokeType.zhadan) {
						Constants.player2Money += 10;
						Constants.player3Money += 10;
						Constants.player1Money -= 20;
					}
				}
				repaint = true;
			}
		}
		player1.clearOut();
		player1.setStatus(GameGrab.none);
		Sleep(500);
		if (nextCardsNum != 0) {
			outCardType = -1;
			Constants.turn = 0;
			repaint = true;
		}
	}

	public void drawGameOverBitmap() {
	}

	/** 绘制牌的类型和牌 **/
	public void drawType4OutCard() {
		// Runs every frame during play but acts once per play. After drawing the type text and
		// playing its clip, it resets speekOutCardType and outCardKey, so later frames fall to
		// default. Single and pair clip names end in outCardKey, for example Single_M_7; other
		// types use one clip per sex.
		if (gameStep == GameStep.landlords) {
			String playSex = outCardSex == 1 ? "M" : "W";
			// Maps play type to text image and voice clip. The three-card types share one
			// clip, and the triple run and both planes the airplane clip. Every text is positioned with the
			// size of textBitmap[1].
			switch (speekOutCardType) {
			case PokeType.danpai:
				canvas.drawBitmap(textBitmap[1], screen_width / 2 - textBitmap[1].getWidth() / 2, screen_height / 2 - textBitmap[1].getHeight() * 2, null);
				app.play("Single_" + playSex + "_" + outCardKey);
				break;
			case PokeType.duipai:
				canvas.drawBitmap(textBitmap[2], screen_width / 2 - textBitmap[1].getWidth() / 2, screen_height / 2 - textBitmap[1].getHeight() * 2, null);
				app.play("Double_" + playSex + "_" + outCardKey);
				break;
			case PokeType.sanzhang:
			case PokeType.sandaier:
			case PokeType.sandaiyi:
				canvas.drawBitmap(textBitmap[5], screen_width / 2 - textBitmap[1].getWidth() / 2, screen_height / 2 - textBitmap[1].getHeight() * 2, null);
				app.play("Three_" + playSex);
				break;
			case PokeType.danshun:
				canvas.drawBitmap(textBitmap[6], screen_width / 2 - textBitmap[1].getWidth() / 2, screen_height / 2 - textBitmap[1].getHeight() * 2, null);
				app.play("OneLine_" + playSex);
				break;
			case PokeType.shuangshun:
				canvas.drawBitmap(textBitmap[4], screen_width / 2 - textBitmap[1].getWidth() / 2, screen_height / 2 - textBitmap[1].getHeight() * 2, null);
				app.play("DoubleLine_" + playSex);
				break;
			case PokeType.feijidaiyi:
			case PokeType.feiji:
			case PokeType.sanshun:
				canvas.drawBitmap(textBitmap[3], screen_width / 2 - textBitmap[1].getWidth() / 2, screen_height / 2 - textBitmap[1].getHeight() * 2, null);
				app.play("Aircraft_" + playSex);
				break;
			case PokeType.zhadan:
				canvas.drawBitmap(textBitmap[7], screen_width / 2 - textBitmap[1].getWidth() / 2, screen_height / 2 - textBitmap[1].getHeight() * 2, null);
				app.play("Bomb_" + playSex);
				break;
			default:
				break;
			}
			outCardKey = -1;
			speekOutCardType = -1;
		}

	}

	/**
	 * 触屏监听
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Builds a new EventAction for each event and passes it hit rectangles as left, top,
		// right, bottom, taken from gramlocation and image sizes. The invite, ready, slide-select
		// and record handlers see every action. Send, hint, exit, settings, voice and head taps
		// are checked only on ACTION_UP. Returning true keeps the whole gesture coming to this
		// view.
		EventAction eventAction = new EventAction(appContext);
		eventAction.setViewAndEvent(SingleGameView.this, event);
		// 邀请好友按钮
		eventAction.setWaitforButtont(handler, gramlocation[68], gramlocation[69], gramlocation[68] + gramButtomBitmap[34].getWidth(), gramlocation[69] + gramButtomBitmap[34].getHeight());
		// 准备按钮
		eventAction.setPrepareButtont(handler, gramlocation[0], gramlocation[1], gramlocation[0] + gramButtomBitmap[0].getWidth(), gramlocation[1] + gramButtomBitmap[0].getHeight());
		// 滑动选牌
		eventAction.setMoveCard();
		// 按住说话
		eventAction.recoderButton(screen_width - recoderBitmap.getWidth() - 20, gramlocation[19] - recoderBitmap.getHeight() - 50, screen_width - 20, gramlocation[19] - 50, handler);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// 出牌按钮
			eventAction.setlandlordsGameQDZButton(gramlocation[2], gramlocation[3], gramlocation[2] + gramButtomBitmap[1].getWidth(), gramlocation[3] + gramButtomBitmap[1].getHeight(), handler);
			// 提示
			eventAction.setHintGameQDZButton(gramlocation[24], gramlocation[25], gramlocation[24] + gramButtomBitmap[12].getWidth(), gramlocation[25] + gramButtomBitmap[12].getHeight(), handler);

			// 退出按钮
			eventAction.exitButton(handler, gramlocation[54], gramlocation[55], gramlocation[54] + gramButtomBitmap[27].getWidth(), gramlocation[55] + gramButtomBitmap[27].getHeight());
			// 设置按钮
			eventAction.setButton(gramlocation[56], gramlocation[57], gramlocation[56] + gramButtomBitmap[28].getWidth(), gramlocation[57] + gramButtomBitmap[28].getHeight());
			// 语音聊天
			eventAction.speekButton(gramlocation[6], gramlocation[7], gramlocation[6] + gramButtomBitmap[3].getWidth(), gramlocation[7] + gramButtomBitmap[3].getHeight(), 10 + gramButtomBitmap[9].getHeight(), handler);

			// 显示查看用户1的头像信息
			eventAction.showIp4User1Head(12, 42, this.headFrameBitmaps.get(0).getWidth() + 12, this.headFrameBitmaps.get(0).getHeight() + 42);
			// 显示查看用户2的头像信息
			eventAction.showIp4User2Head(12, screen_height - this.headFrameBitmaps.get(0).getHeight() - 8, this.headFrameBitmaps.get(0).getWidth() + 12, screen_height - 8);
			// 显示查看用户3的头像信息
			eventAction.showIp4User3Head(screen_width - 8 - this.headFrameBitmaps.get(0).getWidth(), 42, screen_width - 8, this.headFrameBitmaps.get(0).getHeight() + 42);
		}
		return true;
	}
}
