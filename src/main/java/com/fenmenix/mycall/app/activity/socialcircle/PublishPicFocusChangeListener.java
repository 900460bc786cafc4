/*
 * Shows expressButtonLayout while the watched view has focus and hides it with GONE otherwise, so
 * the hidden buttons also give up their layout space.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

class PublishPicFocusChangeListener implements View.OnFocusChangeListener {
    PublishPicFocusChangeListener(PublishPicNewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.expressButtonLayout.setVisibility(View.VISIBLE);
        } else {
            this.activity.expressButtonLayout.setVisibility(View.GONE);
        }

    }

    final PublishPicNewsFeedActivity activity;
}
