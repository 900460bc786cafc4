/*
 * Click handler on the comment screen that hides the soft keyboard first and then finishes the
 * activity 300 ms later through FinishActivityRunnable.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.os.Handler;
import android.view.View;

class HideInputClickListener implements View.OnClickListener {
    final SendCommentActivity activity;

    HideInputClickListener(SendCommentActivity sendcommentactivity) {
        activity = sendcommentactivity;
    }

    public void onClick(View view) {
        // The Handler is created on the clicking thread, so the delayed finish runs on that same
        // looper.
        activity.inputMethodManager.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
        (new Handler()).postDelayed(new FinishActivityRunnable(this), 300L);
    }
}
