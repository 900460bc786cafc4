/*
 * Dialog button handler that finishes the recording activity first and then dismisses the dialog.
 */
package com.fenmenix.mycall.app.activity.video;

import android.content.DialogInterface;

class RecordingExitListener
    implements android.content.DialogInterface.OnClickListener
{

    final VideoRecordingActivity activity;

    RecordingExitListener(VideoRecordingActivity videorecordingactivity)
    {
        activity = videorecordingactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        activity.finish();
        dialoginterface.dismiss();
    }
}
