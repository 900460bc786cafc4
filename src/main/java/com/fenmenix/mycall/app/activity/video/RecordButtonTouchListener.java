/*
 * Turns press and release on the record button into delayed start (2) and stop (3) messages on the
 * activity's recordingHandler, which RecordingHandler carries out.
 */
package com.fenmenix.mycall.app.activity.video;

import android.view.MotionEvent;
import android.view.View;

class RecordButtonTouchListener
    implements android.view.View.OnTouchListener
{

    final VideoRecordingActivity activity;

    RecordButtonTouchListener(VideoRecordingActivity videorecordingactivity)
    {
        activity = videorecordingactivity;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        switch(motionevent.getAction())
        {
        // On ACTION_DOWN both pending messages are dropped before the start is queued, so only the
        // newest gesture acts. For example, a release 50 ms after the press removes the queued
        // start, and only the stop runs at 150 ms.
        case 0: // '\0'
            if(activity.recordingHandler.hasMessages(2))
                activity.recordingHandler.removeMessages(2);
            if(activity.recordingHandler.hasMessages(3))
                activity.recordingHandler.removeMessages(3);
            activity.recordingHandler.sendEmptyMessageDelayed(2, 100L);
            break;

        // On ACTION_UP the stop is queued the same way after a 100 ms delay.
        case 1: // '\001'
            if(activity.recordingHandler.hasMessages(2))
                activity.recordingHandler.removeMessages(2);
            if(activity.recordingHandler.hasMessages(3))
                activity.recordingHandler.removeMessages(3);
            activity.recordingHandler.sendEmptyMessageDelayed(3, 100L);
            break;
        }
        // Returning true consumes every event, so the view's own click and long-click handling
        // never runs.
        return true;
    }
}
