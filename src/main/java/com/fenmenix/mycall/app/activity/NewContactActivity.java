/*
 * Shows the rows of NewFriendMsgTable from the user database as a list and keeps that list in step
 * with database change notifications. Rows are loaded in onCreate and again in each onResume,
 * which also marks every stored row as read. onDataChanged wraps each changed row in a Message for
 * the handler, and addContact, replaceContact and removeContact edit contactList in place.
 * contactList and userPositions are shared state: refreshIndex must run after every list change so
 * that userPositions maps each uid to its current index. Rows whose uid has no entry in
 * ContactSimpleCache.contactCache are dropped from the list.
 */
package com.fenmenix.mycall.app.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.ContactSimpleCache;
import com.fenmenix.mycall.app.adapter.NewFriendAdapter;
import com.fenmenix.mycall.app.module.FriendRequestHelper;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.db.NewFriendMsgTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.widget.LoadingDialog;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新朋友Activity
 */
public class NewContactActivity extends BaseActivity implements com.lidroid.xutils.DataObserver {

    /**
     * Null until loadContacts runs from onCreate, so the list-editing methods must not be called
     * before then.
     */
    NewFriendAdapter friendAdapter;
    private ListView friendListView;

    /**
     * What codes sent to the handler by onDataChanged: 101 update, 102 add, 103 save-or-update,
     * 104 delete and 105 delete-all.
     */
    private final int msgWhatNone = 100;
    private final int msgWhatUpdate = 101;
    private final int msgWhatAdd = 102;
    private final int msgWhatSaveOrUpdate = 103;
    private final int msgWhatDelete = 104;
    private final int msgWhatDeleteAll = 105;
    private final int msgWhatReserved = 106;

    /**
     * The loads replace this reference with query results, and refreshIndex removes rows whose uid
     * is not in the contact cache.
     */
    List<NewFriendMsgTable> contactList = new ArrayList<NewFriendMsgTable>();
    // uid -> 在列表中的位置
    private Map<String, Integer> userPositions = new HashMap<String, Integer>();

    /**
     * Receives the messages built in onDataChanged.
     */
    Handler handler = new NewContactHandler(this);

    /**
     * Shows a progress dialog, then hands that dialog and the contact to AddFriendCallback along
     * with the phone-based friend request.
     */
    void addFriend(UserInfoTable contact) {
        LoadingDialog loadingDialog = ViewHelper.createProgressDialog(
                NewContactActivity.this,
                getResources().getString(R.string.dialog_adding),
                true, true);
        loadingDialog.show();
        FriendRequestHelper.requestFriendByPhone(NewContactActivity.this,
                contact,
                new AddFriendCallback(this, loadingDialog, contact));
    }

    /**
     * A uid already in userPositions is replaced at its current index; any other uid is inserted
     * at the top. A new row whose uid is not cached is dropped again by refreshIndex.
     */
    void refreshFriendMsg(NewFriendMsgTable newFriendMsgTable) {
        if (userPositions.containsKey(newFriendMsgTable.getUid())) {
            replaceContact(newFriendMsgTable);
        } else {
            addContact(newFriendMsgTable);
        }
    }

    /**
     * The dialog is created here but not shown; it is passed to ContactAddCallback together with
     * the request text.
     */
    void sendFriendRequest(UserInfoTable contact) {
        LoadingDialog loadingDialog = ViewHelper.createProgressDialog(
                NewContactActivity.this,
                getResources().getString(R.string.dialog_sending),
                true, true);
        FriendRequestHelper.showAddFriendDialog(NewContactActivity.this, 1, contact,
                getResources().getString(R.string.request_add_you_friend),
                new ContactAddCallback(this, loadingDialog));

    }

    /**
     * 添加联系人
     */
    final void addContact(NewFriendMsgTable contact) {
        if (contactList == null) {
            contactList = new ArrayList<NewFriendMsgTable>();
        }

        // Index 0 puts the new row at the top of the list.
        contactList.add(0, contact);

        // Every existing position moves up by one, so the map must be rebuilt; for example, a row
        // at index 0 is at index 1 after the insert.
        refreshIndex();

        friendAdapter.setData(contactList);
        friendAdapter.notifyDataSetChanged();
    }

    /**
     * 修改联系人
     */
    final void replaceContact(NewFriendMsgTable contact) {
        if (contactList != null) {
            // Unboxing the Integer throws NullPointerException if the uid is not in the map, so
            // callers must check containsKey first, as refreshFriendMsg does.
            int oldIndex = userPositions.get(contact.getUid());

            // oldIndex is a primitive int, so remove(int) runs and removes by position, not by
            // object.
            contactList.remove(oldIndex);

            // Adding back at the same index keeps the row's place in the list.
            contactList.add(oldIndex, contact);

            refreshIndex();

            friendAdapter.setData(contactList);
            friendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除联系人
     */
    final void removeContact(NewFriendMsgTable contact) {
        if (contactList != null) {
            // Same precondition as replaceContact: the uid must already be in userPositions, or
            // the unboxing throws.
            int oldIndex = userPositions.get(contact.getUid());

            // Removes by position; refreshIndex then shifts every later row down by one.
            contactList.remove(oldIndex);

            refreshIndex();

            friendAdapter.setData(contactList);
            friendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets up the top bar and the list listeners, and assigns friendListView, which loadContacts
     * needs, so this must run first.
     */
    private void isThemeChanged() {
        TextView tvTitle = (TextView) findViewById(R.id.top_title);
        ImageView btnLeft = (ImageView) findViewById(R.id.top_btn_left);
        TextView tvRight = (TextView) findViewById(R.id.top_right_txt);

        String title = getResources().getString(
                R.string.topbar_new_contact);

        tvTitle.setText(title);

        btnLeft.setBackgroundResource(R.drawable.theme_icon_topbar_back);

        tvRight.setBackgroundResource(R.drawable.top_bar_right_bg);

        tvRight.setText(getResources().getString(R.string.topbar_clear));
        // A plain float size is read as scaled pixels.
        tvRight.setTextSize(16);

        btnLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);

        // The back button and the clear text each get their own listener instance of the same
        // class.
        btnLeft.setOnClickListener(new NewContactClickListener(this));
        tvRight.setOnClickListener(new NewContactClickListener(this));

        friendListView = (ListView) findViewById(R.id.lst_friends);

        friendListView
                .setOnItemClickListener(new NewContactItemClickListener(this));

        friendListView
                .setOnItemLongClickListener(new NewContactItemLongClickListener(this));

        friendListView
                .setOnScrollListener(new NewContactScrollListener(this));
    }

    /**
     * 加载联系人
     */
    private void loadContacts() {
        // On DbException contactList keeps its previous value, the initial empty list; a null
        // result is replaced with an empty list by refreshIndex.
        try {
            contactList = DbHelper.getInstance().getUserDb().findAll(
                    com.lidroid.xutils.db.sqlite.Selector.from(NewFriendMsgTable.class).orderBy("time", true));
        } catch (DbException e) {
            e.printStackTrace();
        }

        refreshIndex();

        // The adapter receives the same list object that the later edits change.
        friendAdapter = new NewFriendAdapter(this, contactList);

        friendListView.setAdapter(friendAdapter);

        // Registers for NewFriendMsgTable changes so that onDataChanged receives them.
        DbHelper.getInstance().addObserver(this, NewFriendMsgTable.class);
    }

    private void markAllRead() {
        try {
            // This local list shadows the field; only the database rows change, not the rows
            // already shown.
            List<NewFriendMsgTable> contactList = DbHelper.getInstance().getUserDb().findAll(NewFriendMsgTable.class);

            if (contactList != null) {
                for (NewFriendMsgTable contact : contactList) {
                    contact.setReaded(true);
                }

                // Writes back only the isReaded column of each row.
                DbHelper.getInstance().getUserDb().updateAll(contactList, new String[]{"isReaded"});
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除所有联系人
     */
    final void clearAllContacts() {
        // Clears the existing list object rather than replacing it, so the adapter can keep the
        // same reference.
        if (contactList != null) {
            contactList.clear();
        }

        if (userPositions != null) {
            userPositions.clear();
        }
        friendAdapter.setData(contactList);
        friendAdapter.notifyDataSetChanged();

    }

    /**
     * 重新加载联系人
     */
    private void reloadContacts() {
        // The list is cleared before the query, so on DbException the screen shows an empty list.
        if (contactList != null) {
            contactList.clear();
        }

        if (userPositions != null) {
            userPositions.clear();
        }

        try {
            contactList = DbHelper.getInstance().getUserDb().findAll(
                    com.lidroid.xutils.db.sqlite.Selector.from(NewFriendMsgTable.class).orderBy("time", true));
        } catch (DbException e) {
            e.printStackTrace();
        }

        refreshIndex();
        friendAdapter.setData(contactList);
        friendAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新索引列表
     */
    private void refreshIndex() {

        // Collects the rows to drop, so that contactList is not changed while the loop walks over
        // it.
        List<NewFriendMsgTable> list = new ArrayList<NewFriendMsgTable>();
        // Positions are rebuilt from scratch on every call.
        userPositions.clear();
        if (contactList == null) {
            contactList = new ArrayList<NewFriendMsgTable>();
        }
        if (contactList != null && contactList.size() > 0) {
            // Positions count only kept rows, so they match the indices left after removeAll;
            // e.g. rows A, B, C with B uncached map C to 1.
            int position = 0;
            for (int i = 0; i < contactList.size(); i++) {
                // Only rows with a cached contact are kept; showDeleteDialog relies on this when
                // it reads the name from the cache.
                if (ContactSimpleCache.contactCache.containsKey(contactList.get(i)
                        .getUid())) {
                    userPositions.put(contactList.get(i)
                            .getUid(), position++);
                } else {
                    list.add(contactList.get(i));
                }
            }
        }
        // contactList is never null here because a null list is replaced by an empty one above.
        contactList.removeAll(list);
    }

    void showDeleteDialog(NewFriendMsgTable contact) {
        // Throws NullPointerException if the uid has no cache entry, so this must only be used for
        // rows that refreshIndex kept.
        UserSimpleteInfoEntity userInfo = ContactSimpleCache.contactCache.get(contact.getUid());

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.dialog_alert));
        // The contact's name fills the format argument of the string resource.
        builder.setMessage(getResources().getString(
                R.string.delete_new_contact_alert_message, userInfo.getName()));
        builder.setPositiveButton(getResources()
                .getString(R.string.base_ok), new DeleteNewFriendListener(this, contact));
        builder.setNegativeButton(getResources().getString(
                R.string.base_cancel), new NewContactCancelListener(this));
        builder.show();
    }

    final void showClearAllDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.dialog_alert));
        builder.setMessage(getResources().getString(
                R.string.delete_new_all_contact_alert_message));
        // ClearNewFriendListener receives the activity and is run when the user confirms.
        builder.setPositiveButton(getResources().getString(R.string.base_ok), new ClearNewFriendListener(this));
        builder.setNegativeButton(getResources().getString(
                R.string.base_cancel), new NewContactNoOpListener(this));
        builder.show();
    }

    /**
     * Row operations are forwarded only when the payload is a NewFriendMsgTable; any other
     * operation is ignored, and the count argument is not used.
     */
    @Override
    public void onDataChanged(
            DbHelper.DataNotifyOperation operation, Class<?> entityClass, String fieldName,
            Object data, int count) {
        Message msg = new Message();
        switch (operation) {
            case FLAG_ADD:
                if (data instanceof NewFriendMsgTable) {
                    msg.obj = (NewFriendMsgTable) data;
                    msg.what = msgWhatAdd;
                    handler.sendMessage(msg);
                }
                break;
            case FLAG_UPDATE:
                if (data instanceof NewFriendMsgTable) {
                    msg.obj = (NewFriendMsgTable) data;
                    msg.what = msgWhatUpdate;
                    handler.sendMessage(msg);
                }
                break;
            case FLAG_SAVE_OR_UPDATE:
                if (data instanceof NewFriendMsgTable) {
                    msg.obj = (NewFriendMsgTable) data;
                    msg.what = msgWhatSaveOrUpdate;
                    handler.sendMessage(msg);
                }
                break;
            case FLAG_DELETE:
                if (data instanceof NewFriendMsgTable) {
                    msg.obj = (NewFriendMsgTable) data;
                    msg.what = msgWhatDelete;
                    handler.sendMessage(msg);
                }
                break;
            case FLAG_DELETE_ALL:
                // Delete-all carries no row, so msg.obj is left null.
                msg.what = msgWhatDeleteAll;
                handler.sendMessage(msg);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_new_friend);

        // Order matters: friendListView is set here and used by loadContacts.
        isThemeChanged();
        loadContacts();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so the first showing queries the table twice.
        reloadContacts();
        // The rows shown were loaded before this update, so they still have their earlier read
        // state.
        markAllRead();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
