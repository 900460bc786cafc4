/*
 * Scrolls the ContactActivity list to the position stored for a chosen index letter and shows that
 * letter in the overlay. It also restarts a 1.5 second timer for letterOverlayListener. A letter
 * without an entry in letterIndexMap only hides the keyboard.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

import com.fenmenix.mycall.widget.LetterSelectListener;

class ContactLetterListener implements LetterSelectListener {

    final ContactActivity activity;

    ContactLetterListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterSelected(String msg) {
        activity.hideKeyboard();
        if (activity.letterIndexMap.get(msg) != null) {
            int position = ((Integer) activity.letterIndexMap.get(msg)).intValue();
            activity.contactListView.setSelection(position);
            activity.overlayText.setText(msg);
            activity.overlayText.setVisibility(View.VISIBLE);
            activity.handler.removeCallbacks(activity.letterOverlayListener);
            activity.handler.postDelayed(activity.letterOverlayListener, 1500);
        }
    }

}
