/*
 * Hides the keyboard on every touch event it receives and returns false, so the view still handles
 * the touch normally.
 */
package com.fenmenix.mycall.app.activity;

import android.view.MotionEvent;
import android.view.View;

class SelectCardTouchListener implements View.OnTouchListener {
    final SelectContactCardActivity activity;

    SelectCardTouchListener(SelectContactCardActivity activity2) {
        this.activity = activity2;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.hideKeyboard();
        return false;
    }
}
