/*
 * Opens ContactInfoActivity for a tapped new-friend row, passing the user's UserInfoTable as the
 * data extra.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.db.NewFriendMsgTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.UserInfoDao;

/**
 * 联系人单击事件
 */
class NewContactItemClickListener implements AdapterView.OnItemClickListener {
    private final NewContactActivity activity;

    NewContactItemClickListener(NewContactActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read from contactList, not from friendAdapter, so position must index that
        // list directly.
        NewFriendMsgTable msgTable = (NewFriendMsgTable) activity.contactList.get(position);
        UserInfoTable temp = UserInfoDao.getInstance().findById(msgTable.getUid());
        // Nothing opens when no stored user matches the row's uid.
        if (temp != null) {
            //跳转到用户联系人
            Intent intent = new Intent(activity, ContactInfoActivity.class);
            intent.putExtra("data", temp);
            // Rows with addFrom 2 add is_refresh_data set to false; other rows omit the extra
            // entirely.
            if (msgTable.getAddFrom() == 2) {
                intent.putExtra("is_refresh_data", false);
            }
            activity.startActivity(intent);
        }
    }
}
