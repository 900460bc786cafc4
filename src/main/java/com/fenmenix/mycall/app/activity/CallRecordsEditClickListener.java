/*
 * Opens the activity's menu by passing the clicked view to showMenu.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

class CallRecordsEditClickListener implements View.OnClickListener {

    final CallRecordsActivity activity;


    CallRecordsEditClickListener(CallRecordsActivity callrecords) {
        activity = callrecords;
    }


    public void onClick(View view) {
        activity.showMenu(view);
    }
}
