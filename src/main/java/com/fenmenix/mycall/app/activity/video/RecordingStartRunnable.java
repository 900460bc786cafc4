/*
 * Runnable that only calls the recording activity's showStorageError when it runs.
 */
package com.fenmenix.mycall.app.activity.video;

class RecordingStartRunnable
    implements Runnable
{

    final VideoRecordingActivity activity;

    RecordingStartRunnable(VideoRecordingActivity videorecordingactivity)
    {
        activity = videorecordingactivity;
    }

    public void run()
    {
        activity.showStorageError();
    }
}
