/*
 * Handles playback errors in the preview. It stops the video, sets the status to IDLE and shows a
 * failure dialog whose only button goes to VideoErrorDialogListener.
 */
package com.fenmenix.mycall.app.activity.video;

import android.app.AlertDialog;
import android.media.MediaPlayer;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.IUtil;

class VideoErrorListener
    implements android.media.MediaPlayer.OnErrorListener
{

    final VideoPreviewActivity activity;

    VideoErrorListener(VideoPreviewActivity videopreviewactivity)
    {
        activity = videopreviewactivity;
    }

    public boolean onError(MediaPlayer mediaplayer, int i, int j)
    {
        activity.videoView.stopPlayback();
        activity.updatePlayStatus(VideoPlayStatus.IDLE);
        AlertDialog.Builder builder = IUtil.createAlertDialogBuilder(activity);
        builder.setTitle(R.string.videoplayer_failed_playing);
        builder.setPositiveButton(R.string.iknown, new VideoErrorDialogListener(this));
        // The dialog cannot be cancelled, so it can only be closed with the button, which stops
        // playback again.
        builder.setCancelable(false);
        builder.show();
        // Returning false reports the error to the media player as not handled.
        return false;
    }
}
