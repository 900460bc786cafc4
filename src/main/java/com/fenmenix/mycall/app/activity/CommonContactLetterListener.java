/*
 * Moves the common-contact list to the section of a letter chosen on the index bar and shows that
 * letter in the overlay. It then schedules the activity's touchHelper runnable to run 1.5 seconds
 * later. Letters with no entry in letterPositions are ignored.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

import com.fenmenix.mycall.widget.LetterSelectListener;

class CommonContactLetterListener implements LetterSelectListener {

    final CommonContactActivity activity;

    CommonContactLetterListener(CommonContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterSelected(String msg) {
        try {
            activity.hideKeyboard();
            if (activity.letterPositions.get(msg) != null) {
                int position = ((Integer) activity.letterPositions.get(msg)).intValue();
                activity.listView.setSelection(position);
                activity.overlayText.setText(msg);
                activity.overlayText.setVisibility(View.VISIBLE);
                // Cancelling any pending run first makes repeated taps restart the 1500 ms delay
                // instead of queuing several runs.
                activity.handler.removeCallbacks(activity.touchHelper);
                activity.handler.postDelayed(activity.touchHelper, 1500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
