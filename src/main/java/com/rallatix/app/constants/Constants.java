/*
 * Process-wide mutable state, shared through static fields by screens and engines: server
 * addresses, the signed-in user, screen metrics, the current room and the running hand. Nothing
 * here is synchronized or saved, so every value lives only as long as the process and starts from
 * the defaults shown.
 */
package com.rallatix.app.constants;

import com.rallatix.app.bean.CreatRoomBean;
import com.rallatix.app.bean.SetlementUser;
import com.rallatix.app.bean.UserInfo;

/**
 * 全局常量与运行时共享状态
 */
public class Constants {

	/** 游戏服务器地址: the setting rallatix.server, by default the stand-in on this machine */
	public static String SERVER_IP = System.getProperty("rallatix.server", "http://127.0.0.1:8080");
	/** 心跳服务器地址, the room's server_address */
	public static String SERVER_HEAT = SERVER_IP;

	/** 微信接口地址: the setting wechat.api, by default the sign-in stand-in on this machine */
	public static String WX_API = System.getProperty("wechat.api", "http://127.0.0.1:8080");

	/** 微信登录 */
	public static String WX_CODE;
	public static String UserId = "";
	public static String UserName = "";
	public static String UserHeadUrl = "";
	public static int UserSex = 1;
	/**
	 * Holds the field that has the same name as its type, so code reads it as Constants.UserInfo.
	 * It must be set before the lobby opens, because the lobby uses it without a null check.
	 */
	public static UserInfo UserInfo;

	public static int PAY_STATUS;
	/**
	 * Gold per unit of money in a recharge; with the default 1, a recharge of 6 asks for 6 gold.
	 */
	public static int GOLD_EXCHANGE = 1;

	/** 屏幕 */
	public static int WIDTHPIXELS;
	public static int HEIGHTPIXELS;
	/**
	 * Zoom factor, 1 until something sets it.
	 */
	public static float ZOOMGRADE = 1f;

	/** 房间 */
	public static CreatRoomBean RoomBean;
	public static int RoomId;
	public static int Roomkey;
	public static int RoomSeat;
	/**
	 * Room type sent by the lobby's create-room request.
	 */
	public static int Roomtype = 1;
	public static int RoomGold = 32;
	/**
	 * The lobby opens DoubleSingleGameActivity when this is 1 and SingleGameActivity otherwise.
	 */
	public static int GAME_MODE;
	public static int GAMETIPS_BLUE;
	public static int GAMETIPS_SCREEN;

	/** 牌局 */
	public static boolean PLAYER_START;
	public static boolean gameStart;
	public static boolean aginGoinRoom;
	public static boolean RECODER_OVER = true;
	public static int gameNum = 1;
	public static int messgeQuerNum = 1;
	/**
	 * turn and WIN_SEAT start at -1, outside the seat numbers used for players below.
	 */
	public static int turn = -1;
	public static int WIN_SEAT = -1;
	public static int over;
	public static int tips;
	public static int otherGoinRoomBomb;
	public static int voteDissoluRoom;
	public static int histRecordPage;
	public static String lastMyCards;
	public static String lastOutCards;
	public static String lastSecondOutCards;
	public static String showTipsMsg = "";

	/** 玩家: 1 左方, 2 自己, 3 右方 */
	public static int player1Id;
	/**
	 * Seat 2 is the local user, so only seats 1 and 3 have id and info fields; the per-seat flags,
	 * money, bombs and settlement fields use the same 1, 2, 3 numbering.
	 */
	public static int player3Id;
	public static UserInfo player1Info;
	public static UserInfo player3Info;
	public static boolean player1start;
	public static boolean player2start;
	public static boolean player3start;
	public static int player1Money;
	public static int player2Money;
	public static int player3Money;
	public static int oldGold1;
	public static int oldGold2;
	public static int oldGold3;
	public static int gamePlayer1BoomNum;
	public static int gamePlayer2BoomNum;
	public static int gamePlayer3BoomNum;
	public static SetlementUser player1SetlementUser;
	public static SetlementUser player2SetlementUser;
	public static SetlementUser player3SetlementUser;

	/** 快捷聊天 */
	public static String[] speeks = { "快点吧，我等到花都谢了", "你的牌打得太好了", "不要走，决战到天亮",
			"大家好，很高兴见到各位", "又断线了，网络怎么这么差", "和你合作真是太愉快了",
			"不好意思，我要离开一会儿", "再见了，我会想念大家的" };
}
