/*
 * Confirms the remark dialog. It trims the entered name and rejects input made only of spaces,
 * otherwise it sends the name to setRemarkName for the current userInfo.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.fenmenix.mycall.R;

class RemarkConfirmClickListener implements DialogInterface.OnClickListener {

    final ContactInfoActivity activity;
    final EditText editText;

    RemarkConfirmClickListener(ContactInfoActivity contactInfoActivity, EditText editText) {
        activity = contactInfoActivity;
        this.editText = editText;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        String name = editText.getText().toString();
        boolean isStartOrEndWithSpace = false;
        // trim strips all leading and trailing characters up to space in one call, so the loop
        // runs at most once. It also records that spaces were present.
        while (name.startsWith(" ") || name.endsWith(" ")) {
            isStartOrEndWithSpace = true;
            name = name.trim();
        }
        // Input of only spaces, such as three spaces, trims to empty and shows the invalid toast.
        // A plain empty field has no spaces, so it passes through as an empty name. " Bob "
        // becomes "Bob".
        if (isStartOrEndWithSpace && TextUtils.isEmpty(name)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.toast_invalid_remark), Toast.LENGTH_SHORT).show();
            return;
        }
        activity.setRemarkName(activity.userInfo, name);
    }
}
