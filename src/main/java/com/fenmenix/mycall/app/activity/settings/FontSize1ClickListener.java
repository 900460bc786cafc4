/*
 * Handles the first option in the font-size dialog. It shows only the first check icon, saves "1"
 * as the user's fontSize setting, puts the matching font_array label on the settings screen and
 * closes the dialog. The four FontSizeN listeners differ only in which icon they show, the value
 * they store and the label index they use.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.view.View;

import com.fenmenix.mycall.app.SettingPrefs;

class FontSize1ClickListener  implements android.view.View.OnClickListener{
    final View checkIcon1;

    final View checkIcon2;

    final View checkIcon3;

    final View checkIcon4;

    final android.app.AlertDialog fontSizeDialog;
    final SettingDetailActivity activity;

    FontSize1ClickListener(SettingDetailActivity settingdetailactivity, View view, View view1, View view2,
            View view3, android.app.AlertDialog alertdialog) {
        super();
        activity = settingdetailactivity;
        checkIcon1 = view;
        checkIcon2 = view1;
        checkIcon3 = view2;
        checkIcon4 = view3;
        fontSizeDialog = alertdialog;
    }

    public void onClick(View view) {
        // All four icons are set on every click, so exactly one check mark is visible whichever
        // option was marked before.
        checkIcon1.setVisibility(View.VISIBLE);
        checkIcon2.setVisibility(View.INVISIBLE);
        checkIcon3.setVisibility(View.INVISIBLE);
        checkIcon4.setVisibility(View.INVISIBLE);
        // Saved under the current user's uid, so each account keeps its own size. Stored value "1"
        // pairs with font_array index 0.
        SettingPrefs.putSetting(activity.getApplicationContext(), activity.userInfo.getUid(), "fontSize", "1");
        activity.fontSizeText.setText(activity.getResources().getStringArray(com.fenmenix.mycall.R.array.font_array)[0]);
        fontSizeDialog.dismiss();
    }

}
