/*
 * Dialog confirm handler that deletes call records from the user database. It removes either every
 * CallRecordEntity or the one at position in whichever list the activity shows.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

import com.fenmenix.mycall.entity.CallRecordEntity;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

class CallRecordsDeleteListener implements DialogInterface.OnClickListener {
    final CallRecordsActivity activity;

    final boolean deleteAll;

    final int position;


    CallRecordsDeleteListener(CallRecordsActivity callrecords, boolean flag,
                              int i) {
        activity = callrecords;
        deleteAll = flag;
        position = i;
    }


    public void onClick(DialogInterface dialoginterface, int i) {
        try {
            // Delete-all returns early after dismissing, so the dismiss at the end covers single
            // deletes and any DbException.
            if (deleteAll) {
                DbHelper.getInstance().getUserDb().deleteAll(CallRecordEntity.class);
                dialoginterface.dismiss();
                return;
            }
            // showAll picks the full records list, otherwise missedRecords, so position must index
            // the list currently displayed.
            if (activity.showAll) {
                DbHelper.getInstance()
                        .getUserDb()
                        .delete((Object) activity.records
                                .get(position));
            } else {
                DbHelper.getInstance()
                        .getUserDb()
                        .delete((Object) activity.missedRecords
                                .get(position));
            }
        } catch (DbException dbexception) {
            dbexception.printStackTrace();
        }
        dialoginterface.dismiss();
    }
}
