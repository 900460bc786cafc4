/*
 * Runnable that dismisses its loading dialog when run; showResult posts it.
 */
package com.fenmenix.mycall.widget;

class DismissRunnable implements Runnable {
    final LoadingDialog dialog;

    DismissRunnable(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
    }
}
