/*
 * Shows the soft keyboard for the search activity's keyword field when run, so the call can be
 * deferred by posting it.
 */
package com.fenmenix.mycall.app.activity;

class SearchShowKeyboardRunnable implements Runnable {
    final SearchContactActivity activity;

    SearchShowKeyboardRunnable(SearchContactActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void run() {
        this.activity.showKeyBoard(this.activity.keywordEdit);
    }
}
