/*
 * Applies messages posted to ShareToSocialActivity's handler to its UI. Depending on the code, it
 * shows or hides loadingDialog13, finishes the activity, adds picked photo thumbnails or marks a
 * location lookup as failed. A photo path is added only when IUtil.isRegularFile accepts the file,
 * and the photo adapter is refreshed after adding.
 */
package com.fenmenix.mycall.app.activity.share;

import android.os.Handler;
import android.os.Message;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.common.tools.IUtil;

import java.io.File;
import java.util.LinkedList;

class ShareSocialHandler extends Handler {

    final ShareToSocialActivity activity;

    ShareSocialHandler(final ShareToSocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            // Codes 16 and 17 both show the loading dialog; the isShowing check keeps a repeated
            // request from calling show on a dialog that is already visible.
            case 16:
                if (!activity.loadingDialog13.isShowing()) {
                    activity.loadingDialog13.show();
                }
                break;

            case 17:
                if (!activity.loadingDialog13.isShowing()) {
                    activity.loadingDialog13.show();
                }
                break;

            case 18:
                if (activity.loadingDialog13.isShowing()) {
                    activity.loadingDialog13.dismiss();
                }
                break;

            // The dialog is dismissed before finish so it is not left showing while the activity
            // closes.
            case 33:
                if (activity.loadingDialog13.isShowing()) {
                    activity.loadingDialog13.dismiss();
                }
                activity.finish();
                break;

            case 64:
                if (msg.obj != null) {
                    final String thumbPaths = (String) msg.obj;
                    DebugLog.logDebug((Object) "ShareToSocialActivity",
                            (Object) ("MSG_ADD_PHOTO thumbPics = " + thumbPaths));
                    final File file = new File(thumbPaths);
                    if (IUtil.isRegularFile(file)) {
                        activity.addImagePath(thumbPaths);
                        activity.refreshPhotoAdapter();
                    }
                }
                break;

            case 65:
                if (msg.obj != null) {
                    // Each path is checked on its own, so one missing file does not stop the
                    // others from being added. The adapter is refreshed once after the loop, and
                    // the dialog is dismissed only when obj was non-null.
                    final LinkedList<String> thumbPathsList = (LinkedList<String>) msg.obj;
                    for (final String path : thumbPathsList) {
                        final File file1 = new File(path);
                        if (IUtil.isRegularFile(file1)) {
                            activity.addImagePath(path);
                        }
                    }
                    activity.refreshPhotoAdapter();
                    if (activity.loadingDialog13 != null && activity.loadingDialog13.isShowing()) {
                        activity.loadingDialog13.dismiss();
                    }
                }
                break;

            case 66:
                // The text is replaced only while it still reads the waiting string, so a location
                // already shown is left alone; the withlocation tag is set to false along with the
                // failure text.
                if (activity.locationView.getText()
                        .equals(activity.getResources().getString(R.string.publish_location_waiting))) {
                    activity.locationView.setTag(R.string.tag_key_withlocation, false);
                    activity.locationView.setText(R.string.publish_location_failed);
                }
                break;

            default:
                break;
        }
    }
}
