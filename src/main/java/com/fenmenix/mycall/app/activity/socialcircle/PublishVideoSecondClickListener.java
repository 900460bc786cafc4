/*
 * Click listener that passes any click on to the activity's publish().
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

class PublishVideoSecondClickListener implements View.OnClickListener {
    PublishVideoSecondClickListener(PublishVideoNewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.publish();
    }

    final PublishVideoNewsFeedActivity activity;
}
