/*
 * Dialog button handler that dismisses its dialog and finishes the preview without saving a draft,
 * unlike ExitConfirmListener.
 */
package com.fenmenix.mycall.app.activity.video;

import android.content.DialogInterface;

class VideoPreviewExitListener
    implements android.content.DialogInterface.OnClickListener
{

    final VideoPreviewActivity activity;

    VideoPreviewExitListener(VideoPreviewActivity videopreviewactivity)
    {
        activity = videopreviewactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        activity.finish();
    }
}
