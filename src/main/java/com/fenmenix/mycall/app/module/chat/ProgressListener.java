/*
 * Receives upload progress for a tag and records it in ChatMessageActions' progress map. It
 * forwards the tag and percentage to ChatMessageActions.handler, which has to exist already. A
 * failure only drops the tag's entry.
 */
package com.fenmenix.mycall.app.module.chat;

import android.os.Bundle;
import android.os.Message;

import com.fenmenix.mycall.app.manager.UploadProgressListener;

final class ProgressListener implements UploadProgressListener {

    @Override
    public void onFailed(String tag) {
        ChatMessageActions.getProgressMap().remove(tag);
    }

    @Override
    public void onStatusChanged(String tag, int progress) {
        ChatMessageActions.getProgressMap().remove(tag);
        ChatMessageActions.getProgressMap().put(tag, progress);
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        bundle.putInt("progress", progress);
        message.setData(bundle);
        // The Bundle keys "tag" and "progress" have to match the ones ProgressHandler reads.
        ChatMessageActions.handler.sendMessage(message);
    }

}
