/*
 * Turns device orientation readings into the recording activity's lastOrientation and
 * orientationHint, and hides the orientation tips when the angle is unknown.
 */
package com.fenmenix.mycall.app.activity.video;

import android.content.Context;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;

class OrientationListener extends OrientationEventListener
{

    final VideoRecordingActivity activity;

    public OrientationListener(VideoRecordingActivity videorecordingactivity, Context context)
    {
        super(context);
        activity = videorecordingactivity;
    }

    public void onOrientationChanged(int i)
    {
        Log.i("touch", (new StringBuilder("onOrientationChanged() orientation = ")).append(i).toString());
        // OrientationEventListener reports -1 when it cannot find an orientation. In that case the
        // tips are hidden and the stored orientation is left as it was.
        if(i == -1)
        {
            activity.orientationTips.setVisibility(View.GONE);
            return;
        }
        // The two ranges only log a message; they do not change any state.
        if(i < 100 && i > 80)
        {
            Log.i("touch", "onOrientationChanged() \u53F3\u8FB9\u5411\u4E0A");
        } else if(i < 280 && i > 260)
        {
            Log.i("touch", "onOrientationChanged() \u5DE6\u8FB9\u5411\u4E0A");
        }
        activity.lastOrientation = activity.roundOrientation(i, activity.lastOrientation);
        // For example, a rounded lastOrientation of 90 with a display rotation of 0 gives an
        // orientationHint of 90.
        int j = activity.lastOrientation + activity.getDisplayRotation();
        if(activity.orientationHint != j)
            activity.orientationHint = j;
    }
}
