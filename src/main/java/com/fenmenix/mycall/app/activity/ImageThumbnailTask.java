/*
 * Background job that compresses each selected image into a thumbnail and sends each thumbnail
 * path to the chat activity's refreshHandler. It sends one message per image, in list order.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Message;

import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.ImageCompressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

class ImageThumbnailTask implements Runnable {
    final ArrayList paths;
    final ChatMessageActivity chatActivity;

    ImageThumbnailTask(ChatMessageActivity activity, ArrayList arrayList) {
        this.chatActivity = activity;
        this.paths = arrayList;
    }

    @Override
    public void run() {
        int i = 0;
        while (i < this.paths.size()) {
            try {
                String imgPath = (String) this.paths.get(i);
                File imgFile = new File(imgPath);
                // Paths that are missing or are directories are skipped without a message.
                if (imgFile.exists() && imgFile.isFile()) {
                    // The name is the photo directory plus "thumb_", the current milliseconds, "_"
                    // and the source file name, e.g. thumb_<millis>_a.jpg.
                    String thumbPath = IUtil.getPhotoDir() + "thumb_" + System.currentTimeMillis() + "_" + imgFile.getName();
                    ImageCompressor.compressImage(this.chatActivity, imgPath, thumbPath, 800, 100);
                    Message msg = new Message();
                    msg.obj = thumbPath;
                    this.chatActivity.refreshHandler.sendMessage(msg);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            i++;
        }
    }
}
