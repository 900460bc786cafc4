/*
 * Tracks whether the list is within one row of its end and calls loadMore when scrolling comes to
 * rest there while canLoadMore is set.
 */
package com.fenmenix.mycall.widget;

import android.widget.AbsListView;

class PullDownScrollListener
        implements android.widget.AbsListView.OnScrollListener {

    final PullDownLayout layout;

    PullDownScrollListener(PullDownLayout pullToRefreshListView) {
        layout = pullToRefreshListView;
    }

    public void onScroll(AbsListView view, int first, int visibleCount, int total) {
        if (first + visibleCount >= total - 1) {
            layout.reachedBottom = true;
        } else {
            layout.reachedBottom = false;
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A scrollState of 0 is AbsListView's SCROLL_STATE_IDLE.
        if (layout.reachedBottom && scrollState == 0 && layout.canLoadMore) {
            layout.loadMore();
        }
    }
}
