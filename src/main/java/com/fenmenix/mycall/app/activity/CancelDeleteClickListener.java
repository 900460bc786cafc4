/*
 * Negative-button handler for the sticker delete dialog. It only dismisses the dialog, so the
 * adapter and the files stay as they were.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class CancelDeleteClickListener implements DialogInterface.OnClickListener {
    final CustomFaceItemClickListener outer;

    CancelDeleteClickListener(CustomFaceItemClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
