/*
 * Touch listener for the chat area: on finger lift or move, unless voice is busy, it hides the
 * keyboard and resets the input mode to 0.
 */
package com.fenmenix.mycall.app.activity;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener {
    final ChatMessageActivity chatActivity;

    ChatTouchListener(ChatMessageActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Action 1 is ACTION_UP and 2 is ACTION_MOVE; ACTION_DOWN and the other actions are left
        // alone.
        switch (event.getAction()) {
            case 1:
                if (!this.chatActivity.isVoiceBusy()) {
                    this.chatActivity.hideKeyboard();
                    this.chatActivity.setInputMode(0);
                    break;
                }
                break;
            case 2:
                if (!this.chatActivity.isVoiceBusy()) {
                    this.chatActivity.hideKeyboard();
                    this.chatActivity.setInputMode(0);
                    break;
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the touched view still gets its own
        // touch handling.
        return false;
    }
}
