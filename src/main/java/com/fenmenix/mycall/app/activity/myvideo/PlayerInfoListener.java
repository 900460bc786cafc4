/*
 * Reacts to player info events. Buffering start shows the loading bar and pauses a playing video,
 * buffering end hides the overlays and restarts playback, and a download-rate change updates the
 * rate label. View changes are posted to the UI thread, and every event returns true.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import io.vov.vitamio.MediaPlayer;

class PlayerInfoListener implements MediaPlayer.OnInfoListener {
    final MyVideoDetailsActivity activity;

    PlayerInfoListener(MyVideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                activity.runOnUiThread(new ShowLoadingRunnable(this));
                if (activity.videoView.isPlaying()) {
                    activity.videoView.pause();
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                activity.runOnUiThread(new HideLoadingRunnable(this));
                activity.videoView.start();
                break;
            case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
                activity.runOnUiThread(new BitrateUpdateRunnable(this, extra));
                break;
        }
        return true;
    }
}
