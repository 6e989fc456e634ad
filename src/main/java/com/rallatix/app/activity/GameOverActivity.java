/*
 * Shows the end-of-game settlement screen for two or three players, read from the static
 * settlement records in Constants. onCreate inflates the layout, binds the annotated views and
 * click handlers, then initView4Data highlights the column with the single highest cumulative
 * score. It then fills each column with name, score, wins and losses, bomb count, record, IP and
 * avatar. The share button renders the whole screen into an image file and passes its path to
 * ShareWeiXin, and the back button finishes the activity. onDestroy clears the settlement records,
 * so they must be set again before this screen is next opened.
 */
package com.rallatix.app.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallatix.app.R;
import com.rallatix.app.app.MainApplication;
import com.rallatix.app.constants.Constants;
import com.rallatix.app.util.AllUtils;
import com.rallatix.app.util.UniversalImageUtil;
import com.rallatix.app.view.RoundImageView;
import com.rallatix.app.wxapi.ShareWeiXin;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class GameOverActivity extends BaseActivity {
	@ViewInject(R.id.game_over_back_view)
	private ImageView backView;
	@ViewInject(R.id.game_over_share_view)
	private ImageView shareView;
	/**
	 * Root of the inflated layout, kept so initView4Data can look up each column inside it and
	 * onShare can draw the whole screen.
	 */
	private View view;

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated by hand instead of by resource id so the root view is at hand for the lookups
		// and the screenshot.
		view = LayoutInflater.from(this).inflate(R.layout.activity_game_over,
				null);
		setContentView(view);
		// Must run after setContentView so the @ViewInject fields and @OnClick methods bind to
		// views that already exist.
		ViewUtils.inject(this);
		initView4Data();
	}

	@OnClick(value = { R.id.game_over_share_view })
	public void onShare(View v) {
		// Uses the view's current size, so sharing only works once the screen has been laid out;
		// Bitmap.createBitmap rejects a width or height of zero.
		ShareWeiXin share = new ShareWeiXin(this);
		share.wechatShare(0,
				convertViewToBitmap(view, view.getWidth(), view.getHeight()));
	}

	/**
	 * Draws v into a new ARGB_8888 bitmap of the given size, writes it out through
	 * AllUtils.saveImage with the application context and returns the saved file's absolute path.
	 * A size smaller than the view clips it, and a larger one leaves the extra area transparent.
	 */
	public static String convertViewToBitmap(View v, int bitmapWidth,
			int bitmapHeight) {
		Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
				Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bitmap));
		return AllUtils.saveImage(MainApplication.getInstance(), bitmap)
				.getAbsolutePath();
	}

	/**
	 * Builds the view's drawing cache and returns that cached bitmap, which belongs to the view
	 * itself.
	 */
	public static Bitmap convertViewToBitmap(View view) {
		view.buildDrawingCache();
		return view.getDrawingCache();
	}

	@OnClick(value = { R.id.game_over_back_view })
	public void onBack(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		// Clears the three static settlement records read by initView4Data; a later instance sees
		// them as null until they are set again.
		super.onDestroy();
		Constants.player1SetlementUser = null;
		Constants.player2SetlementUser = null;
		Constants.player3SetlementUser = null;
	}

	private void initView4Data() {
		LinearLayout userLL1 = (LinearLayout) view
				.findViewById(R.id.setlement_user_ll_1);
		LinearLayout userLL2 = (LinearLayout) view
				.findViewById(R.id.setlement_user_ll_2);
		LinearLayout userLL3 = (LinearLayout) view
				.findViewById(R.id.setlement_user_ll_3);

		// Players 1 and 2 are required: if either record is null, the NullPointerException lands
		// in the catch below and every view not yet filled keeps its layout default.
		try {
			int result1 = Constants.player1SetlementUser.getComulative();
			int result2 = Constants.player2SetlementUser.getComulative();
			// With no third player the score stays the lowest int, so the empty column never leads
			// and the better of players 1 and 2 is highlighted.
			int result3 = Integer.MIN_VALUE;
			if (Constants.player3SetlementUser != null) {
				result3 = Constants.player3SetlementUser.getComulative();
			}
			// A column is raised only when its score is strictly greater than both others, so a
			// tie for first highlights nobody: scores 30, 30 and 10 leave all three columns plain.
			// The leader gets layout weight 1.1 and the highlight background.
			if (result1 > result2 && result1 > result3) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) userLL1
						.getLayoutParams();
				lp.weight = 1.1f;
				userLL1.setLayoutParams(lp);
				userLL1.setBackgroundResource(R.drawable.all_seltement_shang_bg);
			}

			if (result2 > result1 && result2 > result3) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) userLL2
						.getLayoutParams();
				lp.weight = 1.1f;
				userLL2.setLayoutParams(lp);
				userLL2.setBackgroundResource(R.drawable.all_seltement_shang_bg);
			}
			if (result3 > result2 && result3 > result1) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) userLL3
						.getLayoutParams();
				lp.weight = 1.1f;
				userLL3.setLayoutParams(lp);
				userLL3.setBackgroundResource(R.drawable.all_seltement_shang_bg);
			}

			TextView goldView1 = (TextView) view
					.findViewById(R.id.setlement_user_gold_1);
			TextView nameView1 = (TextView) view
					.findViewById(R.id.setlement_user_name_1);
			TextView sfView1 = (TextView) view
					.findViewById(R.id.setlement_user_sf_1);
			TextView bombView1 = (TextView) view
					.findViewById(R.id.setlement_user_bomb_1);
			TextView fastView1 = (TextView) view
					.findViewById(R.id.setlement_user_fast_1);
			TextView ipView1 = (TextView) view
					.findViewById(R.id.setlement_user_ip_1);
			RoundImageView headImageView1 = (RoundImageView) view
					.findViewById(R.id.setlement_user_head_1);

			TextView goldView2 = (TextView) view
					.findViewById(R.id.setlement_user_gold_2);
			TextView nameView2 = (TextView) view
					.findViewById(R.id.setlement_user_name_2);
			TextView sfView2 = (TextView) view
					.findViewById(R.id.setlement_user_sf_2);
			TextView bombView2 = (TextView) view
					.findViewById(R.id.setlement_user_bomb_2);
			TextView fastView2 = (TextView) view
					.findViewById(R.id.setlement_user_fast_2);
			TextView ipView2 = (TextView) view
					.findViewById(R.id.setlement_user_ip_2);
			RoundImageView headImageView2 = (RoundImageView) view
					.findViewById(R.id.setlement_user_head_2);

			TextView goldView3 = (TextView) view
					.findViewById(R.id.setlement_user_gold_3);
			TextView nameView3 = (TextView) view
					.findViewById(R.id.setlement_user_name_3);
			TextView sfView3 = (TextView) view
					.findViewById(R.id.setlement_user_sf_3);
			TextView bombView3 = (TextView) view
					.findViewById(R.id.setlement_user_bomb_3);
			TextView fastView3 = (TextView) view
					.findViewById(R.id.setlement_user_fast_3);
			TextView ipView3 = (TextView) view
					.findViewById(R.id.setlement_user_ip_3);
			RoundImageView headImageView3 = (RoundImageView) view
					.findViewById(R.id.setlement_user_head_3);

			// Total games is taken as the sum of every player's victories, and each player's
			// losses are that total minus their own wins: victories 3, 2 and 1 give 6 games, so
			// player 1 shows 3 wins and 3 losses.
			int gameCount = 0;
			if (Constants.player3SetlementUser != null) {
				gameCount = Constants.player1SetlementUser.getVictory()
						+ Constants.player2SetlementUser.getVictory()
						+ Constants.player3SetlementUser.getVictory();

			} else {
				gameCount = Constants.player1SetlementUser.getVictory()
						+ Constants.player2SetlementUser.getVictory();

			}
			// Appending "" turns the int into text; passing the bare int to setText would be read
			// as a string resource id.
			goldView1.setText(Constants.player1SetlementUser.getComulative()
					+ "");
			nameView1.setText(Constants.player1SetlementUser.getName() + "");
			sfView1.setText(Constants.player1SetlementUser.getVictory()
					+ "胜"
					+ (gameCount - Constants.player1SetlementUser.getVictory())
					+ "负");
			bombView1.setText(Constants.player1SetlementUser.getBomb() + "");
			fastView1.setText(Constants.player1SetlementUser.getRecord() + "");
			ipView1.setText("IP:" + Constants.player1SetlementUser.getIp());
			UniversalImageUtil.mDisplay(
					Constants.player1SetlementUser.getImg(), headImageView1,
					this);

			goldView2.setText(Constants.player2SetlementUser.getComulative()
					+ "");
			nameView2.setText(Constants.player2SetlementUser.getName() + "");
			sfView2.setText(Constants.player2SetlementUser.getVictory()
					+ "胜"
					+ (gameCount - Constants.player2SetlementUser.getVictory())
					+ "负");
			bombView2.setText(Constants.player2SetlementUser.getBomb() + "");
			fastView2.setText(Constants.player2SetlementUser.getRecord() + "");
			ipView2.setText("IP:" + Constants.player2SetlementUser.getIp());
			UniversalImageUtil.mDisplay(
					Constants.player2SetlementUser.getImg(), headImageView2,
					this);
			// Column 3 is filled only in a three-player game; otherwise its views keep their
			// layout defaults.
			if (Constants.player3SetlementUser != null) {
				goldView3
						.setText(Constants.player3SetlementUser.getComulative()
								+ "");
				nameView3.setText(Constants.player3SetlementUser.getName() + "");
				sfView3.setText(Constants.player3SetlementUser.getVictory()
						+ "胜"
						+ (gameCount - Constants.player3SetlementUser
								.getVictory()) + "负");
				bombView3.setText(Constants.player3SetlementUser.getBomb() + "");
				fastView3
						.setText(Constants.player3SetlementUser.getRecord() + "");
				ipView3.setText("IP:" + Constants.player3SetlementUser.getIp());
				UniversalImageUtil.mDisplay(
						Constants.player3SetlementUser.getImg(), headImageView3,
						this);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
