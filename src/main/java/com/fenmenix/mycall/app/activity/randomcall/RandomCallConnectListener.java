/*
 * Listens for random call matching events. A matched user is stored on the activity and a call to
 * them is started, and departures are ignored. Error content is parsed as JSON; when it reports
 * connect true, audio starts and the pending session is answered, and a failed answer ends the
 * session.
 */
package com.fenmenix.mycall.app.activity.randomcall;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.manager.RandomCallListener;
import com.fenmenix.mycall.app.randomcall.RandomCallUser;
import com.fenmenix.mycall.entity.CallRandomConnectEntity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zenrimex.lemon.Mtc;

/**
 * Get random call connect result listener
 */
class RandomCallConnectListener implements RandomCallListener {

    final RandomCallActivity activity;

    RandomCallConnectListener(RandomCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserMatched(RandomCallUser user) {
        DebugLog.logInfo("RandomCallActivity", "onRandomCallResult: user|" + user.toString());
        activity.matchedUser = user;
        activity.startRandomCall(user);
    }

    @Override
    public void onUserLeft(String uid) {
        // ignore
    }

    @Override
    public void onError(String content) {
        DebugLog.logInfo("RandomCallActivity", "content--------------------------------------:" + content);

        CallRandomConnectEntity connect;
        try {
            connect = new Gson().fromJson(content, CallRandomConnectEntity.class);
        } catch (JsonParseException e) {
            // Content that is not valid JSON is dropped with no further action.
            return;
        }
        if (connect != null && connect.getConnect()) {
            DebugLog.logInfo("RandomCallActivity", "content----------------:" + content);

            activity.startAudio();
            // Any non-zero return from Mtc_SessAnswer ends the session through onTermed with the
            // value 3.
            if (Mtc.Mtc_SessAnswer(activity.sessionId, 0, true, false) != 0) {
                activity.onTermed(activity.sessionId, 3);
            }
        }
    }

}
