/*
 * When offline group messages finish loading, posts a message with what 112 to the chat activity's
 * uiHandler, so the follow-up runs on that handler's thread.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Message;

import com.fenmenix.mycall.app.module.multitalk.GroupNetRequestUtils;

class OfflineLoadListener implements GroupNetRequestUtils.OnLoadOfflineCompleteListener {
    final ChatMessageActivity chatActivity;

    OfflineLoadListener(ChatMessageActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onLoadComplete() {
        Message msg = new Message();
        msg.what = 112;
        this.chatActivity.uiHandler.sendMessage(msg);
    }
}
