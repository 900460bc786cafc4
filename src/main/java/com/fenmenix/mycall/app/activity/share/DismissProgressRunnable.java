/*
 * Closes the loading dialog two seconds after GroupCreateResponseCallback shows the create-error
 * text for a failed request.
 */
package com.fenmenix.mycall.app.activity.share;

class DismissProgressRunnable implements Runnable {
    
    final GroupCreateResponseCallback parent;

    DismissProgressRunnable(GroupCreateResponseCallback parent) {
        this.parent = parent;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        parent.activity.loadingDialog12.dismiss();
    }
}
