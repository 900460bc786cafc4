/*
 * Hides the keyboard, then jumps the contact list to the row stored for the chosen letter and
 * shows that letter in the overlay. Letters not in letterPositions do nothing.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

import com.fenmenix.mycall.widget.LetterSelectListener;

class SelectCardLetterListener implements LetterSelectListener {
    final SelectContactCardActivity activity;

    SelectCardLetterListener(SelectContactCardActivity activity2) {
        this.activity = activity2;
    }

    @Override // com.fenmenix.mycall.widget.LetterSelectListener
    public void onLetterSelected(String letter) {
        this.activity.hideKeyboard();
        if (this.activity.letterPositions.get(letter) != null) {
            int position = this.activity.letterPositions.get(letter).intValue();
            this.activity.contactList.setSelection(position);
            this.activity.overlayText.setText(letter);
            this.activity.overlayText.setVisibility(View.VISIBLE);
            // Cancelling before reposting leaves one pending overlayDismisser, so each new letter
            // restarts its 1500 ms delay.
            this.activity.handler.removeCallbacks(this.activity.overlayDismisser);
            this.activity.handler.postDelayed(this.activity.overlayDismisser, 1500);
        }
    }
}
