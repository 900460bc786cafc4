/*
 * Handles a choice in ContactActivity's share dialog by dismissing the dialog first, then sharing
 * the app link, title and description from string resources through ShareUtils. Choices 0 and 1
 * use the same ShareUtils method and differ only in the boolean, false or true. Choice 2 uses a
 * second method with a fixed image link, and any other choice only closes the dialog.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.ShareUtils;

class ContactShareDialogListener implements DialogInterface.OnClickListener {

    final ContactActivity activity;

    ContactShareDialogListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (which) {
            case 0:
                ShareUtils.shareToWeChat(activity, false, activity.getResources().getString(
                        R.string.appurl),
                        activity.getResources().getString(R.string.ifindaapp),
                        activity.getResources().getString(R.string.appdes));
                break;
            case 1:
                ShareUtils.shareToWeChat(activity, true, activity.getResources().getString(
                        R.string.appurl),
                        activity.getResources().getString(R.string.ifindaapp),
                        activity.getResources().getString(R.string.appdes));
                break;
            case 2:
                // This method takes the title and description before the link, unlike the first
                // method, so the argument order must not be copied between them.
                ShareUtils.shareToQq(activity, false, activity.getResources().getString(
                        R.string.ifindaapp),
                        activity.getResources().getString(R.string.appdes),
                        activity.getResources().getString(R.string.appurl),
                        "http://203.0.113.72/icon_350.jpg");
                break;

            default:
                break;
        }
    }

}
