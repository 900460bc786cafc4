/*
 * Forwards a click on the background view to UserHomePageActivity.onBackgroundViewClick, so the
 * activity holds all the handling logic.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

class BackgroundClickListener implements View.OnClickListener {
    final UserHomePageActivity activity;

    BackgroundClickListener(UserHomePageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackgroundViewClick(v);
    }
}
