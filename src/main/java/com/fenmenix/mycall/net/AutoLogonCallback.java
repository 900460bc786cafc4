/*
 * Handles the auto-logon reply for a TaskManager. It acts only when what is 0 and the result is an
 * AutoLogonEntity with code "200". Then it stores the new token and session ids in UserInfoPrefs
 * and rewrites the sessionid of every queued request through updateSessionId, so requests waiting
 * in the queue go out with the fresh session.
 */
package com.fenmenix.mycall.net;

import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.entity.AutoLogonEntity;

class AutoLogonCallback implements ApiCallback {
    final TaskManager owner;

    AutoLogonCallback(TaskManager taskManager) {
        this.owner = taskManager;
    }

    @Override
    public void callBack(int what, HttpRequest2 request, Object result) {
        if (what == 0) {
            if (result != null) {
                AutoLogonEntity entity = (AutoLogonEntity) result;
                if (entity.getCode().equals("200")) {
                    UserInfoPrefs.setTokenId(owner.context, entity.getTokenid());
                    UserInfoPrefs.setSessionId(owner.context, entity.getSessionid());
                    owner.updateSessionId(entity.getSessionid());
                }
            }
        }
    }
}
