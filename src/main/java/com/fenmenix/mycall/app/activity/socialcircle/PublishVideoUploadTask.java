/*
 * Runs on a worker thread and saves the video as a draft through
 * VideoPublishHelper.saveVideoDraft, using the activity, the user's uid and uploaderEntity. Any
 * non-empty result string is shown as a toast.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenmenix.mycall.common.VideoPublishHelper;

class PublishVideoUploadTask implements Runnable {
    PublishVideoUploadTask(PublishVideoConfirmListener outerListener) {
        super();
        this.outerListener = outerListener;
    }

    @Override
    public void run() {
        final String result = VideoPublishHelper.saveVideoDraft(this.outerListener.activity, this.outerListener.activity.userInfo.getUid(), this.outerListener.activity.uploaderEntity);
        // A null or empty result shows nothing. Otherwise the toast is posted to the main Looper,
        // because Toast needs a Looper and this thread has none.
        if (!TextUtils.isEmpty(result)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(PublishVideoUploadTask.this.outerListener.activity, result, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    final PublishVideoConfirmListener outerListener;
}
