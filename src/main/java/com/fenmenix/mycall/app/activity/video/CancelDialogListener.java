/*
 * Dialog button handler that only dismisses its dialog and leaves the preview activity's state
 * unchanged.
 */
package com.fenmenix.mycall.app.activity.video;

import android.content.DialogInterface;

class CancelDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final VideoPreviewActivity activity;

    CancelDialogListener(VideoPreviewActivity videopreviewactivity)
    {
        activity = videopreviewactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
