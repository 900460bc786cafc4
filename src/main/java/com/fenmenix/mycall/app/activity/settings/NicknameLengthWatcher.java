/*
 * Shows the nickname's live length against a limit of 20 on the user detail editor, and warns with
 * a short toast once the text reaches 20 characters.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class NicknameLengthWatcher implements TextWatcher {
    final EditUserDetailActivity activity;

    NicknameLengthWatcher(EditUserDetailActivity edituserdetailactivity) {
        super();
        activity = edituserdetailactivity;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        activity.nameCountText.setText((new StringBuilder()).append(charsequence.length()).append("/20").toString());
        // The toast repeats on every change that leaves the length at 20 or more, including a
        // deletion from 21 to 20. This check only warns and does not shorten the text.
        if (charsequence.length() >= 20) {
            Toast.makeText(activity, activity.getResources().getString(com.fenmenix.mycall.R.string.setting_mingzi_tips), Toast.LENGTH_SHORT).show();
        }
    }

}
