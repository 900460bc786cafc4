/*
 * Confirms publishing a video. It resets the input state, copies a non-empty description into
 * uploaderEntity, starts PublishVideoUploadTask on a new thread, then closes the dialog and
 * finishes the activity.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;
import android.text.TextUtils;

class PublishVideoConfirmListener implements DialogInterface.OnClickListener {
    PublishVideoConfirmListener(PublishVideoNewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.resetInputState();
        // An empty box leaves the entity's description as it was.
        if (!TextUtils.isEmpty(this.activity.inputEdit.getText())) {
            this.activity.uploaderEntity.setDescription(this.activity.inputEdit.getText().toString());
        }

        // The task reaches the activity through this listener, so it still reads userInfo and
        // uploaderEntity after finish() runs.
        new Thread(new PublishVideoUploadTask(this)).start();
        dialog.dismiss();
        this.activity.finish();
    }

    final PublishVideoNewsFeedActivity activity;
}
