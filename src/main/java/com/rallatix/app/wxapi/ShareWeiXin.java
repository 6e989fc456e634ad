/*
 * Builds WeChat messages, either a room-number text or an image file, and sends them through one
 * API handle registered at construction.
 */
package com.rallatix.app.wxapi;

import android.content.Context;

import com.rallatix.app.constants.Constants;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信分享: flag 0 to a friend, 1 to the moments
 */
public class ShareWeiXin {

	private final IWXAPI api;

	public ShareWeiXin(Context context) {
		api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
		// The app id is registered before any message is sent.
		api.registerApp("YOUR_WX_APP_ID");
	}

	/** 邀请好友进入房间 */
	public void wechatShare(int flag) {
		WXMediaMessage msg = new WXMediaMessage(new WXTextObject("房号:" + Constants.RoomId));
		msg.title = "房号:" + Constants.RoomId;
		msg.description = msg.title;
		send(flag, msg);
	}

	/** 分享一张截图 */
	public void wechatShare(int flag, String imagePath) {
		WXImageObject image = new WXImageObject();
		// WeChat is given the path rather than the bytes, so the file has to exist when WeChat
		// reads it.
		image.imagePath = imagePath;
		send(flag, new WXMediaMessage(image));
	}

	private void send(int flag, WXMediaMessage msg) {
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// A millisecond timestamp gives each request its own transaction value.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// Only 0 means a chat; any other flag, such as 1 or 2, posts to the timeline.
		req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}
}
