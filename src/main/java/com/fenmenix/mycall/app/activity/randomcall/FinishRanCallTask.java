/*
 * Finishes the settings activity that owns the given back-button listener; RanCallBackListener
 * posts it 350 ms after starting the next screen.
 */
package com.fenmenix.mycall.app.activity.randomcall;

class FinishRanCallTask implements Runnable {
    final RanCallBackListener listener;

    FinishRanCallTask(RanCallBackListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.finish();
    }
}
