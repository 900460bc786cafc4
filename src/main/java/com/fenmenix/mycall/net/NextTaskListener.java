/*
 * Retry listener for the auto-logon task; onNext resumes the shared request queue.
 */
package com.fenmenix.mycall.net;

class NextTaskListener implements TaskListener {
    final TaskManager owner;

    NextTaskListener(TaskManager taskManager) {
        this.owner = taskManager;
    }

    @Override
    public void onNext() {
        owner.processNext();
    }

    /**
     * Empty, so the auto-logon request is never requeued and never triggers another auto-logon.
     */
    @Override
    public void onEnqueue(RequestTask task) {

    }
}
