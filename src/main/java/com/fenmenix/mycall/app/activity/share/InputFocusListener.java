/*
 * Shows the emoji button bar while the text field has focus, and removes it from the layout (GONE)
 * when focus leaves.
 */
package com.fenmenix.mycall.app.activity.share;

import android.view.View;

class InputFocusListener implements View.OnFocusChangeListener {
    final ShareToSocialActivity activity;

    InputFocusListener(ShareToSocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.expressButtonLayout.setVisibility(View.VISIBLE);
        } else {
            activity.expressButtonLayout.setVisibility(View.GONE);
        }
    }
}
