/*
 * Handles the server reply to a join-room request and loads the result into the static fields of
 * Constants that the game code reads. A first join only stores the room settings, works out the
 * local seat and the two other players, fetches their profiles and announces the seat. A rejoin is
 * flagged by the "重新加入房间" message and goes further: it restores the turn, the last two plays, the
 * running totals and the bomb payments from the reply's data object. The request sends the current
 * user id and Constants.RoomId. A failed call is reissued unless the network is reported as
 * broken.
 */
package com.rallatix.app.net;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.android.component.net.NetResult;
import com.android.component.net.parse.FastJSonParse;
import com.android.component.net.parse.JSONKey;
import com.android.component.net.parse.JSONParse;
import com.rallatix.app.bean.CreatRoomBean;
import com.rallatix.app.bean.MessgeBean;
import com.rallatix.app.bean.SetlementUser;
import com.rallatix.app.constants.Constants;
import com.rallatix.app.util.LoadingDialog;
import com.rallatix.app.util.SharedPreferencesUtil;

import org.json.JSONObject;

public class GoinRoomEngine extends RunFastEngine {

    /**
     * Builds the engine without a request key and without a loading dialog.
     */
    public GoinRoomEngine(Context context, Handler handler) {
        super(context, handler);
    }

    /**
     * When showDialog is true, the shared loading dialog opens with a joining message. Both
     * onSuccess and onFailure dismiss it, so every reply closes it.
     */
    public GoinRoomEngine(Context context, String key, Handler handler, boolean showDialog) {
        super(context, key, handler);
        if (showDialog)
            LoadingDialog.getInstance().showLoading(mContext, "正在加入中...");
    }

    @Override
    protected void onSuccess(String response) {
        JSONParse parse = new JSONParse();
        NetResult result = parse.parseJSON(response);
        if (result.getState() == JSONKey.STATE_SUCCESS) {
            // A rejoin is recognised only by this message text, so any other success reply is
            // handled as a first join.
            if (result.getErrorMsg().equals("重新加入房间")) {// 重新加入房间
                try {
                    // These two fields are set before any parsing, so they stay set even if the
                    // parsing below throws.
                    Constants.aginGoinRoom = true;
                    Constants.messgeQuerNum = result.getNum();
                    JSONObject jsonObject = new JSONObject(result.getData());
                    // Only the "roominfo" object becomes the room bean; the rest of jsonObject
                    // carries the state of the game in progress. Roomkey takes the bean id and
                    // RoomId takes room_key, and setParams sends RoomId back as room_key.
                    Constants.RoomBean = JSON.parseObject(jsonObject.getJSONObject("roominfo").toString(), CreatRoomBean.class);
                    if (Constants.RoomBean != null) {
                        Constants.Roomkey = Constants.RoomBean.getId();
                        Constants.RoomId = Constants.RoomBean.getRoom_key();
                        Constants.Roomtype = Constants.RoomBean.getType();
                        Constants.GAMETIPS_BLUE = Constants.RoomBean.getTips_blue();
                        Constants.GAMETIPS_SCREEN = Constants.RoomBean.getTips_screen();
                        Constants.gameNum = Constants.RoomBean.getPlay_number();
                        Constants.GAME_MODE = Constants.RoomBean.getMode();
                        Constants.SERVER_HEAT = Constants.RoomBean.getServer_address();
                        // Seats are numbered 1 to 3, and the local user stands for position 2.
                        // player1Id holds the seat before the user and player3Id the seat after,
                        // wrapping around; at seat 1, for example, player1Id is uid3 and player3Id
                        // is uid2. A zero uid is an empty seat, so no profile is fetched for it.
                        // The last GetUserInfoEngine argument is the position, 1 or 3. If the
                        // user's id matches no uid, RoomSeat keeps its earlier value.
                        if (Constants.RoomBean.getUid1() == Constants.UserInfo.getId()) {
                            Constants.RoomSeat = 1;
                            Constants.player1Id = Constants.RoomBean.getUid3();
                            Constants.player3Id = Constants.RoomBean.getUid2();
                            if (Constants.player1Id != 0)
                                new GetUserInfoEngine(mContext, "/RoomOnline/getuserinfo", mHandler, Constants.player1Id, 1).sendRequest();
                            if (Constants.player3Id != 0)
                                new GetUserInfoEngine(mContext, "/RoomOnline/getuserinfo", mHandler, Constants.player3Id, 3).sendRequest();
                        } else if (Constants.RoomBean.getUid2() == Constants.UserInfo.getId()) {
                            Constants.RoomSeat = 2;
                            Constants.player1Id = Constants.RoomBean.getUid1();
                            Constants.player3Id = Constants.RoomBean.getUid3();
                            if (Constants.player1Id != 0)
                                new GetUserInfoEngine(mContext, "/RoomOnline/getuserinfo", mHandler, Constants.player1Id, 1).sendRequest();
                            if (Constants.player3Id != 0)
                                new GetUserInfoEngine(mContext, "/RoomOnline/getuserinfo", mHandler, Constants.player3Id, 3).sendRequest();
                        } else if (Constants.RoomBean.getUid3() == Constants.UserInfo.getId()) {
                            Constants.player1Id = Constants.RoomBean.getUid2();
                            Constants.player3Id = Constants.RoomBean.getUid1();
                            if (Constants.player1Id != 0)
                                new GetUserInfoEngine(mContext, "/RoomOnline/getuserinfo", mHandler, Constants.player1Id, 1).sendRequest();
                            if (Constants.player3Id != 0)
                                new GetUserInfoEngine(mContext, "/RoomOnline/getuserinfo", mHandler, Constants.player3Id, 3).sendRequest();
                            Constants.RoomSeat = 3;
                        }


                        // Announces the seat with message type 1 and a body of "seat,userId"; for
                        // example, seat 2 and id 55 give "2,55".
                        new PlayGamePutMessgeEngine(mContext, mHandler, new MessgeBean(1, Constants.RoomSeat + "," + Constants.UserInfo.getId()).toString()).sendRequest();
                        // 如果消息不为空自己和发一下消息
                        String message = SharedPreferencesUtil.getInstance(mContext).getPreferencesString("message");
                        if (message != null && !message.equals(""))
                            new PlayGamePutMessgeEngine(mContext, mHandler, message).sendRequest();

                        // 上一局的一些参数 前两人出的
                        int uid = 0;
                        // over is tested twice below. A value of 1 loads the settlement and
                        // adjusts oldGold; a value of 0 lets the last play set the turn.
                        int last_second_play = jsonObject.getInt("last_second_play");
                        Constants.over = jsonObject.getInt("over");

                        // last_second_play is a seat number from 1 to 3 and is turned into that
                        // seat's uid; any other positive value leaves uid at 0.
                        if (last_second_play > 0) {
                            switch (last_second_play) {
                                case 1:
                                    uid = Constants.RoomBean.getUid1();
                                    break;
                                case 2:
                                    uid = Constants.RoomBean.getUid2();
                                    break;
                                case 3:
                                    uid = Constants.RoomBean.getUid3();
                                    break;
                            }
                            // 记录上一个玩家出牌
                            if (jsonObject.getString("last_second_play_card") != null && jsonObject.getString("last_second_play_card").equals("100")) {
                                // A card value of "100" is stored with a trailing comma; for
                                // example, uid 7 and onlyone 0 give "7,0,100,". Other card strings
                                // are appended as they are. A missing key makes org.json getString
                                // throw, which ends the rest of the restore through the catch
                                // below.
                                Constants.lastSecondOutCards = uid + "," + jsonObject.getInt("last_second_play_onlyone") + ",100,";
                            } else {
                                Constants.lastSecondOutCards = uid + "," + jsonObject.getInt("last_second_play_onlyone") + "," + jsonObject.getString("last_second_play_card");
                            }
                        }

                        int lastUid = 0;
                        // 上一局自己的牌型
                        Constants.lastMyCards = jsonObject.getString("last_card");
                        // 不是第一局或已结束时读取上局结算
                        if (Constants.gameNum != 1 || Constants.over == 1) {
                            // Settlement records are keyed uid1, uid2 and uid3 by seat. uid3 is
                            // read only when seat 3 is occupied; otherwise player3SetlementUser
                            // keeps whatever it held before.
                            JSONObject recodeobject = jsonObject.getJSONObject("last_recode");
                            Constants.player1SetlementUser = JSON.parseObject(recodeobject.getString("uid1"), SetlementUser.class);
                            Constants.player2SetlementUser = JSON.parseObject(recodeobject.getString("uid2"), SetlementUser.class);

                            if (Constants.RoomBean.getUid3() != 0)
                                Constants.player3SetlementUser = JSON.parseObject(recodeobject.getString("uid3"), SetlementUser.class);
                            // lastVictory becomes the seat whose record has last_victory 1. Seats
                            // are checked in order, so a later seat wins a tie, and the value
                            // stays 0 if no seat is marked.
                            int lastVictory = 0;
                            if (Constants.player1SetlementUser.getLast_victory() == 1)
                                lastVictory = 1;
                            if (Constants.player2SetlementUser.getLast_victory() == 1)
                                lastVictory = 2;
                            if (Constants.RoomBean.getUid3() != 0)
                                if (Constants.player3SetlementUser.getLast_victory() == 1)
                                    lastVictory = 3;

                            // The winning seat is shifted by the local seat to give turn, which is
                            // then copied to WIN_SEAT. For example, at seat 3 with seat 2 as the
                            // last winner, turn is (2 + 1) % 3 = 0; at seat 1 with seat 1 as the
                            // winner, turn is 1.
                            switch (Constants.RoomSeat) {
                                case 1:
                                    Constants.turn = (lastVictory) % 3;
                                    break;
                                case 2:
                                    Constants.turn = (lastVictory - 1) % 3;
                                    break;
                                case 3:
                                    Constants.turn = (lastVictory + 1) % 3;
                                    break;
                            }
                            Constants.WIN_SEAT = Constants.turn;
                            // Running totals (comulative) go to the same positions as the ids:
                            // player1Money is the seat before the user, player2Money is the user
                            // and player3Money is the seat after. At seat 3, for example, they
                            // come from uid2, uid3 and uid1. gamePlayer2BoomNum takes the user's
                            // own bomb count.
                            switch (Constants.RoomSeat) {
                                case 1:
                                    if (Constants.player3SetlementUser != null)
                                        Constants.player1Money = Constants.player3SetlementUser.getComulative();
                                    Constants.player2Money = Constants.player1SetlementUser.getComulative();
                                    Constants.player3Money = Constants.player2SetlementUser.getComulative();
                                    Constants.gamePlayer2BoomNum = Constants.player1SetlementUser.getBomb();
                                    break;
                                case 2:
                                    Constants.player1Money = Constants.player1SetlementUser.getComulative();
                                    Constants.player2Money = Constants.player2SetlementUser.getComulative();
                                    if (Constants.player3SetlementUser != null)
                                        Constants.player3Money = Constants.player3SetlementUser.getComulative();
                                    Constants.gamePlayer2BoomNum = Constants.player2SetlementUser.getBomb();
                                    break;
                                case 3:
                                    Constants.player1Money = Constants.player2SetlementUser.getComulative();
                                    if (Constants.player3SetlementUser != null)
                                        Constants.player2Money = Constants.player3SetlementUser.getComulative();
                                    Constants.player3Money = Constants.player1SetlementUser.getComulative();
                                    Constants.gamePlayer2BoomNum = Constants.player3SetlementUser.getBomb();
                                    break;
                            }

                            // oldGold1 to oldGold3 keep these totals as they stood after the last
                            // settlement, before the bomb adjustments below change either set.
                            Constants.oldGold1 = Constants.player1Money;
                            Constants.oldGold2 = Constants.player2Money;
                            Constants.oldGold3 = Constants.player3Money;

                        }
                        // When over is 0, last_play (the seat that played last) replaces the turn
                        // set from the winner above. For example, at seat 1 with last_play 3, turn
                        // is (3 + 1) % 3 = 1.
                        int last_play = jsonObject.getInt("last_play");
                        if (last_play > 0) {
                            switch (last_play) {
                                case 1:
                                    lastUid = Constants.RoomBean.getUid1();
                                    break;
                                case 2:
                                    lastUid = Constants.RoomBean.getUid2();
                                    break;
                                case 3:
                                    lastUid = Constants.RoomBean.getUid3();
                                    break;
                            }
                            // 断开连接的时候上次也有出牌是下一个
                            if (Constants.over == 0) {
                                switch (Constants.RoomSeat) {
                                    case 1:
                                        Constants.turn = (last_play + 1) % 3;
                                        break;
                                    case 2:
                                        Constants.turn = last_play % 3;
                                        break;
                                    case 3:
                                        Constants.turn = (last_play - 1) % 3;
                                        break;
                                }
                            }
                            // 记录上一个玩家出牌
                            if (jsonObject.getString("last_play_card") != null && jsonObject.getString("last_play_card").equals("100")) {
                                // Uses the same format as lastSecondOutCards, with lastUid taken
                                // from last_play.
                                Constants.lastOutCards = lastUid + "," + jsonObject.getInt("last_play_onlyone") + ",100,";
                            } else {
                                Constants.lastOutCards = lastUid + "," + jsonObject.getInt("last_play_onlyone") + "," + jsonObject.getString("last_play_card");
                            }
                        }

                        // bomb_num is a comma-separated list of user ids. Each entry is one bomb
                        // payment, matched against player1Id, then player3Id, then the user's own
                        // id. An entry matching none of them changes nothing, and a non-numeric
                        // entry makes parseInt throw into the catch.
                        if (jsonObject.getString("bomb_num") != null && !jsonObject.getString("bomb_num").equals("")) {
                            String[] bomb_num = jsonObject.getString("bomb_num").split(",");
                            // 没有结束 计算金币数量
                            if (Constants.over != 1) {
                                if (Constants.GAME_MODE == 0) {
                                    for (int i = 0; i < bomb_num.length; i++) {
                                        if (Constants.player1Id == Integer.parseInt(bomb_num[i])) {
                                            Constants.player1Money += 2 * 10;
                                            Constants.player2Money -= 1 * 10;
                                            Constants.player3Money -= 1 * 10;
                                        } else if (Integer.parseInt(bomb_num[i]) == Constants.player3Id) {
                                            Constants.player3Money += 2 * 10;
                                            Constants.player2Money -= 1 * 10;
                                            Constants.player1Money -= 1 * 10;
                                        } else if (Integer.parseInt(bomb_num[i]) == Constants.UserInfo.getId()) {
                                            Constants.player2Money += 2 * 10;
                                            Constants.player1Money -= 1 * 10;
                                            Constants.player3Money -= 1 * 10;
                                        }
                                    }
                                }
                                else if (Constants.GAME_MODE == 1) {
                                    for (int i = 0; i < bomb_num.length; i++) {
                                        if (Constants.player1Id == Integer.parseInt(bomb_num[i])) {
                                            Constants.player1Money += 1 * 10;
                                            Constants.player2Money -= 1 * 10;
                                            Constants.player3Money -= 1 * 10;
                                        } else if (Integer.parseInt(bomb_num[i]) == Constants.player3Id) {
                                            Constants.player3Money += 1 * 10;
                                            Constants.player2Money -= 1 * 10;
                                            Constants.player1Money -= 1 * 10;
                                        } else if (Integer.parseInt(bomb_num[i]) == Constants.UserInfo.getId()) {
                                            Constants.player2Money += 1 * 10;
                                            Constants.player1Money -= 1 * 10;
                                            Constants.player3Money -= 1 * 10;
                                        }
                                    }
                                    if (Constants.player1Id == 0) {
                                        Constants.player1Money = 0;
                                    } else if (Constants.player3Id == 0) {
                                        Constants.player3Money = 0;
                                    }
                                }
                            } else {
                                if (Constants.GAME_MODE == 0) {
                                    for (int i = 0; i < bomb_num.length; i++) {
                                        if (Constants.player1Id == Integer.parseInt(bomb_num[i])) {
                                            Constants.oldGold1 -= 2 * 10;
                                            Constants.oldGold2 += 1 * 10;
                                            Constants.oldGold3 += 1 * 10;
                                        } else if (Integer.parseInt(bomb_num[i]) == Constants.player3Id) {
                                            Constants.oldGold3 -= 2 * 10;
                                            Constants.oldGold2 += 1 * 10;
                                            Constants.oldGold1 += 1 * 10;
                                        } else if (Integer.parseInt(bomb_num[i]) == Constants.UserInfo.getId()) {
                                            Constants.oldGold2 -= 2 * 10;
                                            Constants.oldGold1 += 1 * 10;
                                            Constants.oldGold3 += 1 * 10;
                                        }
                                    }
                                }
                                else if (Constants.GAME_MODE == 1) {
                                    for (int i = 0; i < bomb_num.length; i++) {
                                        if (Constants.player1Id == Integer.parseInt(bomb_num[i])) {
                                            Constants.oldGold1 -= 1 * 10;
                                            Constants.oldGold2 += 1 * 10;
                                            Constants.oldGold3 += 1 * 10;
                                        } else if (Integer.parseInt(bomb_num[i]) == Constants.player3Id) {
                                            Constants.oldGold3 -= 1 * 10;
                                            Constants.oldGold2 += 1 * 10;
                                            Constants.oldGold1 += 1 * 10;
                                        } else if (Integer.parseInt(bomb_num[i]) == Constants.UserInfo.getId()) {
                                            Constants.oldGold2 -= 1 * 10;
                                            Constants.oldGold1 += 1 * 10;
                                            Constants.oldGold3 += 1 * 10;
                                        }
                                    }
                                    if (Constants.player1Id == 0) {
                                        Constants.oldGold1 = 0;
                                    } else if (Constants.player3Id == 0) {
                                        Constants.oldGold3 = 0;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {// 第一次加入房间
                // A first join parses the whole response into the room bean with FastJSonParse
                // rather than a nested "roominfo" object. It reads no turn, card, total or bomb
                // state, and gameNum is not set here.
                Constants.aginGoinRoom = false;
                FastJSonParse fastJSonParse = new FastJSonParse();
                Constants.RoomBean = (CreatRoomBean) fastJSonParse.parse(response, CreatRoomBean.class);
                Constants.Roomkey = Constants.RoomBean.getId();
                Constants.RoomId = Constants.RoomBean.getRoom_key();
                Constants.Roomtype = Constants.RoomBean.getType();
                Constants.GAMETIPS_BLUE = Constants.RoomBean.getTips_blue();
                Constants.GAMETIPS_SCREEN = Constants.RoomBean.getTips_screen();
                Constants.GAME_MODE = Constants.RoomBean.getMode();
                Constants.SERVER_HEAT = Constants.RoomBean.getServer_address();

                if (Constants.RoomBean != null) {

                    // Uses the same seat mapping as the rejoin branch: player1Id is the seat
                    // before the user and player3Id the seat after.
                    if (Constants.RoomBean.getUid1() == Constants.UserInfo.getId()) {
                        Constants.RoomSeat = 1;
                        Constants.player1Id = Constants.RoomBean.getUid3();
                        Constants.player3Id = Constants.RoomBean.getUid2();
                        if (Constants.player1Id != 0)
                            new GetUserInfoEngine(mContext, "/RoomOnline/getuserinfo", mHandler, Constants.player1Id, 1).sendRequest();
                        if (Constants.player3Id != 0)
                            new GetUserInfoEngine(mContext, "/RoomOnline/getuserinfo", mHandler, Constants.player3Id, 3).sendRequest();
                    } else if (Constants.RoomBean.getUid2() == Constants.UserInfo.getId()) {
                        Constants.RoomSeat = 2;
                        Constants.player1Id = Constants.RoomBean.getUid1();
                        Constants.player3Id = Constants.RoomBean.getUid3();
                        if (Constants.player1Id != 0)
                            new GetUserInfoEngine(mContext, "/RoomOnline/getuserinfo", mHandler, Constants.player1Id, 1).sendRequest();
                        if (Constants.player3Id != 0)

                            new GetUserInfoEngine(mContext, "/RoomOnline/getuserinfo", mHandler, Constants.player3Id, 3).sendRequest();
                    } else if (Constants.RoomBean.getUid3() == Constants.UserInfo.getId()) {
                        Constants.player1Id = Constants.RoomBean.getUid2();
                        Constants.player3Id = Constants.RoomBean.getUid1();
                        if (Constants.player1Id != 0)
                            new GetUserInfoEngine(mContext, "/RoomOnline/getuserinfo", mHandler, Constants.player1Id, 1).sendRequest();
                        if (Constants.player3Id != 0)

                            new GetUserInfoEngine(mContext, "/RoomOnline/getuserinfo", mHandler, Constants.player3Id, 3).sendRequest();
                        Constants.RoomSeat = 3;
                    }

                    new PlayGamePutMessgeEngine(mContext, mHandler, new MessgeBean(1, Constants.RoomSeat + "," + Constants.UserInfo.getId()).toString()).sendRequest();
                }

            }
            // Code 4 is sent for both kinds of join once the fields are filled, including after a
            // caught rejoin error. A failed state goes to sendCURDFailure instead.
            sendEmptyMessage(4);
        } else
            sendCURDFailure(result);
        // Runs on both outcomes, so the dialog opened by the four-argument constructor is always
        // closed.
        LoadingDialog.getInstance().dissmissDialog();
    }

    @Override
    protected void setParams() {
        // uid and room_key are added after the inherited parameters. Both are read from Constants
        // each time this runs, so Constants.UserInfo must already be set.
        super.setParams();
        put("uid", Constants.UserInfo.getId());
        put("room_key", Constants.RoomId);
    }

    @Override
    protected void onFailure(String msg) {
        LoadingDialog.getInstance().dissmissDialog();
        // Any failure message other than NET_BROKEN reissues the same request at once. Code 10011
        // is sent in either case.
        if (!msg.equals(NET_BROKEN)) {
            sendRequest();
        }
        sendEmptyMessage(10011);
    }
}
