/*
 * Runs for every kOnlineResourceUpdated whatever its status. On the UI thread it hides the loading
 * view and tells the adapter to redraw from the shared template list.
 */
package com.norromex.show.sticker;

import android.view.View;

import java.util.Observable;
import java.util.Observer;

/**
 * "kOnlineResourceUpdated": the sticker update has ended, so the waiting view goes and the list
 * shows the stickers now on the device.
 */
public class UpdateResultObserver implements Observer
{
    final StickerCameraActivity activity;

    public UpdateResultObserver(StickerCameraActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object data)
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                StickerCameraActivity.getLoadingView(activity).setVisibility(View.GONE);
                // data is not read, so a failed update ("-1") also hides the view and shows
                // whatever list is loaded.
                StickerCameraActivity.getAdapter(activity).notifyDataSetChanged();
            }
        });
    }
}
