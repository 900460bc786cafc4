package com.fenmenix.mycall.app.activity.socialcircle;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.common.FileCheckUtils;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.ImageCompressor;

import java.io.IOException;

class VideoThumbnailTask implements Runnable {
    final PublishVideoNewsFeedActivity activity;

    VideoThumbnailTask(PublishVideoNewsFeedActivity publishvideonewsfeedactivity) {
        activity = publishvideonewsfeedactivity;
    }

    public void run() {
        
        try {
            // The same video always gives the same path, for example videoDir + "thumb/" + md5 +
            // ".jpg", so a second run hits the cache.
            String s = (new StringBuilder()).append(IUtil.getVideoDir()).append("thumb/").append(activity.uploaderEntity.getFileMD5()).append(".jpg").toString();
            boolean flag = FileCheckUtils.fileExists(s);
            if (flag) {
                String s1 = (new StringBuilder()).append("file://").append(s).toString();
                activity.uploaderEntity.setVideoCapture(s1);
                activity.uploadHandler.sendEmptyMessage(10);
                return;
            }
            // Without a usable local file, no thumbnail is produced and no message is sent.
            if (activity.uploaderEntity.hasEffectiveLocalFile()) {
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(activity.uploaderEntity.getFilePath(), 3);
                if (bitmap != null) {
                    ImageCompressor.saveBitmap(activity, s, bitmap, 80);
                    // Only this branch also stores the URL in imageUrl.
                    activity.imageUrl = (new StringBuilder()).append("file://").append(s).toString();
                    activity.uploaderEntity.setVideoCapture(activity.imageUrl);
                    activity.uploadHandler.sendEmptyMessage(10);
                    return;
                } else {
                    DebugLog.logError("PublishVideoNewsFeedActivity", "Create video thumbail failed, create bitmap from video failed");
                }
            }
        }
        catch (IOException ioexception) {
            // An IOException here is logged, and no message is sent.
            DebugLog.logError("PublishVideoNewsFeedActivity", (new StringBuilder()).append("Create video thumbail failed,").append(ioexception.toString()).toString());
        }
        
    }
}
