/*
 * Runs after every change to the phone field and keeps its clear button in step with whether the
 * field is empty.
 */
package com.fenmenix.mycall.app.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of the phone field only while the field holds text.
 */
class PhoneTextWatcher implements TextWatcher {
    final LoginVerifyPhoneNumActivity activity;

    PhoneTextWatcher(LoginVerifyPhoneNumActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the content after the edit is checked; an empty field hides the button with GONE, which
     * releases its layout space.
     */
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            activity.clearPhoneButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearPhoneButton.setVisibility(View.GONE);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
