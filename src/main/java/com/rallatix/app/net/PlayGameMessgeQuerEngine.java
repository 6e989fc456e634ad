/*
 * Polls the room for its next game event and turns each new one into a Handler message for the
 * game screen. setParams sends the last seen count in Constants.messgeQuerNum. onSuccess acts only
 * when the reply's num differs and a room is set: it stores the new count, parses a MessgeBean,
 * maps its type to a message code and then sends 1008. Seats and ready flags live in shared
 * Constants fields that this class reads and writes.
 */
package com.rallatix.app.net;

import android.content.Context;
import android.os.Handler;

import com.android.component.net.NetResult;
import com.android.component.net.parse.FastJSonParse;
import com.android.component.net.parse.JSONKey;
import com.android.component.net.parse.JSONParse;
import com.rallatix.app.app.MainApplication;
import com.rallatix.app.bean.MessgeBean;
import com.rallatix.app.constants.Constants;
import com.rallatix.app.util.DialogUtil;

public class PlayGameMessgeQuerEngine extends RunFastEngine {
	/**
	 * Uses the base constructor that targets the heartbeat host and path.
	 */
	public PlayGameMessgeQuerEngine(Context context, Handler handler) {
		super(context, handler);
	}

	public PlayGameMessgeQuerEngine(Context context, String serverClassPath,
			Handler handler) {
		super(context, handler);
	}

	@Override
	protected void onSuccess(String response) {
	
		JSONParse jsonParse = new JSONParse();
		NetResult result = jsonParse.parseJSON(response);
		if(result.getState()==JSONKey.STATE_SUCCESS){//请求成功
			FastJSonParse fastJSonParse = new FastJSonParse();
			// A reply that carries the stored num dispatches nothing, not even 1008. With no
			// RoomBean the count is left as is, so that num still counts as new on a later reply.
			if(Constants.messgeQuerNum!=result.getNum()&&Constants.RoomBean!=null){//返回1条新的消息
				Constants.messgeQuerNum = result.getNum();
				MessgeBean message = (MessgeBean) fastJSonParse.parse(response, MessgeBean.class);
				switch (message.getType()) {
				case 1://赞
				    // The player id is the content from its third character on and must parse as
				    // an int. An id already in slot 3 or slot 1 is sent back with code 25.
				    if(Constants.player3Id==Integer.parseInt(message.getContent().substring(2))){
				    	sendMessage(Constants.player3Id+"", 25);
				    }else if(Constants.player1Id==Integer.parseInt(message.getContent().substring(2))){
				    	sendMessage(Constants.player1Id+"", 25);
				    }else{
				    	 // An unseated id is placed relative to the user's own seat in RoomBean:
				    	 // as uid1, for example, uid2 goes to slot 3 and uid3 to slot 1. An
				    	 // unknown id fills whichever slot is still 0. Each placement fetches that
				    	 // user's profile for the slot.
				    	 int player = Integer.parseInt(message.getContent().substring(2)) ;
						 if(Constants.RoomBean.getUid1() ==Constants.UserInfo.getId()){
						    	// && binds tighter than ||, so with slot 3 empty and player equal
						    	// to uid3 this test fails and the next branch puts uid3 in slot 1.
						    	if(player==Constants.RoomBean.getUid2()||Constants.player3Id==0&&player!=Constants.RoomBean.getUid3()){
						    		Constants.player3Id=player;
						    		new GetUserInfoEngine(mContext, "/RoomOnline/getuserinfo",
											mHandler, Constants.player3Id, 3).sendRequest();
						    	}else if(player==Constants.RoomBean.getUid3()||Constants.player1Id==0){
						    		Constants.player1Id=player;
						    		new GetUserInfoEngine(mContext, "/RoomOnline/getuserinfo",
											mHandler, Constants.player1Id, 1).sendRequest();
						    	}
						    }else if(Constants.RoomBean.getUid2() ==Constants.UserInfo.getId()){
						    	if(player==Constants.RoomBean.getUid1()){
						    		Constants.player1Id=player;
						    		new GetUserInfoEngine(mContext, "/RoomOnline/getuserinfo",
											mHandler, Constants.player1Id, 1).sendRequest();
						    	}else if(player==Constants.RoomBean.getUid3()||Constants.player3Id==0){
						    		Constants.player3Id=player;
						    		new GetUserInfoEngine(mContext, "/RoomOnline/getuserinfo",
											mHandler, Constants.player3Id, 3).sendRequest();
						    	}
						    }else if(Constants.RoomBean.getUid3() ==Constants.UserInfo.getId()){
						    	if(player==Constants.RoomBean.getUid1()){
						    		Constants.player3Id=player;
						    		new GetUserInfoEngine(mContext, "/RoomOnline/getuserinfo",
											mHandler, Constants.player3Id, 3).sendRequest();
						    	}else if(player==Constants.RoomBean.getUid2()||Constants.player1Id==0){
						    		Constants.player1Id=player;
						    		new GetUserInfoEngine(mContext, "/RoomOnline/getuserinfo",
											mHandler, Constants.player1Id, 1).sendRequest();
						    	}
						    }
						 
						sendEmptyMessage(26);
						
				    }
					break;
				case 2://准备
					// Sets the ready flag of the seat with the matching id; an unmatched id
					// changes nothing.
					if(Constants.player1Id==Integer.parseInt(message.getContent().substring(2))){
						Constants.player1start = true;
					}else if(Constants.player3Id==Integer.parseInt(message.getContent().substring(2))){
						Constants.player3start = true;
					}else if(Constants.UserInfo.getId()==Integer.parseInt(message.getContent().substring(2))){
						Constants.player2start = true;
					}
					break;
				case 3://小结算
					sendEmptyMessage(1);
					break;
				case 4://切换牌型
					sendMessage(message.getContent(), 7);
					break;
				case 5://单张显示			
					sendMessage(message.getContent(), 11);
					break;
				case 6://出牌提示
					sendMessage(message.getContent(), 10);
					break;
				case 7://上个对手出牌
					sendMessage(message.getContent(), 12);
					break;
				case 8://炸弹提示
					sendMessage(message.getContent(), 8);
					break;
				case 9://玩家过牌
					sendMessage(message.getContent(), 13);//显示不出，过
					break;
				case 10://正常出牌
					sendMessage(message.getContent(), 15);
					break;
				case 11://手动出牌
					sendMessage(message.getContent(), 16);
					break;
				case 12://选出单张提示
					sendMessage(message.getContent(), 18);
					break;
				case 13://悬浮框提示
					sendMessage(message.getContent(), 23);
					break;
				case 14://踢走玩家
					sendMessage(message.getContent(), 25);
					break;
				case 15://玩家出单张超级玩家提示
					sendMessage(message.getContent(), 29);
					break;
				case 16://玩家开始
					sendMessage(message.getContent(), 30);
					break;
				case 17://玩家格林空结束
					sendMessage(message.getContent(), 31);
					break;
				case 18://玩家聊天内容
					sendMessage(message.getContent(), 32);
					break;
				case 19://玩家表情提示
					sendMessage(message.getContent(), 33);
					break;
				}
				sendEmptyMessage(1008);
			}
			
		}else{
			// A login elsewhere shows the server's message and exits the app, and 10009 is still
			// sent afterwards, as for any other failed state.
			if (result.getState() == JSONKey.STATE_OTHERLOGIN) {// 异地登录
				DialogUtil.showTipsToast(mContext,result.getErrorMsg());
				MainApplication.getInstance().exit();
			}
			sendEmptyMessage(10009);
		}
		
	}
	@Override
	protected void setParams() {
		super.setParams();
		// uid is put again after the base call, so UserInfo must be non-null here.
		put("room_id", Constants.Roomkey);
		put("uid", Constants.UserInfo.getId());
		put("num", Constants.messgeQuerNum);
	}
	@Override
	protected void onFailure(String error) {
		sendEmptyMessage(10009);
	}

}
