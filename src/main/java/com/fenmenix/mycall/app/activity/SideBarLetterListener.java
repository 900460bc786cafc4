/*
 * Jumps the contact list to the tapped sidebar letter and shows that letter in an overlay.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

import com.fenmenix.mycall.widget.LetterSelectListener;

/**
 * 通讯录右侧侧边字母栏点击监听类
 */
class SideBarLetterListener implements LetterSelectListener {

    final ChatSelectorActivity activity;

    SideBarLetterListener(ChatSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterSelected(String letter) {
        this.activity.hideKeyboard();
        // Letters missing from letterPositions are ignored, leaving the list and the overlay
        // untouched.
        if(this.activity.letterPositions.get(letter) != null) {
            int position = ((Integer) this.activity.letterPositions.get(letter)).intValue();
            this.activity.listView.setSelection(position);
            this.activity.overlayText.setText(letter);
            this.activity.overlayText.setVisibility(View.VISIBLE);
            // Removing the pending callback first restarts the timer. Tapping B and then C a
            // second later keeps the overlay until 1.5 s after C.
            this.activity.handler.removeCallbacks(this.activity.scrollHelper);
            this.activity.handler.postDelayed(this.activity.scrollHelper, 1500L);
        }
    }
}
