/*
 * Applies video publish results to the screen by message code, on the thread whose Looper was
 * current when it was built. Codes not listed are ignored.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;

class PublishVideoHandler extends Handler {
    PublishVideoHandler(PublishVideoNewsFeedActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Code 0 runs handleUploadClick only when loadingDialog16 exists.
                if (activity.loadingDialog16 != null) {
                    activity.handleUploadClick();
                }
                break;
            case 1: {
                // Code 1 shows a network failure toast and puts the status button back to its
                // upload image.
                Toast.makeText(activity.getApplicationContext(), R.string.publish_video_uploadfailed_network, Toast.LENGTH_SHORT).show();
                activity.photoStatusButton.setImageResource(R.drawable.publish_video_upload_button);
                break;
            }
            case 10: {
                // Code 10 loads the entity's video capture image into photoImage through the
                // shared CacheImageLoader.
                CacheImageLoader.getInstance(activity).loadImage(activity.photoImage, activity.uploaderEntity.getVideoCapture());
                break;
            }
            case 128: {
                // Code 128 follows the same timeout rule as the picture screen: only a label still
                // showing the waiting text changes to failed.
                if (activity.locationText.getText().equals(activity.getResources().getString(R.string.publish_location_waiting))) {
                    activity.locationText.setTag(R.string.tag_key_withlocation, Boolean.valueOf(false));
                    activity.locationText.setText(R.string.publish_location_failed);
                }
                break;
            }
            default:
                break;
        }
    }

    final PublishVideoNewsFeedActivity activity;
}
