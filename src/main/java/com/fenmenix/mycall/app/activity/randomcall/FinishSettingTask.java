/*
 * Finishes the settings activity when run; the back-key path in onKeyDown posts it 350 ms after
 * starting the next screen.
 */
package com.fenmenix.mycall.app.activity.randomcall;

class FinishSettingTask implements Runnable {
    final RanCallSettingActivity activity;

    FinishSettingTask(RanCallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
