/*
 * Returns the confirmed contact to the caller and closes the activity. It adds the contact as
 * contact_data to the activity's own launch intent and sets result -1, which is
 * Activity.RESULT_OK.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

import com.fenmenix.mycall.db.UserInfoTable;

class SelectCardConfirmClickListener implements DialogInterface.OnClickListener {
    final UserInfoTable contact;
    final SelectContactCardActivity activity;

    SelectCardConfirmClickListener(SelectContactCardActivity activity2, UserInfoTable userInfoTable) {
        this.activity = activity2;
        this.contact = userInfoTable;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // getIntent() is reused, so any extras the caller sent come back alongside contact_data.
        this.activity.setResult(-1, this.activity.getIntent().putExtra("contact_data", this.contact));
        this.activity.finish();
    }
}
