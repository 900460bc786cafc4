/*
 * Closes the progress dialog 2 seconds after SelectionHelper fails to save the new group's info.
 */
package com.fenmenix.mycall.app.activity;

class DismissErrorRunnable implements Runnable {

    final SelectionHelper parent;

    DismissErrorRunnable(SelectionHelper parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.progressDialog.dismiss();
    }
}
