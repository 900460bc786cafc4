/*
 * When offline group data finishes loading, posts message 104 to ContactActivity's messageHandler.
 * The unread count is then reloaded on the handler's thread, not the caller's.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Message;

import com.fenmenix.mycall.app.module.multitalk.GroupNetRequestUtils;

class ContactOfflineLoadListener implements GroupNetRequestUtils.OnLoadOfflineCompleteListener {

    final ContactActivity activity;

    ContactOfflineLoadListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete() {
        Message msg = new Message();
        msg.what = 104;
        activity.messageHandler.sendMessage(msg);
    }

}
