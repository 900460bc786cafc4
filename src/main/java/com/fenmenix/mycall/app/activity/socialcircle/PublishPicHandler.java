/*
 * Applies background results for the picture publish screen to its views, by message code. It
 * shows or closes loadingDialog15, finishes the activity, adds compressed image paths to the grid
 * and marks a location lookup as failed. PublishPicBatchCompressTask posts code 96, and
 * PublishPicLocationTimeoutTask posts 128, to the activity's handler field. Codes not listed are
 * ignored.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.os.Handler;
import android.os.Message;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.common.tools.IUtil;

import java.io.File;
import java.util.LinkedList;

class PublishPicHandler extends Handler {
    PublishPicHandler(PublishPicNewsFeedActivity activity) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so this must
        // be built on the main thread for its view calls to be legal.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 16: {
                // Cases 16 to 33 expect loadingDialog15 to exist already. The isShowing checks
                // make repeated show or dismiss messages harmless.
                if (!activity.loadingDialog15.isShowing()) {
                    activity.loadingDialog15.show();
                }
                break;
            }
            case 17: {
                if (!activity.loadingDialog15.isShowing()) {
                    activity.loadingDialog15.show();
                }
                break;
            }
            case 18: {
                if (activity.loadingDialog15.isShowing()) {
                    activity.loadingDialog15.dismiss();
                }
                break;
            }
            case 33: {
                if (activity.loadingDialog15.isShowing()) {
                    activity.loadingDialog15.dismiss();
                }
                activity.finish();
                break;
            }
            // Single path: it is added, and the grid refreshed, only if a regular file exists
            // there, so the path of a failed compression is dropped.
            case 64: {
                if (msg.obj != null) {
                    String imagePath = (String)msg.obj;
                    DebugLog.logError((Object)"PublishPicNewsFeedActivity", (Object)("MSG_ADD_PHOTO thumbPics = " + imagePath));
                    if (IUtil.isRegularFile(new File(imagePath))) {
                        activity.addImagePath(imagePath);
                        activity.refreshPhotoAdapter();
                    }
                }
                break;
            }
            // Batch: each path that is an existing file is added in list order. The grid is then
            // refreshed once even if nothing was added, and the dialog is closed if it exists.
            case 96: {
                if (msg.obj != null) {
                    LinkedList<String> filePaths = (LinkedList<String>) msg.obj;
                    for (String filePath : filePaths) {
                        if (IUtil.isRegularFile(new File(filePath))) {
                            activity.addImagePath(filePath);
                        }
                    }

                    activity.refreshPhotoAdapter();

                    if (activity.loadingDialog15 != null && activity.loadingDialog15.isShowing()) {
                        activity.loadingDialog15.dismiss();
                    }
                }
                break;
            }
            case 128: {
                // Only a label still showing the waiting text is switched to failed, so text set
                // before the timeout stays. The tag is set to false, just as when the user turns
                // location off.
                if (activity.locationView.getText().equals(activity.getResources().getString(R.string.publish_location_waiting))) {
                    activity.locationView.setTag(R.string.tag_key_withlocation, Boolean.valueOf(false));
                    activity.locationView.setText(R.string.publish_location_failed);
                }
                break;
            }
            default: {
                break;
            }
        }

    }

    final PublishPicNewsFeedActivity activity;
}
