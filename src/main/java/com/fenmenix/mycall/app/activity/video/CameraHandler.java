/*
 * Runs on CameraHolder's background looper and handles message 1, the delayed camera release.
 * Under the holder's lock it releases the camera only if no caller has reopened it.
 */
package com.fenmenix.mycall.app.activity.video;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CameraHandler extends Handler {
    final CameraHolder cameraHolder;

    CameraHandler(CameraHolder cameraholder, Looper looper) {
        super(looper);
        cameraHolder = cameraholder;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
        case 1:
            // Locking cameraHolder uses the same monitor as CameraHolder's synchronized methods,
            // so open cannot run between the openCount check and the release.
            synchronized (cameraHolder) {
	            if (cameraHolder.openCount == 0)
	                cameraHolder.releaseCamera();
	        }
            break;
        }
    }
}
