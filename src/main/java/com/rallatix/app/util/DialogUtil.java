/*
 * Builds the app's popup dialogs and custom toasts as static helpers, each reporting back through
 * the caller's Handler, through network request engines, or through static fields. Most dialogs
 * follow one recipe: build an AlertDialog with the CustomDialog style, show it, size its window as
 * a fraction of the display, swap in an inflated layout, then wire buttons that play "SpecOk.ogg"
 * and dismiss. State shared across calls lives outside this class: Constants holds room, vote, tip
 * and game flags, and StartActivity.mCount is the digit cursor for both six-digit entry dialogs.
 * keyBoardDialog is a reusable digit pad that posts what 101 with the digit in arg1, or what 102
 * for delete, to whatever Handler it is given. rechargeDialog and invatationDialog each supply a
 * local Handler that owns the entered value.
 */
package com.rallatix.app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rallatix.app.R;
import com.rallatix.app.activity.SingleGameView;
import com.rallatix.app.activity.StartActivity;
import com.rallatix.app.app.MainApplication;
import com.rallatix.app.bean.MessgeBean;
import com.rallatix.app.constants.Constants;
import com.rallatix.app.doublegame.DoubleSingleGameView;
import com.rallatix.app.net.DissolutionRoomEngine;
import com.rallatix.app.net.ExitRoomEngine;
import com.rallatix.app.net.PlayGamePutMessgeEngine;
import com.rallatix.app.recorder.MediaManager;
import com.rallatix.app.view.RoundImageView;

/**
 * Holds no fields and every method is static. Methods that size a window cast their Context to
 * Activity, so they must be called with an Activity rather than an application context.
 */
public class DialogUtil {
	
	/*
	 * 
	 *系统退出提示框
	 */
	public static void exitSystemDialog(final Context mycontext)
	{
		// Quit prompt for the whole app. setCancelable(false) keeps the back key and outside taps
		// from closing it. The user must pick cancel, which only dismisses, or OK, which dismisses
		// and then calls MainApplication.exit().
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
				mycontext, R.style.CustomDialog);
		builder.setCancelable(false);
		// The dialog is shown before its window is sized and filled. setContentView afterwards
		// replaces the content the builder installed, so the inflated layout is all the user sees.
		final android.app.AlertDialog dialog = builder.show();
		View view = LayoutInflater.from(mycontext).inflate(R.layout.exit_game_dialog, null);
		android.view.Window window = dialog.getWindow();
		// This cast throws ClassCastException unless the Context is an Activity. The display is
		// read only to size the dialog.
		WindowManager m = ((Activity) mycontext).getWindowManager();
		Display d = m.getDefaultDisplay();
		android.view.WindowManager.LayoutParams p = window.getAttributes();
		// Half the display in each direction, truncated by the int cast: on a 1920 by 1080
		// landscape display the window becomes 960 wide and 540 high.
		p.height = (int) (d.getHeight() * 0.5);
		p.width = (int) (d.getWidth() * 0.5);

		window.setAttributes(p);
		window.setContentView(view);
		view.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					MainApplication.getInstance().play("SpecOk.ogg");
					dialog.dismiss();
				}
			});
			view.findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					MainApplication.getInstance().play("SpecOk.ogg");
					dialog.dismiss();
					MainApplication.getInstance().exit();
				}
			});
	
	}
	
	
	
	
	
	
	
	/*
	 * 
	 *退出游戏
	 */
	public static void exitGameDialog(final Context mycontext,final Handler handler)
	{
		
		// Chooses among three prompts. Before the game starts, seat 1 gets a dissolve prompt and
		// any other seat a leave prompt, and both finish the current screen on OK. Once the game
		// has started, every seat instead gets a prompt that opens a dissolve vote and keeps the
		// screen open.
		if(!Constants.gameStart)
		{
						// Before play begins, only seat 1 gets the dissolve variant; other seats
						// get the leave variant.
						if(Constants.RoomSeat==1)
						{
						
							android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
									mycontext, R.style.CustomDialog);
							builder.setCancelable(true);
							final android.app.AlertDialog dialog = builder.show();
							View view = LayoutInflater.from(mycontext).inflate(R.layout.message_box_dissolution_game, null);
							ImageView tipsView=(ImageView)view.findViewById(R.id.out_room_text_tips);
							// Before play starts this branch always uses the first tip image. The
							// started branch below picks between two images by gameNum.
							tipsView.setImageResource(R.drawable.out_room_text_bu_tips);
							android.view.Window window = dialog.getWindow();
							WindowManager m = ((Activity) mycontext).getWindowManager();
							Display d = m.getDefaultDisplay();
							android.view.WindowManager.LayoutParams p = window.getAttributes();
							p.height = (int) (d.getHeight() * 0.5);
							p.width = (int) (d.getWidth() * 0.5);
			
							window.setAttributes(p);
							window.setContentView(view);
							view.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									MainApplication.getInstance().play("SpecOk.ogg");
									dialog.dismiss();
								}
							});
							view.findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									MainApplication app = MainApplication.getInstance();
									app.play("SpecOk.ogg");
									dialog.dismiss();
									// Order on OK: send a DissolutionRoomEngine request, broadcast
									// a type 15 message carrying this user's id, then finish the
									// last activity in the application's activity list. If that
									// list is empty, get(-1) throws IndexOutOfBoundsException.
									new DissolutionRoomEngine(app,handler).sendRequest();
									new PlayGamePutMessgeEngine(app, handler, new MessgeBean(15, Constants.UserInfo.getId()+"").toString()).sendRequest();
									app.getActivityList().get(app.getActivityList().size()-1).finish();
								
								}
							});
							
							
						}else{
						    android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
							    mycontext, R.style.CustomDialog);
								builder.setCancelable(true);
								final android.app.AlertDialog dialog = builder.show();
								// Same shape as the seat 1 branch, but it uses the leave layout
								// and has no tip image to set.
								View view = LayoutInflater.from(mycontext).inflate(R.layout.message_box_exit_game, null);
								android.view.Window window = dialog.getWindow();
								WindowManager m = ((Activity) mycontext)
										.getWindowManager();
								Display d = m.getDefaultDisplay();
								android.view.WindowManager.LayoutParams p = window
										.getAttributes();
								p.height = (int) (d.getHeight() * 0.5);
								p.width = (int) (d.getWidth() * 0.5);

								window.setAttributes(p);
								window.setContentView(view);
								view.findViewById(R.id.btn_cancel)
										.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View v) {
												MainApplication.getInstance().play("SpecOk.ogg");
												dialog.dismiss();
											}
										});
								view.findViewById(R.id.btn_ok).setOnClickListener(
										new OnClickListener() {

											@Override
											public void onClick(View v) {
												MainApplication app = MainApplication.getInstance();
												app.play("SpecOk.ogg");
												dialog.dismiss();
												// Leaving mirrors dissolving: an ExitRoomEngine
												// request, then a type 16 message with the user id,
												// then the last listed activity is finished.
												new ExitRoomEngine(app,handler).sendRequest();
												new PlayGamePutMessgeEngine(app, handler, new MessgeBean(16, Constants.UserInfo.getId()+"").toString()).sendRequest();
												app.getActivityList().get(app.getActivityList().size()-1).finish();
												
											}
										});

						
						}
		}else{
			
			    Builder builder = new AlertDialog.Builder(
					mycontext, R.style.CustomDialog);
			    builder.setCancelable(true);
			    final android.app.AlertDialog dialog = builder.show();
				View view = LayoutInflater.from(mycontext).inflate(
						R.layout.message_box_dissolution_game, null);
				ImageView tipsView=(ImageView)view.findViewById(R.id.out_room_text_tips);
				// The tip image depends on the hand count: gameNum 0 or 1 shows the first image,
				// and 2 or more shows the second.
				if(Constants.gameNum<=1)
				{
					tipsView.setImageResource(R.drawable.out_room_text_bu_tips);
				}
				else{
					tipsView.setImageResource(R.drawable.out_room_text_tips);
				}
				android.view.Window window = dialog.getWindow();
				WindowManager m = ((Activity) mycontext).getWindowManager();
				Display d = m.getDefaultDisplay();
				android.view.WindowManager.LayoutParams p = window.getAttributes();
				p.height = (int) (d.getHeight() * 0.5);
				p.width = (int) (d.getWidth() * 0.5);

				window.setAttributes(p);
				window.setContentView(view);
				view.findViewById(R.id.btn_cancel).setOnClickListener(
							new OnClickListener() {

								@Override
								public void onClick(View v) {
									MainApplication.getInstance().play("SpecOk.ogg");
									dialog.dismiss();
									
								}
							});
				view.findViewById(R.id.btn_ok).setOnClickListener(
							new OnClickListener() {

								@Override
								public void onClick(View v) {
									// Resetting to 0 and then incrementing leaves the counter at
									// exactly 1, counting this device's own agreement. A later OK
									// in dissolutionVoteDialog on the same device then raises it
									// to 2, the value that triggers dissolution there.
									Constants.voteDissoluRoom=0;
									Constants.voteDissoluRoom++;
									MainApplication app = MainApplication.getInstance();
									app.play("SpecOk.ogg");
									dialog.dismiss();
									// Only a type 17 message is sent. Unlike the pre-game
									// branches, nothing is finished here, so the screen stays open
									// after this OK.
									new PlayGamePutMessgeEngine(app, handler, new MessgeBean(17, Constants.UserInfo.getId()+"").toString()).sendRequest();
								}
							});

		}
		
	}
	/*
	 * 
	 * 解散房间投票
	 */
	public static void dissolutionVoteDialog(final Context mycontext,final Handler handler,String msg)
	{
			// Answers a dissolve vote, showing msg as the prompt text. Cancel sends a type 19
			// message. OK raises Constants.voteDissoluRoom and sends type 18; when that raise
			// brings the counter to exactly 2, it also shows a toast and sends what 24 to the
			// handler. The back key only dismisses and sends no answer.
			android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
					mycontext, R.style.CustomDialog);
			builder.setCancelable(true);
			final android.app.AlertDialog dialog = builder.show();
			View view = LayoutInflater.from(mycontext).inflate(R.layout.message_vote_dissolution_game, null);
			android.view.Window window = dialog.getWindow();
			WindowManager m = ((Activity) mycontext).getWindowManager();
			Display d = m.getDefaultDisplay();
			android.view.WindowManager.LayoutParams p = window.getAttributes();
			p.height = (int) (d.getHeight() * 0.5);
			p.width = (int) (d.getWidth() * 0.5);
			window.setAttributes(p);
			window.setContentView(view);
			
			TextView msgTextView=(TextView)view.findViewById(R.id.vote_room_msg);
			
			msgTextView.setText(msg);
			
			
			view.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					MainApplication app=MainApplication.getInstance();
					app.play("SpecOk.ogg");
					dialog.dismiss();
					new PlayGamePutMessgeEngine(app, handler, new MessgeBean(19, Constants.UserInfo.getId()+"").toString()).sendRequest();
				}
			});
			
			view.findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The shared counter is incremented before the check below. Starting from 1,
					// as exitGameDialog leaves it, one OK makes 2 and takes the dissolve path.
					// Starting from 0, the same OK makes only 1 and nothing further happens here.
					// A value already at 2 or above moves past 2 and never matches.
					Constants.voteDissoluRoom++;
					MainApplication app=MainApplication.getInstance();
					app.play("SpecOk.ogg");
					dialog.dismiss();
					new PlayGamePutMessgeEngine(app, handler, new MessgeBean(18, Constants.UserInfo.getId()+"").toString()).sendRequest();
					if(Constants.voteDissoluRoom==2)
					{
						// Clearing the last-shown tip text makes showTipsToast treat the coming
						// message as new. It is then shown even if the same text was the last one
						// displayed.
						Constants.showTipsMsg="";
						DialogUtil.showTipsToast(app,"其他玩家同意解散房间，房间解散");
						// what 24 is sent after the toast, leaving the resulting screen change to
						// whoever handles that code.
						handler.sendEmptyMessage(24);
						
					}
					
				}
			});
		
		
			
	}
	
	
	/**
	 * 充值对话框
	 */
	
	public static void rechargeDialog(final Context mycontext,final Handler handler)
	{
		// Top-up dialog. Five preset images and a typed amount both write the amount text and a
		// gold preview equal to Constants.GOLD_EXCHANGE times the amount. The pay button sends
		// what 10 with the amount as an Integer in obj, or nothing when the amount is empty, and
		// always dismisses.
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
				mycontext, R.style.CustomDialog);
		builder.setCancelable(true);
		final Dialog dialog = builder.show();
		View view = LayoutInflater.from(mycontext).inflate(
				R.layout.pay_money_dialog, null);
		
		android.view.Window window = dialog.getWindow();
		WindowManager m = ((Activity) mycontext).getWindowManager();
		Display d = m.getDefaultDisplay();
		android.view.WindowManager.LayoutParams p = window.getAttributes();
		// Larger than most dialogs here: 80 percent of the display height and 60 percent of its
		// width, e.g. 864 by 1152 on a 1080 by 1920 landscape display.
		p.height = (int) (d.getHeight() * 0.8);
		p.width = (int) (d.getWidth()*0.6);
		window.setAttributes(p);
		window.setContentView(view);
		
		final TextView moneyTextView=(TextView)view.findViewById(R.id.pay_user_set_money_tv);
		final TextView goldTextView=(TextView)view.findViewById(R.id.pay_money_gold_tv);
		ImageView money5View=(ImageView)view.findViewById(R.id.pay_money_5);
		ImageView money10View=(ImageView)view.findViewById(R.id.pay_money_10);
		ImageView money20View=(ImageView)view.findViewById(R.id.pay_money_20);
		ImageView money50View=(ImageView)view.findViewById(R.id.pay_money_50);
		ImageView money100View=(ImageView)view.findViewById(R.id.pay_money_100);
		
		// Each preset overwrites both fields, so any typed amount is replaced. With an exchange
		// rate of 10, choosing 5 shows 50 gold.
		money5View.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainApplication.getInstance().play("SpecOk.ogg");
				moneyTextView.setText("5");
				goldTextView.setText((Constants.GOLD_EXCHANGE*5)+"");
			}
		});
		money10View.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainApplication.getInstance().play("SpecOk.ogg");
				moneyTextView.setText("10");
				goldTextView.setText((Constants.GOLD_EXCHANGE*10)+"");
			}
		});
		money20View.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainApplication.getInstance().play("SpecOk.ogg");
				moneyTextView.setText("20");
				goldTextView.setText((Constants.GOLD_EXCHANGE*20)+"");
			}
		});
		money50View.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainApplication.getInstance().play("SpecOk.ogg");
				moneyTextView.setText("50");
				goldTextView.setText((Constants.GOLD_EXCHANGE*50)+"");
			}
		});
		money100View.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainApplication.getInstance().play("SpecOk.ogg");
				moneyTextView.setText("100");
				goldTextView.setText((Constants.GOLD_EXCHANGE*100)+"");
			}
		});
		
		
		//金额监听
		
		final Handler keyHandler=new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch(msg.what)
				{
				// The digit is appended to the current text before parsing: "12" plus 3 gives 123,
				// and an empty field plus 7 gives 7. Anything above 2000 is clamped to 2000, so
				// the text never exceeds four digits and the appended string has at most five,
				// which fits in an int. For example, "300" plus 0 is 3000, stored as 2000.
				case 101:
				     //输入数字
					int money = Integer.parseInt(moneyTextView.getText().toString()+msg.arg1);
					if(money>2000)
					{
						money=2000;
					}
					moneyTextView.setText(money+"");
					goldTextView.setText((Constants.GOLD_EXCHANGE*money)+"");
					break;
				// Delete drops the last character and reparses, so "125" becomes 12. With one
				// character or none left, both fields are cleared instead of showing 0.
				case 102:
					//删除
					if(moneyTextView.getText().toString().length()>1)
					{
						int newMoney= Integer.parseInt(moneyTextView.getText().toString().substring(0, moneyTextView.getText().toString().length()-1));
						moneyTextView.setText(newMoney+"");
						goldTextView.setText((Constants.GOLD_EXCHANGE*newMoney)+"");
					}else{
						moneyTextView.setText("");
						goldTextView.setText("");
					}
					break;
				}
			}
			
			
		};
		
		
		// 金额输入
		moneyTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MainApplication.getInstance().play("SpecOk.ogg");
				// Each tap opens a fresh keypad dialog wired to keyHandler, so typed digits extend
				// whatever amount, preset or typed, is already shown.
				DialogUtil.keyBoardDialog(mycontext, keyHandler);
			}
	});
		
		view.findViewById(R.id.pay_money_btn).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainApplication.getInstance().play("SpecOk.ogg");
				Message message = new Message();
				// An empty amount sends no message, but the dialog is still dismissed below, so
				// the caller receives nothing at all.
				String moneyString=(String) moneyTextView.getText();
				if(moneyString!=null&&!moneyString.equals(""))
				{
					message.what = 10;
					// The amount travels boxed in obj rather than in arg1, so the receiver reads
					// it by casting obj to Integer.
					message.obj =  Integer.parseInt(moneyString);
					handler.sendMessage(message);
				}
				dialog.dismiss();
			}
		});
		
		
	}
	/**
	 * 
	 * 支付宝或微信支付
	 */
	
	public static void payMentDialog(Context mycontext,final Handler handler)
	{
		// Chooses a payment channel: one button sends what 6 and the other what 7, each before
		// dismissing. The Context is used only while building, which is why it is not final.
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
				mycontext, R.style.CustomDialog);
		builder.setCancelable(true);
		final android.app.AlertDialog dialog = builder.show();
		View view = LayoutInflater.from(mycontext).inflate(R.layout.payment_dialog_layout, null);
		android.view.Window window = dialog.getWindow();
		WindowManager m = ((Activity) mycontext).getWindowManager();
		Display d = m.getDefaultDisplay();
		android.view.WindowManager.LayoutParams p = window.getAttributes();
		// A narrow panel: 60 percent of the display height and 35 percent of its width.
		p.height = (int) (d.getHeight() * 0.6);
		p.width = (int) (d.getWidth()*0.35);
		
		window.setAttributes(p);
		window.setContentView(view);
		
		
		
		view.findViewById(R.id.pay_ment_zfb_btn).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainApplication.getInstance().play("SpecOk.ogg");
				handler.sendEmptyMessage(6);
				dialog.dismiss();
				
			}
			
		});
		
		view.findViewById(R.id.pay_ment_wx_btn).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainApplication.getInstance().play("SpecOk.ogg");
				handler.sendEmptyMessage(7);
				dialog.dismiss();
			}
		});
		
		
	}
	
	
	
	
	
	
	
	
	
	
	
	
	/**
	 * 
	 * 喊话对话框
	 */
	
	
	public static void speekListDialog(final Context mycontext,int bottom,final Handler handler)
	{
		// Phrase picker for in-game chat. The list shows each entry of Constants.speeks. Tapping
		// one reports its index locally as what 14 with arg1 set, broadcasts a type 9 message of
		// the form "userId,index", and closes the list.
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
				mycontext, R.style.CustomDialog);
		builder.setCancelable(true);
		final android.app.AlertDialog dialog = builder.show();
		View view = LayoutInflater.from(mycontext).inflate(R.layout.speek_list_dialog, null);
		
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// With BOTTOM and RIGHT gravity, x and y are measured inward from the right and bottom
		// edges. The panel therefore sits 20 pixels from the right edge and bottom pixels above
		// the bottom edge.
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
		lp.x = 20;
		lp.y=bottom;

		
		android.view.WindowManager m1 = ((Activity) mycontext).getWindowManager();
		Display d = m1.getDefaultDisplay();
		// getAttributes returns the same attributes object as lp above, so the offsets and the
		// size are applied together by the single setAttributes call that follows.
		android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes();
		p.height = (int) (d.getHeight() * 0.72);
		p.width = (int) (d.getWidth()*0.32);
		
		dialogWindow.setAttributes(p);
		dialogWindow.setContentView(view);
		
		
		ListView speekListView=(ListView)view.findViewById(R.id.speek_list_view);
		// The adapter reads Constants.speeks directly on each call. Its observer methods do
		// nothing, so the list does not refresh by itself if that array is replaced while the
		// dialog is open.
		speekListView.setAdapter(new ListAdapter() {
			
			@Override
			public void unregisterDataSetObserver(DataSetObserver observer) {
				
			}
			
			@Override
			public void registerDataSetObserver(DataSetObserver observer) {
				
			}
			
			@Override
			public boolean isEmpty() {
				return false;
			}
			
			@Override
			public boolean hasStableIds() {
				return false;
			}
			
			@Override
			public int getViewTypeCount() {
				return 	Constants.speeks.length;
			}
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A new row is inflated for every position, ignoring convertView, and the row text
				// comes straight from Constants.speeks[position].
				View rootView=LayoutInflater.from(mycontext).inflate(R.layout.speek_list_item, null);
				TextView speekView=(TextView)rootView.findViewById(R.id.speek_list_item_text);
				speekView.setText(Constants.speeks[position]);
				return rootView;
			}
			
			@Override
			public int getItemViewType(int position) {
				return 0;
			}
			
			@Override
			public long getItemId(int position) {
				return 0;
			}
			
			@Override
			public Object getItem(int position) {
				return null;
			}
			
			@Override
			public int getCount() {
				// getCount bounds the positions passed to getView, which keeps the array index in
				// range.
				return Constants.speeks.length;
			}
			
			@Override
			public boolean isEnabled(int position) {
				return true;
			}
			
			@Override
			public boolean areAllItemsEnabled() {
				return true;
			}
		});
		
		
		view.findViewById(R.id.speek_list_out).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainApplication.getInstance().play("SpecOk.ogg");
				dialog.dismiss();
			}
		});
		
		
		
		
		speekListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				Message msg=new Message();
				msg.what=14;
				msg.arg1=position;
				handler.sendMessage(msg);
				// The broadcast payload joins the user id and the tapped index with a comma, e.g.
				// user 1024 choosing the fourth phrase sends "1024,3". The local what 14 message
				// goes out before this request is built.
				new PlayGamePutMessgeEngine(mycontext,handler, new MessgeBean(9, Constants.UserInfo.getId()+","+position).toString()).sendRequest();
				dialog.dismiss();
			}
		});
		
		
	}
	
	
	/**
	 * 设置对话框
	 * 
	 */
	
	public static void setupDialog(final Context mycontext,final int site)
	{
		// Sound settings panel. Both checkboxes start from MainApplication's current flags. Each
		// change plays the click sound, updates the flag and saves it under a user-specific key.
		// Turning music off stops it; turning it on restarts a track chosen by site, 1 for the
		// normal track and 2 for the welcome track, while any other site sets the flag without
		// starting playback.
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
				mycontext, R.style.CustomDialog);
		final android.app.AlertDialog dialog = builder.show();
		View view = LayoutInflater.from(mycontext).inflate(R.layout.setting_panel, null);
		android.view.Window window = dialog.getWindow();
		WindowManager m = ((Activity) mycontext).getWindowManager();
		Display d = m.getDefaultDisplay();
		android.view.WindowManager.LayoutParams p = window.getAttributes();
		p.height = (int) (d.getHeight() * 0.5);
		p.width = (int) (d.getWidth()*0.4);
		
		window.setAttributes(p);
		window.setContentView(view);
		SharedPreferencesUtil.getInstance(mycontext);
		CheckBox effect=(CheckBox)view.findViewById(R.id.effect_check);
		CheckBox music=(CheckBox)view.findViewById(R.id.music_check);
		// Initial state is set before the listeners are attached, so populating the boxes neither
		// plays a sound nor rewrites saved preferences.
		effect.setChecked(MainApplication.getInstance().getEffectmusic());
		music.setChecked(MainApplication.getInstance().getBgmusic());
		effect.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				MainApplication.getInstance().play("SpecOk.ogg");
				MainApplication.getInstance().setEffectmusic(isChecked);
				// The key is prefixed with Constants.UserId, so each user keeps separate settings:
				// user 42 saves under "42effectmusic".
				SharedPreferencesUtil.getInstance(mycontext).savePreferences(Constants.UserId+"effectmusic",isChecked);
				
			}
		});
		music.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				MainApplication app=MainApplication.getInstance();
				app.play("SpecOk.ogg");
				app.setBgmusic(isChecked);
				if(!isChecked)
				{
					app.stopbgMusic();
				}else
				{
					if(site==1)
					{
					     app.playbgMusic("MusicEx_Normal.ogg");
				    }else if(site==2)
				     {
				    	app.playbgMusic("MusicEx_Welcome.ogg");
				     }
					
				}
				
				// Saving comes after the playback change, so the stored value matches the flag
				// just set in this listener.
				SharedPreferencesUtil.getInstance(mycontext).savePreferences(Constants.UserId+"bgmusic",isChecked);
			}
		});
	
		
	}
	
	
	
	
	
	
	
	
	
	/**
	 * 
	 * 创建房间对话框
	 * 
	 */
	
	public static void creat2Room(final Context mycontext,final Handler handler)
	{
		
		
		// Room creation panel. Opening it resets the shared creation settings in Constants to
		// their defaults, and the checkboxes and three hand-count images then edit those settings
		// in place. The go-room button sends what 1 only when the user's gold covers
		// Constants.RoomGold, and the pay button sends what 11. Both dismiss, while the
		// insufficient-gold case keeps the dialog open.
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
				mycontext, R.style.CustomDialog);
		
		final android.app.AlertDialog dialog = builder.show();
		View view = LayoutInflater.from(mycontext).inflate(R.layout.creat_room_dialog, null);
		android.view.Window window = dialog.getWindow();
		
		// lp and p below are the same attributes object, so centre gravity with y of 30 shifts the
		// dialog 30 pixels down from the centre once setAttributes runs.
		LayoutParams lp = window.getAttributes();
         window.setGravity(Gravity.CENTER);  
         lp.x = 0;
         lp.y = 30;
 		
		WindowManager m = ((Activity) mycontext).getWindowManager();
		Display d = m.getDefaultDisplay();
		android.view.WindowManager.LayoutParams p = window.getAttributes();
		p.height = (int) (d.getHeight() * 0.78);
		p.width = (int) (d.getWidth()*0.58);
		
		window.setAttributes(p);
		window.setContentView(view);
		
		final TextView moneyView=(TextView)view.findViewById(R.id.created_game_pay_money);
		final ImageView titleView=(ImageView)view.findViewById(R.id.creat_room_title);
		final ImageView tipsView=(ImageView)view.findViewById(R.id.created_game_ju_text);
		final ImageView goRoomView=(ImageView)view.findViewById(R.id.created_game_ju_goroom_btn);
		final ImageView payView=(ImageView)view.findViewById(R.id.created_game_pay_btn);
		
		final CheckBox bleCheckView=(CheckBox)view.findViewById(R.id.creat_check_tips_ble);
		final CheckBox scrCheckView=(CheckBox)view.findViewById(R.id.creat_check_tips_scr);
		final CheckBox modeCheckView=(CheckBox)view.findViewById(R.id.creat_check_tips_mode);
		
		
		final ImageView ju1View=(ImageView)view.findViewById(R.id.creat_ju_10);
		final ImageView ju2View=(ImageView)view.findViewById(R.id.creat_ju_20);
		final ImageView ju3View=(ImageView)view.findViewById(R.id.creat_ju_30);
		moneyView.setText(Constants.UserInfo.getGold()+"");
		// The boxes checked here correspond to the flags set to 1 just after. If one side changes,
		// the other must change too, or the screen will disagree with Constants.
		bleCheckView.setChecked(true);
		scrCheckView.setChecked(true);
		Constants.GAMETIPS_SCREEN=1;
		Constants.GAMETIPS_BLUE=1;
		Constants.GAME_MODE=0;
		Constants.Roomtype=1;
		// These defaults match the 10-hand choice: Roomtype 1 costing 32 gold, the same values
		// ju1View's listener sets.
		Constants.RoomGold=32;
		// PAY_STATUS 0 hides the pay button and 1 shows it. Any other value leaves the layout's
		// own visibility.
		if(Constants.PAY_STATUS==0)
		{
			payView.setVisibility(View.INVISIBLE);
		}else if(Constants.PAY_STATUS==1){
			payView.setVisibility(View.VISIBLE);
		}
		
		bleCheckView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainApplication.getInstance().play("SpecOk.ogg");
				// A CheckBox toggles itself before its click listener runs, so isChecked here is
				// the new state. A checked box that is just clicked reads false and stores 0.
				if(bleCheckView.isChecked())
				{
					Constants.GAMETIPS_BLUE=1;
				}else{
					Constants.GAMETIPS_BLUE=0;
				}
			}
		});
		
		
		scrCheckView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainApplication.getInstance().play("SpecOk.ogg");
				if(scrCheckView.isChecked())
				{
					Constants.GAMETIPS_SCREEN=1;
				}else{
					Constants.GAMETIPS_SCREEN=0;
				}
			}
		});
		
		
		modeCheckView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainApplication.getInstance().play("SpecOk.ogg");
				if(modeCheckView.isChecked())
				{
					Constants.GAME_MODE=1;
				}else{
					Constants.GAME_MODE=0;
				}
			}
		});
		
		// The three count choices map to type and cost: 30 hands is Roomtype 3 at 80 gold, 20
		// hands is type 2 at 55, and 10 hands is type 1 at 32. The chosen image shows its plain
		// drawable and the other two switch to their select drawables.
		ju3View.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainApplication.getInstance().play("SpecOk.ogg");
				// The gold display is reread from Constants.UserInfo on every choice, so it
				// reflects any change made since the dialog opened.
				moneyView.setText(Constants.UserInfo.getGold()+"");
				titleView.setImageResource(R.drawable.created_game_ju_30_title);
				tipsView.setImageResource(R.drawable.created_game_ju_30_text);
				ju1View.setImageResource(R.drawable.created_game_ju_10_select);
				ju2View.setImageResource(R.drawable.created_game_ju_20_select);
				ju3View.setImageResource(R.drawable.created_game_ju_30);
				Constants.Roomtype=3;
				Constants.RoomGold=80;
			}
		});
		ju2View.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainApplication.getInstance().play("SpecOk.ogg");
				moneyView.setText(Constants.UserInfo.getGold()+"");
				titleView.setImageResource(R.drawable.created_game_ju_20_title);
				tipsView.setImageResource(R.drawable.created_game_ju_20_text);
				ju1View.setImageResource(R.drawable.created_game_ju_10_select);
				ju3View.setImageResource(R.drawable.created_game_ju_30_select);
				ju2View.setImageResource(R.drawable.created_game_ju_20);
				Constants.Roomtype=2;
				Constants.RoomGold=55;
				
			}
		});
		ju1View.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainApplication.getInstance().play("SpecOk.ogg");
				moneyView.setText(Constants.UserInfo.getGold()+"");
				titleView.setImageResource(R.drawable.created_game_ju_10_title);
				tipsView.setImageResource(R.drawable.created_game_ju_10_text);
				ju2View.setImageResource(R.drawable.created_game_ju_20_select);
				ju3View.setImageResource(R.drawable.created_game_ju_30_select);
				ju1View.setImageResource(R.drawable.created_game_ju_10);
				Constants.Roomtype=1;
				Constants.RoomGold=32;
			}
		});
		
		payView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainApplication.getInstance().play("SpecOk.ogg");
				handler.sendEmptyMessage(11);
				dialog.dismiss();
			}
		});
		
		
		
		goRoomView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainApplication.getInstance().play("SpecOk.ogg");
				// The cost compared here is the RoomGold last set by a count choice; opening this
				// dialog resets it with Roomtype to the 10-hand default.
				if(Constants.UserInfo.getGold()<Constants.RoomGold)
				{
					// Having fewer coins than the chosen cost, e.g. 50 gold against 55 for 20
					// hands, shows a toast and keeps the dialog open so another choice can be
					// made.
					Toast.makeText(mycontext, "金币不足", 1000).show();
				}else{
			     handler.sendEmptyMessage(1);
			     dialog.dismiss();
				}
			}
		});
	}
	
	
	
	public static void goIn2Room(final Context mycontext,final Handler handler)
	{
		
		// Room-number pad. Twelve keys are tagged with their index 0 to 11: indexes 0 to 8 enter
		// digits 1 to 9, 9 clears all six slots, 10 enters 0 and 11 deletes the last digit.
		// StartActivity.mCount is the cursor into the six slots. Filling the sixth slot builds
		// Constants.RoomId, sends what 2 and dismisses.
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
				mycontext, R.style.CustomDialog);
		
		final android.app.AlertDialog dialog = builder.show();
		View view = LayoutInflater.from(mycontext).inflate(R.layout.goin_room_dialog, null);
		android.view.Window window = dialog.getWindow();
		
		LayoutParams lp = window.getAttributes();
         window.setGravity(Gravity.CENTER);  
         lp.x = 0;
         lp.y = 30;
 		
		WindowManager m = ((Activity) mycontext).getWindowManager();
		Display d = m.getDefaultDisplay();
		android.view.WindowManager.LayoutParams p = window.getAttributes();
		p.height = (int) (d.getHeight() * 0.8);
		p.width = (int) (d.getWidth()*0.4);
		
		window.setAttributes(p);
		window.setContentView(view);
		
		// The cursor is a shared static that invatationDialog also uses, so it is reset on every
		// open. Without this reset, a previous entry's count would carry over.
		StartActivity.mCount = 0;
		
		final ImageView[] numViews =new ImageView[6];
		// Slots start at 0 from array creation and are set to -1 when cleared. Only the filled
		// prefix up to mCount is meaningful.
		final int[] numbs=new int[6];
		final int[] numViewIds ={
			    R.id.creat_num_0,
			    R.id.creat_num_1,
				R.id.creat_num_2,
				R.id.creat_num_3,
				R.id.creat_num_4,
				R.id.creat_num_5,
				
		};
		// Indexed by key tag rather than by digit, so numImages[key] shows the key that was
		// pressed. Entries 9 and 11 belong to reset and delete and are never drawn into a slot.
		final int[] numImages={
				R.drawable.creat_room_1,
				R.drawable.creat_room_2,
				R.drawable.creat_room_3,
				R.drawable.creat_room_4,
				R.drawable.creat_room_5,
				R.drawable.creat_room_6,
				R.drawable.creat_room_7,
				R.drawable.creat_room_8,
				R.drawable.creat_room_9,
				R.drawable.creat_room_num_again,
				R.drawable.creat_room_0,
				R.drawable.creat_room_num_delete,
				
		};
		final int[] numbKeybroadViewIds={
				R.id.creat_num_item_view_1, 
				R.id.creat_num_item_view_2, 
				R.id.creat_num_item_view_3, 
				R.id.creat_num_item_view_4, 
				R.id.creat_num_item_view_5, 
				R.id.creat_num_item_view_6, 
				R.id.creat_num_item_view_7, 
				R.id.creat_num_item_view_8, 
				R.id.creat_num_item_view_9, 
				R.id.creat_num_item_view_again, 
				R.id.creat_num_item_view_0, 
				R.id.creat_num_item_view_delete, 
		};
		final ImageView[] numbKeybroadViews=new ImageView[12];
		for (int i = 0; i < numViewIds.length; i++) {
			numViews[i]=(ImageView)view.findViewById(numViewIds[i]);
		}
		
		for (int i = 0; i < numbKeybroadViews.length; i++) {
			numbKeybroadViews[i]=(ImageView)view.findViewById(numbKeybroadViewIds[i]);
			numbKeybroadViews[i].setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					MainApplication.getInstance().play("SpecOk.ogg");
					// The tag set after each listener holds the key's index, read back here as an
					// Integer.
					int key=(Integer) v.getTag();
					   // Digit keys are accepted only while fewer than six digits are entered.
					   // Reset and delete pass at any count.
					   if(StartActivity.mCount<6||key==9||key==11)
							{ // 重输或删除
								if (key == 9||key==11) {
									if (key==9) {
										StartActivity.mCount = 0;
										   for(int i=0;i<6;i++)
										   {
											   numViews[i].setImageDrawable(null);
												numbs[i]=-1;
										   }
									}
									
									if(key==11)
									{
										// Delete moves the cursor back and clears that slot. At 0
										// the cursor stays at 0 and slot 0 is cleared again.
										StartActivity.mCount = StartActivity.mCount - 1 < 0 ? 0: StartActivity.mCount - 1;
										numViews[StartActivity.mCount].setImageDrawable(null);
										numbs[StartActivity.mCount]=-1;
									}
									
								} else {
									
									if (StartActivity.mCount < 6&&(key!=9||key!=11)) {
										numViews[StartActivity.mCount].setImageResource(numImages[key]);
										
										if (key != 10) {
											// A key index k from 0 to 8 stores digit k plus 1, so
											// the fifth key, index 4, stores 5. Index 10 stores 0.
											numbs[StartActivity.mCount] = key+ 1;
										} else {
											numbs[StartActivity.mCount] = 0;
										}
										StartActivity.mCount++;
									}
								}
								// 进入房间
								if (StartActivity.mCount == 6) {
									
									// The six digits are joined into text and parsed, so a leading
									// zero is dropped: 0,1,2,3,4,5 gives "012345" and RoomId
									// 12345. Six digits reach at most 999999, well within int
									// range.
									Constants.RoomId = Integer.parseInt(numbs[0]
											+ ""
											+ numbs[1]
											+ ""
											+ numbs[2]
											+ ""
											+ numbs[3]
											+ ""
											+ numbs[4] + "" + numbs[5]);
									// RoomId is written before what 2 is sent, so the handler can
									// read it when the message arrives.
									handler.sendEmptyMessage(2);
									dialog.dismiss();
								}	
							
							}
				}
			});
			
			// Tags are assigned after each listener is attached but before any click can arrive,
			// because the loop finishes on the UI thread first, so getTag is set whenever a click
			// runs.
			numbKeybroadViews[i].setTag(i);
		}
		
	}
	
	
	
	
	
	
	
	
	/**
	 * 
	 * 显示提示 Toast
	 */
	public static void showTipsToast(Context ctx,String msg)
	{
		// Skips a toast whose text equals the last one shown: "A" then "A" shows once, while "A",
		// "B", "A" shows three times. Within this class the remembered text changes only here and
		// in dissolutionVoteDialog. Constants.showTipsMsg must not be null for the equals call.
		if(ctx!=null&&!Constants.showTipsMsg.equals(msg))
		{
			Constants.showTipsMsg=msg;
			LayoutInflater cinflater = LayoutInflater.from(ctx);
			View layout = cinflater.inflate(R.layout.hint_toast, null);
			TextView title = (TextView) layout.findViewById(R.id.activity_toast_count_tv);
			title.setText(msg);
			Toast toast = new Toast(ctx);
			// The vertical offset scales with Constants.ZOOMGRADE: at 1.5 the toast sits 225
			// pixels above centre.
			toast.setGravity(Gravity.CENTER, 0, (int) (-150 * Constants.ZOOMGRADE));
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(layout);
			toast.show();
			
		}
		
	}
	
	
	/**
	 * 显示蓝牙提示
	 */
	public static void showBloothTipsToast(Context ctx,String name1,String name2)
	{
		// Shown only while gameNum is 0 or 1, the same threshold exitGameDialog uses to choose its
		// tip image. The two names fill separate text fields of the bluetooth layout.
		if(ctx!=null&&Constants.gameNum<=1)
		{
			LayoutInflater cinflater = LayoutInflater.from(ctx);
			View layout = cinflater.inflate(R.layout.blooth_hint_toast, null);
			TextView nameTv1 = (TextView) layout.findViewById(R.id.activity_toast_count_tv_name1);
			TextView nameTv2 = (TextView) layout.findViewById(R.id.activity_toast_count_tv_name2);
			nameTv1.setText(name1);
			nameTv2.setText(name2);
			Toast toast = new Toast(ctx);
			toast.setGravity(Gravity.CENTER, 0, (int) (-150 * Constants.ZOOMGRADE));
			toast.setDuration(1000);
			toast.setView(layout);
			toast.show();
		}
	}
	
	/**
	 * 显示截屏提示
	 */
	public static void showScreenshotTipsToast(Context ctx,String name)
	{
		// Shows the screenshot notice with name filled into a single field. No repeat check
		// applies, so the same name can show again at once.
		if(ctx!=null)
		{
			LayoutInflater cinflater = LayoutInflater.from(ctx);
			View layout = cinflater.inflate(R.layout.screen_dialog_layout, null);
			TextView nameTv1 = (TextView) layout.findViewById(R.id.activity_toast_count_tv_name1);
			nameTv1.setText(name);
			Toast toast = new Toast(ctx);
			toast.setGravity(Gravity.CENTER, 0, (int) (-150 * Constants.ZOOMGRADE));
			toast.setDuration(1000);
			toast.setView(layout);
			toast.show();
		}
	}
	
	
	
	
	/**
	 * 
	 * 显示左方玩家说话
	 */
	
	public static void showPlayer1Speek(Context ctx,String msg)
	{
		// The three speech toasts differ only in bubble background and corner: seat 1 top-left,
		// seat 2 bottom-left and seat 3 top-right. Each is offset from its corner by an amount
		// scaled by ZOOMGRADE.
		if(ctx!=null)
		{
		
			LayoutInflater cinflater = LayoutInflater.from(ctx);
			View layout = cinflater.inflate(R.layout.player_speek_layout, null);
			TextView title = (TextView) layout.findViewById(R.id.activity_toast_count_tv);
			title.setBackgroundResource(R.drawable.player1speek_bg);
			title.setText(msg);
			Toast toast = new Toast(ctx);
			// At ZOOMGRADE 1 the bubble sits 120 pixels from the left and 110 from the top. With
			// RIGHT gravity in the seat 3 variant, the same x counts from the right edge.
			toast.setGravity(Gravity.TOP|Gravity.LEFT, (int)(120*Constants.ZOOMGRADE), (int)(110*Constants.ZOOMGRADE));
			toast.setDuration(1000);
			toast.setView(layout);
			toast.show();
			
		}
		
	}
	/**
	 * 
	 * 显示本方玩家说话
	 */
	
	public static void showPlayer2Speek(Context ctx,String msg)
	{
		if(ctx!=null)
		{
			LayoutInflater cinflater = LayoutInflater.from(ctx);
			View layout = cinflater.inflate(R.layout.player_speek_layout, null);
			TextView title = (TextView) layout.findViewById(R.id.activity_toast_count_tv);
			title.setBackgroundResource(R.drawable.player2speek_bg);
			title.setText(msg);
			Toast toast = new Toast(ctx);
			toast.setGravity(Gravity.BOTTOM|Gravity.LEFT, (int)(100*Constants.ZOOMGRADE), (int)(100*Constants.ZOOMGRADE));
			toast.setDuration(1000);
			toast.setView(layout);
			toast.show();
		}
	}
	
	
	/**
	 * 
	 * 显示对家玩家说话
	 */
	
	public static void showPlayer3Speek(Context ctx,String msg)
	{
		if(ctx!=null)
		{
			LayoutInflater cinflater = LayoutInflater.from(ctx);
			View layout = cinflater.inflate(R.layout.player_speek_layout, null);
			TextView title = (TextView) layout.findViewById(R.id.activity_toast_count_tv);
			title.setBackgroundResource(R.drawable.player3speek_bg);
			title.setText(msg);
			Toast toast = new Toast(ctx);
			toast.setGravity(Gravity.TOP|Gravity.RIGHT, (int)(120*Constants.ZOOMGRADE), (int)(110*Constants.ZOOMGRADE));
			toast.setDuration(1000);
			toast.setView(layout);
			toast.show();
		}
	}
	
	
	
	
	
	/**
	 * 
	 * 显示玩家IP
	 */
	public static void showPlayerIp(Context ctx,int seat)
	{
		// Player card for a seat: 1 reads player1Info, 2 reads the local UserInfo and 3 reads
		// player3Info. Any other seat still shows the dialog, with the layout's default text and
		// no avatar loaded.
		if(ctx!=null)
		{
			android.app.AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.CustomDialog);
			builder.setCancelable(true);
			final Dialog dialog = builder.show();
			View layout = LayoutInflater.from(ctx).inflate(R.layout.player_ip_layout, null);
			android.view.Window window = dialog.getWindow();
			WindowManager m = ((Activity) ctx).getWindowManager();
			Display d = m.getDefaultDisplay();
			android.view.WindowManager.LayoutParams p = window.getAttributes();
			p.height = (int) (d.getHeight() * 0.4);
			p.width = (int) (d.getWidth() * 0.45);
			window.setAttributes(p);
			window.setContentView(layout);
			layout.setBackgroundResource(R.drawable.setting_bg);
			TextView name=(TextView)layout.findViewById(R.id.show_user_name);
			TextView id=(TextView)layout.findViewById(R.id.show_user_id);
			TextView ip=(TextView)layout.findViewById(R.id.show_user_ip);
			RoundImageView head=(RoundImageView)layout.findViewById(R.id.show_user_head);
			// All three cases fill the same four views, so a new seat needs its own case with the
			// matching info object.
			switch(seat)
			{
			case 1:
				name.setText(Constants.player1Info.getWx_name());
				id.setText("UID: "+Constants.player1Info.getId());
				ip.setText("IP: "+Constants.player1Info.getIp());
				UniversalImageUtil.mDisplay(Constants.player1Info.getWx_img(), head, ctx);
				break;
			case 2:
				name.setText(Constants.UserInfo.getWx_name());
				id.setText("UID: "+Constants.UserInfo.getId());
				ip.setText("IP: "+Constants.UserInfo.getIp());
				UniversalImageUtil.mDisplay(Constants.UserInfo.getWx_img(), head, ctx);
				break;
			case 3:
				name.setText(Constants.player3Info.getWx_name());
				id.setText("UID: "+Constants.player3Info.getId());
				ip.setText("IP: "+Constants.player3Info.getIp());
				UniversalImageUtil.mDisplay(Constants.player3Info.getWx_img(), head, ctx);
				break;
			}
			
		}
	}
	
	
	/**
	 * 
	 * 显示录音1
	 */
	
	public static void showPlayer1Recoder(final Context ctx,final String msg,int sec,final Handler handler)
	{
		// Plays a received voice clip next to seat 1. Constants.RECODER_OVER is false while it
		// plays. The completion callback sets it true, sends what 9, dismisses the bubble and
		// deletes the clip. msg is the clip's file path, handed first to MediaManager and then to
		// AllUtils.deleteFile.
		if(ctx!=null)
		{
			
			Constants.RECODER_OVER=false;
			android.app.AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.CustomDialog);
			builder.setCancelable(true);
			final android.app.AlertDialog dialog = builder.show();
			View layout = LayoutInflater.from(ctx).inflate(R.layout.right_item_layout, null);
			android.view.Window window = dialog.getWindow();
			LayoutParams lp = window.getAttributes();
            // Top-left gravity with ZOOMGRADE-scaled x and y matches showPlayer1Speek, so the
            // voice bubble appears where seat 1's text bubble would.
            window.setGravity(Gravity.TOP | Gravity.LEFT);  
          
            lp.x = (int)(120*Constants.ZOOMGRADE);
            lp.y = (int)(110*Constants.ZOOMGRADE);
            
            
			WindowManager m = ((Activity) ctx).getWindowManager();
			Display d = m.getDefaultDisplay();
			android.view.WindowManager.LayoutParams p = window.getAttributes();
			// A small bubble of 16 percent of the display height and 18 percent of its width, e.g.
			// 172 by 345 on a 1080 by 1920 display.
			p.height = (int) (d.getHeight() * 0.16);
			p.width = (int) (d.getWidth() * 0.18);
			window.setAttributes(p);
			window.setContentView(layout);
			layout.setBackgroundResource(R.drawable.player1speek_bg);
			View viewanim = layout.findViewById(R.id.id_recorder_anim);
			TextView secTextView=(TextView)layout.findViewById(R.id.recorder_time);
			secTextView.setText(sec+"秒");
			viewanim.setBackgroundResource(R.drawable.right_play);
			// getBackground is cast to AnimationDrawable, so right_play must be an animation-list
			// drawable or the cast throws.
			AnimationDrawable drawable = (AnimationDrawable) viewanim.getBackground();
			drawable.start();//开始动画
			
			// The dialog is cancelable, but the completion listener does not depend on it staying
			// open; it refers to the dialog only to dismiss it.
			MediaManager.playSound(msg, new OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mp) {
					Constants.RECODER_OVER=true;
					handler.sendEmptyMessage(9);
					dialog.dismiss();
					// The clip is deleted after it plays, so each file is heard once.
					AllUtils.deleteFile(msg);
					
				}
			});
			
		}
	}
	
	
	
	/**
	 * 
	 * 显示录音2
	 */
	
	public static void showPlayer2Recoder(final Context ctx,final String msg,int sec,final Handler handler
			)
	{
		if(ctx!=null)
		{
			Constants.RECODER_OVER=false;
			android.app.AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.CustomDialog);
			// Unlike seats 1 and 3, this bubble is not cancelable, so it stays until the
			// completion callback dismisses it.
			builder.setCancelable(false);
			final android.app.AlertDialog dialog = builder.show();
			View layout = LayoutInflater.from(ctx).inflate(R.layout.right_item_layout, null);
			android.view.Window window = dialog.getWindow();
			LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM | Gravity.LEFT);  
         
            lp.x = (int)(100*Constants.ZOOMGRADE);
            lp.y = (int)(100*Constants.ZOOMGRADE);
            
            
			WindowManager m = ((Activity) ctx).getWindowManager();
			Display d = m.getDefaultDisplay();
			android.view.WindowManager.LayoutParams p = window.getAttributes();
			p.height = (int) (d.getHeight() * 0.16);
			p.width = (int) (d.getWidth() * 0.18);
			window.setAttributes(p);
			window.setContentView(layout);
			layout.setBackgroundResource(R.drawable.player2speek_bg);
			View viewanim = layout.findViewById(R.id.id_recorder_anim);
			TextView secTextView=(TextView)layout.findViewById(R.id.recorder_time);
			secTextView.setText(sec+"秒");
			viewanim.setBackgroundResource(R.drawable.right_play);
			AnimationDrawable drawable = (AnimationDrawable) viewanim.getBackground();
			drawable.start();//开始动画
			
			MediaManager.playSound(msg, new OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mp) {
					Constants.RECODER_OVER=true;
					handler.sendEmptyMessage(9);
					// Here the file is deleted before the dismiss, the reverse of the other two
					// variants; both steps run in the same callback.
					AllUtils.deleteFile(msg);
					dialog.dismiss();
					
				}
			});
			
		}
	}

	/**
	 * 
	 * 显示录音3
	 */
	
	public static void showPlayer3Recoder(final Context ctx,final String msg,int sec,final Handler handler)
	{
		if(ctx!=null)
		{
			Constants.RECODER_OVER=false;
			android.app.AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.CustomDialog);
			builder.setCancelable(true);
			final android.app.AlertDialog dialog = builder.show();
			// Seat 3 uses item_layout and the play animation instead of right_item_layout and
			// right_play. Its top-right gravity makes x count from the right edge.
			View layout = LayoutInflater.from(ctx).inflate(R.layout.item_layout, null);
			android.view.Window window = dialog.getWindow();
			LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.TOP | Gravity.RIGHT);  
          
            lp.x = (int)(120*Constants.ZOOMGRADE);
            lp.y = (int)(110*Constants.ZOOMGRADE);
            
            
			WindowManager m = ((Activity) ctx).getWindowManager();
			Display d = m.getDefaultDisplay();
			android.view.WindowManager.LayoutParams p = window.getAttributes();
			p.height = (int) (d.getHeight() * 0.16);
			p.width = (int) (d.getWidth() * 0.18);
			window.setAttributes(p);
			window.setContentView(layout);
			layout.setBackgroundResource(R.drawable.player3speek_bg);
			View viewanim = layout.findViewById(R.id.id_recorder_anim);
			TextView secTextView=(TextView)layout.findViewById(R.id.recorder_time);
			secTextView.setText(sec+"秒");
			viewanim.setBackgroundResource(R.drawable.play);
			AnimationDrawable drawable = (AnimationDrawable) viewanim.getBackground();
			drawable.start();//开始动画
			
			MediaManager.playSound(msg, new OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mp) {
					Constants.RECODER_OVER=true;
					handler.sendEmptyMessage(9);
					dialog.dismiss();
					AllUtils.deleteFile(msg);
				}
					
			});
			
		}
	}
	
	

	
	
	
	
	
	/**
	 * 
	 *单机游戏胜利
	 */
	
	public static void showGame4Win(final Context mycontext,final SingleGameView gameview)
	{
		// Result dialog for single-device play with three seats. Each row shows a seat's newJf
		// score, name, avatar and the size of that player's outcards list. The winning seat's row
		// is highlighted and its count forced to "0". Row 2 holds the local user, so a seat 2 win
		// shows the win title and background, while a seat 1 or 3 win shows the other pair.
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
				mycontext, R.style.CustomDialog);
		// Not cancelable: only the two buttons close it, and only OK calls gameview.showReadyBtn.
		builder.setCancelable(false);
		final android.app.AlertDialog dialog = builder.show();
		View view = LayoutInflater.from(mycontext).inflate(R.layout.win_dialog_layout, null);
		android.view.Window window = dialog.getWindow();
		
		LayoutParams lp = window.getAttributes();
         window.setGravity(Gravity.CENTER);  
         lp.x = 0;
         lp.y = (int)(10*Constants.ZOOMGRADE);
 		
		WindowManager m = ((Activity) mycontext).getWindowManager();
		Display d = m.getDefaultDisplay();
		android.view.WindowManager.LayoutParams p = window.getAttributes();
		p.height = (int) (d.getHeight() * 0.7);
		p.width = (int) (d.getWidth()*0.5);
		window.setAttributes(p);
		window.setContentView(view);
		
		
		View winView=view.findViewById(R.id.win_play);
		View play1View=view.findViewById(R.id.win_play_1);
		View play2View=view.findViewById(R.id.win_play_2);
		View play3View=view.findViewById(R.id.win_play_3);
		ImageView titleView=(ImageView)view.findViewById(R.id.win_tips_title);
		
		
		TextView gold1=(TextView)view.findViewById(R.id.win_play_recorde_1);
		TextView name1=(TextView)view.findViewById(R.id.win_play_name_1);
		TextView sf1=(TextView)view.findViewById(R.id.win_play_sheng_1);
		RoundImageView head1=(RoundImageView)view.findViewById(R.id.win_play_head_1);
		
		TextView gold2=(TextView)view.findViewById(R.id.win_play_recorde_2);
		TextView name2=(TextView)view.findViewById(R.id.win_play_name_2);
		TextView sf2=(TextView)view.findViewById(R.id.win_play_sheng_2);
		RoundImageView head2=(RoundImageView)view.findViewById(R.id.win_play_head_2);
		
		
		TextView gold3=(TextView)view.findViewById(R.id.win_play_recorde_3);
		TextView name3=(TextView)view.findViewById(R.id.win_play_name_3);
		TextView sf3=(TextView)view.findViewById(R.id.win_play_sheng_3);
		RoundImageView head3=(RoundImageView)view.findViewById(R.id.win_play_head_3);
		
		gold1.setText(""+gameview.newJf1);
		name1.setText(""+Constants.player1Info.getWx_name());
		sf1.setText(""+gameview.player1.getOutcards().size());
		UniversalImageUtil.mDisplay(Constants.player1Info.getWx_img(), head1,mycontext);
		
		gold2.setText(""+gameview.newJf2);
		name2.setText(""+Constants.UserInfo.getWx_name());
		sf2.setText(""+gameview.player2.getOutcards().size());
		UniversalImageUtil.mDisplay(Constants.UserInfo.getWx_img(), head2,mycontext);
		
		gold3.setText(""+gameview.newJf3);
		name3.setText(""+Constants.player3Info.getWx_name());
		sf3.setText(""+gameview.player3.getOutcards().size());
		UniversalImageUtil.mDisplay(Constants.player3Info.getWx_img(), head3,mycontext);
		
		
		// A winSeat outside 1 to 3 leaves every row unhighlighted, keeps the real counts and shows
		// the layout's default title.
		switch(gameview.winSeat)
		{
		case 1:
			winView.setBackgroundResource(R.drawable.win_bg);
			titleView.setImageResource(R.drawable.unwin_title_bg);
			play1View.setBackgroundResource(R.drawable.win_tips_my_item_bg);
			sf1.setText("0");
			break;
		case 2:
			winView.setBackgroundResource(R.drawable.unwin_bg);
			titleView.setImageResource(R.drawable.win_titlte_icon);
			play2View.setBackgroundResource(R.drawable.win_tips_my_item_bg);
			sf2.setText("0");
			break;
		case 3:
			winView.setBackgroundResource(R.drawable.win_bg);
			titleView.setImageResource(R.drawable.unwin_title_bg);
			play3View.setBackgroundResource(R.drawable.win_tips_my_item_bg);
			sf3.setText("0");
			break;
		}
		
		
		view.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainApplication.getInstance().play("SpecOk.ogg");
				dialog.dismiss();
			}
		});
		
		view.findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainApplication.getInstance().play("SpecOk.ogg");
				dialog.dismiss();
				gameview.showReadyBtn();
			}
		});
		
		
	}
	
	
	
	/*
	 * 
	 * 单机双人版分数
	 */
	public static void showDoubleGame4Win(final Context mycontext,final DoubleSingleGameView gameview)
	{
		// Two-player variant of showGame4Win on the same layout. The third row is hidden, and row
		// 1 shows whichever opponent seat is occupied, chosen by which of player1Id or player3Id
		// is 0.
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
				mycontext, R.style.CustomDialog);
		builder.setCancelable(false);
		final android.app.AlertDialog dialog = builder.show();
		View view = LayoutInflater.from(mycontext).inflate(R.layout.win_dialog_layout, null);
		android.view.Window window = dialog.getWindow();
		
		LayoutParams lp = window.getAttributes();
         window.setGravity(Gravity.CENTER);  
         lp.x = 0;
         lp.y = (int)(10*Constants.ZOOMGRADE);
 		
		WindowManager m = ((Activity) mycontext).getWindowManager();
		Display d = m.getDefaultDisplay();
		android.view.WindowManager.LayoutParams p = window.getAttributes();
		p.height = (int) (d.getHeight() * 0.7);
		p.width = (int) (d.getWidth()*0.5);
		window.setAttributes(p);
		window.setContentView(view);
		
		
		View winView=view.findViewById(R.id.win_play);
		View play1View=view.findViewById(R.id.win_play_1);
		View play2View=view.findViewById(R.id.win_play_2);
		View play3View=view.findViewById(R.id.win_play_3);
		ImageView titleView=(ImageView)view.findViewById(R.id.win_tips_title);
		
		
		TextView gold1=(TextView)view.findViewById(R.id.win_play_recorde_1);
		TextView name1=(TextView)view.findViewById(R.id.win_play_name_1);
		TextView sf1=(TextView)view.findViewById(R.id.win_play_sheng_1);
		RoundImageView head1=(RoundImageView)view.findViewById(R.id.win_play_head_1);
		
		TextView gold2=(TextView)view.findViewById(R.id.win_play_recorde_2);
		TextView name2=(TextView)view.findViewById(R.id.win_play_name_2);
		TextView sf2=(TextView)view.findViewById(R.id.win_play_sheng_2);
		RoundImageView head2=(RoundImageView)view.findViewById(R.id.win_play_head_2);
		
		play3View.setVisibility(View.INVISIBLE);
		// player1Id 0 means row 1 takes seat 3's data; otherwise, player3Id 0 means seat 1's data.
		// If neither id is 0, row 1 keeps the layout's defaults.
		if(Constants.player1Id==0)
		{
			gold1.setText(""+gameview.newJf3);
			name1.setText(""+Constants.player3Info.getWx_name());
			sf1.setText(""+gameview.player3.getOutcards().size());
			UniversalImageUtil.mDisplay(Constants.player3Info.getWx_img(), head1,mycontext);
		}else if(Constants.player3Id==0)
		{
			gold1.setText(""+gameview.newJf1);
			name1.setText(""+Constants.player1Info.getWx_name());
			sf1.setText(""+gameview.player1.getOutcards().size());
			UniversalImageUtil.mDisplay(Constants.player1Info.getWx_img(), head1,mycontext);
		}
		
		gold2.setText(""+gameview.newJf2);
		name2.setText(""+Constants.UserInfo.getWx_name());
		sf2.setText(""+gameview.player2.getOutcards().size());
		UniversalImageUtil.mDisplay(Constants.UserInfo.getWx_img(), head2,mycontext);
		
		
		switch(gameview.winSeat)
		{
		// Both opponent seats map to row 1, since that row holds whichever opponent is present.
		case 1:case 3:
			winView.setBackgroundResource(R.drawable.win_bg);
			titleView.setImageResource(R.drawable.unwin_title_bg);
			play1View.setBackgroundResource(R.drawable.win_tips_my_item_bg);
			sf1.setText("0");
			break;
		case 2:
			winView.setBackgroundResource(R.drawable.unwin_bg);
			titleView.setImageResource(R.drawable.win_titlte_icon);
			play2View.setBackgroundResource(R.drawable.win_tips_my_item_bg);
			sf2.setText("0");
			break;
		
		}
		
		
		view.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainApplication.getInstance().play("SpecOk.ogg");
				dialog.dismiss();
			}
		});
		
		view.findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainApplication.getInstance().play("SpecOk.ogg");
				dialog.dismiss();
				gameview.showReadyBtn();
			}
		});
	}
	
	
	
	
	/**
	 * 蓝牙提醒
	 */
	
	public static void bloothTipsDialog(final Context mycontext,final String tipsMsg,final Handler handler)
	{
		
		// Bluetooth reminder with caller-supplied text, and not cancelable. Cancel calls
		// MainApplication.openDiscovery and dismisses. OK sends a type 12 message with the user
		// id, finishes the last activity in the application's list and restarts the normal
		// background track.
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
				mycontext, R.style.CustomDialog);
		builder.setCancelable(false);
		final android.app.AlertDialog dialog = builder.show();
		View view = LayoutInflater.from(mycontext).inflate(R.layout.blooth_dialog_layout, null);
		android.view.Window window = dialog.getWindow();
		WindowManager m = ((Activity) mycontext).getWindowManager();
		Display d = m.getDefaultDisplay();
		android.view.WindowManager.LayoutParams p = window.getAttributes();
		p.height = (int) (d.getHeight() * 0.5);
		p.width = (int) (d.getWidth() * 0.5);
		
		window.setAttributes(p);
		window.setContentView(view);
		
		
		TextView tipsView=(TextView)view.findViewById(R.id.activity_toast_blooth_tv);
		tipsView.setText(tipsMsg);
		
		
		
		view.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainApplication.getInstance().play("SpecOk.ogg");
				MainApplication.getInstance().openDiscovery();
				dialog.dismiss();
			}
		});
		
		view.findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainApplication app=MainApplication.getInstance();
				app.play("SpecOk.ogg");
				dialog.dismiss();
				//退出房间
				new PlayGamePutMessgeEngine(app, handler, new MessgeBean(12, Constants.UserInfo.getId()+"").toString()).sendRequest();
				
				// Same activity-list lookup as in exitGameDialog, so an empty list throws here as
				// well.
				app.getActivityList().get(app.getActivityList().size()-1).finish();
				app.playbgMusic("MusicEx_Normal.ogg");
			}
		});
		
		
	}
	
	
	
	
	/**
	 * Reuses the bluetooth layout for a prompt showing tipsMsg, and is not cancelable. Cancel only
	 * dismisses; OK dismisses and sends what 14.
	 */
	public static void upVersionDialog(final Context mycontext,final String tipsMsg,final Handler handler)
	{
		
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
				mycontext, R.style.CustomDialog);
		builder.setCancelable(false);
		final android.app.AlertDialog dialog = builder.show();
		View view = LayoutInflater.from(mycontext).inflate(R.layout.blooth_dialog_layout, null);
		android.view.Window window = dialog.getWindow();
		WindowManager m = ((Activity) mycontext).getWindowManager();
		Display d = m.getDefaultDisplay();
		android.view.WindowManager.LayoutParams p = window.getAttributes();
		p.height = (int) (d.getHeight() * 0.5);
		p.width = (int) (d.getWidth() * 0.5);
		
		window.setAttributes(p);
		window.setContentView(view);
		
		
		TextView tipsView=(TextView)view.findViewById(R.id.activity_toast_blooth_tv);
		tipsView.setText(tipsMsg);
		
		
		
		view.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainApplication.getInstance().play("SpecOk.ogg");
				dialog.dismiss();
			}
		});
		
		view.findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainApplication.getInstance().play("SpecOk.ogg");
				dialog.dismiss();
				handler.sendEmptyMessage(14);
			}
		});
		
		
	}
	
	
	
	/**
	 * 显示用户协议
	 */
	
	public static void showXieYi(final Context ctx,final Handler mhHandler)
	{
		// Shows the agreement text from R.string.user_xieyi in a dialog covering 80 percent of the
		// display in each direction. It also sets Constants.RECODER_OVER to false, as the voice
		// bubbles do when they open.
		if(ctx!=null)
		{
			Constants.RECODER_OVER=false;
			android.app.AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.CustomDialog);
			builder.setCancelable(true);
			final android.app.AlertDialog dialog = builder.show();
			View layout = LayoutInflater.from(ctx).inflate(R.layout.user_xieyi_layout, null);
			android.view.Window window = dialog.getWindow();
            
			WindowManager m = ((Activity) ctx).getWindowManager();
			Display d = m.getDefaultDisplay();
			android.view.WindowManager.LayoutParams p = window.getAttributes();
			p.height = (int) (d.getHeight() * 0.8);
			p.width = (int) (d.getWidth() * 0.8);
			window.setAttributes(p);
			window.setContentView(layout);
			TextView title = (TextView) layout.findViewById(R.id.activity_toast_count_tv);
			title.setText(ctx.getResources().getString(R.string.user_xieyi));
			title.setFocusable(true);
			
		}
		
		
		
		
	}
	
	
	
	
	/*
	 * 
	 * 模拟软键盘
	 */
	public static void keyBoardDialog(final Context mycontext,final Handler handler)
	{
		
		
		// Bottom-docked digit pad spanning the full display width and 20 percent of its height.
		// Digit keys send what 101 with the digit in arg1, delete sends what 102, and OK only
		// dismisses. The pad keeps no value itself, so the receiving Handler owns the entered
		// number. It is cancelable by default because setCancelable is not called.
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
				mycontext, R.style.CustomDialog);
		final android.app.AlertDialog dialog = builder.show();
		View view = LayoutInflater.from(mycontext).inflate(R.layout.num_keyboard_dialog, null);
		android.view.Window window = dialog.getWindow();
		
		LayoutParams lp = window.getAttributes();
         window.setGravity(Gravity.BOTTOM);  
         lp.x = 0;  
         lp.y = 0; 
         WindowManager m = ((Activity) mycontext).getWindowManager();
		 Display d = m.getDefaultDisplay();
		 android.view.WindowManager.LayoutParams p = window.getAttributes();
		 // On a 1080 by 1920 landscape display the pad is 216 pixels high and 1920 wide.
		 p.height = (int) (d.getHeight() * 0.2);
		 p.width = (int) (d.getWidth()*1);
	     window.setAttributes(p);
		 window.setContentView(view);
		
		final TextView[] numViews = new TextView[10];
		
		final int[] numViewIds = {
				R.id.keyboard_num_0,
				R.id.keyboard_num_1,
				R.id.keyboard_num_2,
				R.id.keyboard_num_3,
				R.id.keyboard_num_4,
				R.id.keyboard_num_5,
				R.id.keyboard_num_6,
				R.id.keyboard_num_7,
				R.id.keyboard_num_8,
				R.id.keyboard_num_9,
		};
		for (int i = 0; i < numViewIds.length; i++) {
			numViews[i]=(TextView)view.findViewById(numViewIds[i]);
			numViews[i].setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View view) {
					MainApplication.getInstance().play("SpecOk.ogg");
					// numViewIds lists keys 0 to 9 in order, and each key's tag is its loop index,
					// so the tag equals the digit on the key.
					int num=(Integer)view.getTag();
					Message msg=new Message();
					msg.what=101;
					msg.arg1=(num);
					handler.sendMessage(msg);
				}
			});
			numViews[i].setTag(i);
		}
		
		view.findViewById(R.id.ok_btn).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainApplication.getInstance().play("SpecOk.ogg");
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.delete_btn).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainApplication.getInstance().play("SpecOk.ogg");
				Message msg=new Message();
				msg.what=102;
				handler.sendMessage(msg);
				
			}
		});
	}
	
	
	
	
	/**
	 * 输入邀请码
	 */
	
	public static void invatationDialog(final Context mycontext,final Handler handler)
	{
		
		// Invitation code entry with six slots. Tapping any slot opens keyBoardDialog wired to
		// keyHandler, which fills slots left to right using StartActivity.mCount. The OK image
		// sends what 13 with the code string in obj and dismisses.
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
				mycontext, R.style.CustomDialog);
		builder.setCancelable(true);
		final Dialog dialog = builder.show();
		View view = LayoutInflater.from(mycontext).inflate(
				R.layout.invatation_code_dialog, null);
		
		android.view.Window window = dialog.getWindow();
		WindowManager m = ((Activity) mycontext).getWindowManager();
		Display d = m.getDefaultDisplay();
		android.view.WindowManager.LayoutParams p = window.getAttributes();
		p.height = (int) (d.getHeight() * 0.6);
		p.width = (int) (d.getWidth()*0.5);
		window.setAttributes(p);
		window.setContentView(view);
		
		ImageView goldTextView=(ImageView)view.findViewById(R.id.invatation_ok_btn);
		// Reset for the same reason as in goIn2Room, since the cursor is shared between the two
		// pads.
		StartActivity.mCount = 0;
		final ImageView[] numViews =new ImageView[6];
		final int[] numbs=new int[6];
		final int[] numViewIds ={
			    R.id.invatation_num_0,
			    R.id.invatation_num_1,
				R.id.invatation_num_2,
				R.id.invatation_num_3,
				R.id.invatation_num_4,
				R.id.invatation_num_5,
				
		};
		// Here the index is the digit itself, unlike goIn2Room, so an arg1 of 7 shows the 7 image.
		final int[] numImages={
				R.drawable.creat_room_0,
				R.drawable.creat_room_1,
				R.drawable.creat_room_2,
				R.drawable.creat_room_3,
				R.drawable.creat_room_4,
				R.drawable.creat_room_5,
				R.drawable.creat_room_6,
				R.drawable.creat_room_7,
				R.drawable.creat_room_8,
				R.drawable.creat_room_9,	
		};
		
		//键盘输入监听
		
		final Handler keyHandler =new Handler(){

									@Override
									public void handleMessage(Message msg) {
										super.handleMessage(msg);
										switch(msg.what)
										{
											// Digits beyond the sixth are ignored; the keypad
											// stays open, so extra presses change nothing.
											case 101:
											     //输入数字
												if(StartActivity.mCount<6)
												{
													numViews[StartActivity.mCount].setImageResource(numImages[msg.arg1]);
													numbs[StartActivity.mCount]=msg.arg1;
													StartActivity.mCount++;
												}
												break;
											case 102:
												//删除
												if (StartActivity.mCount > 0) {
													// The outer check keeps mCount above 0, so the
													// decrement lands on the last filled slot: with four
													// filled, slot 3 is cleared.
													StartActivity.mCount = StartActivity.mCount - 1 < 0 ? 0
															: StartActivity.mCount - 1;
													numViews[StartActivity.mCount].setImageDrawable(null);
													numbs[StartActivity.mCount]=-1;

												}
										   break;
										}
									}
									
									
								};
		
		
		
		
		
		for (int i = 0; i < numViewIds.length; i++) {
			numViews[i]=(ImageView)view.findViewById(numViewIds[i]);
			
			numViews[i].setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					MainApplication.getInstance().play("SpecOk.ogg");
					// The tapped slot does not matter; input always goes to the next free slot.
					DialogUtil.keyBoardDialog(mycontext, keyHandler);
				}
				
			});
			
		}
		
		
		goldTextView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainApplication.getInstance().play("SpecOk.ogg");
				Message message = new Message();
				message.what = 13;
				String codeStr="";
				// Digits are concatenated as text, so leading zeros survive: 0,3,0,1,7,2 becomes
				// "030172".
				for (int i = 0; i < StartActivity.mCount; i++) {
					 codeStr+=numbs[i];
				}
				// A code shorter than six digits is replaced by an empty string, which is still
				// sent, so the handler receives "" rather than a partial code.
				if(codeStr==null||codeStr.length()<6)
				{
					codeStr="";
				}
				message.obj =  codeStr;
				handler.sendMessage(message);
				dialog.dismiss();
			}
		});
	}
	
	
	

}
