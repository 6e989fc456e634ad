/*
 * Requests the cards for the current hand in the current room. On a success state it passes the
 * raw response on with code 4; otherwise it sends code 10011. The parameters come from the room
 * and seat fields filled by GoinRoomEngine and the user loaded by LoginEngine.
 */
package com.rallatix.app.net;

import android.content.Context;
import android.os.Handler;

import com.android.component.net.NetResult;
import com.android.component.net.parse.JSONKey;
import com.android.component.net.parse.JSONParse;
import com.rallatix.app.constants.Constants;
import com.rallatix.app.util.MD5Util;

public class PlayGameGetPokeEngine extends RunFastEngine {
    public PlayGameGetPokeEngine(Context context, Handler handler) {
        super(context, handler);
    }

    public PlayGameGetPokeEngine(Context context, String key, Handler handler) {
        super(context, key, handler);
    }

    @Override
    protected void onSuccess(String response) {
        JSONParse parse = new JSONParse();
        NetResult result = parse.parseJSON(response);
        if (result.getState() == JSONKey.STATE_SUCCESS) {
            // Only the state is checked here; the full response text goes out with code 4.
            sendMessage(response, 4);
        } else
            sendEmptyMessage(10011);
    }

    @Override
    protected void setParams() {
        super.setParams();
        put("room_id", Constants.Roomkey);
        put("uid", Constants.UserInfo.getId());
        put("num", Constants.gameNum);
        put("seat", Constants.RoomSeat);
        // The leading "" makes + join the values as text, so the token is the MD5 of UserId,
        // Roomkey and gameNum written one after another. For example, "abc", 12 and 3 give the MD5
        // of "abc123". It uses the same Roomkey and gameNum sent above.
        put("room_token", MD5Util.MD5Encode("" + Constants.UserId + Constants.Roomkey
                + Constants.gameNum, "utf-8"));
    }

    @Override
    protected void onFailure(String msg) {
        if (!msg.equals(NET_BROKEN)) {
            sendRequest();
        }
        sendEmptyMessage(10011);
    }
}
