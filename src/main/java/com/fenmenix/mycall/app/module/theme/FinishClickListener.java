/*
 * Click handler that closes the theme settings screen by calling finish() on the activity it was
 * given.
 */
package com.fenmenix.mycall.app.module.theme;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ThemeSettingActivity activity;

    FinishClickListener(ThemeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
