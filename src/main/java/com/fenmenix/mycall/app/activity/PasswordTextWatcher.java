/*
 * Toggles LoginVerifyPhoneNumActivity's clear-password button after every edit of the password
 * field, whether typed or set in code.
 */
package com.fenmenix.mycall.app.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of the password field only while the field holds text.
 */
class PasswordTextWatcher implements TextWatcher {
    final LoginVerifyPhoneNumActivity activity;

    PasswordTextWatcher(LoginVerifyPhoneNumActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the final length matters, so the other two callbacks stay empty. GONE rather than
     * INVISIBLE also frees the button's space.
     */
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            activity.clearPasswordButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearPasswordButton.setVisibility(View.GONE);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
