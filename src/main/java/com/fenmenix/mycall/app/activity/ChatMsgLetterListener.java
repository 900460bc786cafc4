/*
 * Hides the keyboard, then jumps the friend list to the row stored for the chosen letter and shows
 * that letter in the overlay. Letters absent from letterPositions are ignored.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

import com.fenmenix.mycall.widget.LetterSelectListener;

class ChatMsgLetterListener implements LetterSelectListener {
    final SelectContactChatMsgActivity activity;

    ChatMsgLetterListener(SelectContactChatMsgActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onLetterSelected(String letter) {
        try {
            this.activity.hideKeyboard();
            if (this.activity.letterPositions.get(letter) != null) {
                int position = ((Integer) this.activity.letterPositions.get(letter)).intValue();
                this.activity.friendList.setSelection(position);
                this.activity.overlayView.setText(letter);
                this.activity.overlayView.setVisibility(View.VISIBLE);
                // Removing before posting keeps a single pending run, so quick successive letters
                // restart the 1500 ms delay instead of stacking up.
                this.activity.handler.removeCallbacks(this.activity.searchWatcher);
                this.activity.handler.postDelayed(this.activity.searchWatcher, 1500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
