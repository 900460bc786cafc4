/*
 * Ignores the dialog and the button pressed, and finishes the held activity whichever button this
 * is attached to.
 */
package com.norromex.show.sticker;

import android.content.DialogInterface;

/**
 * "Try again" dialog: closes the camera.
 */
public class FinishOnClickListener implements DialogInterface.OnClickListener
{
    final StickerCameraActivity activity;

    public FinishOnClickListener(StickerCameraActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        this.activity.finish();
    }
}
