/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), a sign-in service no one can have here: the
 * members this app calls, written from its callers.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {
	public String imagePath;
}
