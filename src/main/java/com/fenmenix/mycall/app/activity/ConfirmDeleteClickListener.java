/*
 * Positive-button handler for the sticker delete dialog. It removes the face at the stored
 * position from the adapter, shifts the activity's current preview index to match, and then
 * deletes the file on a new background thread.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;
import android.view.View;

import com.fenmenix.mycall.app.manager.DebugLog;

class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
    final CustomFaceItemClickListener outer;
    final int position;

    ConfirmDeleteClickListener(CustomFaceItemClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The path is read before removeFaceAt, since afterward the position names a different file.
        String path = CustomFaceActivity.gifDir + outer.activity.adapter.getFaceAt(position);
        outer.activity.adapter.removeFaceAt(position);
        // Keeps currentIndex pointing at the same face. If the previewed face was deleted, the
        // preview is cleared and hidden. If it sat after the removed one, it moves down: current 5
        // with 2 deleted gives 4.
        if (outer.activity.currentIndex == position) {
            outer.activity.currentIndex = 0;
            outer.activity.gifView.setGifImage(null);
            outer.activity.gifView.pauseAnimation();
            outer.activity.gifView.setVisibility(View.INVISIBLE);
        } else if (outer.activity.currentIndex > position) {
            outer.activity.currentIndex--;
        } else if (outer.activity.currentIndex < position) {

        }


        DebugLog.logInfo("CustomFaceActivity", "onItemdel current = " + outer.activity.currentIndex);
        new Thread(new DeleteFaceFileRunnable(ConfirmDeleteClickListener.this, path)).start();

        dialog.dismiss();
    }
}
