/*
 * Shows an action result in the owner callback's LoadingDialog for 1000 ms. Code 1 shows success
 * and code 2 shows failure, while any other code leaves the dialog untouched.
 */
package com.fenmenix.mycall.app.activity;

class ContactProgressRunnable implements Runnable {

    final ContactProgressCallback owner;
    final int code;
    final String text;

    ContactProgressRunnable(ContactProgressCallback owner, int code, String text) {
        this.owner = owner;
        this.code = code;
        this.text = text;
    }

    @Override
    public void run() {
        switch (code) {
            case 1:
                owner.dialog.showResult(true, text, 1000);
                break;
            case 2:
                owner.dialog.showResult(false, text, 1000);
                break;

            default:
                break;
        }
    }

}
