/*
 * Asks for confirmation before clearing all call records by opening the delete dialog in
 * delete-all mode; position 0 is unused in that mode.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

/**
 * 删除所有通话记录
 */
class CallRecordsTabListener implements View.OnClickListener {
    final CallRecordsActivity activity;


    CallRecordsTabListener(CallRecordsActivity callrecords) {
        activity = callrecords;
    }


    public void onClick(View view) {
        activity.showDeleteDialog(0, true);
    }
}
