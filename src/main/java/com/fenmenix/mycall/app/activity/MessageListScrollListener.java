/*
 * Watches the chat list's scrolling: whenever the last row is visible the new-message alert is
 * hidden. The adapter's mini-head mode is switched on with a redraw when scrolling stops and
 * switched off while it moves.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;
import android.widget.AbsListView;

class MessageListScrollListener implements AbsListView.OnScrollListener {
    final ChatMessageActivity chatActivity;

    MessageListScrollListener(ChatMessageActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The last visible position equals count - 1 exactly when the bottom row is on screen.
        if (view.getLastVisiblePosition() == view.getCount() - 1) {
            this.chatActivity.newMsgAlert.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (view.getLastVisiblePosition() == view.getCount() - 1) {
            this.chatActivity.newMsgAlert.setVisibility(View.GONE);
        }
        switch (scrollState) {
            // State 0 is SCROLL_STATE_IDLE; only this branch calls notifyDataSetChanged, so rows
            // redraw once the list is at rest.
            case 0:
                this.chatActivity.msgAdapter.setMiniHeadMode(true);
                this.chatActivity.msgAdapter.notifyDataSetChanged();
                return;
            // While touch-scrolling or flinging the mode is turned off without forcing a redraw.
            default:
                this.chatActivity.msgAdapter.setMiniHeadMode(false);
                return;
        }
    }
}
