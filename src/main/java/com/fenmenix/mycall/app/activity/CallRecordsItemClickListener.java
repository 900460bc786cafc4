/*
 * Opens contact details for a tapped call record. It reads the uid from the full or missed list
 * according to showAll, loads the UserInfoTable with that id, and passes it as the data extra.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.db.UserInfoTable;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

/**
 * 条目点击事件
 */
class CallRecordsItemClickListener implements AdapterView.OnItemClickListener {
    final CallRecordsActivity activity;


    CallRecordsItemClickListener(CallRecordsActivity callrecords) {
        activity = callrecords;
    }


    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        try {
            String userId = ((activity.showAll) ? (activity.records
                    .get(i)) : (activity.missedRecords
                    .get(i))).getUid();
            // A DbException from the lookup is only printed, and then no screen opens.
            UserInfoTable item = DbHelper
                    .getInstance().getUserDb()
                    .findById(UserInfoTable.class, userId);
            Intent intent = new Intent(activity, ContactInfoActivity.class);
            intent.putExtra("data", item);
            activity.startActivity(intent);
        } catch (DbException dbexception) {
            dbexception.printStackTrace();
        }
    }
}
