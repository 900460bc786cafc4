package unnamed;

import android.content.DialogInterface;

import com.norromex.show.sticker.StickerCameraActivity;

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
