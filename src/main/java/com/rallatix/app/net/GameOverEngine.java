/*
 * Uploads a finished game's result to "/RoomOnline/gamedata". The caller passes the winner, the
 * score, and each player's record and cumulative values. setParams reorders those values by
 * Constants.RoomSeat so that server slot n always describes the player in seat n. Success forwards
 * the raw response as message 9. Failures post 10011 and resend unless the error is NET_BROKEN.
 */
package com.rallatix.app.net;

import android.content.Context;
import android.os.Handler;

import com.android.component.net.NetResult;
import com.android.component.net.parse.JSONKey;
import com.android.component.net.parse.JSONParse;
import com.rallatix.app.constants.Constants;

public class GameOverEngine extends RunFastEngine {
	private int victory;
	private int record1;
	private int record2;
	private int record3;
	private int comulative1;
	private int comulative2;
	private int comulative3;
	private int score;


	/**
	 * All result fields stay 0 with this constructor.
	 */
	public GameOverEngine(Context context, Handler handler) {
		super(context, handler);
	}

	public GameOverEngine(Context context, Handler handler, int victory,int score,
			int record1, int record2, int record3, int comulative1,
			int comulative2, int comulative3) {
		super(context, "/RoomOnline/gamedata", handler);
		this.victory = victory;
		this.record1 = record1;
		this.record2 = record2;
		this.record3 = record3;
		this.comulative1 = comulative1;
		this.comulative2 = comulative2;
		this.comulative3 = comulative3;
		this.score=score;
	}

	public GameOverEngine(Context context, String url, Handler handler) {
		super(context, url, handler);
	}

	@Override
	protected void onSuccess(String response) {
		JSONParse parse = new JSONParse();
		NetResult result = parse.parseJSON(response);
		if (result.getState() == JSONKey.STATE_SUCCESS) {
			sendMessage(response, 9);

		} else {
				sendEmptyMessage(10011);

		}
	}

	@Override
	protected void setParams() {
		super.setParams();
		// The bomb count always comes from gamePlayer2BoomNum, whatever the seat.
		put("seat", Constants.RoomSeat);
		put("bomb", Constants.gamePlayer2BoomNum);
		put("uid", Constants.UserInfo.getId());
		put("room_id", Constants.Roomkey);
		// The caller's index 1 means player1Info, index 2 the local user and index 3 player3Info.
		// Each case moves these to slots numbered by seat. Example: with RoomSeat 3 and records
		// (5, 7, 9), slot1 is player3 with 9, slot2 is player1 with 5, and slot3 is the user with
		// 7.
		switch (Constants.RoomSeat) {
		case 1:
			put("uid1", Constants.UserInfo.getId());
			put("uid2", Constants.player3Info.getId());
			put("uid3", Constants.player1Info.getId());
			put("name1", Constants.UserInfo.getWx_name());
			put("name2", Constants.player3Info.getWx_name());
			put("name3", Constants.player1Info.getWx_name());
			put("victory", victory);
			put("score",score);
			put("record1", record2);
			put("record2", record3);
			put("record3", record1);
			put("comulative1", comulative2);
			put("comulative2", comulative3);
			put("comulative3", comulative1);
			break;
		case 2:
			put("uid1", Constants.player1Info.getId());
			put("uid2", Constants.UserInfo.getId());
			put("uid3", Constants.player3Info.getId());
			put("name1", Constants.player1Info.getWx_name());
			put("name2", Constants.UserInfo.getWx_name());
			put("name3", Constants.player3Info.getWx_name());
			put("victory", victory);
			put("score",score);
			put("record1", record1);
			put("record2", record2);
			put("record3", record3);
			put("comulative1", comulative1);
			put("comulative2", comulative2);
			put("comulative3", comulative3);
			break;
		case 3:
			put("uid1", Constants.player3Info.getId());
			put("uid2", Constants.player1Info.getId());
			put("uid3", Constants.UserInfo.getId());
			put("name1", Constants.player3Info.getWx_name());
			put("name2", Constants.player1Info.getWx_name());
			put("name3", Constants.UserInfo.getWx_name());
			put("victory", victory);
			put("score",score);
			put("record1", record3);
			put("record2", record1);
			put("record3", record2);
			put("comulative1", comulative3);
			put("comulative2", comulative1);
			put("comulative3", comulative2);
			break;

		// Any other seat value sends no uid, name, victory, score, record or cumulative fields at
		// all.
		default:
			break;
		}
		put("game_number", Constants.gameNum);
	}

	@Override
	protected void onFailure(String error) {
			// Non-NET_BROKEN errors resend the request, and 10011 is posted either way.
			if(!error.equals(NET_BROKEN)){sendRequest();}
		sendEmptyMessage(10011);
	}

}
