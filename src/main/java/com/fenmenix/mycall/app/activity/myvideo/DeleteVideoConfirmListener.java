/*
 * Dialog button handler that asks MyVideoNetApi to delete the activity's current video. It sends
 * the video's id as a one-element long array, with a DeleteResultListener built from this listener
 * and the dialog.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.content.DialogInterface;

class DeleteVideoConfirmListener implements android.content.DialogInterface.OnClickListener {
    final MyVideoDetailsActivity activity;

    DeleteVideoConfirmListener(MyVideoDetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        MyVideoNetApi.deleteVideos(activity, (new long[] {
            activity.videoInfo.getId().longValue()
        }), new DeleteResultListener(this, dialog));
    }
}
