/*
 * Click listener that passes any click on to the activity's submitNews.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

class PublishPicSecondClickListener implements View.OnClickListener {
    PublishPicSecondClickListener(PublishPicNewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.submitNews();
    }

    final PublishPicNewsFeedActivity activity;
}
