/*
 * Finishes CallGroupSelectorActivity when run, for posting to a handler.
 */
package com.fenmenix.mycall.app.activity;

class FinishActivityRunnable2 implements Runnable {

    final CallGroupSelectorActivity activity;

    FinishActivityRunnable2(CallGroupSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
