/*
 * Turns the press and release of the record button into FSM actions for the activity, stamping the
 * press time on the activity first.
 */
package com.norromex.show.sticker;

import android.view.MotionEvent;
import android.view.View;

/**
 * Record button: recording runs while the button is held.
 */
public class RecordTouchListener implements View.OnTouchListener
{
    final StickerCameraActivity activity;

    public RecordTouchListener(StickerCameraActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            // The start time is stored before the press action is handled, so it is already set
            // when handleAction runs.
            StickerCameraActivity.setStartTime(activity, System.currentTimeMillis());
            activity.handleAction(FsmAction.FSM_ACTION_REC_PRESS);
            // Consuming ACTION_DOWN is what makes Android send the later UP or CANCEL of this
            // gesture here.
            return true;
        case MotionEvent.ACTION_UP:
        // A cancelled gesture counts as a release, so recording does not go on after the view
        // loses the touch.
        case MotionEvent.ACTION_CANCEL:
            activity.handleAction(FsmAction.FSM_ACTION_REC_RELEASE);
            return true;
        }
        return false;
    }
}
