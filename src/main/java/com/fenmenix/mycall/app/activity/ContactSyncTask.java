/*
 * Writes the result of a contact sync to the database. Each fetched user is marked as friend or
 * not. Non-friends that are not recommended get a new-friend message. Each user's merged local
 * contact entry, looked up by phone, is updated. Then users, local contacts and friend messages
 * are saved, and the static refreshing flag is cleared when the task finishes.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.AsyncTask;
import com.fenmenix.mycall.db.LocalContactTable;
import com.fenmenix.mycall.db.NewFriendMsgTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.LocalContactDao;
import com.fenmenix.mycall.db.dao.NewFriendMsgDao;
import com.fenmenix.mycall.db.dao.UserInfoDao;

import java.util.List;
import java.util.Map;

class ContactSyncTask extends AsyncTask<Object, Object, Object> {

    /**
     * Source of mergedContacts, the loading dialog, the activity resources and the static
     * refreshing flag.
     */
    final ContactListPage parentActivity;
    /**
     * Holds UserInfoTable items; each one's phone must be a key in mergedContacts.
     */
    final List users;
    /**
     * Receives the NewFriendMsgTable items built below, appended to whatever the caller already
     * put in.
     */
    final List friendMsgs;
    /**
     * Receives every LocalContactTable from mergedContacts before all of them are saved.
     */
    final List localContacts;

    ContactSyncTask(ContactListPage contactListPage, List list, List list2, List list3) {
        super();
        parentActivity = contactListPage;
        users = list;
        friendMsgs = list2;
        localContacts = list3;
    }

    @Override
    protected Object doInBackground(Object... params) {

        for (int i = 0; i < users.size(); i++) {
            final UserInfoTable contact = (UserInfoTable) users.get(i);
            // A friend value other than 1 means not a friend. The recommended check below then
            // decides whether a new-friend message is queued.
            if (contact.getFriend() != 1) {
                contact.setMyFriend(false);
                if (contact.getRecommended() != 1) {
                    final NewFriendMsgTable msg = new NewFriendMsgTable();
                    msg.setUid(contact.getUid());
                    // The time is stored as a string of the current epoch milliseconds, and the
                    // message starts unread.
                    msg.setTime(String.valueOf(System.currentTimeMillis()));
                    msg.setType(4);
                    msg.setMsg(parentActivity.activity.getResources().getString(R.string.from_system_contact));
                    msg.setReaded(false);
                    friendMsgs.add(msg);
                }
            } else {
                contact.setMyFriend(true);
            }

            // Entries are changed in place in mergedContacts, so the loop below saves them with
            // the uid, upload flag and type already set.
            final LocalContactTable localContact = parentActivity.mergedContacts.get(contact.getPhone());
            localContact.setUid(contact.getUid());
            localContact.setUpload(true);
            // Type is 1 for friends and 2 for everyone else, taken from the flag set just above.
            localContact.setType(contact.isMyFriend() ? 1 : 2);
        }

        //mergedContacts里面不存在多条同样电话的记录
        for (final Map.Entry<String, LocalContactTable> entry : parentActivity.mergedContacts.entrySet()) {
            localContacts.add(entry.getValue());
        }

        // Local contacts are cleared before saving, so the table ends up holding exactly the
        // merged set. The friend messages are saved last.
        UserInfoDao.getInstance().saveAll(users);
        LocalContactDao.getInstance().deleteAll();
        LocalContactDao.getInstance().saveAll(localContacts);
        NewFriendMsgDao.getInstance().saveAll(friendMsgs);

        return null;
    }

    @Override
    protected void onPostExecute(final Object result) {
        // The static flag is cleared here, so another refresh can start only after the task has
        // completed.
        ContactListPage.refreshing = false;
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        // The success message is shown only if the loading dialog exists and is still on screen.
        if (parentActivity.loadingDialog != null && parentActivity.loadingDialog.isShowing()) {
            parentActivity.loadingDialog.showResult(true, parentActivity.activity.getResources().getString(R.string.dialog_refresh_success), 1000);
        }
        super.onPreExecute();
    }
}
