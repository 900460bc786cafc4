/*
 * Applies the result of an unlike request. Code 0 clears the liked flag, lowers the like count by
 * one and refreshes the icon and count, so 3 becomes 2. The decrement has no lower bound. Any
 * other code shows a failure toast.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.widget.Toast;

import com.fenmenix.mycall.R;

class PraiseCancelCallback implements ResultCallback {
    final MyVideoDetailsActivity activity;

    PraiseCancelCallback(MyVideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode) {
        if (resultCode == 0) {
            activity.videoInfo.setPraise(false);
            activity.videoInfo.setPraiseCount(activity.videoInfo.getPraiseCount() - 1);
            activity.setZanState(false);
            activity.setZanCount(activity.videoInfo.getPraiseCount());
        } else {
            Toast.makeText(activity, R.string.myvideo_zan_cansal_failure_promote, Toast.LENGTH_SHORT).show();
        }
    }
}
