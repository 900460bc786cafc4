/*
 * Turns a list of picked image paths into compressed copies in the app photo directory on a
 * background thread, then hands the list of copy paths to the activity's handler as message code
 * 65. Each copy is named by a hash of its source file, so an image that was compressed earlier is
 * reused rather than compressed again.
 */
package com.fenmenix.mycall.app.activity.share;

import android.os.Message;

import com.fenmenix.mycall.common.tools.FileHashUtil;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.ImageCompressor;
import com.fenmenix.mycall.app.manager.DebugLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;

class ImageCompressTask implements Runnable {
    final ShareToSocialActivity activity;
    final ArrayList paths;

    ImageCompressTask(ShareToSocialActivity activity, ArrayList paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public void run() {
        LinkedList<String> destPaths = new LinkedList<String>();
        // paths is held as a raw list and cast here, so every element must be a String.
        for (String originPath : (ArrayList<String>) paths) {
            File originImage = new File(originPath);
            // Missing or non-file sources are skipped and leave no entry in the result list.
            if (!originImage.exists() || !originImage.isFile()) {
                DebugLog.logError("ShareToSocialActivity",
                        ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>File NotFound!");
                continue;
            }
            String fileName = FileHashUtil.getHash(originImage);
            String destPath = IUtil.getPhotoDir() + fileName
                    + ".jpg";

            File file = new File(destPath);
            if (originImage.exists() && originImage.isFile()) {
                if (!file.exists() || !file.isFile()) {
                    try {
                        ImageCompressor.compress(activity, originPath, destPath, 800, 100);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The destination path is listed whether the copy already existed or was just
                // written.
                destPaths.add(destPath);
            }
        }
        Message msg = new Message();
        msg.what = 65;
        msg.obj = destPaths;
        activity.handler.sendMessage(msg);
    }
}
