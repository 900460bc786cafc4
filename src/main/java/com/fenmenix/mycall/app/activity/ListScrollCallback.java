/*
 * Pull-to-refresh callback for the chat message list; a refresh posts ScrollAndLoadTask on
 * mainHandler after 500 ms, while load-more takes no action.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.widget.RefreshLoadListener;

class ListScrollCallback implements RefreshLoadListener {
    final ChatMessageActivity chatActivity;

    ListScrollCallback(ChatMessageActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        this.chatActivity.mainHandler.postDelayed(new ScrollAndLoadTask(this), 500);
    }
}
