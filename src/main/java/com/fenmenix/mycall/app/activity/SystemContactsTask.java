package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.common.tools.AsyncTask;

class SystemContactsTask extends AsyncTask<Object, Object, Object> {
    final ContactListPage page;
    SystemContactsTask(ContactListPage page){
        this.page = page;
    }
    @Override
    protected Object doInBackground(Object... params) {
        // Clears the old map before replacing it, so readers on other threads can see it empty
        // until the new map is assigned.
        page.phoneContacts.clear();
        page.phoneContacts = page.readSystemContacts();
        page.mergedContacts = page.mergeContacts();
        return null;
    }
    @Override
    protected void onPostExecute(Object o) {
        // The upload runs after the merge, so it uses the merged map.
        page.uploadContacts();
        super.onPostExecute(o);
    }
}
