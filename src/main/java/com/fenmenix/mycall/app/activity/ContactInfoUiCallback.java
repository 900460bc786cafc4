/*
 * Receives a contact-info result and passes the code and data to a ContactInfoUiRunnable on the UI
 * thread; the text message is dropped.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.module.ResultListener;

class ContactInfoUiCallback implements ResultListener {

    final ContactInfoActivity activity;

    ContactInfoUiCallback(ContactInfoActivity contactInfoActivity) {
        activity = contactInfoActivity;
    }

    @Override
    public void onResult(int msgCode, String msg, Object data) {
        // Forwarding through runOnUiThread lets the runnable update views.
        activity.runOnUiThread(new ContactInfoUiRunnable(this, msgCode, data));
    }
}
