/*
 * Applies the outcome of a favorite request. Code 0 marks the video as favorite, raises its
 * favorite count by one, refreshes the count and icon and toasts success; any other code only
 * toasts failure.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.widget.Toast;

import com.fenmenix.mycall.R;

class FavoriteCallback implements ResultCallback {
    final MyVideoDetailsActivity activity;

    FavoriteCallback(MyVideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode) {
        if (resultCode == 0) {
            activity.videoInfo.setFavorite(true);
            activity.videoInfo.setFavoriteCount(activity.videoInfo.getFavoriteCount() + 1);
            activity.setFavoriteCount(activity.videoInfo.getFavoriteCount());
            activity.setFavoriteState(true);
            Toast.makeText(activity, R.string.myvideo_collect_operator_success_promote, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, R.string.myvideo_collect_operator_failure_promote, Toast.LENGTH_SHORT).show();
        }
    }
}
