/*
 * Ignores the posted map and, on the UI thread, sets the waiting text and makes the loading view
 * visible.
 */
package com.norromex.show.sticker;

import android.view.View;

import java.util.Observable;
import java.util.Observer;

/**
 * "kOnlineUpdateNotice": new stickers are being fetched, so the waiting view is shown.
 */
public class UpdatePromptObserver implements Observer
{
    final StickerCameraActivity activity;

    public UpdatePromptObserver(StickerCameraActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object data)
    {
        // Notifications arrive on the posting thread; runOnUiThread moves the view changes to the
        // UI thread, running them at once if already there.
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                activity.loadingText.setText("正在更新表情...");
                StickerCameraActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
            }
        });
    }
}
