/*
 * Dialog button handler for the recording screen that only dismisses its dialog and changes
 * nothing in the activity.
 */
package com.fenmenix.mycall.app.activity.video;

import android.content.DialogInterface;

class DialogDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    final VideoRecordingActivity activity;

    DialogDismissListener(VideoRecordingActivity videorecordingactivity)
    {
        activity = videorecordingactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
