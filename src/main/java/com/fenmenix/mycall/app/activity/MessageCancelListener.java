package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

/**
 * 取消删除
 */
class MessageCancelListener implements DialogInterface.OnClickListener {
    /**
     * Kept for symmetry with the confirm listener and never read.
     */
    private final MessageActivity activity;

    /**
     * Instantiates a new Message cancel listener.
     *
     * @param activity the activity
     */
    MessageCancelListener(MessageActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancelling does nothing, and the dialog's default dismissal closes it.
     */
    @Override
    public void onClick(DialogInterface dialog, int i) {

    }
}
