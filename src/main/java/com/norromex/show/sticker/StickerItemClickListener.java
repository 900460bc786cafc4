/*
 * Built per list row with a fixed position. A click stores that index through the activity,
 * focuses that row in the sticker list and passes the template at the same position in the
 * adapter's items to selectSticker.
 */
package com.norromex.show.sticker;

import android.view.View;

/**
 * A sticker in the list: remembers it, moves the highlight onto it and hands it to the tracker.
 */
public class StickerItemClickListener implements View.OnClickListener
{
    final StickerCameraActivity.StickerAdapter adapter;
    private final int position;

    public StickerItemClickListener(StickerCameraActivity.StickerAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        StickerCameraActivity activity = StickerCameraActivity.StickerAdapter.getActivity(adapter);
        activity.saveStickerIndex(position);
        StickerCameraActivity.getStickerList(activity).setFocusIndex(position);
        // items holds raw objects, so this cast relies on every entry being a StickerTemplate.
        activity.selectSticker((StickerTemplate) adapter.items.get(position));
    }
}
