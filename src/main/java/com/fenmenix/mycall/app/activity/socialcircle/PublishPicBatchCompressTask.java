/*
 * Compresses a list of picked images off the UI thread into the photo directory. It hands the
 * resulting paths to the activity's handler in one message with what code 96. Each copy is named
 * from FileHashUtil.getFileHash of its source, so a source compressed before reuses its existing
 * copy. Missing sources are logged and skipped, and the message is sent even when the list ends up
 * empty.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.os.Message;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.common.tools.FileHashUtil;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.ImageCompressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;

class PublishPicBatchCompressTask implements Runnable {
    PublishPicBatchCompressTask(PublishPicNewsFeedActivity activity, ArrayList picturePaths) {
        super();
        this.activity = activity;
        this.picturePaths = picturePaths;
    }

    @Override
    public void run() {
        // Keeps the same order as picturePaths.
        LinkedList<String> successfulPaths = new LinkedList<String>();
        for (String path : (ArrayList<String>) picturePaths) {
            File file = new File(path);
            String thumbPath = null;

            if (file.exists() && file.isFile()) {
                thumbPath = IUtil.getPhotoDir() + FileHashUtil.getFileHash(file) + ".jpg";

                File thumbFile = new File(thumbPath);

                if (file.exists() && file.isFile()) {
                    // Only compress when no thumbnail has been produced yet
                    if (!(thumbFile.exists() && thumbFile.isFile())) {
                        try {
                            // A failed compress is only printed, and the path is still added
                            // below. PublishPicHandler, on code 96, keeps only paths that are
                            // regular files.
                            ImageCompressor.compress(activity, path, thumbPath, 800, 100);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    successfulPaths.add(thumbPath);
                }
            } else {
                DebugLog.logError((Object)"PublishPicNewsFeedActivity", (Object)">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>File NotFound!");
            }
        }
        Message msg = new Message();
        msg.what = 96;
        msg.obj = successfulPaths;
        // One message for the whole batch, so the receiver refreshes its grid once.
        activity.handler.sendMessage(msg);
    }

    final PublishPicNewsFeedActivity activity;
    final ArrayList picturePaths;
}
