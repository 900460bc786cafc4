/*
 * Click listener that opens the activity's cancel dialog through showCancelDialog, whatever view
 * was clicked.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

class PublishVideoFirstClickListener implements View.OnClickListener {
    PublishVideoFirstClickListener(PublishVideoNewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showCancelDialog();
    }

    final PublishVideoNewsFeedActivity activity;
}
