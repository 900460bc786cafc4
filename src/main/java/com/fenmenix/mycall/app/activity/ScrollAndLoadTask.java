/*
 * Loads one older page of chat history after a pull-to-refresh, ends the refresh, and prepends the
 * page when it is not empty.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.db.ChatMsgTable;

import java.util.List;

class ScrollAndLoadTask implements Runnable {
    final ListScrollCallback callback;

    ScrollAndLoadTask(ListScrollCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        int beginY = this.callback.chatActivity.msgList.getScrollY();
        int beginPosition = this.callback.chatActivity.msgList.getFirstVisiblePosition();
        List<ChatMsgTable> datas = this.callback.chatActivity.queryOlderMessages();
        // The refresh is ended before the result is checked, so an empty or null page still stops
        // it.
        this.callback.chatActivity.onRefreshDone();
        if (datas != null && datas.size() != 0) {
            // loadMode grows by one for each non-empty page loaded.
            this.callback.chatActivity.loadMode = this.callback.chatActivity.loadMode + 1;
            // The page is reversed before prepending, so its order is flipped from the order
            // queryOlderMessages returned.
            List<ChatMsgTable> newDatas = ChatMessageActivity.reverseList(datas);
            this.callback.chatActivity.prependHistory(newDatas);
        }
    }
}
