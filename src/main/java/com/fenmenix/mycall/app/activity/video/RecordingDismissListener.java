/*
 * Dialog button handler for the recording screen that only dismisses its dialog.
 */
package com.fenmenix.mycall.app.activity.video;

import android.content.DialogInterface;

class RecordingDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    final VideoRecordingActivity activity;

    RecordingDismissListener(VideoRecordingActivity videorecordingactivity)
    {
        activity = videorecordingactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
