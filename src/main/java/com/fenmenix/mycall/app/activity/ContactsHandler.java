package com.fenmenix.mycall.app.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Created in the page constructor, so it binds to that thread's looper and runs loadContacts
 * there.
 */
class ContactsHandler extends Handler {
    final ContactListPage page;
    ContactsHandler(ContactListPage page){
        this.page = page;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                page.loadContacts();
                break;
            default:
                break;
        }
    }
}
