/*
 * Button handler for the playback error dialog built by VideoErrorListener. It stops the preview's
 * videoView through that listener's activity and then dismisses the dialog.
 */
package com.fenmenix.mycall.app.activity.video;

import android.content.DialogInterface;

class VideoErrorDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final VideoErrorListener mediaplayer;

    VideoErrorDialogListener(VideoErrorListener videoerrorlistener)
    {
        mediaplayer = videoerrorlistener;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        mediaplayer.activity.videoView.stopPlayback();
        dialoginterface.dismiss();
    }
}
