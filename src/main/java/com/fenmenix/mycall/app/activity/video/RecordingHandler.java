/*
 * Runs recording actions on the looper of the thread that built the handler. Code 0 updates
 * progress, code 1 resets duration, progress bar and the delete and next buttons, codes 2 and 3
 * start and stop recording, and code 4 clears a window flag.
 */
package com.fenmenix.mycall.app.activity.video;

import android.os.Handler;
import android.os.Message;

class RecordingHandler extends Handler
{
    final VideoRecordingActivity activity;

    RecordingHandler(VideoRecordingActivity videorecordingactivity)
    {
        super();
        activity = videorecordingactivity;
    }

    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 0: // '\0'
            activity.updateProgress();
            return;

        case 1: // '\001'
            activity.recordedDuration = 0L;
            activity.progressBar.setProgress(0);
            activity.setDeleteEnabled(false);
            activity.setNextEnabled(false);
            return;

        case 2: // '\002'
            activity.startVideoRecording();
            return;

        case 3: // '\003'
            // The stop is skipped when stoppedByLimit is already set, so a late button release
            // does not call stopVideoRecording a second time.
            if(!activity.stoppedByLimit)
                activity.stopVideoRecording();
            return;

        case 4: // '\004'
            activity.getWindow().clearFlags(128);
            return;
        }
    }
}
