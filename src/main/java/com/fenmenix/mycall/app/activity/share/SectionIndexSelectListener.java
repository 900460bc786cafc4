/*
 * Jumps the contact list to the section whose letter was picked on the index bar, using positions
 * built by ContactSearchTextWatcher.
 */
package com.fenmenix.mycall.app.activity.share;

import android.view.View;

import com.fenmenix.mycall.widget.LetterSelectListener;

class SectionIndexSelectListener implements LetterSelectListener {
    final ShareSelectorActivity activity;

    SectionIndexSelectListener(ShareSelectorActivity activity1) {
        activity = activity1;
    }

    /*
     * (non-Javadoc)
     * @see com.fenmenix.mycall.widget.LetterSelectListener#onLetterSelected(java.lang.String)
     */
    @Override
    public void onLetterSelected(String sectionLetter) {
        activity.hideKeyboard();
        // Letters with no contacts have no entry and are ignored, so the list does not move and no
        // overlay shows.
        if (activity.letterPositions.get(sectionLetter) != null) {
            int position = activity.letterPositions.get(sectionLetter);
            activity.friendListView.setSelection(position);
            
            activity.letterOverlay.setText(sectionLetter);
            activity.letterOverlay.setVisibility(View.VISIBLE);
            // Removing the pending hide before posting again keeps the overlay up for a full 1.5 s
            // after the latest pick.
            activity.handler.removeCallbacks(activity.letterTouchListener);
            activity.handler.postDelayed(activity.letterTouchListener, 1500);
        }
    }
}
