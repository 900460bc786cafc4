/*
 * Responds to a letter picked in the index bar. It hides the keyboard, scrolls the contact list to
 * the position recorded for that letter, and shows the letter in an overlay. The activity's
 * overlayController is then scheduled to hide the overlay after a delay.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

import com.fenmenix.mycall.widget.LetterSelectListener;

/**
 * 联系人列表滚动监听器
 */
class LetterIndexListener implements LetterSelectListener {

	final CallSelectorActivity activity;

	LetterIndexListener(CallSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLetterSelected(String key) {
		activity.hideKeyboard();
		// A letter with no title row in the current filtered list is ignored.
		if (activity.letterPositions.get(key) != null) {
			int position = activity.letterPositions.get(key);
			activity.contactListView.setSelection(position);
			activity.overlayView.setText(key);
			activity.overlayView.setVisibility(View.VISIBLE);
			// Any pending hide is cancelled first, so the overlay stays up 1500 ms after the
			// latest selection.
			activity.handler.removeCallbacks(activity.overlayController);
			activity.handler.postDelayed(activity.overlayController, 5 * 300);
		}
	}
}
