/*
 * Keeps the settings detail screen's top-right action clickable only after an edit that inserts
 * text: each change first disables it, then re-enables it if characters were added.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.text.Editable;
import android.text.TextWatcher;

class ButtonEnableWatcher implements TextWatcher {
    final SettingDetailActivity activity;

    ButtonEnableWatcher(SettingDetailActivity settingdetailactivity) {
        super();
        activity = settingdetailactivity;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
        activity.topRightText.setClickable(false);
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // k is the count of characters inserted, so a pure deletion gives 0 and leaves the action
        // disabled even when text remains, e.g. deleting one letter from "abc".
        if (k > 0) {
            activity.topRightText.setClickable(true);
        } else {
            activity.topRightText.setClickable(false);
        }
    }

}
