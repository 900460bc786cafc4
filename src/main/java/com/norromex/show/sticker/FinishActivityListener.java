/*
 * Dialog button handler that closes the sticker camera activity when pressed.
 */
package com.norromex.show.sticker;

import android.content.DialogInterface;

public class FinishActivityListener implements DialogInterface.OnClickListener
{
    final StickerCameraActivity activity;

    public FinishActivityListener(StickerCameraActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        this.activity.finish();
    }
}
