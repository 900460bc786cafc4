/*
 * Maps the index of the selected ContactActivity menu entry to an action. Index 0 opens contact
 * search, 1 the QR code scanner, 2 the invite screen, and 3 shows the share dialog. Any other
 * index is ignored.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;

import com.fenmenix.mycall.app.activity.qrcode.CaptureActivity;
import com.fenmenix.mycall.widget.OnMenuItemSelectedListener;

class ContactMenuItemListener implements OnMenuItemSelectedListener {

    final ContactActivity activity;

    ContactMenuItemListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemSelected(int position) {
        // These cases must follow the menu's item order, so reordering the menu without changing
        // them starts the wrong screen.
        switch (position) {
            case 0:
                activity.startActivity(new Intent(activity, SearchContactActivity.class));
                break;
            case 1:
                activity.startActivity(new Intent(activity, CaptureActivity.class));
                break;
            case 2:
                activity.startActivity(new Intent(activity, InviteUserActivity.class));
                break;
            case 3:
                activity.showShareDialog();
                break;

            default:
                break;
        }
    }

}
