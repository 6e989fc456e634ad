/*
 * Creates a payment order on "/Pay/create_order" and reports the outcome to the handler. The
 * request carries the current user's id plus the gold, money, title, pay type and order number
 * given at construction. A successful state posts message 10010, a non-success state goes through
 * sendCURDFailure, and a transport failure posts 10011.
 */
package com.rallatix.app.net;

import android.content.Context;
import android.os.Handler;

import com.android.component.net.NetResult;
import com.android.component.net.parse.JSONKey;
import com.android.component.net.parse.JSONParse;
import com.rallatix.app.constants.Constants;

public class CreatRechargeEngine extends RunFastEngine {

private int gold;
private int money;
private int pay_type;
private String order_title;
private String order_number;
public CreatRechargeEngine(Context context, Handler handler,int gold,int money,String order_title ,int pay_type,String order_number) {
	super(context, "/Pay/create_order", handler);
	this.gold=gold;
	this.money=money;
	this.order_title=order_title;
	this.pay_type=pay_type;
	this.order_number=order_number;
}

/**
 * Leaves every order field at its default (0 or null), so setParams sends those values unless a
 * subclass changes them.
 */
public CreatRechargeEngine(Context context, String url, Handler handler) {
	super(context, url, handler);
}

@Override
protected void onSuccess(String response) {
	JSONParse parse = new JSONParse();
	NetResult result = parse.parseJSON(response);
	if (result.getState() == JSONKey.STATE_SUCCESS) {
		sendEmptyMessage(10010);
	} else {
			sendCURDFailure(result);

	}
}

@Override
protected void setParams() {
	super.setParams();
	put("uid", Constants.UserInfo.getId());
	put("pay_type", pay_type);
	put("gold", gold);
	put("money", money);
	put("order_title", order_title);
	put("order_number", order_number);

}

@Override
protected void onFailure(String error) {
		sendEmptyMessage(10011);
}

}
