/*
 * Ignores a tap that comes within 1000 ms of the last accepted one, timed by elapsedRealtime,
 * which changes to the wall clock do not move.
 */
package com.norromex.show.sticker;

import android.os.SystemClock;
import android.view.View;

/**
 * Switch-camera button: switches the camera, ignoring taps that follow the last one within a
 * second while the camera restarts.
 */
public class DebouncedClickListener implements View.OnClickListener
{
    final StickerCameraActivity activity;
    private long lastClickTime;

    public DebouncedClickListener(StickerCameraActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < 1000)
            return;
        // Only accepted taps restart the window: taps at 0, 700 and 1200 ms give switches at 0 and
        // 1200.
        lastClickTime = now;
        activity.toggleCamera();
    }
}
