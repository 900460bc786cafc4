/*
 * Confirm handler for leaving the preview. It dismisses the dialog, saves a draft, closes any open
 * VideoRecordingActivity through ActivityStack, and then finishes the preview itself.
 */
package com.fenmenix.mycall.app.activity.video;

import android.content.DialogInterface;

import com.fenmenix.mycall.app.manager.ActivityStack;

class ExitConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final VideoPreviewActivity activity;

    ExitConfirmListener(VideoPreviewActivity videopreviewactivity)
    {
        activity = videopreviewactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        // The draft is saved before the recording page is closed and the preview finished.
        activity.saveDraft();
        ActivityStack.getInstance().closePageByClass(VideoRecordingActivity.class);
        activity.finish();
    }
}
