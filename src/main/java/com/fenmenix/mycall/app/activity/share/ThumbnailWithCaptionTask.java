/*
 * Background job like ThumbnailTask, but it passes 100 where ThumbnailTask passes 80 to
 * ImageCompressor. It posts code 1 with a PendingImage, so ImageSendHandler can address the
 * message to the carried targetId.
 */
package com.fenmenix.mycall.app.activity.share;

import android.os.Message;

import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.ImageCompressor;

import java.io.File;
import java.io.IOException;

class ThumbnailWithCaptionTask implements Runnable {

    final ShareToMessageActivity activity;
    final String imagePath, targetId;

    ThumbnailWithCaptionTask(final ShareToMessageActivity activity, final String imagePath, final String targetId) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.targetId = targetId;
    }

    @Override
    public void run() {
        try {
            final File file = new File(imagePath);
            // Nothing is posted when the path is not an existing regular file or when compression
            // throws IOException, so ImageSendHandler creates no placeholder or upload for that
            // image.
            if (file.exists() && file.isFile()) {
                final String path = IUtil.getPhotoDir() + "thumb_" + System.currentTimeMillis() + "_"
                        + file.getName();

                ImageCompressor.compress(activity, imagePath, path, 800, 100);

                final PendingImage image = new PendingImage(activity, path, targetId);

                Message msg = new Message();
                msg.obj = image;
                msg.what = 1;
                activity.shareHandler.sendMessage(msg);
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

}
