/*
 * Hides the large letter overlay of ChatSelectorActivity, using GONE so it also stops taking space
 * in the layout.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

/**
 * 隐藏指定字母index
 */
class HideLetterHintRunnable implements Runnable {

    final ChatSelectorActivity activity;

    HideLetterHintRunnable(ChatSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.overlayText.setVisibility(View.GONE);
    }
}
