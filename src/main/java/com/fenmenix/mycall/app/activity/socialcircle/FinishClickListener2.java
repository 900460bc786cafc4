/*
 * Closes UserHomePageActivity when the bound view is clicked.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final UserHomePageActivity activity;

    FinishClickListener2(UserHomePageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
