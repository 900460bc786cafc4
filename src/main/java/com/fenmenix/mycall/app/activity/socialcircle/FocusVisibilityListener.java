/*
 * Shows the video screen's expression panel while the watched view holds focus, and removes it
 * from layout (GONE) once focus leaves.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

class FocusVisibilityListener implements View.OnFocusChangeListener {
    final PublishVideoNewsFeedActivity activity;

    FocusVisibilityListener(PublishVideoNewsFeedActivity publishvideonewsfeedactivity) {
        activity = publishvideonewsfeedactivity;
    }

    public void onFocusChange(View view, boolean flag) {
        if (flag) {
            activity.expressLayout.setVisibility(View.VISIBLE);
        } else {
            activity.expressLayout.setVisibility(View.GONE);
        }
    }
}
