/*
 * Opens the contact detail screen when a row of the blacklist activity's list is tapped, passing
 * that row's UserInfoTable as the "data" extra.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.app.activity.ContactInfoActivity;
import com.fenmenix.mycall.db.UserInfoTable;

class BlacklistItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MessageBlacklistActivity activity;

    BlacklistItemClickListener(MessageBlacklistActivity messageblacklistactivity) {
        super();
        activity = messageblacklistactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        UserInfoTable userinfotable = (UserInfoTable) activity.adapter.getItem(i);
        // Section title rows live in the same adapter as contacts, so tapping a letter header does
        // nothing.
        if (!userinfotable.isTitle()) {
            Intent intent = new Intent();
            intent.setClass(activity, ContactInfoActivity.class);
            intent.putExtra("data", userinfotable);
            // Request code 1 is the code the activity's onActivityResult receives when the detail
            // screen returns.
            activity.startActivityForResult(intent, 1);
        }
    }

}
