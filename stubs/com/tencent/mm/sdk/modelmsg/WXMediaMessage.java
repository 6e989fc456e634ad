/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), a sign-in service no one can have here: the
 * members this app calls, written from its callers.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

	/** 分享的内容 */
	public interface IMediaObject {
	}

	public String title;
	public String description;
	public IMediaObject mediaObject;

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
