package com.android.component.net.parse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.component.net.NetResult;

/**
 * 解析返回的信封; a reply that is not JSON is a failure with its text as the message
 */
public class JSONParse {

	public NetResult parseJSON(String response) {
		NetResult result = new NetResult();
		try {
			JSONObject object = JSON.parseObject(response);
			// getIntValue yields 0 for a missing status or num, so a reply without status reads as
			// STATE_FAILURE.
			result.setState(object.getIntValue(JSONKey.STATUS));
			if (object.containsKey(JSONKey.MSG)) {
				result.setErrorMsg(object.getString(JSONKey.MSG));
			}
			result.setNum(object.getIntValue(JSONKey.NUM));
			result.setData(object.getString(JSONKey.DATA));
		} catch (RuntimeException e) {
			result.setState(JSONKey.STATE_FAILURE);
			result.setErrorMsg(String.valueOf(response));
		}
		return result;
	}
}
