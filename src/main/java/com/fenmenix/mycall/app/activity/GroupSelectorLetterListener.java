/*
 * Scrolls the group selector list to the row of a chosen letter and shows the overlay, reposting
 * pickerHelper 1500 ms later. Letters missing from letterIndexMap are ignored.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;
import android.widget.TextView;

import com.fenmenix.mycall.widget.LetterSelectListener;

class GroupSelectorLetterListener implements LetterSelectListener {
    final CallGroupSelectorActivity activity;

    GroupSelectorLetterListener(CallGroupSelectorActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onLetterSelected(String letter) {
        if (this.activity.letterIndexMap.get(letter) != null) {
            int position = ((Integer) this.activity.letterIndexMap.get(letter)).intValue();
            // The stored index is shifted down by one and floored at 0: a map value of 5 selects
            // row 4, while 0 selects row 0.
            if (position < 1) {
                position = 0;
            } else {
                position--;
            }
            this.activity.listView.setSelection(position);
            TextView textView = this.activity.overlayView;
            String[] strArr = this.activity.letterArray;
            int i = position + 1;
            // The overlay text comes from letterArray at the selected row plus one, not from the
            // letter argument: value 5 shows letterArray[5], and value 0 shows letterArray[1].
            textView.setText(strArr[i]);
            this.activity.overlayView.setVisibility(View.VISIBLE);
            this.activity.handler.removeCallbacks(this.activity.pickerHelper);
            this.activity.handler.postDelayed(this.activity.pickerHelper, 1500);
        }
    }
}
