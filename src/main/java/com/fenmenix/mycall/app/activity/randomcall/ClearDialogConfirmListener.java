/*
 * Positive-button handler for the clear-all records dialog. It deletes every
 * CallRandomRecordsEntity row from the user database and dismisses the dialog whether or not the
 * delete succeeded.
 */
package com.fenmenix.mycall.app.activity.randomcall;

import android.content.DialogInterface;

import com.fenmenix.mycall.entity.CallRandomRecordsEntity;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

class ClearDialogConfirmListener implements DialogInterface.OnClickListener {
    final RandomCallRecordsActivity activity;

    ClearDialogConfirmListener(RandomCallRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            DbHelper.getInstance().getUserDb().deleteAll(
                    CallRandomRecordsEntity.class);
            dialog.dismiss();
        } catch (DbException e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }
}
