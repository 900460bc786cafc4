/*
 * Background job that writes a compressed copy of one image into the photo directory. It posts the
 * copy's path as code 0 to the activity's shareHandler, matching ImageSendHandler's case 0.
 */
package com.fenmenix.mycall.app.activity.share;

import android.os.Message;

import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.ImageCompressor;

import java.io.File;
import java.io.IOException;

class ThumbnailTask implements Runnable {

    final ShareToMessageActivity activity;
    final String imagePath;

    ThumbnailTask(final ShareToMessageActivity activity, final String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        try {
            final File file = new File(imagePath);
            // Nothing is posted when the path is missing or is not a regular file, or when
            // compression throws IOException; in that case only the stack trace is printed.
            if (file.exists() && file.isFile()) {
                // For example, a.jpg becomes thumb_<millis>_a.jpg in the photo directory.
                final String thumbPath = IUtil.getPhotoDir() + "thumb_" + System.currentTimeMillis() + "_"
                        + file.getName();

                ImageCompressor.compress(activity, imagePath, thumbPath, 800, 80);

                Message msg = new Message();
                msg.what = 0;
                msg.obj = thumbPath;
                activity.shareHandler.sendMessage(msg);
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

}
