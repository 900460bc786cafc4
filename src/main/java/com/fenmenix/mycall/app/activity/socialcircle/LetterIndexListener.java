/*
 * Jumps the contact list to the letter chosen on the index bar and shows that letter in an
 * overlay. It then reschedules the activity's listener runnable for 1500 ms later. Letters without
 * a stored position do nothing.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

import com.fenmenix.mycall.widget.LetterSelectListener;

class LetterIndexListener implements LetterSelectListener {
	final SocialCircleSelectlistActivity activity;

	LetterIndexListener(SocialCircleSelectlistActivity activity){
		this.activity = activity;
	}

	@Override
	public void onLetterSelected(String letter) {

		int position = 0;
		if (activity.letterPositions.get(letter) != null) {
			position = activity.letterPositions.get(letter);
			// Stored positions are shifted down by one and clamped at zero; for example, 5 selects
			// row 4 and 0 stays 0.
			if (position >= 1) {
				position = position - 1;
			} else {
				position = 0;
			}
			activity.listView.setSelection(position);
			// The overlay reads sectionLetters at the selected row plus one, so stored 5 reads
			// index 5 and stored 0 reads index 1.
			activity.overlayText.setText(activity.sectionLetters[position + 1]);
			activity.overlayText.setVisibility(View.VISIBLE);

			// Removing before re-posting restarts the 1500 ms countdown on each selection instead
			// of stacking runs.
			activity.handler.removeCallbacks(activity.listener);
			activity.handler.postDelayed(activity.listener, 1500);
		}
	}

}
