/*
 * Click listener that passes any click on to the activity's handleCancel.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

class PublishPicFirstClickListener implements View.OnClickListener {
    PublishPicFirstClickListener(PublishPicNewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.handleCancel();
    }

    final PublishPicNewsFeedActivity activity;
}
