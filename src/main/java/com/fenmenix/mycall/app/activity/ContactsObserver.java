package com.fenmenix.mycall.app.activity;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Any change under the Contacts URI rereads the address book without showing a dialog.
 */
class ContactsObserver extends ContentObserver{
    final ContactListPage page;
    ContactsObserver(ContactListPage page,Handler handler){
        super(handler);
        this.page = page;
    }
    @Override
    public void onChange(boolean selfChange) {
        page.refreshContacts(false);
    }
}
