/*
 * Sends the save action to the camera activity when the button is clicked.
 */
package com.norromex.show.sticker;

import android.view.View;

/**
 * Save button: keeps the recording and closes the camera.
 */
public class SaveClickListener implements View.OnClickListener
{
    final StickerCameraActivity activity;

    public SaveClickListener(StickerCameraActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.handleAction(FsmAction.FSM_ACTION_SAVE);
    }
}
