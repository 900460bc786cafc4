/*
 * Runs off the UI thread to turn the image at the activity's capturedImagePath into a compressed
 * copy in the photo directory, then posts the copy's path to uiHandler with what code 64. The copy
 * is named from FileHashUtil.getFileHash of the source, so the same source always maps to the same
 * file. A copy that already exists is reused instead of being compressed again. A missing source
 * is only logged, and nothing is posted.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.os.Message;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.common.tools.FileHashUtil;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.ImageCompressor;

import java.io.File;
import java.io.IOException;

class NewsFeedImageCompressTask implements Runnable {
    NewsFeedImageCompressTask(PublishNewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean isSuccess = true;

        File file = new File(this.activity.capturedImagePath);
        String thumbPath = null;

        if (file.exists() && file.isFile()) {
            thumbPath = IUtil.getPhotoDir() + FileHashUtil.getFileHash(file) + ".jpg";

            File thumbFile = new File(thumbPath);

            // Only compress when no thumbnail has been produced yet
            if (file.exists() && file.isFile() && !(thumbFile.exists() && thumbFile.isFile())) {
                try {
                    // An IOException is only printed. isSuccess stays true, so thumbPath is still
                    // posted even if nothing was written there.
                    ImageCompressor.compress(activity, this.activity.capturedImagePath, thumbPath,
                                      800, 80);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            isSuccess = false;
            DebugLog.logError((Object)"PublishNewsFeed", (Object)">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>File NotFound!");
        }

        if (isSuccess) {
            Message msg = new Message();
            msg.what = 64;
            msg.obj = thumbPath;
            activity.uiHandler.sendMessage(msg);

        }

    }

    final PublishNewsFeedActivity activity;
}
