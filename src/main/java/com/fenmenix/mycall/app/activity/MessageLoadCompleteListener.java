/*
 * Signals the end of offline message loading by posting a message with what 104 to the activity's
 * refreshHandler, so the list reload runs on that handler's thread.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Message;

import com.fenmenix.mycall.app.module.multitalk.GroupNetRequestUtils;

/**
 * 离线消息拉取结束
 */
class MessageLoadCompleteListener implements GroupNetRequestUtils.OnLoadOfflineCompleteListener {
    private final MessageActivity activity;

    MessageLoadCompleteListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete() {
        Message msg = new Message();
        msg.what = 104;
        activity.refreshHandler.sendMessage(msg);
    }
}
