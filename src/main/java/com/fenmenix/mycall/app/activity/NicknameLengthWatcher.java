/*
 * Shows the nickname's current length out of 20 in a counter label as the user types, and shows a
 * short toast once the text reaches 20 characters.
 */
package com.fenmenix.mycall.app.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;

class NicknameLengthWatcher implements TextWatcher {
    final RegisterComplateUserInfoActivity activity;
    final TextView textView;

    NicknameLengthWatcher(final RegisterComplateUserInfoActivity activity, final TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // toNothing
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // toNothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit. For example, after the 12th character is typed the label reads
        // 12/20.
        textView.setText(s.length() + "/20");

        // The toast fires on each change while the length is 20 or more, not only the first time.
        if (s.length() >= 20) {
            Toast.makeText(activity,
                    activity.getResources().getString(R.string.nick_count_error_message), Toast.LENGTH_SHORT).show();
        }
    }
}
