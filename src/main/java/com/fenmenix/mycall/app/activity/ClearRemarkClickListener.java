/*
 * Click listener that empties the remark input field; the held activity reference is not used.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;
import android.widget.EditText;

class ClearRemarkClickListener implements View.OnClickListener {

    final ContactInfoActivity activity;
    final EditText editText;

    ClearRemarkClickListener(ContactInfoActivity contactInfoActivity, EditText editText) {
        activity = contactInfoActivity;
        this.editText = editText;
    }

    @Override
    public void onClick(final View view) {
        // Setting an empty string leaves the field blank for a new remark to be typed.
        editText.setText("");
    }
}
