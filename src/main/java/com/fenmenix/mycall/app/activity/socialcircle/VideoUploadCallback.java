/*
 * Relays uploader callbacks to the video screen's progressHandler as Messages, using the codes
 * UploadStatusHandler handles. Statuses 0, 1 and 2 go out as message 2 with the status in arg1.
 * Status 3 goes out as message 4 with the video id, and other statuses are dropped.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.os.Message;

import com.fenmenix.mycall.app.manager.UploadCallback;
import com.fenmenix.mycall.entity.VideoUploaderEntity;

class VideoUploadCallback implements UploadCallback {
    final PublishVideoNewsFeedActivity activity;

    VideoUploadCallback(PublishVideoNewsFeedActivity publishvideonewsfeedactivity) {
        activity = publishvideonewsfeedactivity;
    }

    public void onStatus(VideoUploaderEntity videouploaderentity, int i) {
    	//3.完成
        switch (i) {
            case 1: // '\001'
            case 2: // '\002'
            case 0: 
            	Message message1 = new Message();
                message1.what = 2;
                message1.arg1 = i;
                activity.progressHandler.sendMessage(message1);
                return;
            default:
            	return;
            // Status 3 falls out of the switch into the completion message built below.
            case 3: // '\003'
        }
        Message message = new Message();
        message.what = 4;
        message.obj = videouploaderentity.getVideoId();
        activity.progressHandler.sendMessage(message);
    }

    /**
     * Cancellation sends no message.
     */
    public void onCancel(String s) {
    }

    public void onError(String s, int i) {
        Message message = new Message();
        message.what = -1;
        message.obj = s;
        message.arg1 = i;
        activity.progressHandler.sendMessage(message);
    }

    public void onProgress(String s, long l, long l1) {
        Message message = new Message();
        message.what = 1;
        // Progress becomes a whole percent: 512 of 2048 bytes gives 512*100/2048 = 25. The
        // multiplication is done in long before the cast to int.
        int j = (int) (l * 100L / l1);
        message.arg1 = j;
        activity.progressHandler.sendMessage(message);
    }
}
