/*
 * Closes the selector activity when run, reaching it through the CallStateListener that posted
 * this task.
 */
package com.fenmenix.mycall.app.activity;

class FinishActivityRunnable implements Runnable {
    final CallStateListener parent;

    FinishActivityRunnable(CallStateListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.callMoreSelectorClickListener.activity.finish();//关闭当前窗口
    }
}
