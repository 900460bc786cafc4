/*
 * Hides the activity's overlay view, the view that shows the picked letter; View.GONE also removes
 * it from layout.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

class ChatMsgHideHintRunnable implements Runnable {
    final SelectContactChatMsgActivity activity;

    ChatMsgHideHintRunnable(SelectContactChatMsgActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void run() {
        this.activity.overlayView.setVisibility(View.GONE);
    }
}
