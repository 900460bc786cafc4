/*
 * Makes a micro-size thumbnail from the video and saves it to thumbPath through ImageCompressor
 * with the value 80. It then sends message 0 to the publish page's handler so the page shows the
 * thumbnail.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.fenmenix.mycall.common.tools.ImageCompressor;

import java.io.IOException;

/**
 * 生成缩略图并保存到本地
 */
class ThumbnailThread extends Thread {
    final MyVideoPublishPageActivity activity;
    final String videoPath;
    final String thumbPath;

    ThumbnailThread(MyVideoPublishPageActivity activity, String videoPath, String thumbPath){
        this.activity = activity;
        this.videoPath = videoPath;
        this.thumbPath = thumbPath;
    }
    @Override
    public void run() {

        try {
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND);
            // The thumbnail call can return null, for example for an unreadable video; saving is
            // then skipped.
            if (bitmap != null) {
                ImageCompressor.compressAndSave(activity, thumbPath, bitmap, 80);
            }
            // Message 0 is sent even when no bitmap was made, but not when saving throws
            // IOException.
            activity.handler.sendEmptyMessage(0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
