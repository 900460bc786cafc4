/*
 * Long-press handler that always returns false, so the long press counts as not consumed and does
 * nothing here.
 */
package com.fenmenix.mycall.app.activity.video;

import android.view.View;

class RecordingLongClickListener
    implements android.view.View.OnLongClickListener
{

    final VideoRecordingActivity activity;

    RecordingLongClickListener(VideoRecordingActivity videorecordingactivity)
    {
        activity = videorecordingactivity;
    }

    public boolean onLongClick(View view)
    {
        return false;
    }
}
