/*
 * Closes the activity's progress dialog; SelectionHelper posts it 2 seconds after group creation
 * reports failure.
 */
package com.fenmenix.mycall.app.activity;

class DismissCreateFailRunnable implements Runnable {

    final SelectionHelper parent;

    DismissCreateFailRunnable(SelectionHelper parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.progressDialog.dismiss();
    }
}
