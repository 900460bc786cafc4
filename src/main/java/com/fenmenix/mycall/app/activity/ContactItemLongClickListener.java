/*
 * Opens the delete dialog for a long-pressed contact row and stores the row in
 * activity.selectedContact before showDeleteDialog runs.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.db.UserInfoTable;

class ContactItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ContactActivity activity;

    ContactItemLongClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View arg1, int position, long arg3) {
        // Positions up to getItemCount() + 1 return false, so the press is not consumed. Higher
        // positions index the adapter at position minus one, and title rows are consumed without a
        // dialog.
        if (position <= activity.contactAdapter.getItemCount() + 1) {
            return false;
        }
        activity.selectedContact = (UserInfoTable) activity.contactAdapter.getItem(position - 1);
        if (!activity.selectedContact.isTitle()) {
            activity.showDeleteDialog();
        }
        return true;
    }

}
