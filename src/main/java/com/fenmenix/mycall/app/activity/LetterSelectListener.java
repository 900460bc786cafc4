/*
 * Scrolls CallMoreSelectorActivity's contact list to a tapped index letter and briefly shows that
 * letter in an overlay.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

class LetterSelectListener implements com.fenmenix.mycall.widget.LetterSelectListener {
    final CallMoreSelectorActivity activity;

    LetterSelectListener(CallMoreSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterSelected(String letter) {
        if (activity.letterPositions.get(letter) != null) {
            int position = (Integer) activity.letterPositions.get(letter);

            // Steps back one entry, clamped at 0, and the overlay reads sectionLetters at that
            // index plus one. A mapped 5 selects row 4 and shows sectionLetters[5]; a mapped 0
            // selects row 0 and shows sectionLetters[1].
            position = position >= 1 ? position - 1 : 0;

            activity.listView.setSelection(position);

            activity.overlayText.setText(activity.sectionLetters[position + 1]);
            activity.overlayText.setVisibility(View.VISIBLE);

            activity.handler.removeCallbacks(activity.contactLoadListener);

            // 1.5秒后隐藏
            activity.handler.postDelayed(activity.contactLoadListener, 1500);
        }
    }
}
