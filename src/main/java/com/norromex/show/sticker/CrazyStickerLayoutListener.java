/*
 * One-shot layout listener for the sticker camera screen that, on the first global layout,
 * restores the last crazy sticker index from the CRAZY_INFO preferences, saves it back and moves
 * the sticker list focus to it.
 */
package com.norromex.show.sticker;

import android.content.SharedPreferences;
import android.view.ViewTreeObserver;

public class CrazyStickerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final StickerCameraActivity activity;

    public CrazyStickerLayoutListener(StickerCameraActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout()
    {
        // need only one call
        if (!StickerCameraActivity.isStopRequested(this.activity))
        {
            // The flag is set before the work, so later layout passes skip this block.
            StickerCameraActivity.setStopRequested(this.activity, true);

            SharedPreferences prefs = this.activity.getSharedPreferences("CRAZY_INFO", 0);

            // With no saved value the index falls back to 0, the first sticker.
            StickerCameraActivity.setStickerIndex(this.activity, prefs.getInt("LAST_CRAZY_STICKER", 0));
            this.activity.saveStickerIndex(StickerCameraActivity.getStickerIndex(this.activity));
            // Focus is set after layout so the list has measured items to scroll to.
            StickerCameraActivity.getStickerList(this.activity).setFocusIndex(StickerCameraActivity.getStickerIndex(this.activity));
        }
    }
}
