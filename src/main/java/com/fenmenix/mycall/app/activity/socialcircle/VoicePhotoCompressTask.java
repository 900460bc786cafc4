/*
 * Background job that turns the chosen media file into a compressed JPEG named by its file hash in
 * the photo directory. It then posts message 64 with that path so the screen can show it. An
 * existing compressed copy is reused, so the same image is compressed only once.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.os.Message;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.common.tools.FileHashUtil;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.ImageCompressor;

import java.io.File;
import java.io.IOException;

class VoicePhotoCompressTask implements Runnable {
    final PublishVoiceNewsFeedActivity activity;

    VoicePhotoCompressTask(PublishVoiceNewsFeedActivity publishvoicenewsfeedactivity) {
        activity = publishvoicenewsfeedactivity;
    }

    public void run() {
        boolean flag;
        File file;
        File file1;
        flag = true;
        file = new File(activity.mediaPath);

        // A missing or non-regular source ends the task with no message.
        if (!file.exists() || !file.isFile()) {
            DebugLog.logInfo("PublishVoiceNewsFeedActivity", "changePic489>>>File NotFound!");
            return;
        }

        String s = (new StringBuilder()).append(IUtil.getPhotoDir()).append(FileHashUtil.getFileHash(file)).append(".jpg").toString();

        file1 = new File(s);

        if (file.exists() && file.isFile()) {
            // The hash-named target already being present skips compression but still posts its
            // path.
            if (!file1.exists() || !file1.isFile()) {
                try {
                    // Passes 800 and 100 to compressImage; on IOException the flag drops and no
                    // message is sent.
                    ImageCompressor.compressImage(activity, activity.mediaPath, s, 800, 100);
                } catch (IOException ioexception) {
                    flag = false;
                    ioexception.printStackTrace();
                }
            }
        } else {
            flag = false;
        }

        if (flag) {
            Message message = new Message();
            message.what = 64;
            message.obj = s;
            activity.handler.sendMessage(message);
        }
    }
}
