package unnamed;

import android.content.DialogInterface;

import com.norromex.show.sticker.StickerCameraActivity;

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
