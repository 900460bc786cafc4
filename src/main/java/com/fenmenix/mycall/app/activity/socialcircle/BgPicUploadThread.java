/*
 * Compresses the captured camera file into the activity's pendingBitmap on a worker thread, then
 * reports back through the activity's handler. Success sends message 51 carrying the file path,
 * and failure sends 53. UserHomePageHandler turns 51 into an upload call and 53 into a toast, so
 * no view is touched from this thread.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.os.Message;
import android.text.TextUtils;

import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.common.tools.ImageCompressor;

class BgPicUploadThread extends Thread {
    final UserHomePageActivity activity;

    BgPicUploadThread(UserHomePageActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Both checks are needed: an empty path skips the file lookup, and an existing path still
        // fails if the camera file was never written.
        if (!TextUtils.isEmpty(activity.cameraFilePath) && activity.cameraFile.exists()) {
            activity.pendingBitmap = ImageCompressor
                    .compress(activity.cameraFilePath, MyCallConfig.maxImageWidth,
                            MyCallConfig.maxImageWidth);
        } else {
            // After this failure message, pendingBitmap is tested again below, so a second 53
            // follows whenever it is still null.
            activity.handler.sendEmptyMessage(53);// MSG_UPDATE_BIGPIC_FAILED
        }
        // Success is judged only by pendingBitmap being non-null; the message carries the original
        // file path, not the bitmap.
        if (activity.pendingBitmap != null) {
            Message msg = new Message();
            msg.what = 51;// MSG_REQUEST_UPLOADBGPIC
            msg.obj = activity.cameraFilePath;
            activity.handler.sendMessage(msg);
        } else {
            activity.handler.sendEmptyMessage(53);// MSG_UPDATE_BIGPIC_FAILED
        }
    }
}
