/*
 * Applies the result of a like request. Code 0 marks the video as liked, raises its like count by
 * one and refreshes the count and icon; any other code shows a failure toast.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.widget.Toast;

import com.fenmenix.mycall.R;

class PraiseCallback implements ResultCallback {
    final MyVideoDetailsActivity activity;

    PraiseCallback(MyVideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode) {
        if (resultCode == 0) {
            activity.videoInfo.setPraise(true);
            activity.videoInfo.setPraiseCount(activity.videoInfo.getPraiseCount() + 1);
            activity.setZanCount(activity.videoInfo.getPraiseCount());
            activity.setZanState(true);
        } else {
            Toast.makeText(activity, R.string.myvideo_zan_operator_failure_promote, Toast.LENGTH_SHORT).show();
        }
    }
}
