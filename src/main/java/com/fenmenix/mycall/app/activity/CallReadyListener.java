/*
 * Sets the chat activity's skipAudioSend flag when the call module signals onReady; nothing here
 * ever clears it again.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.module.call.ReadyListener;

class CallReadyListener implements ReadyListener {
    final ChatMessageActivity chatActivity;

    CallReadyListener(ChatMessageActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onReady() {
        this.chatActivity.skipAudioSend = true;
    }
}
