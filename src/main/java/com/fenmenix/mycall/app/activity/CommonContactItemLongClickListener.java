/*
 * Long-pressing a contact row asks CommonContactActivity to show its cancel dialog for that
 * contact.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.db.UserInfoTable;

class CommonContactItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final CommonContactActivity activity;

    CommonContactItemLongClickListener(CommonContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the same mapping as the tap listener: row 0 is skipped, row n uses adapter item n -
        // 1, and title rows never open the dialog.
        if(position != 0) {
            UserInfoTable item = (UserInfoTable) this.activity.adapter.getItem(position - 1);
            if(!item.isTitle()) {
                this.activity.showCancelDialog(item);
            }
        }

        // Returns true, so the long press is marked as handled.
        return true;
    }
}
