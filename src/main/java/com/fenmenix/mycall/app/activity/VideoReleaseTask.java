/*
 * Runnable that stops video on a CallVoiceActivity. If a videoHelper exists, it hides the session
 * preview for session -1 and disables the helper. It then stops rendering on each non-null preview
 * and remote surface.
 */
package com.fenmenix.mycall.app.activity;

import com.zenrimex.lemon.Mtc;
import com.zenrimex.zmf.ZmfVideo;

class VideoReleaseTask implements Runnable {
    final CallVoiceActivity activity;

    VideoReleaseTask(CallVoiceActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.videoHelper != null) {
            Mtc.Mtc_SessPreviewShow(-1, false);
            activity.videoHelper.disable();
        }
        if (activity.previewSurface != null) {
            ZmfVideo.renderStop(activity.previewSurface);
        }
        if (activity.remoteSurface != null)
            ZmfVideo.renderStop(activity.remoteSurface);
    }
}
