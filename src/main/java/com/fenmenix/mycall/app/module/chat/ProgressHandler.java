/*
 * Handles progress messages on its Looper by writing the percentage into the TextView tagged with
 * the message's tag inside ChatMessageActions.listView; a tag "v1" with progress 45 shows "45%".
 */
package com.fenmenix.mycall.app.module.chat;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

final class ProgressHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String tag = msg.getData().getString("tag");
        int progress = msg.getData().getInt("progress");
        TextView textView = null;
        if (ChatMessageActions.listView != null) {
            textView = (TextView) ChatMessageActions.listView.findViewWithTag(tag);
        }
        if (textView != null) {
            textView.setText(progress + "%");
        }
    }

}
