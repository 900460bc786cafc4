/*
 * Shows the signature's live length against a limit of 30 on the user detail editor, and warns
 * with a short toast once the text reaches 30 characters.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class SignatureLengthWatcher implements TextWatcher {
    final EditUserDetailActivity activity;

    SignatureLengthWatcher(EditUserDetailActivity edituserdetailactivity) {
        super();
        activity = edituserdetailactivity;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        activity.signatureCountText.setText((new StringBuilder()).append(charsequence.length()).append("/30").toString());
        // The toast repeats on every change that leaves the length at 30 or more, e.g. a deletion
        // from 31 to 30. This check only warns and does not cut the text.
        if (charsequence.length() >= 30) {
            Toast.makeText(activity, activity.getResources().getString(com.fenmenix.mycall.R.string.setting_gexingqianming_tips), Toast.LENGTH_SHORT).show();
        }
    }

}
