/*
 * Scrolls the message list to its end by selecting position getCount(), which is at or past the
 * last row.
 */
package com.fenmenix.mycall.app.activity;

class ScrollToBottomTask implements Runnable {
    final ChatMessageActivity chatActivity;

    ScrollToBottomTask(ChatMessageActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void run() {
        this.chatActivity.msgList.setSelection(this.chatActivity.msgAdapter.getCount());
    }
}
