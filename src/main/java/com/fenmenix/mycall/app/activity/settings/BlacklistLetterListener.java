/*
 * Scrolls the blacklist contact list to the section for a letter picked on the side index, and
 * briefly shows that letter in an overlay.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.view.View;

import com.fenmenix.mycall.widget.LetterSelectListener;

class BlacklistLetterListener implements LetterSelectListener {
    final MessageBlacklistActivity activity;

    BlacklistLetterListener(MessageBlacklistActivity messageblacklistactivity) {
        super();
        activity = messageblacklistactivity;
    }

    @Override
    public void onLetterSelected(String s) {
        // Letters with no entry in letterPositions, meaning no section in the current list, are
        // ignored.
        if (activity.letterPositions.get(s) != null) {
            int i = ((Integer) activity.letterPositions.get(s)).intValue();
            activity.contactList.setSelection(i);
            activity.overlayText.setText(s);
            activity.overlayText.setVisibility(View.VISIBLE);
            // Removing the pending hide first restarts the timer on each pick, so the overlay
            // stays up until 1500 ms after the last letter.
            activity.handler.removeCallbacks(activity.overlayTask);
            activity.handler.postDelayed(activity.overlayTask, 1500L);
        }
    }

}
