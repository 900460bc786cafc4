/*
 * Forwards the top bar's publish tap to the activity's publish method, which checks the form and
 * sends the post.
 */
package com.fenmenix.mycall.app.activity.share;

import android.view.View;

class PublishClickListener implements View.OnClickListener {
    final ShareToSocialActivity activity;

    PublishClickListener(ShareToSocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.publish();
    }
}
