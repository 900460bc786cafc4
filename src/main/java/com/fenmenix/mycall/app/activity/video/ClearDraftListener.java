/*
 * Dialog button handler for the recording screen that drops the recorded file path, then triggers
 * the activity's storage check, and finally dismisses the dialog.
 */
package com.fenmenix.mycall.app.activity.video;

import android.content.DialogInterface;

class ClearDraftListener
    implements android.content.DialogInterface.OnClickListener
{

    final VideoRecordingActivity activity;

    ClearDraftListener(VideoRecordingActivity videorecordingactivity)
    {
        activity = videorecordingactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Clearing the path comes before the storage check, so that the check sees no recorded
        // file.
        activity.recordedFilePath = null;
        activity.sendStorageCheckMessage();
        dialoginterface.dismiss();
    }
}
