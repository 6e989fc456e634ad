/*
 * Posts the order remark given at construction to the payment endpoint as the order_pass field.
 * Success sends 12 to the handler, and a failed state goes to sendCURDFailure. A transport failure
 * sends 10011 without resending.
 */
package com.rallatix.app.net;

import android.content.Context;
import android.os.Handler;

import com.android.component.net.NetResult;
import com.android.component.net.parse.JSONKey;
import com.android.component.net.parse.JSONParse;
import com.rallatix.app.constants.Constants;

public class RechargeEngine extends RunFastEngine {

	private String order_remark;

	public RechargeEngine(Context context, Handler handler, String order_remark) {
		super(context, "/Pay/Pay_sucess",
				handler);
		this.order_remark = order_remark;

	}

	public RechargeEngine(Context context, String serverClassPath,
			Handler handler) {
		super(context, serverClassPath, handler);
	}

	@Override
	protected void onSuccess(String response) {
		JSONParse jsonParse = new JSONParse();
		NetResult result = jsonParse.parseJSON(response);
		if (result.getState() == JSONKey.STATE_SUCCESS) {// 请求成功
			sendEmptyMessage(12);
		} else {
			sendCURDFailure(result);
		}
	}

	@Override
	protected void setParams() {
		super.setParams();
		put("uid", Constants.UserInfo.getId());
		put("order_pass", order_remark);
	}

	@Override
	protected void onFailure(String error) {
		sendEmptyMessage(10011);
	}

}
