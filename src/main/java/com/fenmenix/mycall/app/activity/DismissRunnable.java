/*
 * Closes the progress dialog 2 seconds after GroupCreateCallback receives a nonzero request
 * status.
 */
package com.fenmenix.mycall.app.activity;

class DismissRunnable implements Runnable {

    final GroupCreateCallback parent;

    DismissRunnable(GroupCreateCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.progressDialog.dismiss();
    }
}
