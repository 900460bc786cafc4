package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.common.tools.AsyncTask;
import com.fenmenix.mycall.db.LocalContactTable;

import java.util.List;

class LoadContactsTask extends AsyncTask<Object, Object, Object> {
    final ContactListPage page;
    LoadContactsTask(ContactListPage page){
        this.page = page;
    }
    @Override
    protected Object doInBackground(Object... params) {
        page.friendList.clear();
        page.friendList = page.queryFriends();
        page.localContacts.clear();
        page.localContacts = page.queryLocalContacts();
        // The lists are replaced on a background thread while the UI may still read them.
        return page.sortAndGroupContacts(page.localContacts);
    }
    @Override
    protected void onPostExecute(Object o) {
        // The task hands a null result straight to updateContactList, which then shows the no-data
        // state.
        if (o!=null) page.updateContactList((List<LocalContactTable>) o);
        else page.updateContactList(null);
        super.onPostExecute(o);
    }
}
