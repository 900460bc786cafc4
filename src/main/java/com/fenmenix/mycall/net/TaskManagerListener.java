/*
 * Retry listener for queued requests. onNext starts the next queued task, and onEnqueue puts a new
 * task for the same request at the back of the shared queue, then asks for an auto-logon to
 * refresh the session before that task runs.
 */
package com.fenmenix.mycall.net;

class TaskManagerListener implements TaskListener {
    final TaskManager owner;

    TaskManagerListener(TaskManager taskManager) {
        this.owner = taskManager;
    }

    @Override
    public void onNext() {
        owner.processNext();
    }

    @Override
    public void onEnqueue(RequestTask task) {
        RequestTask task2 = new RequestTask(task.getContext(), task.getCallback(), task.getRequest());
        TaskManager.pendingRequests.add(task2);
        owner.requestAutoLogon();
    }
}
