/*
 * Logs the user in with the profile fields held in Constants plus details read from the device. On
 * success the returned profile goes to Constants.UserInfo and is saved through the application,
 * and code 5 is sent. A failure other than a broken network reissues the request.
 */
package com.rallatix.app.net;

import android.content.Context;
import android.os.Handler;

import com.android.component.net.NetResult;
import com.android.component.net.parse.FastJSonParse;
import com.android.component.net.parse.JSONKey;
import com.android.component.net.parse.JSONParse;
import com.android.component.utils.ActivityUtil;
import com.rallatix.app.app.MainApplication;
import com.rallatix.app.bean.UserInfo;
import com.rallatix.app.constants.Constants;
import com.rallatix.app.util.AllUtils;

public class LoginEngine extends RunFastEngine {
    public LoginEngine(Context context, Handler handler) {
        super(context, handler);
    }

    public LoginEngine(Context context, String key, Handler handler) {
        super(context, key, handler);
    }

    @Override
    protected void onSuccess(String response) {
        JSONParse parse = new JSONParse();
        NetResult result = parse.parseJSON(response);
        FastJSonParse fastJSonParse = new FastJSonParse();
        if (result.getState() == JSONKey.STATE_SUCCESS) {
            // UserInfo is assigned first because PAY_STATUS and GOLD_EXCHANGE are read from it,
            // and GoinRoomEngine and PlayGameGetPokeEngine take their uid parameter from it.
            Constants.UserInfo = (UserInfo) fastJSonParse.parse(response, UserInfo.class);
            Constants.PAY_STATUS = Constants.UserInfo.getPay_status();
            Constants.GOLD_EXCHANGE = Constants.UserInfo.getRecharge_ratio();
            sendEmptyMessage(5);
            MainApplication.getInstance().saveUserInfo(Constants.UserInfo);

        } else
            sendCURDFailure(result);
    }

    @Override
    protected void setParams() {
        super.setParams();
        put("wxid", Constants.UserId);
        put("wxname", Constants.UserName);
        put("wximg", Constants.UserHeadUrl);
        // mac and web_source are read from the device each time the parameters are built;
        // device_type is fixed at 1.
        put("mac", ActivityUtil.getBloothMac(mContext));
        put("web_source", AllUtils.getNetWorkName(mContext));
        put("sex",Constants.UserSex);
        put("device_type", 1);
    }

    @Override
    protected void onFailure(String msg) {
        if (!msg.equals(NET_BROKEN)) {
            sendRequest();
        }
        sendEmptyMessage(10011);
    }
}
