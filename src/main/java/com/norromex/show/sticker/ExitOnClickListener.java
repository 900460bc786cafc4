/*
 * Ignores the dialog and the button pressed, and finishes the held activity whichever button this
 * is attached to.
 */
package com.norromex.show.sticker;

import android.content.DialogInterface;

/**
 * "Not supported" dialog: leaves the sticker camera.
 */
public class ExitOnClickListener implements DialogInterface.OnClickListener
{
    final StickerCameraActivity activity;

    public ExitOnClickListener(StickerCameraActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        this.activity.finish();
    }
}
