/*
 * Applies video upload events to the video publishing screen on the handler's thread. The message
 * codes match those VideoUploadCallback sends: -1 for an error, 1 with a percent in arg1, 2 with a
 * status in arg1, and 4 with the video id in obj. The uploadState field is shared with the rest of
 * the screen. This handler sets it to 0 with the pause icon, 2 with the upload icon, and 1 after
 * success.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenmenix.mycall.R;

class UploadStatusHandler extends Handler {
    final PublishVideoNewsFeedActivity activity;

    UploadStatusHandler(PublishVideoNewsFeedActivity publishvideonewsfeedactivity) {
        activity = publishvideonewsfeedactivity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case -1:
            	// The toast is skipped once the activity is destroyed, but the button image and
            	// state are still updated.
            	if(activity!=null&&!activity.destroyed){
            		Toast.makeText(activity, R.string.publish_video_upload_failed, Toast.LENGTH_SHORT).show();
            	}
            	
                activity.photoStatusButton.setImageResource(R.drawable.publish_video_upload_button);
                activity.uploadState = 2;
                break;
                
            case 1: // '\001'
                activity.photoProgress.setProgress(message.arg1);
                break;
                
            case 2: // '\002'
            	// Once uploadState is 1, late status messages cannot undo the finished state.
            	if(activity.uploadState != 1){
                    // Statuses 1 and 0 both map to state 0 with the pause icon, status 2 maps to
                    // state 2, and other values change nothing.
                    if (message.arg1 == 1) {
                        activity.uploadState = 0;
                        activity.photoStatusButton.setImageResource(R.drawable.publish_video_uploadpause);
                    }else if (message.arg1 == 0) {
                        activity.uploadState = 0;
                        activity.photoStatusButton.setImageResource(R.drawable.publish_video_uploadpause);
                    }else if (message.arg1 == 2) {
                        activity.uploadState = 2;
                        activity.photoStatusButton.setImageResource(R.drawable.publish_video_upload_button);
                    }
                    
            	}
            	break;
            	
            case 4: // '\004'
                activity.videoId = (String) message.obj;
                activity.uploadState = 1;
                // The button is disabled, so clicks on it no longer react after a finished upload.
                activity.photoStatusButton.setEnabled(false);
                activity.photoStatusButton.setImageResource(R.drawable.publish_video_uploadok);
                if(activity!=null&&!activity.destroyed){
                	Toast.makeText(activity, R.string.publish_video_upload_succeed, Toast.LENGTH_SHORT).show();
                }
                // The entity stores the returned id and upload status 3, the same status
                // VideoUploadCallback turns into message 4.
                activity.uploaderEntity.setVideoId(activity.videoId);
                activity.uploaderEntity.setUploadStatus(3);
                break;
        }
    }
}
