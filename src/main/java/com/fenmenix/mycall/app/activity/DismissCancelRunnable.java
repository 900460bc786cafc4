/*
 * Closes the activity's progress dialog; SelectionHelper posts it 2 seconds after a cancelled
 * group creation.
 */
package com.fenmenix.mycall.app.activity;

class DismissCancelRunnable implements Runnable {

    final SelectionHelper parent;

    DismissCancelRunnable(SelectionHelper parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.progressDialog.dismiss();
    }
}
