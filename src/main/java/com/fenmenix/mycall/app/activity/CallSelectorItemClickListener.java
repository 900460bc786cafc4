/*
 * Starts a call to the tapped contact, skipping title rows.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.db.UserInfoTable;

class CallSelectorItemClickListener implements AdapterView.OnItemClickListener {

    final CallSelectorActivity activity;

    CallSelectorItemClickListener(CallSelectorActivity callselectoractivity) {
        activity = callselectoractivity;
    }


    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Position 0 has no adapter item, so other positions map to adapter index i - 1; for
        // example, row 3 reads item 2.
        if (i != 0) {
            UserInfoTable userInfoEntity = (UserInfoTable) activity.contactAdapter
                    .getItem(i - 1);
            if (!userInfoEntity.isTitle())
                activity.startCall(userInfoEntity);
        }
    }
}
