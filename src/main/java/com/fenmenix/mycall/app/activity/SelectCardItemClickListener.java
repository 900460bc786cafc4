/*
 * Handles taps in the card picker's contact list. Row 0 is ignored, other rows read adapter index
 * position - 1, and any non-title entry goes to confirmSendCard. For example, row 2 reads adapter
 * item 1.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.db.UserInfoTable;

class SelectCardItemClickListener implements AdapterView.OnItemClickListener {
    final SelectContactCardActivity activity;

    SelectCardItemClickListener(SelectContactCardActivity activity2) {
        this.activity = activity2;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position != 0) {
            UserInfoTable entry = (UserInfoTable) this.activity.contactAdapter.getItem(position - 1);
            if (!entry.isTitle()) {
                this.activity.confirmSendCard(entry);
            }
        }
    }
}
