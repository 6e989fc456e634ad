/*
 * Fetches one page of the current user's game history from "/ShowRecord/index". The result data
 * must be a JSON object with "totalPage" and a "data" array. The page count is stored in
 * Constants.histRecordPage, and the parsed RecordBean list goes to sendMoreSuccess.
 */
package com.rallatix.app.net;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.android.component.net.NetResult;
import com.android.component.net.parse.JSONKey;
import com.android.component.net.parse.JSONParse;
import com.rallatix.app.bean.RecordBean;
import com.rallatix.app.constants.Constants;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameGetRecordEngine extends RunFastEngine {
	private int pageNum;
	private int pageSize;

	/**
	 * pageNum and pageSize both stay 0 with this constructor.
	 */
	public GameGetRecordEngine(Context context, Handler handler) {
		super(context, handler);
	}

	public GameGetRecordEngine(Context context, Handler handler, int pageNum) {
		super(context, "/ShowRecord/index", handler);
		this.pageNum = pageNum;
		// Page size is fixed at 10, and pageNum is sent exactly as given.
		pageSize = 10;
	}

	public GameGetRecordEngine(Context context, String url, Handler handler) {
		super(context, url, handler);

	}

	@Override
	protected void onSuccess(String response) {
		JSONParse parse = new JSONParse();
		NetResult result = parse.parseJSON(response);
		if (result.getState() == JSONKey.STATE_SUCCESS) {
			try {
				JSONObject oJsonObject = new JSONObject(result.getData());
				Constants.histRecordPage=oJsonObject.getInt("totalPage");
				List<RecordBean>	list=JSON.parseArray(oJsonObject.getString("data"), RecordBean.class);
    			sendMoreSuccess(list);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// A server-side failure sends its error text through sendMoreFailure, while a
			// transport failure posts 10011 instead.
			sendMoreFailure(result.getErrorMsg());
		}
	}

	@Override
	protected void setParams() {
		super.setParams();
		put("uid", Constants.UserInfo.getId());
		put("pageNum", pageNum);
		put("pageSize", pageSize);
	}

	@Override
	protected void onFailure(String error) {
			sendEmptyMessage(10011);
	}

}
