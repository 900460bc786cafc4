/*
 * Hides the soft keyboard through the activity whenever the group list's scroll state changes,
 * which includes the start of a touch scroll; per-frame scroll events are ignored.
 */
package com.fenmenix.mycall.app.activity;

import android.widget.AbsListView;

class GroupScrollListener implements AbsListView.OnScrollListener {

    final GroupActivity activity;

    GroupScrollListener(GroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.hideKeyboard();
    }
}
