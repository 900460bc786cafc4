/*
 * When playback reaches the end, marks the preview IDLE so that the next touch in
 * VideoTouchListener restarts playback from filePath.
 */
package com.fenmenix.mycall.app.activity.video;

import android.media.MediaPlayer;

class VideoCompletionListener
    implements android.media.MediaPlayer.OnCompletionListener
{

    final VideoPreviewActivity activity;

    VideoCompletionListener(VideoPreviewActivity videopreviewactivity)
    {
        activity = videopreviewactivity;
    }

    public void onCompletion(MediaPlayer mediaplayer)
    {
        activity.updatePlayStatus(VideoPlayStatus.IDLE);
    }
}
