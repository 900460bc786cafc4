package com.fenmenix.mycall.app.activity;

import android.view.View;
import android.widget.AdapterView;

//条目长点击事件
class CallRecordsItemLongClickListener implements AdapterView.OnItemLongClickListener {
    /**
     * Long-press on a record asks to delete that single record.
     */
    final CallRecordsActivity activity;


    CallRecordsItemLongClickListener(CallRecordsActivity callrecords) {
        activity = callrecords;
    }


    public boolean onItemLongClick(AdapterView adapterview, View view, int i, long l) {
        activity.showDeleteDialog(i, false);
        // Consumed, so lifting the finger does not also open the contact.
        return true;
    }
}
