/*
 * Closes the activity's loading dialog after a group-creation task is cancelled;
 * GroupCreateTask.onCancelled posts it two seconds later.
 */
package com.fenmenix.mycall.app.activity.share;

class CancelledDismissRunnable implements Runnable {
    
    final GroupCreateTask task;

    CancelledDismissRunnable(GroupCreateTask task) {
        this.task = task;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        task.activity.loadingDialog12.dismiss();
        
    }
}
