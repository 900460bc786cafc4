/*
 * Counts touch-down events in pairs and calls onDoubleTap when the second down comes less than
 * 1000 ms after the first. Subclasses override onDoubleTap to act.
 */
package com.fenmenix.mycall.app.activity;

import android.view.MotionEvent;
import android.view.View;

class DoubleTapDetector implements View.OnTouchListener {
    final TabsActivity activity;
    long firstTapTime;
    long secondTapTime;
    int tapCount;

    DoubleTapDetector(TabsActivity activity2) {
        this.activity = activity2;
        this.tapCount = 0;
        this.firstTapTime = 0;
        this.secondTapTime = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 0 is MotionEvent.ACTION_DOWN; returning false leaves the touch to the view's normal
        // handling.
        if (event.getAction() == 0) {
            this.tapCount++;
            if (this.tapCount == 1) {
                this.firstTapTime = System.currentTimeMillis();
            } else if (this.tapCount == 2) {
                this.secondTapTime = System.currentTimeMillis();
                if (this.secondTapTime - this.firstTapTime < 1000) {
                    onDoubleTap();
                }
                // The pair resets even when it is too slow: downs at 0 and 1200 ms fire nothing,
                // and the 1200 ms down does not start the next pair.
                this.tapCount = 0;
                this.firstTapTime = 0;
                this.secondTapTime = 0;
            }
        }
        return false;
    }

    public void onDoubleTap() {
    }
}
