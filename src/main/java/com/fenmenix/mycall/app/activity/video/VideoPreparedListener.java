/*
 * Once playback is prepared, enables the draft-save and next buttons, stores the video length on
 * uploaderInfo and marks the status PLAY.
 */
package com.fenmenix.mycall.app.activity.video;

import android.media.MediaPlayer;

class VideoPreparedListener
    implements android.media.MediaPlayer.OnPreparedListener
{

    final VideoPreviewActivity activity;

    VideoPreparedListener(VideoPreviewActivity videopreviewactivity)
    {
        activity = videopreviewactivity;
    }

    public void onPrepared(MediaPlayer mediaplayer)
    {
        activity.draftSaveButton.setEnabled(true);
        // getDuration is in milliseconds, and integer division truncates, so 12999 ms is stored as
        // 12 seconds.
        activity.uploaderInfo.setDuration(mediaplayer.getDuration() / 1000);
        activity.nextButton.setEnabled(true);
        activity.updatePlayStatus(VideoPlayStatus.PLAY);
    }
}
