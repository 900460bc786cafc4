/*
 * Hides the keyboard on every touch and returns false, so the view still handles the touch
 * normally.
 */
package com.fenmenix.mycall.app.activity;

import android.view.MotionEvent;
import android.view.View;

class CallSelectorTouchListener implements View.OnTouchListener {

    final CallSelectorActivity activity;


    CallSelectorTouchListener(CallSelectorActivity callselectoractivity) {
        activity = callselectoractivity;
    }


    public boolean onTouch(View view, MotionEvent motionevent) {
        activity.hideKeyboard();
        return false;
    }
}
